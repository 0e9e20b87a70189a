/*
 * Adapter for the first-level kinds, where the row at selectedPosition is drawn white with red
 * text and every other row gray with dark text. seleteItem moves the selection and redraws, so the
 * highlight follows whatever position the caller passes.
 */
package com.pritetor.decxsm.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.bean.KindContent;

import java.util.List;

/**
 * 一级货物种类的适配器，选中的一行高亮
 */
public class KindAdapter extends BaseAdapter {

    private Context context;
    private List<KindContent> list;
    // The first kind is the one shown when the screen opens.
    private int selectedPosition = 0;

    public KindAdapter(Context context, List<KindContent> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 设置选中的一行
     */
    public void seleteItem(int position) {
        this.selectedPosition = position;
        // The redraw removes the highlight from the old row and draws it on the new one.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_kind, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_kind.setText(list.get(position).getCategory_name());
        // Each branch sets both background and text color, because a recycled row may still carry
        // the other state's colors.
        if (position == selectedPosition) {
            holder.tv_kind.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tv_kind.setTextColor(context.getResources().getColor(R.color.red_c91014));
        } else {
            holder.tv_kind.setBackgroundColor(context.getResources().getColor(R.color.gray_eeeeee));
            holder.tv_kind.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_kind;

        ViewHolder(View view) {
            tv_kind = (TextView) view.findViewById(R.id.tv_item_kind);
        }
    }
}
