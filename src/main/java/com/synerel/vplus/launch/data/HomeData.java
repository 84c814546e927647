/*
 * One home-screen payload: the category grid items, the featured list items and the activity
 * entries.
 */
package com.synerel.vplus.launch.data;

import com.synerel.vplus.base.BaseEntity;

import java.util.List;

public class HomeData extends BaseEntity
{

    public List<CategoryItem> category;
    public List<ChoicenessItem> choiceness;
    public List<ActivityItem> information;

    public HomeData()
    {
    }
}
