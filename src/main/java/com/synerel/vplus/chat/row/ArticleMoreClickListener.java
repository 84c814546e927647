/*
 * Opens the header article's link in WebViewActivity when the "more" row of a single-article
 * message is tapped; ArticlesRowView attaches it only when that link is non-empty.
 */
package com.synerel.vplus.chat.row;

import android.view.View;

import com.synerel.vplus.chat.model.ArticleItem;
import com.synerel.vplus.web.WebViewActivity;

class ArticleMoreClickListener implements View.OnClickListener {
    final ArticlesRowView row;
    final ArticleItem article;

    ArticleMoreClickListener(ArticlesRowView articlesRowView, ArticleItem articleItem) {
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
