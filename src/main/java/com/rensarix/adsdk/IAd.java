/*
 * HYXAdManager forwards to these methods, asking isSupportMethod first with the manager's own
 * method name.
 */
package com.rensarix.adsdk;

/**
 * 广告 接口, 由 HYXAdManager 调用
 */
public interface IAd {
    boolean isSupportMethod(String methodName);

    void showBanner();

    void hideBanner();

    void showInters();

    boolean getIntersFlag();

    void showSplash();

    boolean getSplashFlag();

    void showVideo();

    boolean getVideoFlag();
}
