/*
 * Gson shape of one list's detail reply: body.detail holds the list's text fields, its folder, its
 * author and listItemList, a two-level tree of items whose children sit in childrenList. Most
 * detail fields have setters, so a parsed detail can be edited in place. Items and their children
 * implement Serializable, while DetailBean and its folder and author beans do not.
 */
package com.galtevia.foreign_trade.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListDetailModel {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private DetailBean detail;

        public DetailBean getDetail() {
            return detail;
        }

        public static class DetailBean {
            private String id;
            private String title;
            private String remarks;
            /**
             * listType, liked, collected and expand are all strings, so any flag check compares
             * text, not numbers or booleans.
             */
            private String listType;
            private String liked;
            private String collected;
            private String expand;
            /**
             * Dates are kept as the raw strings from the JSON; nothing here parses them.
             */
            private String publishDate;
            private String updateDate;
            private String createDate;
            private String auditDate;
            private ListFolderBean listFolder;
            private AppUserBean appUser;
            /**
             * When the JSON has no listItemList key, this empty list stays instead of null.
             */
            private List<ListItemListBean> listItemList = new ArrayList<>();

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getListType() {
                return listType;
            }

            public void setListType(String listType) {
                this.listType = listType;
            }

            public String getLiked() {
                return liked;
            }

            public String getCollected() {
                return collected;
            }

            public String getExpand() {
                return expand;
            }

            public void setExpand(String expand) {
                this.expand = expand;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            /**
             * updateDate, createDate and auditDate have setters but no getters here, so they can
             * be changed but only read back by serializing the object, for example with Gson.
             */
            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setAuditDate(String auditDate) {
                this.auditDate = auditDate;
            }

            public ListFolderBean getListFolder() {
                return listFolder;
            }

            public void setListFolder(ListFolderBean listFolder) {
                this.listFolder = listFolder;
            }

            public AppUserBean getAppUser() {
                return appUser;
            }

            public List<ListItemListBean> getListItemList() {
                return listItemList;
            }

            /**
             * Replaces the whole list, so the caller's list object becomes the one this detail
             * holds.
             */
            public void setListItemList(List<ListItemListBean> listItemList) {
                this.listItemList = listItemList;
            }

            /**
             * Carries only the folder's id; setId lets a caller point the detail at another
             * folder.
             */
            public static class ListFolderBean {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            /**
             * Read-only author fields, a type separate from the AppUserBean in MessagePageModel.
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

            /**
             * Serializable together with its children: the list type and ChildrenListBean are both
             * serializable, so a whole item with its childrenList can go through Java
             * serialization.
             */
            public static class ListItemListBean implements Serializable {
                /**
                 * With a plain new Gson(), as DialogCallback uses, this field matches only a JSON
                 * key spelled exactly titleX; the same holds for remarksX.
                 */
                private String titleX;
                private String remarksX;
                private String itemType;
                /**
                 * Defaults to "0" when the JSON lacks the key; setChecked can store any other
                 * string.
                 */
                private String checked = "0";
                /**
                 * Starts false unless the JSON carries show.
                 */
                private boolean show;
                /**
                 * When the JSON has no childrenList key, this empty list stays instead of null.
                 */
                private List<ChildrenListBean> childrenList = new ArrayList<>();

                public String getTitleX() {
                    return titleX;
                }

                public void setTitleX(String titleX) {
                    this.titleX = titleX;
                }

                public String getRemarksX() {
                    return remarksX;
                }

                public void setRemarksX(String remarksX) {
                    this.remarksX = remarksX;
                }

                public String getItemType() {
                    return itemType;
                }

                public void setItemType(String itemType) {
                    this.itemType = itemType;
                }

                public String getChecked() {
                    return checked;
                }

                public void setChecked(String checked) {
                    this.checked = checked;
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

                public void setChildrenList(List<ChildrenListBean> childrenList) {
                    this.childrenList = childrenList;
                }

                /**
                 * Same key rules as the parent item: titleX must match exactly and checked
                 * defaults to "0".
                 */
                public static class ChildrenListBean implements Serializable {
                    private String titleX;
                    private String itemType;
                    private String checked = "0";

                    public String getTitleX() {
                        return titleX;
                    }

                    public void setTitleX(String titleX) {
                        this.titleX = titleX;
                    }

                    /**
                     * itemType can be set but has no getter in this class.
                     */
                    public void setItemType(String itemType) {
                        this.itemType = itemType;
                    }

                    public String getChecked() {
                        return checked;
                    }

                    public void setChecked(String checked) {
                        this.checked = checked;
                    }
                }
            }
        }
    }
}
