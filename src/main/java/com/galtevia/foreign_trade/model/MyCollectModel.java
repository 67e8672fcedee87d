/*
 * Gson shape of the paged collection reply: body.page carries rows and totalPage. Each row pairs
 * its own createDate with listInfo, which is parsed with PublicListModel's row type.
 */
package com.galtevia.foreign_trade.model;

import java.util.List;

public class MyCollectModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private List<ListBean> list;
            /**
             * Stays 0 when the key is missing.
             */
            private int totalPage;

            public List<ListBean> getList() {
                return list;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public static class ListBean {
                /**
                 * The collection entry's own date, separate from any date inside listInfo.
                 */
                private String createDate;
                /**
                 * Reuses PublicListModel's row type, so fields added there are parsed here too.
                 */
                private PublicListModel.BodyBean.PageBean.ListBean listInfo;

                public String getCreateDate() {
                    return createDate;
                }

                public PublicListModel.BodyBean.PageBean.ListBean getListInfo() {
                    return listInfo;
                }
            }
        }
    }
}
