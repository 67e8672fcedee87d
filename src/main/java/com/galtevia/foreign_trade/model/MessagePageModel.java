/*
 * Gson shape of a paged message reply with likes: body.page carries count, totalPage and rows,
 * each with its text, date, like state, like count and author. Rows can change their like state
 * and like count in place after parsing.
 */
package com.galtevia.foreign_trade.model;

import java.util.List;

public class MessagePageModel {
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
            /**
             * Read separately from list, so it need not equal list.size().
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

            public static class ListBean {
                private String id;
                private String content;
                private String createDate;
                /**
                 * A string flag, while likedCount is an int; both have setters.
                 */
                private String liked;
                private int likedCount;
                private AppUserBean appUser;

                public String getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public String getLiked() {
                    return liked;
                }

                /**
                 * setLiked and setLikedCount are independent, so a caller toggling one must update
                 * the other itself, or the row shows a state and a count that disagree.
                 */
                public void setLiked(String liked) {
                    this.liked = liked;
                }

                public int getLikedCount() {
                    return likedCount;
                }

                public void setLikedCount(int likedCount) {
                    this.likedCount = likedCount;
                }

                public AppUserBean getAppUser() {
                    return appUser;
                }

                /**
                 * A separate type from ListDetailModel's AppUserBean with the same fields; the two
                 * are not interchangeable.
                 */
                public static class AppUserBean {
                    private String portrait;
                    private String nickname;

                    public String getPortrait() {
                        return portrait;
                    }

                    public String getNickname() {
                        return nickname;
                    }
                }
            }
        }
    }
}
