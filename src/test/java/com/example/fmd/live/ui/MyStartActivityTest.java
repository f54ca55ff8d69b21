package com.example.fmd.live.ui;

import static com.example.fmd.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.AppContext;
import com.example.fmd.R;
import com.example.fmd.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The followed rooms (job 25). */
@RunWith(RobolectricTestRunner.class)
public class MyStartActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        AppContext.isLogin = false;
    }

    @After
    public void tearDown() {
        LiveFragmentTest.closeAll();
    }

    @Test
    public void listsTheRoomsTheUserFollows() {
        TestSupport.loggedInBefore("13800000002");
        MyStartActivity screen = LiveFragmentTest.open(MyStartActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.live_recl);
        waitUntil(() -> LiveFragmentTest.shown(list, 0));
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_live_describe);
        assertEquals("数码好物", title.getText().toString());
        assertEquals("我的关注", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }
}
