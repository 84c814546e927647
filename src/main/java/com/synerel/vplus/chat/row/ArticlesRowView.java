/*
 * Shows a message whose content is a JSON array of articles. The first article becomes a header
 * with title and cover. Any others are listed below as tappable items; a lone article instead
 * shows its description and, when it has a link, a "more" row. Every tap opens the tapped
 * article's link in WebViewActivity. Views are found once in findViews and refilled on every bind,
 * since the row may be recycled for another article message.
 */
package com.synerel.vplus.chat.row;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.model.ArticleItem;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.common.ImageLoader;
import com.synerel.vplus.common.JsonUtils;

import java.util.List;

public class ArticlesRowView extends ChatRowView {
    private View titleRow;
    private TextView titleText;
    private ImageView coverImage;
    private TextView summaryText;
    private LinearLayout itemsContainer;
    private View moreDivider;
    private View moreRow;

    public ArticlesRowView(Context context, ChatMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(R.layout.row_msg_articles, this);
    }

    @Override
    protected void findViews() {
        titleRow = findViewById(R.id.article_summary);
        titleText = (TextView) findViewById(R.id.title_text);
        coverImage = (ImageView) findViewById(R.id.cover_image);
        summaryText = (TextView) findViewById(R.id.summary_text);
        itemsContainer = (LinearLayout) findViewById(R.id.article_items);
        moreDivider = findViewById(R.id.more_divider);
        moreRow = findViewById(R.id.more_row);
    }

    @Override
    protected void bindContent() {
        // The bubble itself takes no taps; only the title, the items and the more row respond.
        contentView.setOnClickListener(null);
        contentView.setClickable(false);

        // Content that fails to parse, or parses to an empty list, throws, and the exception
        // leaves getView; a valid message needs at least one article.
        List<ArticleItem> articles = JsonUtils.fromJson(message.content, new ArticleListToken(this));
        if (articles == null || articles.size() == 0) {
            throw new RuntimeException("bad message format");
        }


        ArticleItem headerArticle = articles.get(0);
        titleText.setText(headerArticle.title);
        ImageLoader.displayImageDefault(getContext(), coverImage, headerArticle.imgUrl);
        titleRow.setOnClickListener(new ArticleTitleClickListener(this, headerArticle));

        // Cleared before either branch because a recycled row still holds the item views of its
        // previous message.
        itemsContainer.removeAllViews();
        if (articles.size() > 1) {
            summaryText.setVisibility(GONE);

            // Starts at 1 because index 0 is already shown as the header; three articles give two
            // item rows.
            for (int i = 1; i < articles.size(); i++) {
                ArticleItem article = articles.get(i);
                View row = createArticleItemView(itemsContainer, article);
                itemsContainer.addView(row);
            }

            // With an item list the divider above the more row is hidden; only the single-article
            // layout may show it.
            moreDivider.setVisibility(GONE);
            itemsContainer.setVisibility(VISIBLE);
        } else {
            summaryText.setText(headerArticle.description);
            itemsContainer.setVisibility(GONE);
            summaryText.setVisibility(VISIBLE);

            // The more row is clickable only when there is a link; without one its listener is
            // cleared, so a recycled row does not open the previous message's link.
            if (!TextUtils.isEmpty(headerArticle.linkUrl)) {
                moreDivider.setVisibility(View.VISIBLE);
                moreRow.setOnClickListener(new ArticleMoreClickListener(this, headerArticle));
            } else {
                moreRow.setOnClickListener(null);
                moreDivider.setVisibility(View.GONE);
            }
        }
    }

    private View createArticleItemView(ViewGroup container, ArticleItem article) {
        // Inflated with attachToRoot false so the caller adds it, while the container still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_article, container, false);
        ImageView cover = (ImageView) view.findViewById(R.id.article_cover);
        TextView title = (TextView) view.findViewById(R.id.article_title);

        title.setText(article.title);
        ImageLoader.displayImageDefault(container.getContext(), cover, article.imgUrl);

        view.setOnClickListener(new ArticleItemClickListener(this, article));

        return view;
    }
}
