/*
 * Dialog that shows the user agreement from a bundled asset page in a WebView, closed by its OK
 * text. Content is set in the constructor, so callers only need show().
 */
package com.synerel.vplus.login.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseDialog;

public class UserAgreementDialog extends BaseDialog implements View.OnClickListener {
    public UserAgreementDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.dialog_user_agreement);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/userAgreement.html");
        findViewById(R.id.textView_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textView_ok) {
            // cancel() fires any cancel listener and then dismisses the dialog.
            cancel();
        }
    }
}
