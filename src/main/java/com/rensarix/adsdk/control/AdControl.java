/*
 * Holds the SDKParams passed by HYXAdManager.init and reads the banner keys from it on every call,
 * so changes to that object show up at once; the two flags are plain state that callers set.
 */
package com.rensarix.adsdk.control;

import com.rensarix.sdk.SDKParams;

/**
 * 横幅 控制: the banner settings, and whether the banner is shown or hidden by the game.
 */
public class AdControl {
    private static AdControl instance = null;

    private SDKParams params;
    private boolean bannerShow = false;
    private boolean bannerHide = false;

    public static AdControl getInstance() {
        if (instance == null) {
            instance = new AdControl();
        }
        return instance;
    }

    /**
     * Must run before any getter, since the getters read params, which is null until then.
     */
    public void init(SDKParams params) {
        this.params = params;
    }

    public boolean getBannerEnable() {
        return params.getBoolean("BANNER_ENABLE");
    }

    public boolean getBannerMoveFlag() {
        return params.getBoolean("BANNER_MOVE_FLAG");
    }

    public String getBannerMoveDirect() {
        return params.getString("BANNER_MOVE_DIRECT");
    }

    public int getBannerMoveDistance() {
        // A missing or non-numeric value gives 0; the same holds for BANNER_CLOSE_RELOAD_TIME.
        return params.getInt("BANNER_MOVE_DISTANCE");
    }

    /** In milliseconds. */
    public int getBannerCloseReloadTime() {
        return params.getInt("BANNER_CLOSE_RELOAD_TIME");
    }

    public void setBannerShow(boolean show) {
        bannerShow = show;
    }

    public boolean isBannerShow() {
        return bannerShow;
    }

    public void setBannerHide(boolean hide) {
        bannerHide = hide;
    }

    public boolean isBannerHide() {
        return bannerHide;
    }
}
