package com.syratix.chechengwang.base;

/**
 * What every screen can show: a message, its content, or a loading state.
 */
public interface BaseView {
    void showMessage(String message);

    void showContent();

    void showLoading();
}
