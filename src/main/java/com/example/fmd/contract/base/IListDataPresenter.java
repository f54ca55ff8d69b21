package com.example.fmd.contract.base;

/**
 * <br>
 * 列表数据接口控制器<br>
 * 1.页面首次加载数据请调用[loadData]接口;<br>
 * 2.列表上拉加载更多数据, 请调用[loadMore]接口;<br>
 *  V extends IListDataView是Presenter所操作的View
 */

public interface IListDataPresenter<V extends IListDataView> extends IPresenter{
	
	/**
	 * 加载数据
	 */
	void loadData();
	
	
	/**
	 * 下拉刷新
	 */
	void refreshData();
	
	
	/**
	 * 加载更多
	 */
	void loadMore();
}
