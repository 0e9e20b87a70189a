/*
 * Feeds an expandable list in which each group is a top-level category and each child row shows
 * two of its subcategories side by side. getChildrenCount packs the subcategories in pairs.
 * getChildView picks the pair for a row index, fills the left and right cells, and wires each cell
 * so that a tap returns the chosen category to the calling activity through setResult and then
 * finishes that activity. Group rows reuse their views through a holder kept in the view tag.
 */
package com.pritetor.decxsm.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.bean.ClassifyChildChild;
import com.pritetor.decxsm.bean.KindContentChild;

import java.util.List;

public class ClassificationRightAdapter extends BaseExpandableListAdapter {


    private Activity context;

    private List<KindContentChild> list;
    private boolean isSelect;

    public ClassificationRightAdapter(Activity context, List<KindContentChild> list) {
        this.context = context;
        this.isSelect = isSelect;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Rounds the subcategory count up to pairs: 5 subcategories give 5 / 2 + 1 = 3 rows, and 4
     * give 2; a null group or a null child list gives 0.
     */
    @Override
    public int getChildrenCount(int i) {
        KindContentChild bean = list.get(i);
        if (bean != null) {
            List<ClassifyChildChild> classifyChild = bean.getChild();
            if (classifyChild != null) {
                int lastNumber = classifyChild.size();
                int groupNumber = lastNumber % 2;
                if (groupNumber == 0) {
                    return lastNumber / 2;
                } else {
                    return lastNumber / 2 + 1;
                }
            }
        }

        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return list.get(i);

    }

    @Override
    public Object getChild(int i, int i1) {
        return list.get(i).getChild().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder = null;
        // A recycled group view brings its holder in the tag, so findViewById runs only once per
        // inflated view.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_classify_group, null);
            groupViewHolder = new GroupViewHolder(view);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        final KindContentChild bean = list.get(i);
        groupViewHolder.tv_classify_gridvew.setText(bean.getCategory_name());
        return view;
    }

    @Override
    public View getChildView(final int i, final int i1, boolean b, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call, so any cell left unset keeps the layout's default
        // text.
        View childView = LayoutInflater.from(context).inflate(R.layout.layout_classify_child, null);
        ChildViewHolder childViewHolder = new ChildViewHolder(childView);
        final List<ClassifyChildChild> classifyChild = list.get(i).getChild();
        int lastNumber = classifyChild.size();
        // each child row shows two entries: left at i1 * 2, right at i1 * 2 + 1
        int childPosition = i1 * 2;
        // On the last row of an odd count, such as row 2 of 5 entries, the left cell gets index 4
        // and index 5 does not exist, so only the left cell gets text.
        if (lastNumber > childPosition) {
            childViewHolder.tvLeftClassifyChild.setText(classifyChild.get(childPosition).getCategory_name());
        }
        childPosition++;
        if (classifyChild.size() > childPosition) {
            childViewHolder.tvRightClassifyChild.setText(classifyChild.get(childPosition).getCategory_name());
        }
        childViewHolder.tvLeftClassifyChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same bounds check guards the tap, so tapping an empty right cell does
                // nothing.
                if (classifyChild.size() > i1 * 2) {
                    KindContentChild bean = list.get(i);
                    ClassifyChildChild classifyChildChild = bean.getChild().get(i1 * 2);
                    Intent intent = new Intent();
                    // The display name joins the group and subcategory names with a hyphen, and
                    // "category" carries the subcategory id.
                    intent.putExtra("category_name", bean.getCategory_name() + "-" + classifyChildChild.getCategory_name());
                    intent.putExtra("category", classifyChildChild.getCategory_id());
                    context.setResult(Activity.RESULT_OK, intent);
                    context.finish();
                }
            }
        });
        childViewHolder.tvRightClassifyChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classifyChild.size() > i1 * 2 + 1) {
                    KindContentChild bean = list.get(i);
                    ClassifyChildChild classifyChildChild = list.get(i).getChild().get(i1 * 2 + 1);
                    Intent intent = new Intent();
                    intent.putExtra("category_name", bean.getCategory_name() + "-" + classifyChildChild.getCategory_name());
                    intent.putExtra("category", classifyChildChild.getCategory_id());
                    context.setResult(Activity.RESULT_OK, intent);
                    context.finish();
                }
            }
        });
        return childView;
    }


    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


    /**
     * Its fields are filled by ButterKnife through the matching ViewBinder class.
     */
    static class ChildViewHolder {
        TextView tvLeftClassifyChild;
        TextView tvRightClassifyChild;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class GroupViewHolder {
        TextView tv_classify_gridvew;

        GroupViewHolder(View view) {
            tv_classify_gridvew = (TextView) view.findViewById(R.id.tv_classify_gridvew);
        }
    }
}
