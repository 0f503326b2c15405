/*
 * Read-only nesting of a paged comment response: callers reach the items through
 * getBody().getPage().getList(), and any level can be null if it was never filled.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 帖子评论列表的一页。success 为 false 时 desc 是失败原因。
 */
public class CommentListEntity {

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

        private PageBean page;

        public PageBean getPage() {
            return page;
        }
    }

    public static class PageBean {

        private List<NoteReplyList> list;

        public List<NoteReplyList> getList() {
            return list;
        }
    }
}
