/*
 * Gson shape of a paged category reply: body.page carries the rows and the server's totalPage.
 * Each row has string fields id, name, image and title plus an int listCount.
 */
package com.galtevia.foreign_trade.model;

import java.util.List;

public class CategoryListModel {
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
             * Stays 0 when the key is missing, as Gson leaves absent primitive fields at their
             * defaults.
             */
            private int totalPage;

            public List<ListBean> getList() {
                return list;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public static class ListBean {
                private String id;
                private String name;
                private String image;
                private String title;
                /**
                 * Read as an int; a JSON value that is not a number makes Gson fail the whole
                 * parse, which in DialogCallback ends in onError.
                 */
                private int listCount;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public String getTitle() {
                    return title;
                }

                public int getListCount() {
                    return listCount;
                }
            }
        }
    }
}
