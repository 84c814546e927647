/*
 * Shows one page of the category grid as a window onto HomeView's category list, starting at
 * pageStart and holding at most eight cells. Because it reads that list directly, HomeView can
 * refill the list and just notify the page when the page count stays the same. Each cell's layout
 * is tagged with its CategoryItem for the shared CategoryClickListener.
 */
package com.synerel.vplus.launch.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.common.ImageLoader;
import com.synerel.vplus.commonui.util.ViewFinder;
import com.synerel.vplus.commonui.view.clickable.ClickableLinearLayout;
import com.synerel.vplus.launch.data.CategoryItem;

class GridPageAdapter extends BaseAdapter
{
    final HomeView homeView;
    private View.OnClickListener clickListener;
    private int pageStart;

    public GridPageAdapter(HomeView homeView, int pageStart)
    {
        super();
        this.homeView = homeView;
        this.pageStart = pageStart;
        clickListener = new CategoryClickListener(this, homeView);
    }

    public CategoryItem getCategory(int position)
    {
        return homeView.categories.get(pageStart + position);
    }

    /**
     * Counts the categories left from pageStart, capped at eight: with 19 categories, the page
     * starting at 16 has 3 cells.
     */
    public int getCount()
    {
        return Math.min(8, homeView.categories.size() - pageStart);
    }

    public Object getItem(int position)
    {
        return getCategory(position);
    }

    public long getItemId(int position)
    {
        // Ids are indexes into the whole list, so they stay distinct across pages.
        return pageStart + position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Only new cells are inflated; recycled ones are rebound to the category now at this
        // position.
        if (convertView == null)
            convertView = LayoutInflater.from(homeView.context).inflate(R.layout.item_category, parent, false);
        ImageView iconView = (ImageView)ViewFinder.findView(convertView, R.id.category_icon);
        TextView nameView = (TextView)ViewFinder.findView(convertView, R.id.view_name);
        CategoryItem category = getCategory(position);
        ImageLoader.displayImageWithPlaceholder(homeView.context, iconView, category.iconUrl, R.drawable.category_default);
        nameView.setText(category.name);
        ClickableLinearLayout layout = (ClickableLinearLayout)ViewFinder.findView(convertView, R.id.layout_item);
        layout.setTag(category);
        layout.setOnClickListener(clickListener);
        return convertView;
    }
}
