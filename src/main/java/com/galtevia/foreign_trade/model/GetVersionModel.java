/*
 * Gson shape of the version reply: body.app holds num, version, androidFile and remarks, all kept
 * as strings.
 */
package com.galtevia.foreign_trade.model;

public class GetVersionModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private AppBean app;

        public AppBean getApp() {
            return app;
        }

        public static class AppBean {
            /**
             * A string, so any numeric comparison needs parsing by the caller.
             */
            private String num;
            private String version;
            private String androidFile;
            private String remarks;

            public String getNum() {
                return num;
            }

            public String getVersion() {
                return version;
            }

            public String getAndroidFile() {
                return androidFile;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
