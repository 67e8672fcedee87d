/*
 * Null-safe helpers: an emptiness test and phone-number masking.
 */
package com.galtevia.foreign_trade.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Masks the middle of a phone number: 13812345678 → 138****5678.
     */
    public static String formatPhoneNo(String phone) {
        // Null, or a string under seven characters, is returned unchanged; at exactly seven,
        // 1234567 gives 123****4567, so no digit is hidden.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
