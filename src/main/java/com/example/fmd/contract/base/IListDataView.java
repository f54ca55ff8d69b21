package com.example.fmd.contract.base;

import java.io.Serializable;
import java.util.List;

/**
 * 列表数据View
 * V extends Serializable数据类型
 */
public interface IListDataView<V extends Serializable> extends IView {

	/**
	 * 刷新成功
	 * @param data 数据
	 */
	void refreshSuccess(List<V> data);

	/**
	 * 加载更多成功
	 * @param data 数据
	 */
	void loadMoreSuccess(List<V> data);

	/**
	 * 显示无数据视图
	 */
	void showEmptyView();

	/**
	 * 隐藏无数据视图
	 */
	void hideEmptyView();

	/**
	 * 显示更多
	 */
	void showHasMore();

	/**
	 * 显示无更多数据
	 */
	void showNoMore();

}
