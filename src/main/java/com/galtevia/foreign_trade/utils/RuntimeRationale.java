/*
 * Shows a dialog explaining why the listed runtime permissions are needed, serving as the
 * Rationale callback of the com.yanzhenjie.permission library. The permission names are turned
 * into readable text, joined one per line and inserted into the message_permission_rationale
 * string; the positive button resumes the pending request through the RequestExecutor and the
 * negative one cancels it.
 */
package com.galtevia.foreign_trade.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.galtevia.foreign_trade.R;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {
    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        String message = context.getString(R.string.message_permission_rationale,
                TextUtils.join("\n", Permission.transformText(context, permissions)));

        // Not cancelable, so back presses and outside taps cannot close the dialog and leave the
        // request without either execute or cancel.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("我们需要以下权限")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Continues the paused permission request.
                        executor.execute();
                    }
                })
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the request as refused.
                        executor.cancel();
                    }
                })
                .show();
    }
}
