/*
 * Gson shape of a person's paged lists: body.page carries totalPage and rows that extend
 * PublicListModel's row. Gson fills the inherited fields and the added ones from the same JSON
 * object.
 */
package com.galtevia.foreign_trade.model;

import java.util.List;

public class PersonListPageModel {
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

            /** A public list's row, with the fields a person's own lists add. */
            public static class ListBean extends PublicListModel.BodyBean.PageBean.ListBean {
                /**
                 * Gson also fills the fields inherited from the parent row; a field here with the
                 * same name as a parent field would make Gson reject the class.
                 */
                private String isFolder;
                /**
                 * A string flag with a setter, so a row can change its sticky state in place.
                 */
                private String sticky;
                /**
                 * Read as an int; a non-numeric JSON value fails the whole parse.
                 */
                private int listCount;
                private String listType;
                /**
                 * Kept as the raw string; nothing here parses it as a date.
                 */
                private String updateDate;

                public String getIsFolder() {
                    return isFolder;
                }

                public String getSticky() {
                    return sticky;
                }

                public void setSticky(String sticky) {
                    this.sticky = sticky;
                }

                public int getListCount() {
                    return listCount;
                }

                public String getListType() {
                    return listType;
                }

                public String getUpdateDate() {
                    return updateDate;
                }
            }
        }
    }
}
