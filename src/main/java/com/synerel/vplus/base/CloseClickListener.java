/*
 * Close-button listener that cancels its BaseDialog only while the dialog's cancelOnTouchOutside
 * flag is true.
 */
package com.synerel.vplus.base;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    CloseClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelOnTouchOutside) {
            dialog.cancel();
        }
    }
}
