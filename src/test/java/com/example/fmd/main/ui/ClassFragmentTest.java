/*
 * Checks the category tab in the main shell. After the tab button is clicked, the parent list and
 * the child list load from the test server, and tapping a parent reloads the children for it. row
 * reads the title of a row that is laid out, so it is called only after the waits have seen the
 * expected counts.
 */
package com.example.fmd.main.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.R;
import com.example.fmd.TestSupport;
import com.example.fmd.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category tab: parent categories, and the sub-categories of the one chosen. */
@RunWith(RobolectricTestRunner.class)
public class ClassFragmentTest {

    /**
     * findViewHolderForAdapterPosition yields a holder only for laid-out rows, so this is used
     * only on rows known to be shown.
     */
    private static String row(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void listsTheCategoriesAndAParentsSubCategories() {
        TestSupport.server();
        // Marks the first run as done so the agreement dialog does not appear over the tabs.
        new SpUtil(RuntimeEnvironment.getApplication()).setValue("mIsFirstIn", false);
        MainTabActivity activity = MainTabActivityTest.start();
        ((ViewGroup) activity.findViewById(R.id.ll_tab_content)).getChildAt(MainTabActivity.TAB_CLASS).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView parents = activity.findViewById(R.id.rcl_class_parent);
        RecyclerView children = activity.findViewById(R.id.rcl_class);
        // Waits for both lists: the two parents, and the two children of the first parent, which
        // load along with them.
        TestSupport.waitUntil(() -> parents.getAdapter().getItemCount() == 2 && children.getAdapter().getItemCount() == 2);
        assertEquals("生鲜水果", row(parents, 0));
        assertEquals("柑橘", row(children, 0));

        // Tapping the second parent replaces the child list with that parent's single child.
        parents.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitUntil(() -> children.getAdapter().getItemCount() == 1);
        assertEquals("耳机", row(children, 0));
    }
}
