package com.beltatro.android_m.entity;

/**
 * Answer of publishing, editing or deleting a note: success flag, desc (the failure text) and
 * body.entity.sid, the note's sid.
 */
public class PublishTalentEntity {

    private boolean success;
    public String desc;
    private BodyBean body;

    public boolean isSuccess() {
        return success;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private EntityBean entity;

        public EntityBean getEntity() {
            return entity;
        }
    }

    public static class EntityBean {
        private int sid;

        public int getSid() {
            return sid;
        }
    }
}
