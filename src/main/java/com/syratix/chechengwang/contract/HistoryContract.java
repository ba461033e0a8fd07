/*
 * Pairs the browsing history screen's view with its presenter. The presenter loads, refreshes,
 * clears and opens history entries, and it can switch the history type.
 */
package com.syratix.chechengwang.contract;

import android.content.Context;

import com.syratix.chechengwang.bean.HistoryType;
import com.syratix.chechengwang.view.adapter.RecyclerAdapter;

public interface HistoryContract {

    interface HistoryView {
        void showEmpty();

        void setAdapter(RecyclerAdapter favourAdapter);

        void showError(String msg);

        void setRefreshing(boolean b);

        /**
         * Passes a boolean and a total count, the same shape as the favourites count.
         */
        void showHistoryCount(boolean isWyBao, int total);

        void showLoadMoreDone();
    }

    interface Presenter {
        void loadHistory();

        void openHistoryDetail(Context context, int position);

        void switchHistoryType(HistoryType historyType);

        void clearHistory();

        void refreshHistory();
    }
}
