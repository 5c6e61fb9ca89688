/*
 * Gives each subclassing activity a protected mContext that refers to the activity itself,
 * assigned during construction.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public static final String TAG = "BaseActivity";
    protected Context mContext;

    public BaseActivity() {
        mContext = this;
    }
}
