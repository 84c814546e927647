/*
 * Lets the user edit their nickname. The current name arrives as the "edit_name" extra and
 * prefills the field, and the save action trims and validates the input before a changed name is
 * posted to the server. On success EditNameCallback calls saveName, which stores the name in
 * UserManager and closes the screen. The callback also hides the loading dialog once the request
 * ends.
 */
package com.synerel.vplus.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.vplus.R;
import com.synerel.vplus.base.BaseEntity;
import com.synerel.vplus.base.BaseSwipeActivity;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.HttpRequest;
import com.synerel.vplus.session.UserManager;
import com.synerel.vplus.commonui.ToastHelper;

public class EditNameActivity extends BaseSwipeActivity {
    private EditText nameEditText;

    private void submitName(String name) {
        String originalName = getOriginalName();
        // Checked before the empty test, so clearing a field that was already empty just closes
        // the screen without a toast.
        if (originalName.equals(name)) {
            finish();
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastHelper.show(R.string.usercenter_nickname_empty);
            return;
        }

        // The limit counts Java chars, so a 20-character Chinese name passes and a 21-character
        // one is rejected with a toast.
        if (name.length() > 20) {
            ToastHelper.show(R.string.usercenter_nickname_too_long);
            return;
        }

        // Shown here and hidden by EditNameCallback.onFinish once the request ends.
        getLoadingDialog().show();

        HttpRequest.post(UrlConfig.EDIT_NAME_URL)
                .addParam("name", name)
                .setTag(getActivityId())
                .execute(new EditNameCallback(this, BaseEntity.class, name));
    }

    final void saveName(String name) {
        UserManager.getInstance().setNickname(name);
        finish();
    }

    private String getOriginalName() {
        return getIntent().getStringExtra("edit_name");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tv_action:
                submitName(nameEditText.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_name);

        TextView titleView = (TextView) findViewById(R.id.tv_header_title);
        TextView actionView = (TextView) findViewById(R.id.tv_action);
        nameEditText = (EditText) findViewById(R.id.edit_text);

        titleView.setText(getString(R.string.name));

        actionView.setVisibility(View.VISIBLE);
        actionView.setText("保存");
        actionView.setOnClickListener(this);

        nameEditText.setText(getOriginalName());
    }
}
