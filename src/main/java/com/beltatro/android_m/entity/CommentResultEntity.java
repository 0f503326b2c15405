/*
 * Read-only result of posting a comment, with a success flag, a public desc string and a nested
 * body whose entity class has no fields, so only its presence can be checked.
 */
package com.beltatro.android_m.entity;

/**
 * 发表评论或回复的结果。success 为 false 时 desc 是失败原因；body.entity 是新建的评论。
 */
public class CommentResultEntity {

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

        /**
         * 新建的那条评论，调用方只用它判断成功，不读其中字段。
         */
        public static class EntityBean {
        }
    }
}
