/*
 * Checks each edit by building the text it would produce, then accepts it, rejects it or rewrites
 * it.
 */
package com.ixvera.guluclub.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one point and two decimals; a leading point becomes "0.".
 */
public class CashierInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // Deletions insert nothing and are kept as they are.
        if (input.isEmpty()) {
            return null;
        }
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        // Rejects anything but digits and at most one point, e.g. "1.2." or "1a".
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        if (result.startsWith(".")) {
            // Typing "." into an empty field gives "0.".
            return dstart == 0 && result.length() - 1 <= DECIMAL_DIGITS ? "0" + input : "";
        }
        int point = result.indexOf('.');
        // For "12.345" the point is at 2, so 6-2-1 = 3 decimals, and the edit is rejected.
        if (point >= 0 && result.length() - point - 1 > DECIMAL_DIGITS) {
            return "";
        }
        return null;
    }
}
