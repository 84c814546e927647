/*
 * Plain session record stored in the user_info shared preferences under fixed keys. load and save
 * use the same keys, so a saved profile reads back unchanged, and copyFrom takes every field from
 * a login profile and saves at once.
 */
package com.synerel.vplus.session;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.synerel.vplus.common.SharedPrefs;

public class UserProfile {
    public long memberId;
    public String token;
    public String hxPwd;
    public String nickname;
    public String avatar;
    public int gender;
    public int score;
    public int memberLevel;
    public boolean vip;

    public void load() {
        SharedPreferences preferences = SharedPrefs.getInstance("user_info").getPreferences();
        // Missing keys give 0, an empty string or false, so a fresh install loads a profile that
        // is not logged in.
        memberId = preferences.getLong("uid", 0);
        token = preferences.getString("token", "");
        hxPwd = preferences.getString("hx_pwd", "");
        nickname = preferences.getString("nickname", "");
        gender = preferences.getInt("gender", 0);
        avatar = preferences.getString("avatar", "");
        score = preferences.getInt("score", 0);
        memberLevel = preferences.getInt("member_level", 0);
        vip = preferences.getBoolean("vip", false);
    }

    public void copyFrom(com.synerel.vplus.login.profile.UserProfile other) {
        memberId = other.memberId;
        token = other.token;
        hxPwd = other.hxPwd;
        nickname = other.nickname;
        gender = other.gender;
        avatar = other.avatar;
        score = other.score;
        memberLevel = other.memberLevel;
        vip = other.vip;
        save();
    }

    public void save() {
        SharedPreferences.Editor editor = SharedPrefs.getInstance("user_info").getPreferences().edit();
        editor.putLong("uid", memberId);
        editor.putString("token", token);
        editor.putString("hx_pwd", hxPwd);
        editor.putString("nickname", nickname);
        editor.putInt("gender", gender);
        editor.putString("avatar", avatar);
        editor.putInt("score", score);
        editor.putInt("member_level", memberLevel);
        editor.putBoolean("vip", vip);
        // apply() updates the preferences in memory at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public boolean isLoggedIn() {
        // Needs both a non-zero memberId and a non-empty token; e.g. id 42 with a null token is
        // not logged in.
        return memberId != 0 && !TextUtils.isEmpty(token);
    }
}
