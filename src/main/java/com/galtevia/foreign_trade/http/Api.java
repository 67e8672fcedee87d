/*
 * Every endpoint URL is built once, when the class is first loaded, so the system property must be
 * set before any code touches Api; later changes to it are not seen.
 */
package com.galtevia.foreign_trade.http;

// Endpoint URLs: BASE + "api/" + name. BASE comes from the system property "foreign_trade.api".
public class Api {
    /**
     * The fallback applies only when the property is unset. The value is joined straight onto
     * "api/", so it needs its trailing slash, or the host part and "api/" run together.
     */
    public static final String BASE = System.getProperty("foreign_trade.api", "http://127.0.0.1:8090/");

    /**
     * Each constant is a complete URL string with no query parameters; nothing here fixes the
     * request method or body for any endpoint.
     */
    public static final String accountdelete = BASE + "api/accountdelete";
    public static final String bindMobile = BASE + "api/bindMobile";
    public static final String bindWechat = BASE + "api/bindWechat";
    public static final String carousel = BASE + "api/carousel";
    public static final String changeMobile = BASE + "api/changeMobile";
    public static final String code = BASE + "api/code";
    public static final String collectpage = BASE + "api/collectpage";
    public static final String feedbackadd = BASE + "api/feedbackadd";
    public static final String folderadd = BASE + "api/folderadd";
    public static final String folderdelete = BASE + "api/folderdelete";
    public static final String folderedit = BASE + "api/folderedit";
    public static final String folderlist = BASE + "api/folderlist";
    public static final String help = BASE + "api/help";
    public static final String hotsearch = BASE + "api/hotsearch";
    public static final String listCategoryPage = BASE + "api/listCategoryPage";
    public static final String listchangetype = BASE + "api/listchangetype";
    public static final String listcollect = BASE + "api/listcollect";
    public static final String listcopy = BASE + "api/listcopy";
    public static final String listdelete = BASE + "api/listdelete";
    public static final String listdetail = BASE + "api/listdetail";
    public static final String listimport = BASE + "api/listimport";
    public static final String listlike = BASE + "api/listlike";
    public static final String listmove = BASE + "api/listmove";
    public static final String listpublish = BASE + "api/listpublish";
    public static final String listsave = BASE + "api/listsave";
    public static final String liststicky = BASE + "api/liststicky";
    public static final String login = BASE + "api/login";
    public static final String loginprotocol = BASE + "api/loginprotocol";
    public static final String messageCount = BASE + "api/messageCount";
    /**
     * messagePage and messagepage further down are separate constants whose paths differ only in
     * letter case, so callers must pick by exact name.
     */
    public static final String messagePage = BASE + "api/messagePage";
    public static final String messageadd = BASE + "api/messageadd";
    public static final String messagelike = BASE + "api/messagelike";
    public static final String messagepage = BASE + "api/messagepage";
    public static final String messagereport = BASE + "api/messagereport";
    public static final String personlistpage = BASE + "api/personlistpage";
    public static final String publicListPage = BASE + "api/publicListPage";
    public static final String reportcategory = BASE + "api/reportcategory";
    public static final String serverphone = BASE + "api/serverphone";
    public static final String unbindWechat = BASE + "api/unbindWechat";
    /**
     * Like the others, this is only a URL; the request built on it decides what is sent.
     */
    public static final String upload = BASE + "api/upload";
    public static final String userInfo = BASE + "api/userInfo";
    public static final String userinfomodify = BASE + "api/userinfomodify";
    public static final String userpage = BASE + "api/userpage";
    public static final String version1 = BASE + "api/version1";
}
