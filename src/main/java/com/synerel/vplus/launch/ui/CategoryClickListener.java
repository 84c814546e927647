/*
 * Handles taps on category grid cells by reading the CategoryItem tag that GridPageAdapter sets.
 * It then opens the item's link in the web view or opens the chat window with its key.
 */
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
        CategoryItem category = (CategoryItem)view.getTag();
        // When toLink is false, linkUrl is not used and only the key goes to chat.
        if (category.toLink)
            WebViewActivity.createBuilder(adapter.homeView.context).setUrl(category.linkUrl).setChatEventKey(category.key).launch();
        else
            ChatActivity.openChatWindow(adapter.homeView.context).setClickEventKey(category.key).start();
    }

    CategoryClickListener(GridPageAdapter adapter, HomeView homeView)
    {
        this.adapter = adapter;
        this.homeView = homeView;
    }
}
