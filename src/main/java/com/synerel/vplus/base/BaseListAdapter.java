/*
 * Adapter base that serves counts and items directly from the list it was given and uses each
 * position as the item id; subclasses supply getView.
 */
package com.synerel.vplus.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<Model> extends BaseAdapter {
    protected Context context;
    private List<Model> items = new ArrayList<>();

    public BaseListAdapter(Context context, List<Model> data) {
        this.context = context;
        // The caller's list is kept by reference, so changes made to it appear after
        // notifyDataSetChanged.
        this.items = data;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Model getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
