/*
 * Gson shape of the like reply: body.liked and body.collected, both kept as strings like the
 * detail's fields of the same names.
 */
package com.galtevia.foreign_trade.model;

public class MessageLikeModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String liked;
        private String collected;

        public String getLiked() {
            return liked;
        }

        public String getCollected() {
            return collected;
        }
    }
}
