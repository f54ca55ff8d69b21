/*
 * Shows a live room's goods in a bottom sheet and filters the argument list again each time a tab
 * is picked. newInstance packs the records, a height and a group id into the arguments.
 * onViewCreated wires both tab labels to showGoods and opens the ordinary tab first, and onStart
 * places the window at the bottom. showGoods marks the chosen label, filters the records and puts
 * a fresh LiveShopFragmentLeft into the container, passing it a listener that closes the sheet.
 */
package com.example.fmd.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.fmd.R;
import com.example.fmd.event.CloseLiveEvent;
import com.example.fmd.live.moudle.LiveGoodsBean;
import com.example.fmd.live.ui.LiveShopFragmentLeft;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet of a live room's goods: ordinary goods (type 1) and activity goods (group buy,
 * bargain, crowdfunding) in two tabs. Opening a goods or buying closes the sheet and posts
 * CloseLiveEvent, so the room goes into the floating player while the user shops.
 */
public class ShopLiveDialog extends DialogFragment {
    private static final String ORDINARY = "ordinary";
    private static final String ACTIVITY = "activity";

    public static ShopLiveDialog newInstance(List<LiveGoodsBean.LiveGoodsList> records, int height, String groupId) {
        ShopLiveDialog dialog = new ShopLiveDialog();
        Bundle args = new Bundle();
        // A null list is stored as an empty one, so the loop in showGoods can iterate the records
        // without a null check.
        args.putParcelableArrayList("records", records == null ? new ArrayList<>() : new ArrayList<>(records));
        args.putInt("height", height);
        args.putString("groupId", groupId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_shop_live, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView ordinary = view.findViewById(R.id.tv_goods_ordinary);
        TextView activity = view.findViewById(R.id.tv_goods_activity);
        ordinary.setOnClickListener(v -> showGoods(ORDINARY, ordinary, activity));
        activity.setOnClickListener(v -> showGoods(ACTIVITY, activity, ordinary));
        showGoods(ORDINARY, ordinary, activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The sheet takes half the height given to newInstance, with integer division: 1600 gives
        // a window 800 px tall, and 1601 also gives 800.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getArguments().getInt("height") / 2);
    }

    private void showGoods(String type, TextView selected, TextView other) {
        selected.setSelected(true);
        other.setSelected(false);
        ArrayList<LiveGoodsBean.LiveGoodsList> goods = new ArrayList<>();
        for (LiveGoodsBean.LiveGoodsList item : getArguments().<LiveGoodsBean.LiveGoodsList>getParcelableArrayList("records")) {
            // An item goes to the ordinary tab exactly when its type is 1, and every other type
            // goes to the activity tab, so each record shows in one tab only; for example, type 1
            // with ACTIVITY gives true == false, so it is skipped.
            if ((item.getType() == 1) == ORDINARY.equals(type)) {
                goods.add(item);
            }
        }
        LiveShopFragmentLeft fragment = LiveShopFragmentLeft.newInstance(goods, getArguments().getString("groupId"), type);
        // The child fragment runs this; dismissAllowingStateLoss lets the sheet close even after
        // the host has saved its state.
        fragment.setListener(() -> {
            dismissAllowingStateLoss();
            EventBus.getDefault().post(new CloseLiveEvent());
        });
        // commitNow replaces the fragment synchronously, so each tab click swaps out the previous
        // list in fl_live_goods instead of adding a second one.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_live_goods, fragment).commitNow();
    }
}
