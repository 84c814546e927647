/*
 * Opens the card's url in WebViewActivity, using the card row's context to build the launch, when
 * the card content view is tapped.
 */
package com.synerel.vplus.chat.row;

import android.view.View;

import com.synerel.vplus.chat.model.TemplateContent;
import com.synerel.vplus.web.WebViewActivity;

class CardClickListener implements View.OnClickListener {
    final TemplateContent info;
    final CardRow row;

    CardClickListener(CardRow cardRow, TemplateContent templateContent) {
        this.row = cardRow;
        this.info = templateContent;
    }

    @Override
    public void onClick(View view) {
        WebViewActivity.createBuilder(row.getContext()).setUrl(info.url).launch();
    }
}
