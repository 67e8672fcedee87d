/*
 * Gson shape of the login reply: body holds uid, portrait, nickname and the isBindMobile flag.
 */
package com.galtevia.foreign_trade.model;

public class LoginUserInfoModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String uid;
        private String portrait;
        private String nickname;
        /**
         * With a plain Gson the JSON key must be isBindMobile; a missing key leaves it false.
         */
        private boolean isBindMobile;

        public String getUid() {
            return uid;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isIsBindMobile() {
            return isBindMobile;
        }
    }
}
