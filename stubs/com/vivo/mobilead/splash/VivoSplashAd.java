/*
 * Stand-in for the vivo ad SDK's splash: shows the title and desc as the activity's content,
 * calls onAdShow, and onAdClosed after 3 s (or onAdFailed when the load fails).
 */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoSplashAd {
    public VivoSplashAd(Activity activity, SplashAdParams params, final IAdListener listener) {
        final VivoAdError error = VivoAdManager.getInstance().check(params.posId);
        if (error != null) {
            VivoAdManager.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(error);
                }
            }, 0);
            return;
        }
        TextView splash = new TextView(activity);
        splash.setText(params.title + "\n" + params.desc);
        splash.setTextColor(Color.WHITE);
        splash.setBackgroundColor(Color.DKGRAY);
        activity.setContentView(splash);
        VivoAdManager.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, 0);
        VivoAdManager.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        }, 3000);
    }
}
