package com.galtevia.foreign_trade.eventbus;

public class EventBusVideo {

    private String action;

    public EventBusVideo(String action) {
        this.action = action;
    }

    /**
     * Never returns null: an unset or null action reads as an empty string.
     */
    public String getAction() {
        if (action == null){
            return "";
        }
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
