/*
 * Feeds the horizontal featured list. It builds rows from item_choiceness, binds each
 * ChoicenessItem's name, icon and background, and gives each row a ChoicenessClickListener holding
 * that item. It shows the very list passed in, so the owner refills that list in place and calls
 * notifyDataSetChanged.
 */
package com.synerel.vplus.launch.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.common.ImageLoader;
import com.synerel.vplus.commonui.DensityUtil;
import com.synerel.vplus.commonui.view.clickable.ClickableFrameLayout;
import com.synerel.vplus.launch.data.ChoicenessItem;

import java.util.ArrayList;
import java.util.List;

class ChoicenessAdapter extends RecyclerView.Adapter
{
    Context context;
    private LayoutInflater inflater;
    public List<ChoicenessItem> items;
    /**
     * Ten dp in pixels: the full gap at the outer edges, with 40 percent of it between rows.
     */
    private int spacing;

    public ChoicenessAdapter(Context context, List<ChoicenessItem> list)
    {
        items = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        spacing = DensityUtil.dpToPx(context, 10F);
        items = list;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The child views are looked up once per holder, so binding does no searching. The pressed
        // alpha is set here because it never varies by item.
        View view = inflater.inflate(R.layout.item_choiceness, parent, false);
        ChoicenessViewHolder holder = new ChoicenessViewHolder(view);
        holder.layout = (ClickableFrameLayout)view.findViewById(R.id.layout_item);
        holder.backgroundView = (ImageView)view.findViewById(R.id.choiceness_background);
        holder.iconView = (ImageView)view.findViewById(R.id.choiceness_icon);
        holder.titleView = (TextView)view.findViewById(R.id.choiceness_title);
        holder.layout.setAlphaPressed(0.9F);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ChoicenessViewHolder holder = (ChoicenessViewHolder)viewHolder;
        int leftPadding;
        int rightPadding;
        // The first row gets the full spacing on its left. The last row gets it on its right, and
        // other rows get 40 percent on the right. With spacing 30 px, a middle row has 0 left and
        // 12 right, and a single row has 30 on both sides.
        if (position == 0)
            leftPadding = spacing;
        else
            leftPadding = 0;
        if (position == getItemCount() - 1)
            rightPadding = spacing;
        else
            rightPadding = (spacing * 4) / 10;
        holder.layout.setPadding(leftPadding, 0, rightPadding, 0);
        ChoicenessItem item = items.get(position);
        holder.layout.setTag(item);
        holder.titleView.setText(item.name);
        ImageLoader.displayImage(context, holder.iconView, item.iconUrl);
        ImageLoader.displayImage(context, holder.backgroundView, item.backgroundUrl);
        // A fresh listener on each bind keeps it tied to the item now at this position.
        holder.layout.setOnClickListener(new ChoicenessClickListener(this, item));
    }
}
