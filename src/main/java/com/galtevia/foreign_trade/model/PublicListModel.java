/*
 * Models one page of lists as nested types. The wrapper's body holds a page, and the page holds
 * its rows and a total page count. Each row holds an id, title, publish date, three counters and
 * its author in appUser. Callers reach the rows through getBody().getPage().getList(), and each
 * level returns null while its field is unset.
 */
package com.galtevia.foreign_trade.model;

import java.util.List;

public class PublicListModel {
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
             * An int, so it reads 0 rather than null when never set.
             */
            private int totalPage;

            public List<ListBean> getList() {
                return list;
            }

            public int getTotalPage() {
                return totalPage;
            }

            /**
             * UserPageModel's row type extends this class, so a field added or changed here
             * changes that model's rows too.
             */
            public static class ListBean {
                private String id;
                private String title;
                private String publishDate;
                private int messageCount;
                private int usedCount;
                private int likedCount;
                private AppUserBean appUser;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPublishDate() {
                    return publishDate;
                }

                public int getMessageCount() {
                    return messageCount;
                }

                public int getUsedCount() {
                    return usedCount;
                }

                public int getLikedCount() {
                    return likedCount;
                }

                public AppUserBean getAppUser() {
                    return appUser;
                }

                public static class AppUserBean {
                    private String portrait;

                    public String getPortrait() {
                        return portrait;
                    }
                }
            }
        }
    }
}
