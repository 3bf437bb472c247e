/*
 * Stand-in for the vivo ad SDK (no registry serves it): keeps the app id, and answers every
 * load on the main looper after the call returns. A load fails when no app id was given or the
 * position id is empty; otherwise it succeeds.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VivoAdError;

public class VivoAdManager {
    private static VivoAdManager instance = null;
    private String appId;

    public static VivoAdManager getInstance() {
        if (instance == null) {
            instance = new VivoAdManager();
        }
        return instance;
    }

    public void init(Application application, String appId) {
        this.appId = appId;
    }

    /** The error a load of this position id gets, or null when it loads. */
    public VivoAdError check(String posId) {
        if (appId == null || appId.isEmpty()) {
            return new VivoAdError(40001, "app id not set");
        }
        if (posId == null || posId.isEmpty()) {
            return new VivoAdError(40002, "position id empty");
        }
        return null;
    }

    /** Runs the answer on the main looper after the caller returns. */
    public static void post(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }
}
