/*
 * Builds the home banner from view_home inside one FrameLayout: a paged grid of categories with a
 * page indicator, a horizontal featured list and a more-services footer. setData compares incoming
 * lists with its own copies and refills only the lists that differ. The featured adapter and every
 * grid page adapter read the lists held here, so refilling them in place and notifying is enough.
 * The grid pages are built anew only when the number of eight-item pages changes.
 */
package com.synerel.vplus.launch.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.synerel.vplus.R;
import com.synerel.vplus.commonui.view.PageIndicatorView;
import com.synerel.vplus.commonui.view.ViewPagerAdapter;
import com.synerel.vplus.launch.data.CategoryItem;
import com.synerel.vplus.launch.data.ChoicenessItem;
import com.synerel.vplus.launch.data.HomeData;

import java.util.ArrayList;
import java.util.List;

public class HomeView
{

    private FrameLayout rootLayout;
    ViewPager pager;
    PageIndicatorView indicator;
    private List<View> pageViews;
    private View footerView;
    Context context;
    /**
     * Every GridPageAdapter reads this list by index through its HomeView.
     */
    List<CategoryItem> categories;
    /**
     * ChoicenessAdapter holds this same list object, so it is refilled in place, not replaced.
     */
    List<ChoicenessItem> choicenessItems;
    private ChoicenessAdapter choicenessAdapter;

    public HomeView(Context context)
    {
        pageViews = new ArrayList<>();
        choicenessItems = new ArrayList<>();
        categories = new ArrayList<>();
        this.context = context;
        rootLayout = new FrameLayout(context);
        rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        View.inflate(context, R.layout.view_home, rootLayout);
        RecyclerView choicenessList = (RecyclerView)rootLayout.findViewById(R.id.list_choiceness);
        footerView = rootLayout.findViewById(R.id.layout_item);
        footerView.setOnClickListener(new MoreServiceClickListener());
        pager = (ViewPager)rootLayout.findViewById(R.id.view_pager);
        indicator = (PageIndicatorView)rootLayout.findViewById(R.id.view_indicator);
        final LinearLayoutManager linearManager = new LinearLayoutManager(context);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        choicenessList.setLayoutManager(linearManager);
        choicenessAdapter = new ChoicenessAdapter(context, choicenessItems);
        choicenessList.setAdapter(choicenessAdapter);
        // Runs while the category list is still empty, so at first no pages exist and the
        // indicator is hidden. The footer also starts hidden.
        rebuildPages();
        setFooterVisible(false);
    }

    // Each grid page holds up to eight categories.
    private int getPageCount()
    {
        // Float division rounded up: 17 categories give ceil(2.125) = 3 pages, and 0 give 0.
        return (int)Math.ceil((float)categories.size() / 8F);
    }

    private void rebuildPages()
    {
        int pageCount = getPageCount();
        if (pageCount <= 0)
        {
            // Without categories the pages and the indicator of earlier ones go.
            indicator.setVisibility(View.INVISIBLE);
            pageViews.clear();
            pager.setAdapter(new ViewPagerAdapter(pageViews));
            return;
        } else
        {
            // A single page hides the indicator but keeps its space.
            indicator.setVisibility(pageCount > 1 ? View.VISIBLE : View.INVISIBLE);
            // The indicator restarts at the first page, matching the new adapter.
            indicator.setIndicator(0, pageCount);
            pageViews.clear();
            for (int page = 0; page < pageCount; page++)
                pageViews.add(createPage(page));

            pager.setAdapter(new ViewPagerAdapter(pageViews));
            pager.addOnPageChangeListener(new PageChangeListener(this));
            return;
        }
    }

    private GridView createPage(int page)
    {
        GridView gridview = (GridView)View.inflate(context, R.layout.gridview_category, null);
        // A page shows categories from index page * 8, so page 2 starts at 16.
        gridview.setAdapter(new GridPageAdapter(this, page * 8));
        return gridview;
    }

    private boolean isFooterVisible()
    {
        return footerView.getVisibility() == View.VISIBLE;
    }

    public View getView()
    {
        return rootLayout;
    }

    public void setData(HomeData data)
    {
        // List.equals compares items pairwise with the items' own equals, so data fetched again
        // unchanged leaves the views alone.
        boolean choicenessChanged = !choicenessItems.equals(data.choiceness);
        boolean categoriesChanged = !categories.equals(data.category);
        if (choicenessChanged || categoriesChanged)
        {
            if (choicenessChanged)
            {
                choicenessItems.clear();
                // Copies are stored so later changes to data objects do not reach the shown
                // items.
                for (ChoicenessItem item : data.choiceness)
                    choicenessItems.add(item.copy());
                choicenessAdapter.notifyDataSetChanged();
            }
            if (categoriesChanged)
            {
                categories.clear();
                for (CategoryItem category : data.category)
                    categories.add(category.copy());
                // An unchanged page count lets each existing page re-read the list; a different
                // count needs new pages. Going from 10 to 15 categories keeps 2 pages, while going
                // from 16 to 17 needs 3.
                if (getPageCount() == pageViews.size())
                {
                    for (View view : pageViews)
                        ((GridPageAdapter)((GridView)view).getAdapter()).notifyDataSetChanged();
                } else
                {
                    rebuildPages();
                }
            }
        }
    }

    /**
     * Shows or hides the whole banner with its more-services footer; the wrapper stays in the
     * list with no height.
     */
    public void setVisible(boolean visible)
    {
        // Child 0 is the layout that the constructor inflated into rootLayout.
        rootLayout.getChildAt(0).setVisibility(visible ? View.VISIBLE : View.GONE);
        setFooterVisible(visible);
    }

    public void setFooterVisible(boolean visible)
    {
        // setVisibility runs only when the state differs. Hidden means GONE, so the footer takes
        // no space.
        if (visible != isFooterVisible())
            footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
