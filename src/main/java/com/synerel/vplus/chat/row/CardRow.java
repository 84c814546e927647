/*
 * Renders a template card message. The JSON in message.content is parsed into a TemplateContent
 * whose title, creation date, first line, key/value params, remark and link fill the layout. Each
 * bind rebuilds the info list from scratch. When a URL is present, a tap on the whole content view
 * opens it through CardClickListener; without one the link row is hidden and taps do nothing.
 */
package com.synerel.vplus.chat.row;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.TemplateContent;
import com.synerel.vplus.chat.model.TemplateParam;
import com.synerel.vplus.common.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 卡片消息
 */
public class CardRow extends ChatRowView {
    private TextView titleText;
    private TextView dateText;
    private TextView subtitleText;
    private LinearLayout infoContainer;
    private View divider;
    private TextView extraText;
    private View linkView;
    private TextView linkText;

    public CardRow(Context context, ChatMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * The row is inflated against the parent for layout params but not attached, so the caller
     * must add it to the container.
     */
    private View createInfoItem(ViewGroup parent, TemplateParam prop) {
        View row = inflater.inflate(R.layout.chat_message_item_card_info, parent, false);
        TextView keyText = (TextView) row.findViewById(R.id.key);
        TextView valueText = (TextView) row.findViewById(R.id.value);
        keyText.setText(prop.key);
        valueText.setText(prop.value);
        return row;
    }

    /**
     * Clears the container first, so a second call replaces the lines instead of appending
     * duplicates.
     */
    private void addInfoItems(List<TemplateParam> infoList) {
        infoContainer.removeAllViews();
        for (TemplateParam info : infoList) {
            View view = createInfoItem(infoContainer, info);
            infoContainer.addView(view);
        }
    }

    @Override
    protected void inflateLayout() {
        inflater.inflate(R.layout.chat_message_card_layout, this);
    }

    @Override
    protected void findViews() {
        titleText = (TextView) findViewById(R.id.card_title);
        dateText = (TextView) findViewById(R.id.date);
        subtitleText = (TextView) findViewById(R.id.value);
        infoContainer = (LinearLayout) findViewById(R.id.info_list);
        divider = findViewById(R.id.divider);
        extraText = (TextView) findViewById(R.id.extra_text);
        linkView = findViewById(R.id.link);
        linkText = (TextView) findViewById(R.id.link_text);
    }

    @Override
    protected void bindContent() {
        // Resets the click state a recycled row may carry from its last bind. Setting a listener
        // further down makes the view clickable again when a URL exists.
        contentView.setOnClickListener(null);
        contentView.setClickable(false);

        TemplateContent content = JsonUtils.fromJson(message.content, TemplateContent.class);
        titleText.setText(content.title);
        // The pattern gives month and day with no leading zeros, so March 7 renders as 3月7日.
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
        // createTime is taken as epoch milliseconds, since it goes straight into the Date(long)
        // constructor.
        dateText.setText(sdf.format(new Date(content.createTime)));
        subtitleText.setText(content.firstLine);
        // params and remark are optional; the divider is shown only when a remark exists. The
        // info lines of a recycled row are cleared first.
        infoContainer.removeAllViews();
        if (content.params != null) {
            addInfoItems(content.params);
        }
        if (content.remark != null) {
            extraText.setText(content.remark);
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(content.url)) {
            linkView.setVisibility(GONE);
            contentView.setOnClickListener(null);
        } else {
            linkView.setVisibility(VISIBLE);
            // An empty or missing urlName falls back to the fixed label 详情.
            linkText.setText(TextUtils.isEmpty(content.urlName) ? "详情" : content.urlName);
            contentView.setOnClickListener(new CardClickListener(this, content));
        }
    }

}
