/*
 * Launches an installed external navigation app toward a destination. Each open method first asks
 * checkMapAppsIsExist whether that app's package is installed, then builds the app's own URI
 * scheme string from the destination latitude, longitude and name and fires an ACTION_VIEW intent
 * with it; when the package is missing it shows a short toast instead. No state is kept between
 * calls, and the package names are public static fields that any caller can read or reassign.
 */
package com.galtevia.foreign_trade.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.ideal.library.utils.ToastUtil;

/**
 * 启动第三方导航的工具类
 * <p>
 * 提供启动高德、百度、腾讯和谷歌地图的api
 */
public class NavigationUtil {

    /**
     * Package names used both for the install check and, where setPackage is called, to pin the
     * intent to that one app; a reassigned value changes both.
     */
    public static String GAODE_PACKAGENAME = "com.autonavi.minimap";
    public static String BAIDU_PACKAGENAME = "com.baidu.BaiduMap";
    public static String TENCENT_PACKAGENAME = "com.tencent.map";
    public static String JingDong_PACKAGENAME = "com.jingdong.app.mall";
    public static String PINDUODUO_PACKAGENAME = "com.xunmeng.pinduoduo";
    public static String WX_PACKAGENAME = "com.tencent.mm";
    public static String google_PACKAGENAME="com.google.android.apps.maps";


    /**
     * Reports whether the given package is installed by asking PackageManager for its info with no
     * extra flags.
     */
    public static boolean checkMapAppsIsExist(Context context, String packname) {
        PackageInfo packageInfo = null;
        try {
            // For a package that is not installed this throws NameNotFoundException; the catch
            // leaves packageInfo null, so the method returns false instead of propagating the
            // error.
            packageInfo = context.getPackageManager().getPackageInfo(packname, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Same check as checkMapAppsIsExist, fixed to WX_PACKAGENAME.
     */
    public static boolean checkWxAppsIsExist(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(WX_PACKAGENAME, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 打开高德地图应用
     *
     * @param context 上下文
     * @param dLat    目标点纬度
     * @param dLon    目标点经度
     * @param dName   目标点名称
     */
    public static void openGaoDeMap(Context context, String dLat, String dLon, String dName) {
        // The check comes first because startActivity throws ActivityNotFoundException when
        // nothing can handle the custom scheme.
        if (checkMapAppsIsExist(context, GAODE_PACKAGENAME)) {
            StringBuilder stringBuffer = new StringBuilder();
            // The destination values are appended exactly as passed, so dLat and dLon must already
            // be plain decimal strings such as "31.23" and "121.47".
            stringBuffer.append("androidamap://route?");
            stringBuffer.append("sourceApplication=2131755073");
            stringBuffer.append("&sname=我的位置");
            stringBuffer.append("&dlat=").append(dLat);
            stringBuffer.append("&dlon=").append(dLon);
            stringBuffer.append("&dname=").append(dName);
            stringBuffer.append("&dev=").append(0);
            stringBuffer.append("&m=0&t=3");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setPackage limits resolution to this one app, so no chooser appears even if another
            // app claims the same scheme.
            intent.setPackage(GAODE_PACKAGENAME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(stringBuffer.toString()));
            context.startActivity(intent);
        } else {
            ToastUtil.showShortToast(context, "高德地图未安装");
        }

    }


    /**
     * 打开百度地图
     *
     * @param context 上下文
     * @param dLat    目标点纬度
     * @param dLon    目标点经度
     * @param dName   目标点名称
     */
    public static void openBaiduMap(Context context, String dLat, String dLon, String dName) {
        if (checkMapAppsIsExist(context, BAIDU_PACKAGENAME)) {

            StringBuilder stringBuffer = new StringBuilder();
            // The destination is packed into one parameter as name:<dName>|latlng:<dLat>,<dLon>,
            // for example name:Station|latlng:31.23,121.47.
            stringBuffer.append("baidumap://map/").append("direction");
            stringBuffer.append("?origin=我的位置");
            stringBuffer.append("&destination=name:").append(dName).append("|latlng:").append(dLat).append(",").append(dLon);
            stringBuffer.append("&mode=riding&sy=3&index=0&target=1");

            // No setPackage here, so the intent goes to whichever installed app handles this
            // scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(stringBuffer.toString()));
            context.startActivity(intent);
        } else {
            ToastUtil.showShortToast(context, "百度地图未安装");
        }

    }

    public static void openTencent(Context context, String dLat, String dLon, String dName) {
        if (checkMapAppsIsExist(context, TENCENT_PACKAGENAME)) {

            StringBuilder stringBuffer = new StringBuilder();
            // Starting coordinates are sent as 0,0 with from set to the current-location label.
            stringBuffer.append("qqmap://map/routeplan?type=bus");
            stringBuffer.append("&from=我的位置");
            stringBuffer.append("&fromcoord=0,0");
            stringBuffer.append("&to=").append(dName);
            stringBuffer.append("&tocoord=").append(dLat).append(",").append(dLon);
            stringBuffer.append("&policy=1&referer=myapp");

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(stringBuffer.toString()));
            context.startActivity(intent);
        } else {
            ToastUtil.showShortToast(context, "腾讯地图未安装");
        }

    }

    public static void startNaviGoogle(Context context, String lat, String lng) {
        if (checkMapAppsIsExist(context, google_PACKAGENAME)) {
            // Latitude comes before longitude in q, for example q=31.23,121.47.
            String uriString = "google.navigation:q=" + lat + "," + lng + "&mode=w";
            Uri uri = Uri.parse(uriString);
            Intent invokeMapIntent = new Intent(Intent.ACTION_VIEW, uri);
            invokeMapIntent.setPackage(google_PACKAGENAME);
            context.startActivity(invokeMapIntent);
        } else {
            ToastUtil.showShortToast(context, "Google maps is not installed");
        }
    }

}
