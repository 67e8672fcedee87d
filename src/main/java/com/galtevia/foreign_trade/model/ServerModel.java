/*
 * Wraps a body holding one phone string, read as getBody().getPhone(); neither level has setters.
 */
package com.galtevia.foreign_trade.model;

public class ServerModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }
}
