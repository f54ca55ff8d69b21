/*
 * Plain data holder for the sub-categories of one category. It holds a list of entries, each with
 * an id, a name and an icon URL, all strings and null until set.
 */
package com.example.fmd.main.model;

import java.util.List;

/**
 * Sub-categories of one category (result of categoryCurrent).
 */
public class SecondCategoryBean {
    private List<SubCategoryListBean> subCategoryList;

    public List<SubCategoryListBean> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(List<SubCategoryListBean> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    /**
     * Static nested, so entries are created without a SecondCategoryBean. Each entry has the same
     * id and name as CategoryBean.CategoryListBean, plus iconUrl.
     */
    public static class SubCategoryListBean {
        private String id;
        private String name;
        private String iconUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
