/*
 * Models a user's page as one response. The body pairs the user's portrait, nickname and signature
 * with a page of that user's lists, its row count and its total page count. The rows reuse the
 * public list row type, so the same getters read both.
 */
package com.galtevia.foreign_trade.model;

import java.util.List;

public class UserPageModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private AppUserBeanX appUser;
        private PageBean page;

        public AppUserBeanX getAppUser() {
            return appUser;
        }

        public PageBean getPage() {
            return page;
        }

        public static class AppUserBeanX {
            private String portrait;
            /**
             * Spelled nickname here, unlike nickName in PersonalCenterInfoModel; each type has a
             * getter only for its own spelling.
             */
            private String nickname;
            private String signature;

            public String getPortrait() {
                return portrait;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSignature() {
                return signature;
            }
        }

        public static class PageBean {
            /**
             * count and totalPage are ints, so both read 0 when unset.
             */
            private int count;
            private List<ListBean> list;
            private int totalPage;

            public int getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public int getTotalPage() {
                return totalPage;
            }

            /** The same row as a public list's. */
            public static class ListBean extends PublicListModel.BodyBean.PageBean.ListBean {
            }
        }
    }
}
