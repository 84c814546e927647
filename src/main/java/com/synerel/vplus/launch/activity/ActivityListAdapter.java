/*
 * Binds a list of ActivityItem objects to rows built from item_activity, reusing rows the list
 * hands back. Each row shows a background and an icon image, a title and a subhead. Its clickable
 * layout carries the item as its tag, so one shared ActivityItemClickListener can open that item's
 * link.
 */
package com.synerel.vplus.launch.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseListAdapter;
import com.synerel.vplus.common.ImageLoader;
import com.synerel.vplus.commonui.util.ViewFinder;
import com.synerel.vplus.commonui.view.clickable.ClickableFrameLayout;
import com.synerel.vplus.launch.data.ActivityItem;

import java.util.List;

class ActivityListAdapter extends BaseListAdapter<ActivityItem>
{
    /**
     * One listener serves every row, because it finds the row's item through the layout tag rather
     * than a position.
     */
    private View.OnClickListener itemClickListener;

    public ActivityListAdapter(Context context, List<ActivityItem> items)
    {
        super(context, items);
        itemClickListener = new ActivityItemClickListener(this, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflating and the pressed alpha happen once for each new row. Recycled rows keep both
        // and are only rebound below.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity, parent, false);
            ((ClickableFrameLayout)ViewFinder.findView(convertView, R.id.layout_item)).setAlphaPressed(0.9f);
        }
        ImageView backgroundView = (ImageView) ViewFinder.findView(convertView, R.id.view_background);
        ImageView iconView = (ImageView) ViewFinder.findView(convertView, R.id.view_icon);
        TextView titleView = (TextView) ViewFinder.findView(convertView, R.id.view_title);
        TextView subheadView = (TextView) ViewFinder.findView(convertView, R.id.view_subhead);
        ActivityItem item = getItem(position);
        ImageLoader.displayImageDefault(context, backgroundView, item.backgroundUrl);
        ImageLoader.displayImage(context, iconView, item.iconUrl);
        titleView.setText(item.title);
        subheadView.setText(item.subhead);
        ClickableFrameLayout layout = (ClickableFrameLayout) ViewFinder.findView(convertView, R.id.layout_item);
        // Tag and listener are set on every bind, since a recycled row still carries the previous
        // item's tag.
        layout.setTag(item);
        layout.setOnClickListener(itemClickListener);
        return convertView;
    }
}
