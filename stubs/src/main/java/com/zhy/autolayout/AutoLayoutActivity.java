package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for AutoLayout's AutoLayoutActivity. No scaling is done: the layouts here are written in
 * dp, so this is a plain AppCompatActivity.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
