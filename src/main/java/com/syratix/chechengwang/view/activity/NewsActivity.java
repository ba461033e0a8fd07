package com.syratix.chechengwang.view.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen of the larger app; its content is outside this slice.
 */
public class NewsActivity extends AppCompatActivity {
}
