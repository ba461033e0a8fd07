/*
 * Subclasses give a layout id and fill the inflated view in bindContent, which runs before the
 * view is returned. dismissWithAnim slides that view down and then dismisses.
 */
package com.syratix.commonlib.view.alertDialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's alert dialogs: shows the layout getContentLayoutId names and hands it to
 * bindContent.
 */
public abstract class AlertDialog extends DialogFragment {

    public abstract int getContentLayoutId();

    public abstract void bindContent(ViewGroup contentView);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        ViewGroup content = (ViewGroup) inflater.inflate(getContentLayoutId(), container, false);
        bindContent(content);
        return content;
    }

    /**
     * Slides the content down, then dismisses.
     */
    public void dismissWithAnim() {
        View view = getView();
        // Without a view (not yet created or already destroyed) there is nothing to animate, so
        // the dialog is dismissed at once.
        if (view == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Moving the view down by its own height slides it out of its place. After 200 ms the end
        // action dismisses, and dismissAllowingStateLoss does not throw if state was already
        // saved.
        view.animate().translationY(view.getHeight()).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                dismissAllowingStateLoss();
            }
        });
    }
}
