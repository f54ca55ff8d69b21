/*
 * setUp signs in user 13800000002, registers that user as an anchor, opens GoodsManageActivity and
 * keeps the adapter's data list as rows. add() goes through the add dialog as a user would. row()
 * lays the list out so that a row's view exists to tap. The tests wait on the latest toast and on
 * rows, because answers arrive on the main looper after background requests.
 */
package com.example.fmd.live.ui;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.live.moudle.LiveGoodsBean;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The anchor's live goods: the list, adding by goods sn and removing in two taps. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageActivityTest {
    private GoodsManageActivity activity;
    private List<LiveGoodsBean.LiveGoodsList> rows;

    @Before
    public void setUp() {
        TestSupport.loggedInBefore("13800000002");
        JsonObject body = new JsonObject();
        body.addProperty("name", "阿满的果园");
        TestSupport.request("POST", "/live/anchor/info", body, "token-viewer-2");
        activity = Robolectric.setupActivity(GoodsManageActivity.class);
        // rows is fetched once through getData() here; later checks rely on this reference
        // following what the screen loads into the adapter.
        rows = ((GoodsManagerAdapter) ((RecyclerView) activity.findViewById(R.id.live_goos_rcl)).getAdapter()).getData();
    }

    private void add(String sn) {
        activity.findViewById(R.id.action_btn).performClick();
        // The add dialog is the latest dialog Robolectric recorded; typing into its field and
        // tapping right_button submits the sn.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_goods_code)).setText(sn);
        dialog.findViewById(R.id.right_button).performClick();
    }

    /** The row view at position, laid out as the screen shows it. */
    private View row(int position) {
        // Idling first lets pending adapter updates land before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.live_goos_rcl);
        // A RecyclerView creates row views only during layout, so the list is measured and laid
        // out at 1080×1920 px first; findViewByPosition returns null for rows that are not laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void itListsAddsBySnAndRemovesInTwoTaps() {
        add("SP0003");
        // Waiting on both the toast and the last row passes only once the reload has put SP0003 at
        // the end.
        TestSupport.waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()) && !rows.isEmpty()
                && "SP0003".equals(rows.get(rows.size() - 1).getGoodsSn()));
        int count = rows.size();
        // The first tap only reveals second_remove; the delete needs the second tap.
        row(count - 1).findViewById(R.id.first_remove).performClick();
        assertEquals(View.VISIBLE, row(count - 1).findViewById(R.id.second_remove).getVisibility());
        row(count - 1).findViewById(R.id.second_remove).performClick();
        TestSupport.waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows.size() == count - 1);
        for (LiveGoodsBean.LiveGoodsList goods : rows) {
            assertEquals(false, "SP0003".equals(goods.getGoodsSn()));
        }
    }

    @Test
    public void anUnknownOrRepeatedSnIsRefused() {
        add("SP9999");
        TestSupport.waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        add("SP0004");
        TestSupport.waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        add("SP0004");
        TestSupport.waitUntil(() -> "该商品已在直播间".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * indexOf returns the position of the row with that sn, or -1 when it is absent; it is used
     * because row order after each reload follows the server's answer.
     */
    private int indexOf(String sn) {
        for (int i = 0; i < rows.size(); i++) {
            if (sn.equals(rows.get(i).getGoodsSn())) return i;
        }
        return -1;
    }

    @Test
    public void aRowThatShowedAPlainGoodShowsAGroupGoodsStruckRetailPrice() {
        add("SP0001");
        TestSupport.waitUntil(() -> indexOf("SP0001") >= 0);
        add("SP0002");
        TestSupport.waitUntil(() -> indexOf("SP0002") >= 0);
        int plain = indexOf("SP0001");
        assertEquals(View.GONE, row(plain).findViewById(R.id.tv_actual_price).getVisibility());
        row(plain).findViewById(R.id.first_remove).performClick();
        row(plain).findViewById(R.id.second_remove).performClick();
        TestSupport.waitUntil(() -> indexOf("SP0001") < 0);
        // With SP0001 gone, the position it held now shows the next goods. The row there must show
        // a group price and make the struck retail price visible, which it hid for the plain good.
        View group = row(plain);
        assertEquals("￥49.9", ((TextView) group.findViewById(R.id.tv_discounted_prices)).getText().toString());
        assertEquals(View.VISIBLE, group.findViewById(R.id.tv_actual_price).getVisibility());
    }
}
