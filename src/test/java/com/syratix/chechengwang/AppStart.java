/*
 * A Robolectric test used as a launcher. It reads system properties to pick the activity and its
 * extras, drives the activity through setup, and runs the main looper for three seconds. It then
 * prints the visible texts and renders the window to a 1080×1920 PNG. The API server is started in
 * @BeforeClass because Robolectric creates the application before the test method runs.
 */
package com.syratix.chechengwang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): plays the host. Starts the API stand-in, lets Robolectric create the
 * manifest's application, launches -Dactivity (a class name under com.syratix.chechengwang,
 * MainActivity when none is named) with the string extras of -Dextras ("k=v,k2=v2") as am start
 * would, runs the main looper, then prints each shown text and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.server();
    }

    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + TestSupport.server().baseUrl());
        // A missing or blank property falls back to MainActivity.
        String name = System.getProperty("activity", "").trim();
        Class<?> cls = Class.forName("com.syratix.chechengwang." + (name.isEmpty() ? "MainActivity" : name));
        Intent intent = new Intent();
        // Pairs are split at their first '=', so "id=5,name=a=b" gives id "5" and name "a=b".
        // Pairs without '=' are ignored, and every value is a String.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // setup() takes the activity through create, start, resume and making it visible.
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        final long until = System.currentTimeMillis() + 3000;
        // The condition only checks the clock, so this runs the looper for about three seconds,
        // well under await's ten-second limit.
        TestSupport.await(() -> System.currentTimeMillis() > until);
        View root = activity.getWindow().getDecorView();
        print(root);
        // A fixed exact size is measured and laid out so the image is 1080×1920 whatever the
        // emulated display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, and try-with-resources closes the stream even
        // if compress fails.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Prints the id's resource entry name, or "-" for a view without an id.
            String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
