/*
 * Opens the destination of a user center menu row from the position MenuAdapter stores in the
 * clicked view's tag. Position 0 opens the address list web page, 1 the reminder web page and 2
 * AboutUsActivity; any other position does nothing.
 */
package com.synerel.vplus.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.web.WebViewActivity;

class MenuItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The positions follow the order of the titles passed to MenuAdapter in
        // UserCenterActivity.onCreate.
        int position = (Integer) view.getTag();
        Context context = view.getContext();
        switch (position) {
            case 0:
                WebViewActivity.createBuilder(context)
                    .setUrl(UrlConfig.ADDRESS_PAGE_URL)
                    .setTitle("地址列表")
                    .launch();
                break;
            case 1:
                WebViewActivity.createBuilder(context)
                    .setUrl(UrlConfig.REMIND_LIST_PAGE_URL)
                    .setTitle("提醒")
                    .launch();
                break;
            case 2:
                context.startActivity(new Intent(context, AboutUsActivity.class));
        }
    }
}
