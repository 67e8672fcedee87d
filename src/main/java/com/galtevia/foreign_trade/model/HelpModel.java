/*
 * Gson shape of the help reply: body has remarks and a list of titled entries, each with its own
 * childrenList of titles. Entries carry a show flag that can be changed after parsing.
 */
package com.galtevia.foreign_trade.model;

import java.util.ArrayList;
import java.util.List;

public class HelpModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String remarks;
        private List<ListBean> list;

        public String getRemarks() {
            return remarks;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String itemType;
            /**
             * Starts false unless the JSON carries show; setShow is the only writer in this file.
             */
            private boolean show;
            /**
             * When the JSON has no childrenList key, this empty list stays, so callers get an
             * empty list rather than null in that case.
             */
            private List<ChildrenListBean> childrenList = new ArrayList<>();

            public String getTitle() {
                return title;
            }

            public String getItemType() {
                return itemType;
            }

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public List<ChildrenListBean> getChildrenList() {
                return childrenList;
            }

            public static class ChildrenListBean {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
