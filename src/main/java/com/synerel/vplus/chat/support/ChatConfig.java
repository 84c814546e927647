/*
 * getInstance returns the static field as it is, and getParams always returns null.
 */
package com.synerel.vplus.chat.support;

import java.util.Map;

public class ChatConfig {

    private static ChatConfig instance;

    public static ChatConfig getInstance() {
        return instance;
    }

    public Map<String, Object> getParams(){
        return null;
    }

}
