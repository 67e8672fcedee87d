/*
 * Asks for Android runtime permissions through AndPermission and routes the result. When the
 * request is granted it calls the listener's onDoNext. When a denial includes a permission the
 * user refused permanently, it shows a dialog that either opens the system permission settings or
 * finishes the activity. checkPermission stores the activity in a field that the dialog's exit
 * button and setPermission read later, so it must run before either. A denial that is not
 * permanent produces no callback and no dialog.
 */
package com.galtevia.foreign_trade.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galtevia.foreign_trade.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public class AndPermissionUtils {

    List<String> permissionNames;
    private static final int REQ_CODE_PERMISSION = 1;
    Activity activity;

    /**
     * Each varargs element is a whole permission group passed on to the library; with a null
     * listener, a grant does nothing.
     */
    public void checkPermission(Activity activity, final onPsemissionListener listener, @NonNull String[]... permissions) {
        this.activity = activity;
        setOnPsemissionListener(listener);
        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
                .rationale(new RuntimeRationale())
                .onGranted(granted -> {
                    // 获取相关权限成功，可以进入app
                    if (listener != null) {
                        listener.onDoNext();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // 获取权限失败
                        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                            showSettingDialog(activity, permissions);
                        }
                    }
                })
                .start();
    }

    /**
     * 权限被永久拒绝时，提示用户去设置页开启
     */
    private void showSettingDialog(Activity context, final List<String> permissions) {

        try {
            // The permission strings become readable group names, joined one per line into the
            // string resource's message.
            permissionNames = Permission.transformText(context, permissions);
            String message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", permissionNames));

            // Not cancelable, so the user has to pick either the settings button or the exit
            // button.
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("我们需要以下权限")
                    .setMessage(message)
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setPermission();
                        }
                    })
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    })
                    .show();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * 去系统权限界面
     */
    private void setPermission() {
        // The settings page returns to the activity with request code 1; nothing in this class
        // checks the permissions again afterwards.
        AndPermission.with(activity)
                .runtime()
                .setting()
                .start(REQ_CODE_PERMISSION);
    }

    private onPsemissionListener onPsemissionListener;

    public interface onPsemissionListener {

        void onDoNext();

    }

    private void setOnPsemissionListener(onPsemissionListener listener) {
        this.onPsemissionListener = listener;
    }
}
