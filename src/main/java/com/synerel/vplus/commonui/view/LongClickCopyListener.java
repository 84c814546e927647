package com.synerel.vplus.commonui.view;

import android.view.View;

class LongClickCopyListener implements View.OnLongClickListener {
        final CopyableTextView textView;

        LongClickCopyListener(CopyableTextView textView) {
            this.textView = textView;
        }

        @Override
        public boolean onLongClick(View v) {
            textView.copyText();
            // Returning true consumes the long press, so no other long-click handling follows.
            return true;
        }
}
