package com.syratix.chechengwang;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syratix.chechengwang.thirdpartlib.tinker.PatchUpdater;

/**
 * Launcher screen; on first creation it checks for a hot patch.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            PatchUpdater.checkForUpdate();
        }
    }
}
