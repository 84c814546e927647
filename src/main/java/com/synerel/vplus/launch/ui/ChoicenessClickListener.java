/*
 * Opens a featured item's link in the web view, passing its key. The item is fixed when the
 * listener is built, so each bound row gets its own listener.
 */
package com.synerel.vplus.launch.ui;

import android.view.View;

import com.synerel.vplus.launch.data.ChoicenessItem;
import com.synerel.vplus.web.WebViewActivity;

class ChoicenessClickListener
    implements View.OnClickListener
{
    final ChoicenessAdapter adapter;
    final ChoicenessItem item;

    public void onClick(View view)
    {
        WebViewActivity.createBuilder(adapter.context).setUrl(item.linkUrl).setChatEventKey(item.key).launch();
    }

    ChoicenessClickListener(ChoicenessAdapter adapter, ChoicenessItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
