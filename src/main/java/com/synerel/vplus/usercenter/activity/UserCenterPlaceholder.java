package com.synerel.vplus.usercenter.activity;

/**
 * Has no members and no behaviour.
 */
class UserCenterPlaceholder {
}
