/*
 * Shows a dialog fixed to the screen bottom with one row per MenuItem and a cancel row under them.
 * onCreateView reads menuItemList once, so setMenuItems must come before the view is created.
 * onCreate picks the no-title bottom style, and onStart stretches the window to full width at the
 * bottom. Each row hands its tap to the item's own listener.
 */
package com.pritetor.decxsm.bottommenu;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritetor.decxsm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出菜单：每个 MenuItem 一行，最下面是"取消"
 * Set the rows with setMenuItems before show(getFragmentManager(), tag).
 */
public class BottomMenuFragment extends DialogFragment {

    /**
     * Starts empty, so a menu shown without setMenuItems draws only the cancel row; setMenuItems
     * may also store null, which onCreateView checks.
     */
    private List<MenuItem> menuItemList = new ArrayList<MenuItem>();

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItemList = menuItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyleBottom);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 贴在屏幕底部，占满宽度
        Window window = getDialog().getWindow();
        // The window is sized here, once the dialog exists, and the sizing is skipped when there
        // is no window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_menu_fragment, container, false);
        LinearLayout llItems = (LinearLayout) view.findViewById(R.id.ll_items_bottom_menu);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel_bottom_menu);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (menuItemList != null) {
            for (int i = 0; i < menuItemList.size(); i++) {
                MenuItem menuItem = menuItemList.get(i);
                // Inflated against llItems with attachToRoot false, so the row gets its layout
                // params from the parent; addView attaches it below.
                View itemView = inflater.inflate(R.layout.bottom_menu_item, llItems, false);
                // 第一行上方不画分隔线
                itemView.findViewById(R.id.view_line_bottom_menu).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                TextView tvItem = (TextView) itemView.findViewById(R.id.tv_item_bottom_menu);
                tvItem.setText(menuItem.getText());
                // COMMON (or no style) is the only look
                tvItem.setTextColor(getResources().getColor(R.color.textcolor_333333));
                // Nothing here closes the dialog on a row tap, so the row's listener has to
                // dismiss it.
                tvItem.setOnClickListener(menuItem.getMenuItemOnClickListener());
                llItems.addView(itemView);
            }
        }
        return view;
    }
}
