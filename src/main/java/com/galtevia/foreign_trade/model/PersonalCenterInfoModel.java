/*
 * Holds a profile response: a wrapper whose body carries six string fields, from portrait and
 * nickname to mobile, each read through a getter.
 */
package com.galtevia.foreign_trade.model;

public class PersonalCenterInfoModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String portrait;
        private String nickName;
        private String signature;
        private String wechat;
        private String sex;
        private String mobile;

        public String getPortrait() {
            return portrait;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSignature() {
            return signature;
        }

        public String getWechat() {
            return wechat;
        }

        /**
         * Only wechat, sex and mobile have setters, so just these three can be changed on an
         * existing instance; the other three are read-only to callers.
         */
        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
