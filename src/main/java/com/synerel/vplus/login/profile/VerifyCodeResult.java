/*
 * A response entity whose only field is the verification code string.
 */
package com.synerel.vplus.login.profile;

import com.synerel.vplus.base.BaseEntity;

/**
 * Carries a single verification code string.
 */
public class VerifyCodeResult extends BaseEntity {
    public String verifyCode;
}
