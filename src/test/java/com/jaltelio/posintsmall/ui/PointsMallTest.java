/*
 * Robolectric tests that drive the points mall's activities against the backend's Db, which the
 * tests both read and edit directly. Before each test, the user is signed in through TestSupport
 * and a SpUtil is kept for the token and the cached points. Helpers open activities from intents,
 * read view text, bind single RecyclerView rows and count data rows. waitUntil polls until
 * asynchronous requests have answered. After a UI action, results are checked both on screen and
 * in the Db tables.
 */
package com.jaltelio.posintsmall.ui;

import static com.example.fmd.TestSupport.loggedInBefore;
import static com.example.fmd.TestSupport.pull;
import static com.example.fmd.TestSupport.server;
import static com.example.fmd.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.model.AddressBean;
import com.jaltelio.posintsmall.model.GoodsDetailBean;
import com.jaltelio.posintsmall.util.PosintsMallConstants;
import com.jaltelio.posintsmall.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Db;

/** Jobs 36-43: the points mall's screens against the backend replacement, signed in as user 1. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest {
    private Db db;
    private SpUtil sp;

    @Before
    public void signIn() {
        // The tests read and edit this object after UI actions to see what the requests changed.
        db = server().db();
        loggedInBefore("13800000001");
        sp = new SpUtil(RuntimeEnvironment.getApplication());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setClass changes the given intent in place, so an intent captured from a shadow's
        // started activities can be reopened as the next screen. setup() takes the activity
        // through create, start and resume.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int points() {
        // User 1's balance is read straight from the users table's signAllIntegral column, so it
        // reflects every redeem the backend has applied.
        return db.byId("users", "1").get("signAllIntegral").getAsInt();
    }

    /** Row pos of the list, bound by its adapter. */
    private static View row(RecyclerView list, int pos) {
        // Creates and binds a new holder outside the list's own layout, so any position can be
        // read without scrolling. Binding a BRVAH load-more position is what asks for the next
        // page in the failure test.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(pos));
        list.getAdapter().bindViewHolder(holder, pos);
        return holder.itemView;
    }

    /** Rows of the list's data (a BRVAH adapter also counts its load-more row). */
    private static int count(RecyclerView list) {
        // Returns -1 while there is no adapter, so a wait comparing against a real count keeps
        // polling until one is set.
        if (list.getAdapter() instanceof BaseQuickAdapter) return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The order screen for goods id, reached from its detail screen, with the addresses loaded. */
    private CommitOrderActivity commitOrder(String goodsId) {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", goodsId));
        // tv_unit is filled only once the detail has loaded, and only then is buying clicked.
        waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.tv_unit).isEmpty());
        detail.findViewById(R.id.tv_buy).performClick();
        CommitOrderActivity order = open(CommitOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        // One of the two rows turns visible once the address request has answered.
        waitUntil(() -> order.findViewById(R.id.rl_address).getVisibility() == View.VISIBLE
                || order.findViewById(R.id.no_address).getVisibility() == View.VISIBLE);
        return order;
    }

    @Test
    public void homeListsGoodsAndTheUsersPoints() {
        // The cached balance is zeroed first. The later equality with points() then shows that the
        // home screen stored the fetched balance.
        sp.setValue("AllIntegral", 0);
        MallMainActivity home = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        RecyclerView goods = home.findViewById(R.id.goods_recycle);
        // Waits for every goods row, so all goods arrive on the first page.
        waitUntil(() -> count(goods) == db.table("mall_goods").size());
        waitUntil(() -> text(home.getWindow().getDecorView(), R.id.posints_num).equals(String.valueOf(points())));
        assertEquals("小玉", text(home.getWindow().getDecorView(), R.id.user_name));
        assertEquals(View.GONE, home.findViewById(R.id.rl_login).getVisibility());
        assertEquals(points(), sp.getIntegerValue("AllIntegral"));
        assertEquals("保温杯", text(row(goods, 0), R.id.goods_disc));
    }

    @Test
    public void leavingTheMallStopsItsNoticeTimer() throws Exception {
        sp.setValue("AllIntegral", 0);
        ActivityController<MallMainActivity> screen = Robolectric.buildActivity(MallMainActivity.class).setup();
        View notice = screen.get().findViewById(R.id.tv_announcement);
        // Both requests answer before leaving, so no late answer reaches the destroyed screen.
        RecyclerView goods = screen.get().findViewById(R.id.goods_recycle);
        waitUntil(() -> count(goods) == db.table("mall_goods").size());
        waitUntil(() -> text(screen.get().getWindow().getDecorView(), R.id.posints_num).equals(String.valueOf(points())));
        // Both requests answered first, which is why destroying the screen here is possible.
        screen.pause().stop().destroy();
        // Runs anything that destroy posted, before the flag is flipped.
        shadowOf(Looper.getMainLooper()).idle();
        PosintsMallConstants.isShowNotice = true;
        try {
            // Real time passes, not only looper time, so a timer on its own thread would have had
            // its chance to show the notice too.
            Thread.sleep(5500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, notice.getVisibility());
        } finally {
            // The field is a shared static, so it is reset for the tests that follow.
            PosintsMallConstants.isShowNotice = false;
        }
    }

    @Test
    public void signedOutHomeShowsTheLoginRow() {
        // Without a token the mall shows signed out. The wait for goods lets the screen finish
        // loading before its rows are checked.
        sp.remove("Token");
        MallMainActivity home = Robolectric.buildActivity(MallMainActivity.class).setup().get();
        waitUntil(() -> count(home.findViewById(R.id.goods_recycle)) > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_posints).getVisibility());
    }

    @Test
    public void goodsDetailShowsPointsAndBuyOpensTheOrder() {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "1"));
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_unit).equals("100积分"));
        assertEquals("保温杯", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_type).getVisibility());
        // The video tab is lit on page 0, so the video is the first page, whatever its URL sorts after.
        waitUntil(() -> detail.demoVideoView != null && detail.demoVideoView.getWidth() > 0);
        assertEquals(0, detail.demoVideoView.getLeft());
        // The static login flag gates buying. While it is false, no screen is started.
        PosintsMallConstants.isLogin = false;
        detail.findViewById(R.id.tv_buy).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        PosintsMallConstants.isLogin = true;
        detail.findViewById(R.id.tv_buy).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), next.getComponent().getClassName());
        // The order screen receives the whole goods detail as a parcelable, whose info keeps the
        // goods id.
        assertEquals("1", next.<GoodsDetailBean>getParcelableExtra("bean").getInfo().getId());
    }

    @Test
    public void theVideoPlayedAfterComingBackWithinTenSecondsKeepsPlaying() {
        ActivityController<GoodsDetailActivity> screen = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", "1")).setup();
        GoodsDetailActivity detail = screen.get();
        waitUntil(() -> detail.demoVideoView != null);
        // Five seconds away stays within ten. The further six seconds after the click carry the
        // clock past ten seconds from the stop, so anything timed from leaving has run by the
        // check.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen.restart().start().resume();
        detail.demoVideoView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(detail.demoVideoView.isPlaying());
    }

    @Test
    public void redeemSpendsPointsAndStockAndOpensTheResult() {
        int before = points();
        int stock = db.byId("mall_goods", "1").get("goodsNumber").getAsInt();
        CommitOrderActivity order = commitOrder("1");
        assertEquals("小玉", text(order.getWindow().getDecorView(), R.id.default_name));
        order.findViewById(R.id.tv_pay).performClick();
        // The order screen finishes itself after a successful redeem and starts the result screen.
        waitUntil(order::isFinishing);
        Intent result = shadowOf(order).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(100, result.getIntExtra("price", 0));
        JsonObject saved = db.byId("mall_orders", result.getStringExtra("orderId"));
        // Saved orders start in status 201. Points drop by the price of 100 and stock by one.
        assertEquals(201, saved.get("orderStatus").getAsInt());
        assertEquals(before - 100, points());
        assertEquals(stock - 1, db.byId("mall_goods", "1").get("goodsNumber").getAsInt());
    }

    @Test
    public void redeemRefusesWithoutAddressPointsOrStock() {
        // Relies on the Db's goods 3 costing more than user 1 holds, and goods 4 having no stock.
        CommitOrderActivity order = commitOrder("3");
        order.findViewById(R.id.tv_pay).performClick();
        assertEquals("积分不足哦", ShadowToast.getTextOfLatestToast());
        order = commitOrder("4");
        order.findViewById(R.id.tv_pay).performClick();
        assertEquals("茶叶礼盒库存不足", ShadowToast.getTextOfLatestToast());
        // User 2's only address, deleted from the address list while the order screen is open.
        loggedInBefore("13800000002");
        JsonObject address = db.byId("mall_addresses", "1").deepCopy();
        // The id is dropped so the insert gives the copy a new one, and it is reassigned to user
        // 2.
        address.remove("id");
        address.addProperty("userId", "2");
        db.insert("mall_addresses", address);
        CommitOrderActivity withAddress = commitOrder("2");
        waitUntil(() -> withAddress.findViewById(R.id.rl_address).getVisibility() == View.VISIBLE);
        AddressListActivity list = open(AddressListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rclv_address);
        waitUntil(() -> count(rows) == 1);
        row(rows, 0).findViewById(R.id.tv_delect).performClick();
        // The right button of the confirm dialog carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        // The order screen notices a delete made on another screen and switches to its no-address
        // row. Paying then only toasts and leaves the screen open.
        waitUntil(() -> withAddress.findViewById(R.id.no_address).getVisibility() == View.VISIBLE);
        withAddress.findViewById(R.id.tv_pay).performClick();
        assertEquals("请添加收获地址", ShadowToast.getTextOfLatestToast());
        assertTrue(!withAddress.isFinishing());
    }

    @Test
    public void addEditChooseAndDeleteAnAddress() {
        int n = 0;
        for (JsonObject a : db.table("mall_addresses")) if (a.get("userId").getAsString().equals("1")) n++;
        // Copied into a final variable so the lambdas below can read it.
        final int before = n;
        AddressListActivity list = open(AddressListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.rclv_address);
        waitUntil(() -> count(rows) == before);
        assertEquals("收货地址", text(list.getWindow().getDecorView(), R.id.tv_title));

        list.findViewById(R.id.tv_add_address).performClick();
        // The list starts the editor for a result, and the test reopens that same intent.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        EditAddressActivity add = open(EditAddressActivity.class, addIntent);
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) add.findViewById(R.id.et_detail)).setText("长安街1号");
        add.findViewById(R.id.tv_region).performClick();
        // The region picker's views are searched for inside the editor's window. Confirming
        // without choosing fills the region from the picker's first entries.
        clickText((ViewGroup) add.getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", text(add.getWindow().getDecorView(), R.id.tv_region));
        add.findViewById(R.id.tv_save).performClick();
        waitUntil(add::isFinishing);
        // The editor returns result code 3 with the saved address, including its new id, under
        // "result".
        assertEquals(3, shadowOf(add).getResultCode());
        AddressBean added = shadowOf(add).getResultIntent().getParcelableExtra("result");
        waitUntil(() -> count(rows) == before + 1);

        int pos = 0;
        while (!text(row(rows, pos), R.id.user_name).equals("张三")) pos++;
        row(rows, pos).findViewById(R.id.tv_edit).performClick();
        EditAddressActivity edit = open(EditAddressActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        ((EditText) edit.findViewById(R.id.et_detail)).setText("长安街2号");
        // Marking the copy as default clears the flag on address 1, so each user keeps at most one
        // default.
        edit.findViewById(R.id.cb_default).performClick();
        edit.findViewById(R.id.tv_save).performClick();
        waitUntil(edit::isFinishing);
        JsonObject saved = db.byId("mall_addresses", added.getId());
        assertEquals("长安街2号", saved.get("detailInfo").getAsString());
        assertEquals(1, saved.get("isDefault").getAsInt());
        assertEquals(0, db.byId("mall_addresses", "1").get("isDefault").getAsInt());

        // The list is refreshed with the default address moved to the top.
        waitUntil(() -> text(row(rows, 0), R.id.user_name).equals("张三"));
        // Tapping a row picks it. The list finishes with code 3 and returns that address.
        row(rows, 0).findViewById(R.id.rl_address).performClick();
        assertTrue(list.isFinishing());
        assertEquals(3, shadowOf(list).getResultCode());
        assertEquals(added.getId(), shadowOf(list).getResultIntent().<AddressBean>getParcelableExtra("result").getId());

        AddressListActivity again = open(AddressListActivity.class, new Intent());
        RecyclerView rows2 = again.findViewById(R.id.rclv_address);
        waitUntil(() -> count(rows2) == before + 1);
        // Row 0 is the new default, so this deletes the address added above and restores the
        // starting count.
        row(rows2, 0).findViewById(R.id.tv_delect).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.right_button).performClick();
        waitUntil(() -> count(rows2) == before);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, db.byId("mall_addresses", added.getId()));
    }

    @Test
    public void anIncompleteAddressIsRefusedWithTheServersMessage() {
        // No region is chosen, and the refusal text comes back from the save request. The editor
        // stays open.
        EditAddressActivity add = open(EditAddressActivity.class, new Intent().putExtra("type", "AddressListActivity"));
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000001");
        add.findViewById(R.id.tv_save).performClick();
        waitUntil(() -> "请选择所在地区".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
    }

    /**
     * Depth-first search that clicks every TextView whose text equals the label; buttons count,
     * since they are TextViews.
     */
    private static void clickText(ViewGroup root, String label) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) v.performClick();
            else if (v instanceof ViewGroup) clickText((ViewGroup) v, label);
        }
    }

    @Test
    public void payResultOpensTheOrderOrGoesBackHome() {
        PayResultActivity result = open(PayResultActivity.class, new Intent().putExtra("price", 60).putExtra("orderId", "1"));
        assertEquals("60积分", text(result.getWindow().getDecorView(), R.id.tv_price));
        // Checking the order opens the order detail for the same order id and closes the result
        // screen.
        result.findViewById(R.id.check_order).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orderId"));
        assertTrue(result.isFinishing());

        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "2"));
        PayResultActivity again = open(PayResultActivity.class, new Intent().putExtra("price", 60).putExtra("orderId", "1"));
        // Going back finishes the result screen and also the goods detail opened before it.
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void orderListShowsOrdersByStatus() {
        OrderListActivity orders = open(OrderListActivity.class, new Intent());
        ViewPager pager = orders.findViewById(R.id.vp_content);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        RecyclerView all = pages.getItem(0).getView().findViewById(R.id.order_recl);
        // The all-orders tab loads at most ten orders on its first page.
        waitUntil(() -> count(all) == Math.min(10, ordersOfUser1(null)));
        pager.setCurrentItem(2);
        // Tab pages build their views lazily, so the test waits after switching.
        waitUntil(() -> pages.getItem(2).getView() != null);
        RecyclerView shipped = pages.getItem(2).getView().findViewById(R.id.order_recl);
        waitUntil(() -> count(shipped) == ordersOfUser1(300));
        // Tab 2 holds only status 300 orders, and each row shows that status text.
        for (int i = 0; i < count(shipped); i++) assertEquals("待收货", text(row(shipped, i), R.id.order_states));
    }

    @Test
    public void aFailedOrderRequestStopsTheSpinnerAndLosesNoPage() {
        // Copies of order 1 keep its userId. This loop ends only because order 1 belongs to user
        // 1, and it leaves more than ten orders, so a second page exists.
        while (ordersOfUser1(null) <= 10) {
            JsonObject copy = db.byId("mall_orders", "1").deepCopy();
            copy.remove("id");
            db.insert("mall_orders", copy);
        }
        // After the second page, the list holds up to twenty orders.
        int total = Math.min(20, ordersOfUser1(null));
        OrderListActivity orders = open(OrderListActivity.class, new Intent());
        View page = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.vp_content)).getAdapter()).getItem(0).getView();
        RecyclerView all = page.findViewById(R.id.order_recl);
        waitUntil(() -> count(all) == 10);
        // The session runs out: the next page fails, then is asked for again with a valid token.
        String token = sp.getStringValue("Token");
        sp.setValue("Token", "expired");
        // Binding position 10, the load-more row, asks for the next page while the token is
        // invalid.
        row(all, 10);
        // The load-more row's item view is itself the TextView that shows the retry text.
        waitUntil(() -> ((TextView) row(all, 10)).getText().toString().equals("加载失败，点击重试"));
        sp.setValue("Token", token);
        // The valid token is restored first, then retry is clicked and the row is bound again so
        // the page is fetched once more.
        row(all, 10).performClick();
        row(all, 10);
        waitUntil(() -> count(all) == total);

        sp.setValue("Token", "expired");
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeRefreshLayout);
        pull(swipe);
        // Even a failed refresh must clear the spinner.
        waitUntil(() -> !swipe.isRefreshing());
    }

    /**
     * A null status counts all of user 1's orders; any other value counts only orders with that
     * status.
     */
    private int ordersOfUser1(Integer status) {
        int n = 0;
        for (JsonObject o : db.table("mall_orders")) {
            if (o.get("userId").getAsString().equals("1") && (status == null || o.get("orderStatus").getAsInt() == status)) n++;
        }
        return n;
    }

    @Test
    public void orderDetailConfirmsReceipt() {
        OrderDetailActivity detail = open(OrderDetailActivity.class, new Intent().putExtra("orderId", "4"));
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.tv_status).equals("待收货"));
        // Order 4 is in the shipped status, so its latest trace, shipment number and address are
        // shown.
        waitUntil(() -> detail.findViewById(R.id.rl_logistics).getVisibility() == View.VISIBLE);
        assertEquals("商家已发货", text(root, R.id.acceptStation));
        assertEquals("物流单号：SF1000000004", text(root, R.id.shipment_number));
        assertEquals("广东省深圳市南山区科技园1号", text(root, R.id.tv_address));
        detail.findViewById(R.id.confirm_receipt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        waitUntil(() -> text(root, R.id.tv_status).equals("已完成"));
        assertEquals(View.GONE, detail.findViewById(R.id.confirm_receipt).getVisibility());
        // Confirming receipt moves the order to 301, changes the status text and hides the button.
        assertEquals(301, db.byId("mall_orders", "4").get("orderStatus").getAsInt());
    }

    @Test
    public void logisticsListsTheTraces() {
        LogisticsDetailsActivity logistics = open(LogisticsDetailsActivity.class, new Intent().putExtra("orderId", "2"));
        RecyclerView traces = logistics.findViewById(R.id.rcl_logist);
        waitUntil(() -> count(traces) == 3);
        View first = row(traces, 0);
        // The time view splits a trace's date and time onto two lines.
        assertEquals("2026-12-07\n08:30:00", text(first, R.id.tv_time));
        assertEquals("深圳南山营业点派件中", text(first, R.id.tv_detail));
    }
}
