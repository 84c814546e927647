package com.synerel.vplus.launch.ui;

import android.view.View;

import com.synerel.vplus.chat.ChatActivity;
import com.synerel.vplus.launch.data.CategoryItem;
import com.synerel.vplus.web.WebViewActivity;

class CategoryClickListener
    implements View.OnClickListener
{
    final GridPageAdapter adapter;
    final HomeView homeView;

    public void onClick(View view)
    {
        CategoryItem categoryitem = (CategoryItem)view.getTag();
        // The tag comes from GridPageAdapter.getView. toLink opens linkUrl in the web view;
        // otherwise only key is passed to the chat window.
        if (categoryitem.toLink)
            WebViewActivity.createBuilder(adapter.homeView.context).setUrl(categoryitem.linkUrl).setChatEventKey(categoryitem.key).launch();
        else
            ChatActivity.openChatWindow(adapter.homeView.context).setClickEventKey(categoryitem.key).start();
    }

    CategoryClickListener(GridPageAdapter gridpageadapter, HomeView homeview)
    {
        adapter = gridpageadapter;
        homeView = homeview;
    }
}
