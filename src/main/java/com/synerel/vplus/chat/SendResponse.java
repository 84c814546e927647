/*
 * Gson model holding the server id of a sent message, read from the JSON key id.
 */
package com.synerel.vplus.chat;

class SendResponse {

    @com.google.gson.annotations.SerializedName("id")
    @com.google.gson.annotations.Expose
    public long messageId;

    private SendResponse() {
    }

}
