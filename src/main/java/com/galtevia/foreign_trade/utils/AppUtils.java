/*
 * Validates phone-login input and builds text with an indented first line. Each check stops at the
 * first failing rule, shows a short toast through the application context and returns false, so
 * callers only need to branch on the result. The two-argument checkCode runs the phone check
 * first, so an empty phone and an empty code show only the phone toast.
 */
package com.galtevia.foreign_trade.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;

import com.ideal.library.utils.DimenUtils;
import com.ideal.library.utils.StringUtil;
import com.ideal.library.utils.ToastUtil;
import com.galtevia.foreign_trade.MyApplication;

public class AppUtils {

    /**
     * Any non-empty account passes; there is no length or digit check.
     */
    public static boolean checkPone(String account) {
        if (StringUtil.isEmpty(account)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "请输入手机号");
            return false;
        }
        return true;
    }

    public static boolean checkCode(String account, String code) {
        SPUserUtils.sharedInstance();
        if (checkPone(account)) {
            if (StringUtil.isEmpty(code)) {
                ToastUtil.showShortToast(MyApplication.getContext(), "请输入验证码");
                return false;
            }
            // Only the length is checked: "12345" fails while "abc123" passes.
            if (!(code.length() == 6)) {
                ToastUtil.showShortToast(MyApplication.getContext(), "验证码格式不正确");
                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean checkCode(String code) {
        SPUserUtils.sharedInstance();
        if (StringUtil.isEmpty(code)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "请输入验证码");
            return false;
        }
        if (!(code.length() == 6)) {
            ToastUtil.showShortToast(MyApplication.getContext(), "验证码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 段落首行缩进
     *
     * @param text          内容
     * @param firstDginsInt 首行缩进距离(dp)
     */
    public static SpannableString createIndentedText(Context context, String text, int firstDginsInt) {
        SpannableString ss = new SpannableString(text);
        // dp转px
        int firstDgins = DimenUtils.dp2px(context, firstDginsInt);
        // The first line shifts by the converted pixel value and continuation lines by 0.
        LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(firstDgins, 0);

        // text must be non-null, since text.length() here would throw; the span covers the whole
        // string.
        ss.setSpan(what, 0, text.length(), 0);
        return ss;
    }

}
