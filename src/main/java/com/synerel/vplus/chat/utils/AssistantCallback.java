/*
 * Callback type passed to AssistantUtils.loadAssistant to receive a loaded assistant record.
 */
package com.synerel.vplus.chat.utils;

import com.synerel.vplus.dao.DbAssistant;

public interface AssistantCallback {

    void onLoaded(DbAssistant assistant);

}
