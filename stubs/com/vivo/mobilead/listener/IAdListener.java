/* Stand-in for the vivo ad SDK: the banner, interstitial and splash listener. */
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
    void onAdClick();

    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClosed();

    void onAdReady();
}
