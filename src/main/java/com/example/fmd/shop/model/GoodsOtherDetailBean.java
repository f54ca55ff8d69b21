/*
 * Plain data holder for a goods screen's secondary data: a collect flag and a comment block. Each
 * field is read and written through matching getters and setters with no checks. The comment block
 * pairs a count with a single DataBean, so one comment's text, nickname and head image travel
 * beside a total. The nested classes are static, so they can be created without a
 * GoodsOtherDetailBean.
 */
package com.example.fmd.shop.model;

/**
 * Secondary goods data: whether the user collected it (0/1) and the latest comment.
 */
public class GoodsOtherDetailBean {
    private int userHasCollect;
    private CommentBean comment;

    public int getUserHasCollect() {
        return userHasCollect;
    }

    public void setUserHasCollect(int userHasCollect) {
        this.userHasCollect = userHasCollect;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public static class CommentBean {
        /**
         * A total kept apart from data, which holds just one comment.
         */
        private int count;
        private DataBean data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }
    }

    public static class DataBean {
        private String content;
        private String nickname;
        private String headImgUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }
    }
}
