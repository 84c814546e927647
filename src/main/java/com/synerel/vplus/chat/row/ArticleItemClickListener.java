/*
 * Opens one article from the list under a multi-article row in WebViewActivity when that item is
 * tapped, passing its link and starting from the row's context.
 */
package com.synerel.vplus.chat.row;

import android.view.View;

import com.synerel.vplus.chat.model.ArticleItem;
import com.synerel.vplus.web.WebViewActivity;

class ArticleItemClickListener implements View.OnClickListener {
    final ArticlesRowView row;
    final ArticleItem article;

    ArticleItemClickListener(ArticlesRowView articlesRowView, ArticleItem articleItem) {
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
