/*
 * Gson shape of a count reply; body.count stays 0 when the key is absent.
 */
package com.galtevia.foreign_trade.model;

public class MessageCountModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
