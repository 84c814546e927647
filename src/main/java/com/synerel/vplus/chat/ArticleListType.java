/*
 * Gives Gson the full generic type for reading a JSON array of ArticleItem.
 */
package com.synerel.vplus.chat;

import com.google.gson.reflect.TypeToken;
import com.synerel.vplus.chat.model.ArticleItem;

import java.util.List;

final class ArticleListType extends TypeToken<List<ArticleItem>> {
}
