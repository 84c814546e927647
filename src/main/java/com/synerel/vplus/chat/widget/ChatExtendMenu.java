/*
 * A grid of icon-and-label menu entries. Callers queue entries with addItem, then call bindAdapter
 * to hand the collected list to an ExtendMenuAdapter. The column count comes from the numColumns
 * styled attribute and defaults to 4.
 */
package com.synerel.vplus.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.hyphenate.util.DensityUtil;
import com.synerel.vplus.R;

import java.util.ArrayList;
import java.util.List;

public class ChatExtendMenu extends GridView {

    protected Context context;

    /**
     * Kept in insertion order; getView looks entries up by position, so the first one added is
     * drawn first.
     */
    private List<ExtendMenuItem> items = new ArrayList<>();

    public ChatExtendMenu(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ChatExtendMenu(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is dropped and the two-argument constructor does the work, so attributes are
        // read once.
        this(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatExtendMenu);
        int columns;

        try {
            columns = typedArray.getInt(R.styleable.ChatExtendMenu_numColumns, 4);
        } finally {
            typedArray.recycle();
        }
        setNumColumns(columns);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp between rows, converted to pixels for the screen density.
        setVerticalSpacing(DensityUtil.dip2px(context, 8));
    }

    public void bindAdapter() {
        setAdapter(new ExtendMenuAdapter(this, context, items));
    }

    public void addItem(String itemName, int drawableRes, View.OnClickListener onClickListener) {
        ExtendMenuItem item = new ExtendMenuItem(this);
        item.text = itemName;
        item.imageResId = drawableRes;
        item.clickListener = onClickListener;

        items.add(item);
    }
}
