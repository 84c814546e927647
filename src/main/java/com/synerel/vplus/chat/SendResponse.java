package com.synerel.vplus.chat;

class SendResponse {

    @com.b.a.a.c_2(a = "id")
    @com.b.a.a.a_2
    public long messageId;

    /**
     * The only constructor is private, so instances come only from parsing.
     */
    private SendResponse() {
    }

}
