/*
 * Callbacks that UserManager fires after storing a new nickname, avatar or member state.
 */
package com.synerel.vplus.session;

public interface UserInfoListener {
    public void onNicknameChanged(String nickname);
    public void onAvatarChanged(String avatarUrl);
    public void onMemberStateChanged(int memberLevel, int score, boolean vip);
}
