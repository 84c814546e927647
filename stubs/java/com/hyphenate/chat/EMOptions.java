// Stand-in for the IM client SDK: client options (stored only).
package com.hyphenate.chat;

public class EMOptions {
    boolean autoLogin = true;
    boolean acceptInvitationAlways;
    boolean requireAck;
    boolean requireDeliveryAck;
    String appKey;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
