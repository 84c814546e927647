/*
 * Process-wide holder of the signed-in user's session, loaded from preferences when the singleton
 * is first created. Server data arrives through fetchUserInfo and UserInfoCallback into copyTo,
 * which fills the server object's id and credentials from the stored profile, then stores the
 * changed fields, notifies listeners and saves. Listeners are held weakly, so collected ones are
 * skipped and never kept alive. logout replaces the profile with an empty one and saves it, which
 * makes isLoggedIn false.
 */
package com.synerel.vplus.session;

import android.text.TextUtils;

import com.synerel.vplus.chat.ChatApi;
import com.synerel.vplus.chat.event.ImSyncEvent;
import com.synerel.vplus.common.StatHelper;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.HttpRequest;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current user's profile and notifies listeners when the nickname, avatar or member state changes.
 */
public class UserManager {
    private static UserManager instance;
    /**
     * Cleared references stay in the list; notification skips them because get() returns null.
     */
    private List<WeakReference<UserInfoListener>> listeners = new ArrayList<>();
    private UserProfile profile = new UserProfile();

    /**
     * Synchronized lazy creation; the constructor reads the saved preferences.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private UserManager() {
        // load saved user info
        profile.load();
    }

    void copyTo(com.synerel.vplus.login.profile.UserProfile user) {
        // Credentials flow the other way: the server object gets the stored id, token and hxPwd,
        // so this merge never changes those stored values.
        user.memberId = profile.memberId;
        user.token = profile.token;
        user.hxPwd = profile.hxPwd;
        // Each notify helper stores the new value before calling listeners, so a listener that
        // reads getProfile sees it.
        if (!TextUtils.equals(profile.nickname, user.nickname)) {
            notifyNicknameChanged(user.nickname);
        }
        if (profile.memberLevel != user.memberLevel || profile.score != user.score || profile.vip != user.vip) {
            updateMemberState(user.memberLevel, user.score, user.vip);
        }
        if (!TextUtils.equals(profile.avatar, user.avatar)) {
            notifyAvatarChanged(user.avatar);
        }
        // Gender is stored without notifying any listener.
        if (profile.gender != user.gender) {
            profile.gender = user.gender;
        }
        profile.save();
    }

    public void setNickname(String nickname) {
        // Stores and broadcasts the nickname even when it is unchanged, then saves.
        notifyNicknameChanged(nickname);
        profile.save();
    }

    private void notifyNicknameChanged(String nickname) {
        profile.nickname = nickname;

        for(WeakReference<UserInfoListener> listener : listeners) {
            if (listener.get() != null) {
                listener.get().onNicknameChanged(nickname);
            }
        }
    }

    private void notifyAvatarChanged(String avatarUrl) {
        profile.avatar = avatarUrl;

        for(WeakReference<UserInfoListener> listener : listeners) {
            if (listener.get() != null) {
                listener.get().onAvatarChanged(avatarUrl);
            }
        }
    }

    /**
     * Public entry that stores and broadcasts member state; it does not save by itself.
     */
    public void updateMemberState(int memberLevel, int score, boolean vip) {
        profile.memberLevel = memberLevel;
        profile.score = score;
        profile.vip = vip;

        for (WeakReference<UserInfoListener> listener : listeners) {
            if (listener.get() != null) {
                listener.get().onMemberStateChanged(memberLevel, score, vip);
            }
        }
    }

    public void addListener(UserInfoListener listener) {
        // Adding the same listener twice creates two entries, so it is notified twice;
        // removeListener then removes both.
        listeners.add(new WeakReference<>(listener));
    }

    public void removeListener(UserInfoListener listener) {
        for(int i = listeners.size() - 1; i >= 0; i--) {
            WeakReference<UserInfoListener> weakRef  = listeners.get(i);
            if (listener == weakRef.get()) {
                listeners.remove(i);
            }
        }
    }

    public void onLogin(com.synerel.vplus.login.profile.UserProfile newUserProfile) {
        // Copies every field and saves, without notifying listeners.
        profile.copyFrom(newUserProfile);
    }

    public boolean isLoggedIn() {
        return profile.isLoggedIn();
    }

    public UserProfile getProfile() {
        return profile;
    }

    public void logout() {
        // A new profile has memberId 0 and a null token, so isLoggedIn returns false.
        profile = new UserProfile();
        profile.save();

        ChatApi.getInstance().logout();
        EventBus.getDefault().post(new ImSyncEvent());
        StatHelper.flushStats();
    }

    public void fetchUserInfo() {
        // Asynchronous; the result reaches copyTo only on success with a non-null body.
        HttpRequest.get(UrlConfig.MEMBER_URL)
            .execute(new UserInfoCallback(this, com.synerel.vplus.login.profile.UserProfile.class));
    }
}
