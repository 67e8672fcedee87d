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
            private int totalPage;

            public List<ListBean> getList() {
                return list;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public static class ListBean {
                private String id;
                private String title;
                private String isFolder;
                private String sticky;
                private int listCount;
                private String listType;
                private String publishDate;
                private String updateDate;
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

                public String getPublishDate() {
                    return publishDate;
                }

                public String getUpdateDate() {
                    return updateDate;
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
