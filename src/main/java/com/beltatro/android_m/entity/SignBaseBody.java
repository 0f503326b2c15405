package com.beltatro.android_m.entity;

import java.util.List;

/**
 * Answer of the sign-in calls: success flag, desc (the failure text) and body. The month's days
 * come in body.page.list, a new sign-in in body.entity.
 */
public class SignBaseBody {

    public boolean success;
    public String desc;
    public Body body;

    public static class Body {
        public Page page;
        public SignDateEntity entity;
    }

    public static class Page {
        public List<SignDateEntity> list;
    }
}
