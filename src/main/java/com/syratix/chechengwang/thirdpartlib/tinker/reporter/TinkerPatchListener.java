/*
 * Subclass of Tinker's DefaultPatchListener that adds nothing, so patch requests keep the default
 * checks.
 */
package com.syratix.chechengwang.thirdpartlib.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/**
 * The app's Tinker patch listener.
 */
public class TinkerPatchListener extends DefaultPatchListener {

    public TinkerPatchListener(Context context) {
        super(context);
    }
}
