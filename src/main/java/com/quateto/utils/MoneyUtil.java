package com.quateto.utils;

import java.util.Locale;

/** Money as the server sends it (a number or a string) and as the screens show it (two places). */
public final class MoneyUtil {
    private MoneyUtil() {
    }

    public static double parseMoney(String money) {
        try {
            return money == null ? 0 : Double.parseDouble(money.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String format(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    public static String formatMoney(String money) {
        return format(parseMoney(money));
    }
}
