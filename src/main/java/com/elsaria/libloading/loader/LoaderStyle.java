package com.elsaria.libloading.loader;

/**
 * Spinner styles of the loading dialog; the name is what DialogLoader passes as the indicator.
 */
public enum LoaderStyle {
    BallSpinFadeLoaderIndicator
}
