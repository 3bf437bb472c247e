/*
 * Stand-in for the vivo ad SDK's banner: loads when built (onAdReady, then onAdShow). Its view is
 * the word AD, which calls onAdClick when tapped, and a close button that removes the view and
 * calls onAdClosed.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private LinearLayout adView;
    private boolean destroyed = false;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        final VivoAdError error = VivoAdManager.getInstance().check(params.posId);
        if (error == null) {
            adView = new LinearLayout(activity);
            adView.setBackgroundColor(Color.DKGRAY);
            TextView ad = new TextView(activity);
            ad.setText("AD");
            ad.setTextColor(Color.WHITE);
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroy();
                    listener.onAdClosed();
                }
            });
            adView.addView(ad);
            adView.addView(close);
        }
        VivoAdManager.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (error != null) {
                    listener.onAdFailed(error);
                } else {
                    listener.onAdReady();
                    listener.onAdShow();
                }
            }
        }, 0);
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        destroyed = true;
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
