package com.elsaria.libframe.mvpbase;

/**
 * V层最顶层接口
 */
public interface MvpView {
}
