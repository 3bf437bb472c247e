package com.rensarix.sdk;

/**
 * Activity events handed on by HYXAdManager; each does nothing until overridden.
 */
public class ActivityCallbackAdapter {
    public void onDestroy() {
    }
}
