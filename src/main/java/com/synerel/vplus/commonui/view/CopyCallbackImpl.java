/*
 * Callback for a CopyableTextView's copy popup. The action copies the view's whole text, and the
 * dismiss clears the selected state that was set when the popup opened.
 */
package com.synerel.vplus.commonui.view;

import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.commonui.CopyCallback;
import com.synerel.vplus.commonui.ToastHelper;

class CopyCallbackImpl implements CopyCallback {
        final CopyableTextView textView;

        CopyCallbackImpl(CopyableTextView textView) {
            this.textView = textView;
        }

        @Override
        public void onAction() {
            if (ClipboardUtil.copyText(textView.getContext(),
                    textView.getText().toString())) {
                // The toast is shown only when ClipboardUtil.copyText reports success.
                ToastHelper.show("已复制到剪贴板");
            }
        }

        @Override
        public void onDismiss() {
            textView.setSelected(false);
        }
}
