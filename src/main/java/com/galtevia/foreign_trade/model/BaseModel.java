/*
 * Gson shape of the bare envelope; only msg is readable from outside.
 */
package com.galtevia.foreign_trade.model;

public class BaseModel {
    private int code;
    private String msg;
    private Object body;

    public String getMsg() {
        return msg;
    }
}
