/*
 * Starts the ad layer with this activity when it is created, and passes destroy on to it before
 * the activity's own teardown.
 */
package com.rensarix.scdtpk.vivo;

import android.app.Activity;
import android.os.Bundle;

import com.rensarix.adsdk.HYXAdManager;

/**
 * The launcher: starts the ad layer for the game.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HYXAdManager.getInstance().init(this);
    }

    @Override
    protected void onDestroy() {
        HYXAdManager.getInstance().onDestroy();
        super.onDestroy();
    }
}
