/*
 * JSON callback for the member info request; on success with a non-null profile it passes that
 * profile to UserManager.copyTo, which merges it into the stored session.
 */
package com.synerel.vplus.session;

import com.synerel.vplus.http.JsonCallback;

class UserInfoCallback extends JsonCallback<com.synerel.vplus.login.profile.UserProfile> {
    final UserManager manager;

    UserInfoCallback(UserManager manager, Class<com.synerel.vplus.login.profile.UserProfile> clz) {
        super(clz);
        this.manager = manager;
    }

    @Override
    protected void onSuccess(String url, com.synerel.vplus.login.profile.UserProfile userProfile) {
        super.onSuccess(url, userProfile);
        if (userProfile != null) {
            manager.copyTo(userProfile);
        }
    }
}
