/*
 * Wraps a single msg string, exposed only through its getter.
 */
package com.galtevia.foreign_trade.model;

public class SendCodeModel {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
