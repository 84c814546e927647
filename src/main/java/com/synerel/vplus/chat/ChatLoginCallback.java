/*
 * Receives a login result: errorCode 0 with a null message on success.
 */
package com.synerel.vplus.chat;

public interface ChatLoginCallback {

    void onResult(int errorCode, String errorMessage);

}
