/*
 * Holds app-wide constants: the network timeout, server status codes paired with their user
 * messages, third-party SDK keys and IDs, a search-list key and a result code.
 */
package com.galtevia.foreign_trade.utils;

/**
 * 放一些全局的常量
 */
public class Constants {
    /**
     * 网络请求超时时间
     */
    public static final int DEFAULT_TIME_OUT = 15;

    // 网络请求状态码
    public static final int STATU_1000 = 1000;
    public static final String FAILURE_1000 = "调用权限失败";
    /**
     * Status 1 means success and 401 an expired login, each paired with the message declared right
     * after it.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final String SUCCESS_MSG = "成功";
    public static final int STATUS_401 = 401;
    public static final String MSG_401 = "请从新登陆";

    public static final String TaoBao_Appkey = "";
    public static final String TaoBao_Appsecret = "";
    public static final String TaoBao_PID = "YOUR_TAOBAO_PID";
    public static final String JD_APPKEY = "";
    public static final String JD_APPSECRET = "";
    public static final String WX_SECRET = "YOUR_WX_SECRET";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_SECRET = "YOUR_QQ_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String UM_APP_ID = "YOUR_UM_APP_ID";
    /**
     * Not final, so any code can reassign this key.
     */
    public static String Searchlist = "Searchlist";
    public static final int BOOKS_RESULT = 286;

}
