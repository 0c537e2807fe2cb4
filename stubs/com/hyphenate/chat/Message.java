// Stand-in for the Hyphenate (Easemob) kefu SDK's com.hyphenate.chat.Message: a text message with attached
// contents (visitor track and info) and attributes.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A message kept in memory; direct() answers SEND for every message in this stub, where the SDK
 * gives RECEIVE for messages that arrived.
 */
public class Message {

    public enum Direct {
        SEND, RECEIVE
    }

    final String to;
    String from;
    private final String text;
    private final List<Object> contents = new ArrayList<>();
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    private Message(String text, String to) {
        this.text = text;
        this.to = to;
    }

    public static Message createTxtSendMessage(String content, String toUser) {
        return new Message(content, toUser);
    }

    public void addContent(Object content) {
        contents.add(content);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public Direct direct() {
        return Direct.SEND;
    }

    public String from() {
        return from;
    }

    @Override
    public String toString() {
        return text + (contents.isEmpty() ? "" : " " + contents) + (attributes.isEmpty() ? "" : " " + attributes);
    }
}
