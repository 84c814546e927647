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

/**
 * Binds HomeView's choiceness list in place; HomeView edits that list directly.
 */
class ChoicenessAdapter extends RecyclerView.Adapter
{
    Context context;
    private LayoutInflater inflater;
    public List<ChoicenessItem> items;
    private int spacing;

    public ChoicenessAdapter(Context context1, List<ChoicenessItem> list)
    {
        items = new ArrayList<>();
        context = context1;
        inflater = LayoutInflater.from(context1);
        spacing = DensityUtil.dpToPx(context1, 10F);
        // The shared list replaces the empty one, so the adapter always reflects HomeView's items.
        items = list;
    }

    @Override
    public int getItemCount()
    {
        // The count comes straight from the shared list.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = inflater.inflate(R.layout.item_choiceness, viewgroup, false);
        ChoicenessViewHolder choicenessviewholder = new ChoicenessViewHolder(view);
        choicenessviewholder.layout = (ClickableFrameLayout)view.findViewById(R.id.layout_item);
        choicenessviewholder.backgroundView = (ImageView)view.findViewById(R.id.choiceness_background);
        choicenessviewholder.iconView = (ImageView)view.findViewById(R.id.choiceness_icon);
        choicenessviewholder.titleView = (TextView)view.findViewById(R.id.choiceness_title);
        // Pressed alpha is set once per holder, because recycled holders keep it.
        choicenessviewholder.layout.setAlphaPressed(0.9F);
        return choicenessviewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder ew1, int i)
    {
        ChoicenessViewHolder choicenessviewholder = (ChoicenessViewHolder)ew1;
        int k;
        int l;
        // Only the first item gets left padding, so the list starts with one full gap.
        if (i == 0)
            k = spacing;
        else
            k = 0;
        // The last item gets full right padding and the others 40%, integer-divided: spacing 25
        // gives 10.
        if (i == getItemCount() - 1)
            l = spacing;
        else
            l = (spacing * 4) / 10;
        choicenessviewholder.layout.setPadding(k, 0, l, 0);
        ChoicenessItem choicenessitem = items.get(i);
        choicenessviewholder.layout.setTag(choicenessitem);
        choicenessviewholder.titleView.setText(choicenessitem.name);
        ImageLoader.displayImage(context, choicenessviewholder.iconView, choicenessitem.iconUrl);
        ImageLoader.displayImage(context, choicenessviewholder.backgroundView, choicenessitem.backgroundUrl);
        // A new listener per bind captures the item now shown, so recycled holders open the right
        // link.
        choicenessviewholder.layout.setOnClickListener(new ChoicenessClickListener(this, choicenessitem));
    }
}
