/*
 * Phone-number step for linking a phone to a WeChat member. It reuses PhoneInputActivity with the
 * WeChat entry hidden. It adds the member id from the binding_uid extra to the code request and
 * passes that id on to BindingPhoneLoginActivity.
 */
package com.synerel.vplus.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.commonui.dialog.ConfirmDialog;

import java.util.Map;

public class BindingPhoneActivity extends PhoneInputActivity {
    @Override
    protected void onPhoneVerified(String phoneNumber) {
        Intent intent = new Intent(this, BindingPhoneLoginActivity.class);
        intent.putExtra("phone_num", phoneNumber);
        // binding_uid is forwarded unchanged, or as 0 if it was absent.
        intent.putExtra("binding_uid", getIntent().getLongExtra("binding_uid", 0));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack pop normally; only leaving the screen asks for confirmation.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitle("离开该页面");
            dialog.setMessage("绑定手机后就有助理服务啦，确定离开吗？");
            // Confirming reaches onClick below with the dialog's confirm view, which leaves.
            dialog.setConfirmListener(this);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling still runs; the confirm id falls to the default branch of
        // PhoneInputActivity's switch.
        super.onClick(v);
        if (v.getId() == R.id.confirm) {
            // Calls the base back behavior directly, so the dialog does not appear again.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has set the layout; the WeChat entry is hidden here whether or
        // not WeChat is installed.
        findViewById(R.id.button_wechat).setVisibility(View.GONE);
        findViewById(R.id.textView_wechat_tip).setVisibility(View.GONE);
        TextView title = (TextView) findViewById(R.id.textView_title);
        title.setText("绑定手机");
    }

    @Override
    protected Map<String, String> buildSendCodeParams() {
        Map<String, String> map = super.buildSendCodeParams();
        long uid = getIntent().getLongExtra("binding_uid", 0);
        // 0 becomes an empty string; for example, 42 becomes "42".
        map.put("memberId", uid == 0 ? "" : String.valueOf(uid));
        return map;
    }
}
