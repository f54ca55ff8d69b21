package com.example.fmd.contract.base;

/**
 *  V extends IView表示就是IPresenter操作的View接口,用来交互数据实现页面布局等操作
 */
public interface IPresenter<V extends IView> {
    /**
     * 绑定页面
     * @param view 页面
     */
    void attachView(V view);

    /**
     * 初始化数据
     */
    void onCreate();

    /**
     * 内存清除
     */
    void onDestroy();
}
