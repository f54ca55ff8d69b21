/*
 * Plain data holder for a list of categories, each with a string id and name. The getter returns
 * the stored list itself, which stays null until set.
 */
package com.example.fmd.main.model;

import java.util.List;

/**
 * Top-level goods categories (result of categoryList).
 */
public class CategoryBean {
    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Static nested, so instances are created without an outer CategoryBean.
     */
    public static class CategoryListBean {
        private String id;
        private String name;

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
    }
}
