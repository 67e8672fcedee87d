/*
 * Gson shape of the folder list reply: body.list holds rows with id, title and name.
 */
package com.galtevia.foreign_trade.model;

import java.util.List;

public class FolderModel {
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
            private String id;
            private String title;
            private String name;

            public String getId() {
                return id;
            }

            /**
             * id and title are the only mutable fields; name comes only from the parsed JSON.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
