/*
 * Carries the generic type List<ArticleItem> so the JSON helper can turn an array into article
 * items.
 */
package com.synerel.vplus.chat.row;

import com.google.gson.reflect.TypeToken;
import com.synerel.vplus.chat.model.ArticleItem;

import java.util.List;

class ArticleListToken extends TypeToken<List<ArticleItem>> {
    final ArticlesRowView row;

    ArticleListToken(ArticlesRowView articlesRowView) {
        this.row = articlesRowView;
    }
}
