/*
 * Declares the setLoading, onStart and onStop hooks shared by the screen contracts.
 */
package com.syratix.chechengwang.contract;

import com.syratix.chechengwang.base.BasePresenter;

public interface LoadingContract {
    interface View {
        void setLoading(boolean loading);
    }

    interface Presenter extends BasePresenter {
        void onStart();

        void onStop();
    }
}
