/*
 * Dialog for an article with two panels: one with share targets and setting buttons, and one with
 * a four-step font-size slider. The caller hands in share content, current font size and favourite
 * state through setShareData, and a MoreActionListener. bindContent then binds the views and reads
 * those fields to place the slider, label the favourite button and set the traffic toggle, so
 * setShareData must come before binding. onClick handles every tappable view by id: share targets
 * share and dismiss, text-size and cancel switch panels, and the two toggles update the view, save
 * where they apply and notify the listener.
 */
package com.syratix.chechengwang.widget;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syratix.chechengwang.R;
import com.syratix.chechengwang.util.FontSizePrefs;
import com.syratix.chechengwang.util.TrafficSavePrefs;
import com.syratix.chechengwang.thirdpartlib.share.ShareContent;
import com.syratix.chechengwang.thirdpartlib.share.ShareHelper;
import com.syratix.commonlib.view.alertDialog.AlertDialog;

public class ArticleMoreAlertView extends AlertDialog {

    @Bind(R.id.text_slide_view)
    TextSlideView slideView;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;
    @Bind(R.id.ll_text)
    LinearLayout llText;
    @Bind(R.id.tv_favour)
    TextView tvFavour;
    @Bind(R.id.tv_save_traffic)
    TextView tvSaveTraffic;

    /**
     * Passed as is to every ShareHelper call; it stays null if setShareData was never called.
     */
    ShareContent shareContent;

    MoreActionListener listener;

    /**
     * Size as passed in by setShareData. Only 16, 18, 20 and 22 move the slider.
     */
    int fontSize;

    boolean favoured;

    /**
     * True while the font panel is showing. It decides whether cancel returns to the share panel
     * or dismisses the dialog.
     */
    boolean textPanelVisible = false;

    /**
     * Callbacks run after the change is applied. The font size and the traffic setting are already
     * written to their prefs when their methods are called, and onFavourClick carries no value.
     */
    public interface MoreActionListener {
        void onFavourClick();

        void onFontSizeChange(int fontSize);

        void onTrafficSaveChange();
    }

    /**
     * Maps slider positions 0 to 3 to sizes 16, 18, 20 and 22, and back. A pick saves the size and
     * tells the listener; for example, position 2 stores 20 and calls onFontSizeChange(20). The
     * start position comes from the fontSize field, so a value outside the four sizes leaves the
     * slider wherever TextSlideView starts it.
     */
    private void initFontSlider() {
        String[] strings = new String[]{"小", "中", "大", "超大"};
        slideView.setString(strings);
        slideView.setOnSelectListener(new TextSlideView.SelectListener() {
            @Override
            public void onSelect(int position) {
                // Starts from the stored size, so a position outside 0 to 3 saves the current
                // value unchanged.
                int size = FontSizePrefs.getFontSize();
                switch (position) {
                    case 0:
                        // 小字体
                        size = 16;
                        break;
                    case 1:
                        // 中字体
                        size = 18;
                        break;
                    case 2:
                        // 大字体
                        size = 20;
                        break;
                    case 3:
                        // 超大字体
                        size = 22;
                        break;
                    default:
                        break;
                }
                FontSizePrefs.setFontSize(size);
                if (listener != null) {
                    listener.onFontSizeChange(size);
                }
            }
        });
        switch (fontSize) {
            case 16:
                slideView.setCurrentPosition(0);
                break;
            case 18:
                slideView.setCurrentPosition(1);
                break;
            case 20:
                slideView.setCurrentPosition(2);
                break;
            case 22:
                slideView.setCurrentPosition(3);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the selected state and the label in step. Both the initial binding and the favourite
     * click go through here.
     */
    private void updateFavourButton(boolean favoured) {
        tvFavour.setSelected(favoured);
        if (favoured) {
            tvFavour.setText("已收藏");
        } else {
            tvFavour.setText("收藏");
        }
    }

    public void setShareData(ShareContent shareContent, int fontSize, boolean favoured) {
        this.shareContent = shareContent;
        this.fontSize = fontSize;
        this.favoured = favoured;
    }


    public void setMoreActionListener(MoreActionListener listener) {
        this.listener = listener;
    }

    /**
     * Binding must run first, because the slider and buttons used below are fields that
     * ButterKnife.bind fills in.
     */
    @Override
    public void bindContent(ViewGroup contentView) {
        ButterKnife.bind(this, contentView);
        initFontSlider();

        updateFavourButton(favoured);

        // The traffic toggle reads the preference directly, not a value from setShareData.
        tvSaveTraffic.setSelected(TrafficSavePrefs.isSaveTraffic());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_article_more_alert_share;
    }

    @OnClick({R.id.tv_wechat, R.id.tv_wechat_friend, R.id.tv_qq, R.id.tv_qq_zone, R.id.tvAlertCancel,
            R.id.ll_content, R.id.tv_text_size, R.id.tv_favour, R.id.tv_save_traffic})
    public void onClick(View v) {
        // Returns without any action when the dialog has no context, since the share calls need
        // one.
        if (getContext() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_wechat:
                ShareHelper.shareToWechat(getContext(), shareContent, null);
                dismissWithAnim();
                break;
            case R.id.tv_wechat_friend:
                ShareHelper.shareToWechatMoments(getContext(), shareContent, null);
                dismissWithAnim();
                break;
            case R.id.tv_qq:
                ShareHelper.shareToQQ(getContext(), shareContent, null);
                dismissWithAnim();
                break;
            case R.id.tv_qq_zone:
                ShareHelper.shareToQzone(getContext(), shareContent, null);
                dismissWithAnim();
                break;
            case R.id.tvAlertCancel:
                // Hiding the font panel uses INVISIBLE, so those views keep their space. Opening
                // it uses GONE, so the share and setting rows take no space while it shows.
                if (textPanelVisible) {
                    llText.setVisibility(View.INVISIBLE);
                    slideView.setVisibility(View.INVISIBLE);
                    llSetting.setVisibility(View.VISIBLE);
                    llShare.setVisibility(View.VISIBLE);
                    textPanelVisible = false;
                } else {
                    dismissWithAnim();
                }
                break;
            case R.id.tv_text_size:
                llText.setVisibility(View.VISIBLE);
                slideView.setVisibility(View.VISIBLE);
                llSetting.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                textPanelVisible = true;
                break;
            case R.id.tv_favour:
                // The selected state and the label flip together. The listener gets no value, so
                // it must track the new state itself.
                updateFavourButton(!tvFavour.isSelected());
                if (listener != null) {
                    listener.onFavourClick();
                }
                break;
            case R.id.tv_save_traffic:
                // Flips the toggle first, then saves the new state. That way the preference and
                // the view agree before the listener runs and the dialog closes.
                tvSaveTraffic.setSelected(!tvSaveTraffic.isSelected());
                TrafficSavePrefs.setSaveTraffic(tvSaveTraffic.isSelected());
                if (listener != null) {
                    listener.onTrafficSaveChange();
                }
                dismissWithAnim();
                break;
            // ll_content is bound to this method but has no case, so its clicks end here without
            // effect.
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
