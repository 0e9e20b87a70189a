/*
 * Checks an adapter base that places data rows between optional head and foot views and falls back
 * to a single placeholder row, by driving a real RecyclerView inside a Robolectric activity. Every
 * check goes through text(), which lays the list out and reads each child's text in order, so the
 * assertions see rows, positions and grid spans as the view renders them. After each click
 * listener is set, the test notifies and lays out again before clicking, so the clicked rows are
 * bound after the listener exists.
 */
package com.pritetor.decxsm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pritetor.decxsm.Adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BaseRecyclerViewAdapter: rows, counts and click positions with head, foot and empty views. */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    /**
     * Smallest concrete subclass: it inflates the item layout for each data row, casts the row's
     * itemView to TextView and shows the string at the given index of baseList.
     */
    static class Names extends BaseRecyclerViewAdapter<String, RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder showHolder(View view) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
            // wrap the view.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public int showLayoutId() {
            return R.layout.item_ship;
        }

        /**
         * With a head present the rows read a, b, c, so the position passed here is a data index
         * that does not count the head.
         */
        @Override
        public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(baseList.get(position));
        }
    }

    /**
     * One set-up activity per test instance supplies the Context for every RecyclerView and label
     * below.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Nothing is bound or laid out here; children appear only once text() measures and lays the
     * view out.
     */
    private RecyclerView list(Names adapter, RecyclerView.LayoutManager manager) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        return rv;
    }

    private TextView label(String text) {
        TextView v = new TextView(activity);
        v.setText(text);
        return v;
    }

    /** Lays the list out and returns the text of every row shown. */
    private static List<String> text(RecyclerView rv) {
        // The list is measured and laid out by hand, and this is what makes it add child views;
        // 5000 pixels of height leave room for every row in these tests, so no row is left out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
        List<String> out = new ArrayList<>();
        // Children are read in layout order, which matches adapter order for these lists; every
        // child must be a TextView, including the head, foot and placeholder.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    public void headFootAndEmptyRowsAndClickPositions() {
        // An empty adapter with no head or foot shows one placeholder row with this text.
        Names adapter = new Names();
        RecyclerView rv = list(adapter, new LinearLayoutManager(activity));
        assertEquals(Arrays.asList("暂无数据"), text(rv));

        // The foot is added before the head, yet the head still comes first, and once a head or
        // foot exists the placeholder is gone.
        adapter.addFootView(label("foot"));
        adapter.addHeadView(label("head"));
        assertEquals(Arrays.asList("head", "foot"), text(rv));

        adapter.addList(Arrays.asList("a", "b", "c"));
        assertEquals(Arrays.asList("head", "a", "b", "c", "foot"), text(rv));
        // The count includes the head and foot: 1 + 3 + 1 = 5.
        assertEquals(5, adapter.getItemCount());
        Object[] clicked = new Object[2];
        adapter.setOnItemClickListener((position, data) -> {
            clicked[0] = position;
            clicked[1] = data;
        });
        adapter.notifyDataSetChanged();
        text(rv);
        // Child 3 is "c" (head 0, a 1, b 2, c 3); the listener receives 2 and "c", so click
        // positions are data indices with the head left out.
        rv.getChildAt(3).performClick();
        assertEquals(2, clicked[0]);
        assertEquals("c", clicked[1]);
        int[] longClicked = {-1};
        adapter.setOnItemLongClickListener(position -> longClicked[0] = position);
        adapter.notifyDataSetChanged();
        text(rv);
        // Child 1 is "a", so the long-click position is 0.
        rv.getChildAt(1).performLongClick();
        assertEquals(0, longClicked[0]);

        // A second adapter with only a foot checks the positions when there is no head.
        Names footOnly = new Names();
        footOnly.addFootView(label("foot"));
        RecyclerView rv2 = list(footOnly, new LinearLayoutManager(activity));
        assertEquals(Arrays.asList("foot"), text(rv2));
        // This listener overwrites clicked[1], which still holds "c" from above.
        footOnly.setOnItemClickListener((position, data) -> clicked[1] = data);
        footOnly.refresh(Arrays.asList("x", "y"));
        assertEquals(Arrays.asList("x", "y", "foot"), text(rv2));
        // Without a head, child 0 is data index 0, so the click yields "x".
        rv2.getChildAt(0).performClick();
        assertEquals("x", clicked[1]);
    }

    @Test
    public void headSpansTheWholeGridRow() {
        Names adapter = new Names();
        adapter.addHeadView(label("head"));
        adapter.addFootView(label("foot"));
        adapter.addList(Arrays.asList("a", "b"));
        // Three spans per row: head at position 0, data at 1 and 2, foot at 3.
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        RecyclerView rv = list(adapter, grid);
        assertEquals(Arrays.asList("head", "a", "b", "foot"), text(rv));
        // The head at 0 takes all 3 spans, while the data row at 1 and the foot at 3 take 1 each.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(3));
    }
}
