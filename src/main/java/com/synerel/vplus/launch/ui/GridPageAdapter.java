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

/**
 * Shows one page of HomeView.categories starting at pageStart, reading the shared list on every
 * call.
 */
class GridPageAdapter extends BaseAdapter
{
    final HomeView homeView;
    private View.OnClickListener clickListener;
    private int pageStart;

    public GridPageAdapter(HomeView homeview, int i)
    {
        super();
        homeView = homeview;
        pageStart = i;
        clickListener = new CategoryClickListener(this, homeview);
    }

    public CategoryItem getCategory(int i)
    {
        return (CategoryItem)homeView.categories.get(pageStart + i);
    }

    public int getCount()
    {
        // For 11 categories, page 1 starts at 8 and shows 3. pageStart must not exceed the list
        // size.
        return Math.min(8, homeView.categories.size() - pageStart);
    }

    public Object getItem(int i)
    {
        return getCategory(i);
    }

    public long getItemId(int i)
    {
        // Ids are absolute indices into categories, so they are unique across pages.
        return pageStart + i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null)
            view = LayoutInflater.from(homeView.context).inflate(R.layout.item_category, viewgroup, false);
        ImageView imageview = (ImageView)ViewFinder.findView(view, R.id.category_icon);
        TextView textview = (TextView)ViewFinder.findView(view, R.id.view_name);
        CategoryItem categoryitem = getCategory(i);
        ImageLoader.displayImageWithPlaceholder(homeView.context, imageview, categoryitem.iconUrl, R.drawable.category_default);
        textview.setText(categoryitem.name);
        ClickableLinearLayout layout = (ClickableLinearLayout)ViewFinder.findView(view, R.id.layout_item);
        // The tag carries the item to the shared CategoryClickListener.
        layout.setTag(categoryitem);
        layout.setOnClickListener(clickListener);
        return view;
    }
}
