/*
 * Keeps the user's login state, profile fields, app flags and two JSON-serialized models in one
 * in-memory singleton backed by the private preferences file "SPUserUtils". sharedInstance()
 * reloads every field from that file on each call, setters change only memory, and
 * savePreferences() writes them all back. Changes must therefore be saved before the next
 * sharedInstance() call, or they are replaced by the stored values. resetPreferences() writes
 * logout defaults straight to the file without touching memory, so they show up only after the
 * next sharedInstance().
 */
package com.galtevia.foreign_trade.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.ideal.library.utils.GsonUtil;
import com.galtevia.foreign_trade.MyApplication;
import com.galtevia.foreign_trade.model.LoginUserInfoModel;
import com.galtevia.foreign_trade.model.PersonalCenterInfoModel;

public class SPUserUtils {

    /**
     * Created on the first sharedInstance() call and returned by every later one; nothing else
     * assigns it.
     */
    private static SPUserUtils config;

    /**
     * 单例模式用来获取配置文件中各参数的值
     *
     * @return SPUserUtils
     */
    public static SPUserUtils sharedInstance() {
        if (config == null) {
            config = new SPUserUtils();
        }
        // The file is reread on every call, so this is the only place stored values reach memory.
        SharedPreferences sp = MyApplication.getContext()
                .getSharedPreferences("SPUserUtils",
                        Context.MODE_PRIVATE);
        // Defaults for absent keys: isFirstRun, isFirstRunYinSi and isShowDialog start true, the
        // other flags false and the profile strings empty.
        config.isFirstRun = sp.getBoolean("isFirstRun", true);
        config.isFirstRunYinSi = sp.getBoolean("isFirstRunYinSi", true);
        config.isLogin = sp.getBoolean("isLogin", false);
        config.isShowDialog= sp.getBoolean("isShowDialog", true);
        config.uid = sp.getString("uid", "");
        config.phone = sp.getString("phone", "");
        config.portrait = sp.getString("portrait", "");
        config.nickname = sp.getString("nickname", "");
        config.sex = sp.getString("sex", "");
        config.signature = sp.getString("signature", "");
        config.isBind = sp.getBoolean("isBind", false);
        config.isVoice = sp.getBoolean("isVoice", false);
        config.isVibrate = sp.getBoolean("isVibrate", false);
        config.isTongZhi = sp.getBoolean("isTongZhi", false);
        // Falls back to the literal "jPushID", the same placeholder the getter and setter use.
        config.jPushID = sp.getString("jPushID", "jPushID");
        // When no model is stored, the JSON of a fresh model is parsed instead, so a first run
        // gets a newly built default model.
        config.mUserInfoModel =
                GsonUtil.parseJsonWithGson(sp.getString("mUserInfoModel",
                        GsonUtil.toJson(new LoginUserInfoModel())), LoginUserInfoModel.class);
        config.mPersonalCenterInfoModel =
                GsonUtil.parseJsonWithGson(sp.getString("mPersonalCenterInfoModel",
                        GsonUtil.toJson(new PersonalCenterInfoModel())), PersonalCenterInfoModel.class);

        return config;
    }

    /**
     * 保存配置
     */
    public void savePreferences() {
        // Reads from the static config rather than this; they are the same object because
        // sharedInstance only ever returns config.
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences("SPUserUtils",
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean("isFirstRun", config.isFirstRun);
        editor.putBoolean("isFirstRunYinSi", config.isFirstRunYinSi);
        editor.putBoolean("isLogin", config.isLogin);
        editor.putBoolean("isShowDialog", config.isShowDialog);
        editor.putString("uid", config.uid);
        editor.putString("phone", config.phone);
        editor.putString("portrait", config.portrait);
        editor.putString("nickname", config.nickname);
        editor.putString("sex", config.sex);
        editor.putString("signature", config.signature);
        editor.putBoolean("isBind", config.isBind);
        editor.putBoolean("isVoice", config.isVoice);
        editor.putBoolean("isVibrate", config.isVibrate);
        editor.putBoolean("isTongZhi", config.isTongZhi);
        editor.putString("jPushID", config.jPushID);
        editor.putString("mUserInfoModel", GsonUtil.toJson(config.mUserInfoModel));
        editor.putString("mPersonalCenterInfoModel", GsonUtil.toJson(config.mPersonalCenterInfoModel));

        // commit() writes synchronously, so the values are on disk when this method returns.
        editor.commit();
    }

    /**
     * 重置配置
     */
    public void resetPreferences() {
        SharedPreferences sp = MyApplication.getContext()
                .getSharedPreferences("SPUserUtils",
                        Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // After a reset these first-run flags read false, not the true default a fresh install
        // gets.
        editor.putBoolean("isFirstRun", false);
        editor.putBoolean("isFirstRunYinSi", false);
        editor.putBoolean("isLogin", false);
        editor.putBoolean("isShowDialog", true);
        // "phone", "jPushID", "isVoice", "isVibrate" and "isTongZhi" are not written and keep
        // their stored values.
        editor.putString("uid", "");
        editor.putString("portrait", "");
        editor.putString("nickname", "");
        editor.putString("sex", "");
        editor.putString("signature", "");
        editor.putBoolean("isBind", false);
        // The models become the JSON of new empty models, matching what sharedInstance uses when
        // none is stored.
        editor.putString("mUserInfoModel", GsonUtil.toJson(new LoginUserInfoModel()));
        editor.putString("mPersonalCenterInfoModel", GsonUtil.toJson(new PersonalCenterInfoModel()));
        editor.commit();
    }


    private boolean isFirstRunYinSi;

    public boolean isFirstRunYinSi() {
        return isFirstRunYinSi;
    }

    public void setFirstRunYinSi(boolean firstRunYinSi) {
        isFirstRunYinSi = firstRunYinSi;
    }

    /**
     * 记录是否是第一次运行
     */
    private boolean isFirstRun;

    public boolean isFirstRun() {
        return isFirstRun;
    }

    public void setFirstRun(boolean firstRun) {
        this.isFirstRun = firstRun;
    }

    private boolean isShowDialog;

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.isShowDialog = showDialog;
    }


    /**
     * 记录是否登录过
     */
    private boolean isLogin;

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean is_login) {
        this.isLogin = is_login;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 登录手机号
     */
    private String phone;

    /**
     * These string getters map null to "". A null can reach the fields only through a setter,
     * because getString returns the "" default for absent keys.
     */
    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 是否绑定
     */
    private boolean isBind;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean is_bind) {
        this.isBind = is_bind;
    }

    /**
     * 头像
     */
    private String portrait;

    public String getPortrait() {
        return portrait == null ? "" : portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * 昵称
     */
    private String nickname;

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 性别
     */
    private String sex;

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * 签名
     */
    private String signature;

    public String getSignature() {
        return signature == null ? "" : signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * 用户信息
     */
    private LoginUserInfoModel mUserInfoModel;
    private PersonalCenterInfoModel mPersonalCenterInfoModel;

    private String jPushID;

    /**
     * Null reads as the placeholder "jPushID", the same value the setter stores for null or empty
     * input.
     */
    public String getjPushID() {
        return jPushID==null?"jPushID":jPushID;
    }

    public void setjPushID(String jPushID) {
        this.jPushID = TextUtils.isEmpty(jPushID)?"jPushID":jPushID;
    }

    /**
     * Returns the held object itself, so edits made through it are written only by a later
     * savePreferences().
     */
    public LoginUserInfoModel getUserInfoModel() {
        return mUserInfoModel;
    }

    public PersonalCenterInfoModel getPersonalCenterInfoModel() {
        return mPersonalCenterInfoModel;
    }

    public void setPersonalCenterInfoModel(PersonalCenterInfoModel personalCenterInfoModel) {
        mPersonalCenterInfoModel = personalCenterInfoModel;
    }

    public void setUserInfoModel(LoginUserInfoModel mUserInfoModel) {
        this.mUserInfoModel = mUserInfoModel;
    }

    private boolean isVoice;

    public boolean isVoice() {
        return isVoice;
    }

    public void setVoice(boolean voice) {
        isVoice = voice;
    }

    private boolean isVibrate;

    public boolean isVibrate() {
        return isVibrate;
    }

    public void setVibrate(boolean vibrate) {
        isVibrate = vibrate;
    }

    private boolean isTongZhi;

    public boolean isTongZhi() {
        return isTongZhi;
    }

    public void setTongZhi(boolean tongZhi) {
        isTongZhi = tongZhi;
    }
}
