package com.elsaria.libframe.utils;

/**
 * Static form of the checks in {@link AccountValidator}.
 */
public class ValidateUtils {

    /** A login name: letters, digits and underscore, 4 to 20 characters, starting with a letter. */
    public static boolean isValidName(String name) {
        return AccountValidator.getInstance().isValidAccount(name);
    }

    public static boolean isPhoneNumber(String phone) {
        return AccountValidator.getInstance().isMobile(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return AccountValidator.getInstance().isMobile(phone);
    }
}
