// Stand-in for the IM client SDK: a received message.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum Type {
        TXT
    }

    private final String msgId;
    private final String from;
    private final String to;
    private final long msgTime;
    private final Type type = Type.TXT;
    private final EMMessageBody body;
    private final Map<String, String> attrs = new HashMap<>();

    EMMessage(String msgId, String from, String to, long msgTime, EMMessageBody body) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
    }

    void setAttribute(String name, String value) {
        attrs.put(name, value);
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getStringAttribute(String name, String defaultValue) {
        String v = attrs.get(name);
        return v == null ? defaultValue : v;
    }

    public long getLongAttribute(String name, long defaultValue) {
        try {
            return Long.parseLong(attrs.get(name));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getTo() {
        return to;
    }

    public String getUserName() {
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getMsgId() {
        return msgId;
    }

    @Override
    public String toString() {
        return "msg{id:" + msgId + ", from:" + from + ", to:" + to + ", time:" + msgTime + ", type:" + type
                + ", body:" + body + ", attrs:" + attrs + "}";
    }
}
