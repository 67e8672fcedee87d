/*
 * Gson shape of the carousel reply: body.list holds entries whose only mapped field is image;
 * undeclared keys are skipped.
 */
package com.galtevia.foreign_trade.model;

import java.util.List;

public class CarouselModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
