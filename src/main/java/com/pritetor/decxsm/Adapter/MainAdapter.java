/*
 * Adds nothing to MainAdapterNew: the constructor only passes the context and list on, so rows are
 * drawn exactly as there.
 */
package com.pritetor.decxsm.Adapter;

import android.content.Context;

import com.pritetor.decxsm.bean.Main;

import java.util.List;

/**
 * 仓单列表的适配器：与首页 MainAdapterNew 同一行布局
 */
public class MainAdapter extends MainAdapterNew {

    public MainAdapter(Context context, List<Main> list) {
        super(context, list);
    }
}
