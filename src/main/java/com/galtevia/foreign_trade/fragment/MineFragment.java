/*
 * Shows the signed-in user's own center page: it loads the profile (avatar, nickname, signature)
 * from the server, shows it and caches it in config, and loads a service phone number once when
 * the view is set up. Clicks on its views either open other activities or post EventBusMessage
 * events for another subscriber. The shared field phone is filled by serverphone and read by the
 * dial click. The profile is requested again each time the tab becomes visible, on every onResume,
 * and whenever the "修改个人信息成功" event arrives. A full-screen image popup can save its image through
 * download and then run a media scan.
 */
package com.galtevia.foreign_trade.fragment;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ideal.library.utils.StringUtil;
import com.galtevia.foreign_trade.MyApplication;
import com.galtevia.foreign_trade.R;
import com.galtevia.foreign_trade.activity.AboutUsActivity;
import com.galtevia.foreign_trade.activity.HelpActivity;
import com.galtevia.foreign_trade.activity.MyCollectionActivity;
import com.galtevia.foreign_trade.activity.PersonalActivity;
import com.galtevia.foreign_trade.activity.SetActivity;
import com.galtevia.foreign_trade.activity.ShareActivity;
import com.galtevia.foreign_trade.activity.SuggestionActivity;
import com.galtevia.foreign_trade.activity.WebActivity;
import com.galtevia.foreign_trade.base.LazyFragment;
import com.galtevia.foreign_trade.dialog.SexSetBottomDialog;
import com.galtevia.foreign_trade.eventbus.EventBusMessage;
import com.galtevia.foreign_trade.http.Api;
import com.galtevia.foreign_trade.http.callback.DialogCallback;
import com.galtevia.foreign_trade.http.callback.FileCallback;
import com.galtevia.foreign_trade.model.PersonalCenterInfoModel;
import com.galtevia.foreign_trade.model.ServerModel;
import com.galtevia.foreign_trade.utils.GlideUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends LazyFragment {

    /**
     * These four views are assigned by MineFragment_ViewBinding and set back to null by its
     * unbind, so they are only usable while the view is bound.
     */
    @BindView(R.id.ivPic)
    CircleImageView mIvPic;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.phone)
    TextView mphone;
    @BindView(R.id.signature)
    TextView signature;
    /**
     * Puts the given type into the arguments bundle under the key "type" before returning the
     * fragment.
     */
    public static MineFragment newInstance(String type) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned by showPopup; the popup's own click listeners read it to dismiss the popup.
     */
    private BasePopupView popWindow;
    /**
     * Starts as "" rather than null, so a dial before the server answers builds "tel:" instead of
     * "tel:null".
     */
    private String phone = "";
    @Override
    protected void onUserVisible() {
        // reset() clears any status bar settings left by another screen before this tab applies
        // its own blue, dark-font, fitsSystemWindows style.
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarColor(R.color.color_2299FF)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
        // Together with onResume, this can send two profile requests when the fragment resumes
        // while visible.
        personalCenterInfo();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_usercenter;
    }

    @Override
    protected void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // The phone number is loaded only here, so unlike the profile it is not refreshed on
        // resume or visibility.
        serverphone();
    }

    @Override
    public void onResume() {
        super.onResume();
        personalCenterInfo();
    }

    /**
     * 个人中心信息加载
     */
    private void personalCenterInfo() {
        // Posts the uid from config to Api.userInfo. The request is tagged with this fragment so
        // OkGo can cancel it by tag, and DialogCallback is bound to the hosting activity. On
        // success the avatar, nickname and signature are shown, and the model is stored in config.
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        OkGo.<PersonalCenterInfoModel>post(Api.userInfo)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<PersonalCenterInfoModel>(getActivity()) {
            @Override
            public void onSuccess(Response<PersonalCenterInfoModel> response) {
                // touxiang_aa is the fallback image when the portrait URL is missing or fails to
                // load.
                GlideUtils.loadDefaule(mIvPic, response.body().getBody().getPortrait(), R.drawable.touxiang_aa);
                mTvTitle.setText(response.body().getBody().getNickName());
                // An empty signature shows the fixed placeholder; otherwise the text is prefixed,
                // e.g. "hi" becomes "签名：hi".
                if (StringUtil.isEmpty(response.body().getBody().getSignature())){
                    signature.setText("签名：这个人很懒，什么也没写");
                }else {
                    signature.setText("签名："+response.body().getBody().getSignature());
                }
                // The whole response body is cached before savePreferences, so the write includes
                // the fresh model.
                config.setPersonalCenterInfoModel(response.body());
                config.savePreferences();
            }

        });
    }

    /**
     * 客服电话
     */
    private void serverphone() {
        // Sends the same uid to Api.serverphone and shows the returned number with the "客服电话："
        // prefix.
        HttpParams params = new HttpParams();
        params.put("uid", config.getUid());
        OkGo.<ServerModel>post(Api.serverphone)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<ServerModel>(getActivity()) {
            @Override
            public void onSuccess(Response<ServerModel> response) {
                mphone.setText("客服电话："+response.body().getBody().getPhone());
                // Kept for the dial action on R.id.phone; it stays empty until this request
                // succeeds.
                phone=response.body().getBody().getPhone();
            }
        });
    }
    /**
     * Every id listed here gets a debounced listener in MineFragment_ViewBinding, and each one has
     * a case below. ivPic, tvTitle and go_change all open PersonalActivity.
     */
    @OnClick({R.id.tv_set, R.id.ivPic, R.id.qingdan, R.id.fabu, R.id.go_change, R.id.tvTitle, R.id.mycollect, R.id.tv_ll1, R.id.tv_ll2, R.id.tv_ll5, R.id.tv_ll3, R.id.tv_ll4,R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set:
                startBaseActivity(SetActivity.class);
                break;
            case R.id.ivPic:
            case R.id.tvTitle:
                startBaseActivity(PersonalActivity.class);
                break;
            case R.id.qingdan:
                // qingdan and fabu post the same action and differ only in the index, 0 or 1,
                // which the receiving subscriber uses.
                EventBus.getDefault().post(new EventBusMessage("我的清单", 0));
                break;
            case R.id.fabu:
                EventBus.getDefault().post(new EventBusMessage("我的清单", 1));
                break;
            case R.id.go_change:
                startBaseActivity(PersonalActivity.class);
                break;
            case R.id.mycollect:
                startBaseActivity(MyCollectionActivity.class);
                break;
            case R.id.tv_ll1:
                startBaseActivity(HelpActivity.class);
                break;
            case R.id.tv_ll2:
                startBaseActivity(SuggestionActivity.class);
                break;
            case R.id.tv_ll3:
                // ShareActivity receives its text under the key "shareDescribe".
                Bundle bundle = new Bundle();
                bundle.putString("shareDescribe", "欢迎您的使用");
                startBaseActivity(ShareActivity.class, bundle);
                break;
            case R.id.tv_ll4:
                startBaseActivity(AboutUsActivity.class);
                break;
            case R.id.tv_ll5:
                //跳转关注公众号
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "关注公众号");
                intent.putExtra("url", "https://www.app-host.example/admin/api/service/public/account");
                startActivity(intent);
                break;
            case R.id.phone:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Uri uri = Uri.parse("tel:" +phone);
                // 跳转手机打电话界面
                startActivity(new Intent(Intent.ACTION_DIAL, uri));
                break;
        }
    }

    /**
     * 刷新UI
     *
     * @param model
     */
    private void refrshUI(PersonalCenterInfoModel model) {
        // Unlike the success handler in personalCenterInfo, this writes the signature as is, with
        // no prefix or empty placeholder, and does not touch config.
        GlideUtils.loadDefaule(mIvPic, model.getBody().getPortrait(), R.drawable.touxiang_aa);
        mTvTitle.setText(model.getBody().getNickName());
        signature.setText(model.getBody().getSignature());
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the refetch and the later view
     * updates happen there. Only the action "修改个人信息成功" triggers a refetch, compared ignoring case;
     * the "我的清单" messages this fragment posts are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        if (message.getAction().equalsIgnoreCase("修改个人信息成功")) {
            personalCenterInfo();
        }
    }

    private void showPopup() {
        // popWindow is assigned from the builder's result so the listeners inside can dismiss the
        // popup once it is shown.
        popWindow = new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .popupType(PopupType.ImageViewer)
                .asCustom(new FullScreenPopupView(getActivity()) {
                    @Override
                    protected int getImplLayoutId() {
                        return R.layout.ppw_img;
                    }

                    @Override
                    protected void onCreate() {
                        super.onCreate();
                        LinearLayout click = findViewById(R.id.click_all);
                        ImageView img = findViewById(R.id.img);
                        GlideUtils.load(img, "http://www.app-host.example/admin/static/app/code.png");
                        // A long press opens SexSetBottomDialog, and its selectMan callback starts
                        // download of the same image URL.
                        img.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                SexSetBottomDialog sexSetBottomDialog = new SexSetBottomDialog();
                                sexSetBottomDialog.setClicklistener(new SexSetBottomDialog.ClickListenerInterface() {
                                    @Override
                                    public void selectMan() {
                                        download("http://www.app-host.example/admin/static/app/code.png");
                                    }
                                });
                                sexSetBottomDialog.show(getFragmentManager());
                                return false;
                            }
                        });
                        // A tap on either the outer container or the image closes the popup.
                        click.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popWindow.dismiss();
                            }
                        });
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popWindow.dismiss();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * GETs the URL as a File through FileCallback. On success the file is handed to the media
     * scanner so gallery apps can list it, and a toast is shown. Failures are only logged.
     */
    private void download(String url) {
        OkGo.<File>get(url);
        String uuid = System.currentTimeMillis()+".png";
        OkGo.<File>get(url)
                .tag(this)
                .headers("header1", "headerValue1")
                .params("param1", "paramValue1")
                .execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                File file = response.body();
                try {
                    // From KITKAT on, MediaScannerConnection.scanFile scans the single path. Older
                    // versions use a broadcast instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        MediaScannerConnection.scanFile(MyApplication.getContext(),new String[]{file.getAbsolutePath()} , null, null);
                    } else {
                        final Intent intent;
                        // A directory result sends MEDIA_MOUNTED to the media provider's receiver
                        // for the whole external storage root. A regular file gets a scan request
                        // for just its own URI.
                        if (file.isDirectory()) {
                            intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                            intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                            intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
                        } else {
                            intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                        }
                        MyApplication.getContext().sendBroadcast(intent);
                    }
                    // The toast is inside the try, so an exception from the scan step skips it and
                    // is only logged.
                    toastView("图片保存成功");
                }catch (Exception e){
                    Logger.d("onSuccess: "+e.getMessage());
                    e.printStackTrace();
                }
                Logger.d("下载成功: ");
            }

            @Override
            public void onError(Response<File> response) {
                // A failed download is only logged; the user sees no message.
                Logger.d("onError: "+response.getException());
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
            }

            @Override
            public void downloadProgress(Progress progress) {
                String downloadLength = Formatter.formatFileSize(getActivity(), progress.currentSize);
                String totalLength = Formatter.formatFileSize(getActivity(), progress.totalSize);
                String speed = Formatter.formatFileSize(getActivity(), progress.speed);
                // fraction runs from 0 to 1, so the logged value runs from 0 to 10000; halfway
                // logs 5000.0.
                Logger.d("\ndownloadProgress: "+progress.fraction*10000);
            }
        });

    }

}
