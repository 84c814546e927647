/*
 * Handles the nickname save response. A successful parse into BaseEntity hands the submitted name
 * to EditNameActivity.saveName, and onFinish hides the loading dialog whatever the outcome,
 * ignoring the executed flag.
 */
package com.synerel.vplus.usercenter.activity;

import com.synerel.vplus.base.BaseEntity;
import com.synerel.vplus.http.ToastJsonCallback;

class EditNameCallback extends ToastJsonCallback<BaseEntity> {
    final EditNameActivity activity;
    final String name;

    EditNameCallback(EditNameActivity activity, Class<BaseEntity> objectType, String name) {
        super(objectType);
        this.activity = activity;
        this.name = name;
    }

    @Override
    protected void onSuccess(String url, BaseEntity data) {
        activity.saveName(name);
    }

    @Override
    protected void onFinish(boolean executed) {
        activity.hideLoading();
    }
}
