/*
 * Text view that offers to copy its text on a long click. A LongClickCopyListener calls copyText,
 * which marks the view selected and passes a CopyCallbackImpl to ActionPopup.show. That callback
 * copies the text, and on dismiss it marks the view unselected.
 */
package com.synerel.vplus.commonui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.commonui.CopyCallback;

/**
 * 能复制文本的控件
 */
public class CopyableTextView extends TextView {

    public CopyableTextView(Context context) {
        super(context);
        initView();
    }

    public CopyableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CopyableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // A background set from XML or a style is kept; the default is applied only when none is
        // set.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.common_copiable_text_bg);
        }
        setOnLongClickListener(new LongClickCopyListener(this));
    }

    final void copyText() {
        setSelected(true);
        CopyCallback copyCallback = new CopyCallbackImpl(this);
        com.synerel.vplus.commonui.ActionPopup.show("复制", getContext(), CopyableTextView.this, copyCallback);
    }
}
