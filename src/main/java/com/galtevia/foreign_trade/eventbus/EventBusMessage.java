/*
 * Event payload with an action name plus either a string or an int; each constructor sets only
 * one, leaving the other at null or 0.
 */
package com.galtevia.foreign_trade.eventbus;

public class EventBusMessage {

    private String action;
    private String data;
    private int index;

    public EventBusMessage(String action, String data) {
        this.action = action;
        this.data = data;
    }

    public EventBusMessage(String action, int index) {
        this.action = action;
        this.index = index;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        // Messages built with the index constructor therefore read back an empty string, not null.
        return data == null ? "" : data;
    }

    public int getIndex() {
        return index;
    }
}
