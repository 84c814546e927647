/*
 * Renders the user center menu rows from a list of titles, reusing convertView when one is given.
 * Each row's title view carries its position as a tag and shares one MenuItemClickListener, which
 * reads that tag to pick the destination.
 */
package com.synerel.vplus.usercenter.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseListAdapter;
import com.synerel.vplus.commonui.util.ViewFinder;

import java.util.List;

class MenuAdapter extends BaseListAdapter<String> {
    private View.OnClickListener clickListener = new MenuItemClickListener();

    public MenuAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        }

        // INVISIBLE rather than GONE hides the first row's divider while keeping the first row the
        // same height as the others.
        ViewFinder.findView(convertView, R.id.view_divider).setVisibility(0 == position ?  View.INVISIBLE : View.VISIBLE);
        TextView titleView = (TextView) ViewFinder.findView(convertView, R.id.tv_menu_title);
        titleView.setText(getItem(position));
        titleView.setTag(position);
        titleView.setOnClickListener(clickListener);
        return convertView;
    }
}
