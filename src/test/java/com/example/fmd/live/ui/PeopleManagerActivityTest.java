package com.example.fmd.live.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.live.moudle.LivePeopleBean;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anchor's audience: a page of viewers, the search, and muting and unmuting a viewer. */
@RunWith(RobolectricTestRunner.class)
public class PeopleManagerActivityTest {

    private static int serverStatus(String nickname) {
        for (JsonObject v : TestSupport.server().db().table("live_viewers")) {
            if (v.get("nickname").getAsString().equals(nickname)) return v.get("speakerStatus").getAsInt();
        }
        return 0;
    }

    @Test
    public void itListsSearchesMutesAndUnmutes() {
        TestSupport.loggedInBefore("13800000001");
        PeopleManagerActivity activity = Robolectric.setupActivity(PeopleManagerActivity.class);
        RecyclerView list = activity.findViewById(R.id.people_rcl);
        List<LivePeopleBean.PeopleBean> rows = ((PeopleManagerAdapter) list.getAdapter()).getData();
        TestSupport.waitUntil(() -> rows.size() == 10);

        ((EditText) activity.findViewById(R.id.et_serch)).setText("米粒");
        TestSupport.waitUntil(() -> rows.size() == 1 && rows.get(0).getNickname().equals("米粒"));
        // The screen asks twice for each text change; the second answer replaces the rows.
        TestSupport.settle();
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_forbidden).getVisibility());
        row.findViewById(R.id.tv_unmute).performClick();
        TestSupport.waitUntil(() -> rows.get(0).getSpeakerStatus() == 1);
        assertEquals(1, serverStatus("米粒"));
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_forbidden).performClick();
        TestSupport.waitUntil(() -> rows.get(0).getSpeakerStatus() == 2);
        assertEquals(2, serverStatus("米粒"));
    }
}
