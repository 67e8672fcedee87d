/*
 * Wraps a body holding one fileUrl string, read as getBody().getFileUrl(); neither level has
 * setters.
 */
package com.galtevia.foreign_trade.model;

public class UpdateImgModels {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
