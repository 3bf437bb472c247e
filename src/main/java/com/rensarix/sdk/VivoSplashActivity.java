/*
 * Builds a splash request from the launching intent's extras SplashId, title and desc, and shows
 * it with this activity. The activity finishes when the ad fails or closes; clicks, shows and
 * ready events are ignored.
 */
package com.rensarix.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.rensarix.sdk.log.Log;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

/**
 * VIVO 开屏: shows the splash with the extras that AdVivoSDK.showSplash puts, then finishes.
 */
public class VivoSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras gives null for an intent without extras, and the next line then throws, so a
        // plain start of this activity fails.
        Bundle extras = getIntent().getExtras();
        SplashAdParams.Builder builder = new SplashAdParams.Builder(extras.getString("SplashId"));
        builder.setAppTitle(extras.getString("title"));
        builder.setAppDesc(extras.getString("desc"));
        new VivoSplashAd(this, builder.build(), new IAdListener() {
            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdFailed(VivoAdError errorMsg) {
                Log.d("HYXSDK", "Splash ================= onAdFailed" + errorMsg);
                // Finishing here keeps this activity from staying open with no ad to show.
                finish();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClosed() {
                Log.d("HYXSDK", "Splash ================= onAdClosed");
                finish();
            }

            @Override
            public void onAdReady() {
            }
        });
    }
}
