package com.example.fmd.live.contract;

import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.live.moudle.LiveGoodsBean;

/**
 * Live goods contract: list the anchor's goods, add one by goods sn, remove one by id.
 */
public interface GoodsManageActivityContract {
  interface View extends IView {
    void liveGoodsSuccess(LiveGoodsBean bean);

    void liveGoodsError(String errMsg);

    void addLiveGoodsSuccess();

    void addLiveGoodsError(String errMsg);

    void removeLiveGoodSuccess();

    void removeLiveGoodError(String errMsg);
  }

  interface Presenter extends IPresenter<View> {
    void liveGoods();

    void addLiveGoods(String goodsSn);

    void removeLiveGoods(String goodsId);
  }
}
