/*
 * Nests the message list two levels down: callers go body, then page, then list, and each level is
 * null if the answer leaves it out.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the private message list: success flag and body.page.list.
 */
public class MsgEntitys {

    private boolean success;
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
        private List<PrivateMsgEntity> list;

        public List<PrivateMsgEntity> getList() {
            return list;
        }
    }
}
