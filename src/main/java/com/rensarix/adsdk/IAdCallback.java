package com.rensarix.adsdk;

/**
 * The game's callback for a closed ad: adType is "ad_inters" or "ad_video".
 */
public interface IAdCallback {
    void onAdClose(String adType, boolean result);
}
