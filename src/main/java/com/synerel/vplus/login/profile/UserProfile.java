/*
 * Holds a user's profile values as public mutable fields on top of BaseEntity, with no behaviour
 * of its own.
 */
package com.synerel.vplus.login.profile;

import com.synerel.vplus.base.BaseEntity;

public class UserProfile extends BaseEntity {
    public String token;
    public String avatar;
    public String nickname;
    public int gender;
    public int memberLevel;
    public int score;
    public long memberId;
    public boolean vip;
    public boolean verified;
    public String hxPwd;
}
