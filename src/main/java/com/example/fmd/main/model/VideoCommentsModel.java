/*
 * Plain data holder for one comment: its id, author, creation time, text, liked flag and list of
 * replies. Replies reuse UserBean for their author but carry only an author and text. They have no
 * id, time, liked flag or children of their own, so replies cannot nest further.
 */
package com.example.fmd.main.model;

import java.util.List;

/**
 * One comment of a short video with its replies.
 */
public class VideoCommentsModel {
    private String id;
    private UserBean user;
    /**
     * Kept as the raw string; nothing here parses or formats it.
     */
    private String createTime;
    private String content;
    /**
     * Primitive boolean, so a comment never given a liked value reads as false.
     */
    private boolean liked;
    /**
     * Stays null, not empty, until set, so a comment without replies may return a null list.
     */
    private List<ChildrenBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Used both for the comment's author and for each reply's author. It holds only a nickname and
     * an avatar URL.
     */
    public static class UserBean {
        private String nickname;
        private String headImgUrl;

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

    /**
     * A reply to the comment.
     */
    public static class ChildrenBean {
        private UserBean user;
        private String content;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
