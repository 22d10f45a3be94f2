package com.elsaria.libframe.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what a user types as an account: a mainland mobile number, a mail address, or a
 * login name.
 */
public class AccountValidator {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** Letters, digits and underscore, 4 to 20 characters, starting with a letter. */
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,19}$");

    private static final AccountValidator INSTANCE = new AccountValidator();

    private AccountValidator() {
    }

    public static AccountValidator getInstance() {
        return INSTANCE;
    }

    public boolean isMobile(String text) {
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text.trim()).matches();
    }

    /** Same as {@link #isMobile(String)}. */
    public boolean isValidPhone(String text) {
        return isMobile(text);
    }

    public boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text.trim()).matches();
    }

    /** A name an account signs in with: a mobile number, a mail address or a login name. */
    public boolean isValidAccount(String text) {
        return isMobile(text) || isEmail(text) || !TextUtils.isEmpty(text) && ACCOUNT.matcher(text.trim()).matches();
    }
}
