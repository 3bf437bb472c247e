/*
 * Connects the game to one IAd, an AdVivo built in init, after init has loaded the settings from
 * the asset hyx_sdk_params.properties and handed them to AdControl. Every show, hide and flag call
 * first asks that IAd whether it supports the method, and is dropped or answers false when it does
 * not. Ad closes return through setCallbackForAdClose to the game's IAdCallback, and setUserAdInfo
 * keeps per-type counts in SharedPreferences. init must come first, because the activity, the
 * settings and the IAd are null until it runs.
 */
package com.rensarix.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.rensarix.adsdk.control.AdControl;
import com.rensarix.sdk.ActivityCallbackAdapter;
import com.rensarix.sdk.AdVivo;
import com.rensarix.sdk.SDKParams;
import com.rensarix.sdk.log.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 广告 管理: the game calls this; it hands on to the IAd and back to the game's IAdCallback.
 */
public class HYXAdManager {
    private static HYXAdManager instance = null;

    private Activity mActivity;
    private SDKParams mSDKParams;
    private IAd mAd;
    private ActivityCallbackAdapter mActivityCallback;
    private IAdCallback mAdCallback;

    public static HYXAdManager getInstance() {
        if (instance == null) {
            instance = new HYXAdManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        Log.d("HYXSDK", "init ================= ");
        mActivity = activity;
        mSDKParams = new SDKParams();
        // A missing or unreadable file is only logged: mSDKParams stays empty, so every key reads
        // as "", 0 or false and getAdInfoMsg falls back to its default.
        try (Reader reader = new InputStreamReader(activity.getAssets().open("hyx_sdk_params.properties"), StandardCharsets.UTF_8)) {
            mSDKParams.load(reader);
        } catch (IOException e) {
            Log.d("HYXSDK", "init ================= no params " + e);
        }
        // AdControl keeps this same SDKParams object and reads it on every call, so keys set later
        // through getSDKParams reach the banner settings too.
        AdControl.getInstance().init(mSDKParams);
        mAd = new AdVivo(activity);
    }

    public void onDestroy() {
        if (mActivityCallback != null) {
            mActivityCallback.onDestroy();
        }
    }

    public SDKParams getSDKParams() {
        return mSDKParams;
    }

    public Activity getContext() {
        return mActivity;
    }

    public Application getApplication() {
        return mActivity.getApplication();
    }

    public void runOnMainThread(Runnable runnable) {
        // The runnable is queued on the main looper even when this is called from the main thread,
        // so it never runs before this call returns.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        mActivityCallback = callback;
    }

    public void setAdCallback(IAdCallback callback) {
        mAdCallback = callback;
    }

    /** Whether ads of this type ("ad_inters", "ad_splash", "ad_video") may show; def when the settings don't say. */
    public boolean getAdInfoMsg(String adType, boolean def) {
        String value = mSDKParams.getString(adType);
        // Only an empty value after trimming gives def; any other text goes through parseBoolean,
        // so "TRUE" gives true and "yes" gives false rather than def.
        return value.isEmpty() ? def : Boolean.parseBoolean(value);
    }

    public boolean getAdInfoMsg(String adType) {
        return getAdInfoMsg(adType, true);
    }

    /** adType: 1 banner, 2 interstitial, 3 video; action: 1 show, 2 click. */
    public void setUserAdInfo(int adType, int action) {
        SharedPreferences sp = getApplication().getSharedPreferences("HYXSDK", Context.MODE_PRIVATE);
        String key = "ad_info_" + adType + "_" + action;
        // An absent key counts as 0, so the first banner show stores ad_info_1_1 = 1, and a second
        // interstitial click raises ad_info_2_2 from 1 to 2.
        int count = sp.getInt(key, 0) + 1;
        sp.edit().putInt(key, count).apply();
        Log.d("HYXSDK", "setUserAdInfo ================= " + key + " = " + count);
    }

    public void setCallbackForAdClose(String adType, boolean result) {
        Log.d("HYXSDK", "setCallbackForAdClose ================= " + adType + " " + result);
        // When no game callback is set, the close is only logged.
        if (mAdCallback != null) {
            mAdCallback.onAdClose(adType, result);
        }
    }

    private boolean support(String methodName) {
        boolean supported = mAd.isSupportMethod(methodName);
        if (!supported) {
            Log.d("HYXSDK", methodName + " ================= not supported");
        }
        return supported;
    }

    public void showBanner() {
        // The flag is recorded before the support check, so AdControl holds the game's wish even
        // when the IAd cannot show or hide banners.
        AdControl.getInstance().setBannerHide(false);
        if (support("showBanner")) {
            mAd.showBanner();
        }
    }

    public void hideBanner() {
        AdControl.getInstance().setBannerHide(true);
        if (support("hideBanner")) {
            mAd.hideBanner();
        }
    }

    public void showInters() {
        if (support("showInters")) {
            mAd.showInters();
        }
    }

    public boolean getIntersFlag() {
        // The && stops early: an unsupported method gives false without asking the IAd for its
        // flag.
        return support("getIntersFlag") && mAd.getIntersFlag();
    }

    public void showSplash() {
        if (support("showSplash")) {
            mAd.showSplash();
        }
    }

    public boolean getSplashFlag() {
        return support("getSplashFlag") && mAd.getSplashFlag();
    }

    public void showVideo() {
        if (support("showVideo")) {
            mAd.showVideo();
        }
    }

    public boolean getVideoFlag() {
        return support("getVideoFlag") && mAd.getVideoFlag();
    }
}
