/*
 * Opens a tapped activity item's link in the web screen, passing the item's key along. The item
 * comes from the view's tag, which ActivityListAdapter sets on each row.
 */
package com.synerel.vplus.launch.activity;

import android.content.Context;
import android.view.View;

import com.synerel.vplus.launch.data.ActivityItem;
import com.synerel.vplus.web.WebViewActivity;

class ActivityItemClickListener implements View.OnClickListener
{
    final ActivityListAdapter adapter;
    final Context context;

    ActivityItemClickListener(ActivityListAdapter activityListAdapter, Context context)
    {
        adapter = activityListAdapter;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        // The tag must hold an ActivityItem before any click, or this cast and the field reads
        // cannot work.
        ActivityItem item = (ActivityItem) view.getTag();
        WebViewActivity.createBuilder(context).setUrl(item.linkUrl).setChatEventKey(item.key).launch();
    }
}
