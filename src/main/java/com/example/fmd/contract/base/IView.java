package com.example.fmd.contract.base;

/**
 * 页面视图接口,由Presenter调用进行加载等相关数据操作
 */
public interface IView {
    /**
     * 加载的时候如果需要给用户个中间提示
     */
    void showLoadPage();

    /**
     * 隐藏加载提示
     */
    void hideLoadPage();

    /**
     * 显示刷新加载视图
     */
    void showRefreshPage();

    /**
     * 隐藏刷新加载视图
     */
    void hideRefreshPage();

    /**
     * 显示错误信息
     */
    void showMsg(String msg);
}
