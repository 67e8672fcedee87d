/*
 * Gson shape of the hot-search reply: body.list holds entries whose only mapped field is name.
 */
package com.galtevia.foreign_trade.model;

import java.util.List;

public class HotSearchModel {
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
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
