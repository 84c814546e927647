/*
 * Two-button confirm dialog. The constructor inflates the layout and sends clicks on both buttons
 * to onClick. The setters fill in the title, the optional message and the button labels. A confirm
 * click runs the stored listener and then dismisses the dialog; a cancel click cancels it.
 */
package com.synerel.vplus.commonui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseDialog;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;
    private View.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.confirm_dialog);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        cancelView = (TextView) findViewById(R.id.cancel);
        confirmView = (TextView) findViewById(R.id.confirm);

        // The message stays hidden until setMessage gets non-empty text, so a dialog with only a
        // title shows no blank message row.
        messageView.setVisibility(View.GONE);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // Null or "" hides the row again, and any other text shows it.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE
                : View.VISIBLE);
    }

    public void setConfirmText(String confirm) {
        confirmView.setText(confirm);
    }

    public void setCancelText(String cancel) {
        cancelView.setText(cancel);
    }

    @Override
    public void onClick(View v) {
        // Cancel goes through cancel(), the dialog's cancel path, while confirm calls dismiss()
        // directly.
        if (v.equals(cancelView)) {
            cancel();
        } else if (v.equals(confirmView)) {
            // The listener receives the confirm view and runs before dismiss, while the dialog is
            // still showing.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
            dismiss();
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        // The flag goes to BaseDialog.bindCancelButton together with R.id.top; the platform
        // setCanceledOnTouchOutside is not called here.
        super.bindCancelButton(cancel, R.id.top);
    }
}
