/*
 * Opens the header article's link in WebViewActivity when its title area is tapped;
 * ArticlesRowView attaches a new one on each bind, replacing the one for the previous message.
 */
package com.synerel.vplus.chat.row;

import android.view.View;

import com.synerel.vplus.chat.model.ArticleItem;
import com.synerel.vplus.web.WebViewActivity;

class ArticleTitleClickListener implements View.OnClickListener {
    final ArticlesRowView row;
    final ArticleItem article;

    ArticleTitleClickListener(ArticlesRowView articlesRowView, ArticleItem articleItem) {
        this.row = articlesRowView;
        this.article = articleItem;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.createBuilder(row.getContext())
                .setUrl(article.linkUrl)
                .launch();
    }
}
