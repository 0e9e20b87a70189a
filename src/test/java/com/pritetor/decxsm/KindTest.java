/*
 * Tests the three-level category picker. Chosen from an entry form, a third-level name returns its
 * id and sets a joined name on the form. Opened on its own, the picker lists two first-level rows
 * and marks the selected one in red. Its second-level groups lay out their third-level names two
 * to a row. Only a click on a third-level name finishes the screen with the id and name.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.pritetor.decxsm.Activity.KindActivity;
import com.pritetor.decxsm.Activity.MainActivity;
import com.pritetor.decxsm.Activity.SaveActivity;
import com.pritetor.decxsm.application.ComApplication;

import org.junit.Test;

/** The three-level category picker, and how it lays out and returns categories. */
public class KindTest extends EntryCase {

    @Test
    public void thirdLevelCategoryReturnsToTheEntry() {
        MainActivity main = logIn("keeper1", "123456", false);
        SaveActivity save = fromMenu(main, R.id.tv_pu_mainPop, SaveActivity.class);
        // First-level row 1 and that leaf return id 212, and the form then shows a dash-joined
        // name.
        KindActivity kind = kind(save, 1, "热轧卷板");
        assertEquals("212", shadowOf(kind).getResultIntent().getStringExtra("category"));
        assertEquals("钢材-热轧卷板", text(save, R.id.tv_kind_save));
    }

    @Test
    public void subCategoriesArePairedPerRow() {
        // The picker is opened directly, so the status must be normal for it to stay open.
        ComApplication.APP_STATUS = ComApplication.APP_STATUS_NORMAL;
        KindActivity kind = open(KindActivity.class, new Intent());
        ListView left = (ListView) kind.findViewById(R.id.lv_left);
        ExpandableListView right = (ExpandableListView) kind.findViewById(R.id.exlv_goodsManage);
        waitFor("categories", () -> left.getAdapter().getCount() == 2);
        ExpandableListAdapter groups = right.getExpandableListAdapter();
        // Before any tap there are 3 groups: the first has one row and the third has none.
        assertEquals(3, groups.getGroupCount());
        assertEquals(1, groups.getChildrenCount(0));
        assertEquals(0, groups.getChildrenCount(2));

        tapRow(left, 1);
        settle();
        int red = kind.getResources().getColor(R.color.red_c91014);
        // The selected first-level row is shown in the red colour and the other row is not.
        assertEquals(red, find(left, TextView.class, "黑色金属").getCurrentTextColor());
        assertFalse(red == find(left, TextView.class, "有色金属").getCurrentTextColor());
        assertEquals(2, groups.getGroupCount());
        assertEquals(1, groups.getChildrenCount(1));
        // Two third-level names share one parent view, which shows that children are laid out two
        // to a row.
        assertSame(find(right, TextView.class, "螺纹钢").getParent(), find(right, TextView.class, "热轧卷板").getParent());
        ViewGroup oreRow = (ViewGroup) find(right, TextView.class, "铁精粉").getParent();
        // Neither a click on the second slot of that row nor a click on a second-level header
        // finishes the screen.
        oreRow.getChildAt(1).performClick();
        right.performItemClick(find(right, TextView.class, "钢材"), 0, 0);
        assertFalse(kind.isFinishing());

        tapRow(left, 0);
        settle();
        // After switching to first-level row 0, a leaf click finishes the screen and returns id 13
        // with the joined name.
        right.performItemClick(find(right, TextView.class, "锌锭"), 4, 4);
        assertTrue(kind.isFinishing());
        Intent result = shadowOf(kind).getResultIntent();
        assertEquals("13", result.getStringExtra("category"));
        assertEquals("有色金属-锌锭", result.getStringExtra("category_name"));
    }
}
