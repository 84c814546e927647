/*
 * One entry of an Articles message; a list of these is parsed through ArticleListType.
 */
package com.synerel.vplus.chat.model;

public class ArticleItem {
    public String title;
    public String imgUrl;
    public String description;
    public String linkUrl;
}
