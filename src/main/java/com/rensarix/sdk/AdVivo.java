/*
 * Adapts the ad interface to the vivo-backed singleton AdVivoSDK. The constructor starts that
 * singleton's initialization with the manager's SDK parameters, and every ad call is forwarded to
 * it unchanged. isSupportMethod lets callers check by name which operations this adapter handles.
 */
package com.rensarix.sdk;

import android.app.Activity;

import com.rensarix.adsdk.HYXAdManager;
import com.rensarix.adsdk.IAd;
import com.rensarix.sdk.utils.Arrays;

/**
 * 
 * VIVO 广告 流程 类实现
 *
 */
public class AdVivo implements IAd {
    /**
     * These are the eight names isSupportMethod accepts, so a new operation also needs its name
     * added here.
     */
    private String[] supportedMethods = {
            "showBanner", "hideBanner", "showInters", "getIntersFlag",
            "showSplash", "getSplashFlag", "showVideo", "getVideoFlag"
    };
    /**
     * The activity argument is not used. Each construction calls initSDK again on the same
     * singleton.
     */
    public AdVivo(Activity activity) {
        AdVivoSDK.getInstance().initSDK(HYXAdManager.getInstance().getSDKParams());
    }
    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void showBanner() {
        AdVivoSDK.getInstance().showBanner();
    }

    @Override
    public void hideBanner() { AdVivoSDK.getInstance().hideBanner(); }
    
    @Override
    public void showInters() {
        AdVivoSDK.getInstance().showInters();
    }
    
    @Override
    public boolean getIntersFlag() {
        return AdVivoSDK.getInstance().getIntersFlag();
    }
    
    @Override
    public void showSplash() {
        AdVivoSDK.getInstance().showSplash();
    }

    @Override
    public boolean getSplashFlag() {
        return AdVivoSDK.getInstance().getSplashFlag();
    }
    
    @Override
    public void showVideo() { AdVivoSDK.getInstance().showVideo(); }

    @Override
    public boolean getVideoFlag() {
        return AdVivoSDK.getInstance().getVideoFlag();
    }
}
