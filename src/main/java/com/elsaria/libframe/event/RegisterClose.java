package com.elsaria.libframe.event;

/**
 * Registration finished: the login screen closes.
 */
public class RegisterClose {

    public RegisterClose() {
    }
}
