package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of a note list: success flag, desc (the failure text) and body.page.list.
 */
public class TalentListEntity {

    private boolean success;
    public String desc;
    private Body body;

    public boolean isSuccess() {
        return success;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        private Page page;

        public Page getPage() {
            return page;
        }
    }

    public static class Page {
        private List<TalentListData> list;

        public List<TalentListData> getList() {
            return list;
        }
    }
}
