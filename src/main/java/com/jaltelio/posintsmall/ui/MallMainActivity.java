package com.jaltelio.posintsmall.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Shows the points mall home (MallMainFragment) as a screen of its own.
 */
public class MallMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MallMainFragment())
                    .commit();
        }
    }
}
