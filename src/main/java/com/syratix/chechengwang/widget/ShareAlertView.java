/*
 * Dialog offering four share targets and a cancel button for the ShareContent set through
 * setShareContent. bindContent attaches the clicks. onClick shares to the chosen target through
 * ShareHelper, then dismisses the dialog.
 */
package com.syratix.chechengwang.widget;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syratix.chechengwang.R;
import com.syratix.chechengwang.thirdpartlib.share.ShareContent;
import com.syratix.chechengwang.thirdpartlib.share.ShareHelper;
import com.syratix.commonlib.view.alertDialog.AlertDialog;

public class ShareAlertView extends AlertDialog {

    /**
     * Null until setShareContent is called; passed unchanged to ShareHelper.
     */
    ShareContent shareContent;

    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public void bindContent(ViewGroup contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_alert_share;
    }

    @OnClick({R.id.tv_wechat, R.id.tv_wechat_friend, R.id.tv_qq, R.id.tv_qq_zone, R.id.tvAlertCancel})
    public void onClick(View v) {
        // Without a context nothing is shared and the dialog stays open.
        if (getContext() == null) {
            return;
        }
        // Cancel falls to default, so it shares nothing. Every click that gets past the context
        // check then dismisses the dialog.
        switch (v.getId()) {
            case R.id.tv_wechat:
                ShareHelper.shareToWechat(getContext(), shareContent, null);
                break;
            case R.id.tv_wechat_friend:
                ShareHelper.shareToWechatMoments(getContext(), shareContent, null);
                break;
            case R.id.tv_qq:
                ShareHelper.shareToQQ(getContext(), shareContent, null);
                break;
            case R.id.tv_qq_zone:
                ShareHelper.shareToQzone(getContext(), shareContent, null);
                break;
            default:
                break;
        }
        dismissWithAnim();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same status-bar flag as the article dialog, guarded by the KITKAT constant, which is API
        // 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
