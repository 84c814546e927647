/*
 * Abstract dialog base that uses the Theme_common style by default and mirrors the
 * cancel-on-touch-outside flag in its own field. That field also decides whether the button bound
 * by bindCancelButton cancels the dialog, so outside touches and the button are switched on or off
 * together.
 */
package com.synerel.vplus.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.synerel.vplus.R;

public abstract class BaseDialog extends Dialog {
    boolean cancelOnTouchOutside;

    public BaseDialog(Context context){
        super(context, R.style.Theme_common);
    }

    public BaseDialog(Context context, int theme){
        super(context, theme);
    }

    /**
     * Dialog 默认的 cancel 逻辑
     * @param cancel cancel bool
     * @param cancelBtnId btn id
     */
    public void bindCancelButton(boolean cancel, int cancelBtnId){
        super.setCanceledOnTouchOutside(cancel);
        this.cancelOnTouchOutside = cancel;
        // The content view must contain cancelBtnId, because the listener is set on the result
        // without a null check.
        View cancelBtn = findViewById(cancelBtnId);
        cancelBtn.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.cancelOnTouchOutside = cancel;
    }
}
