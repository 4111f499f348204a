/*
 * Launcher activity whose whole screen is a single TextView, built in code rather than from a
 * layout, showing the app_name string resource.
 */
package com.zalsaro;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The launcher screen: it shows the app's name.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.app_name);
        setContentView(textView);
    }
}
