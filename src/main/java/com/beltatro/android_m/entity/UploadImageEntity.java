package com.beltatro.android_m.entity;

/**
 * Answer of a note picture upload: success flag, desc (the failure text) and body.entity with
 * the stored picture name and its small version.
 */
public class UploadImageEntity {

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

        public static class EntityBean {
            private String pictureName;
            private String smallPicture;

            public String getPictureName() {
                return pictureName;
            }

            public String getSmallPicture() {
                return smallPicture;
            }
        }
    }
}
