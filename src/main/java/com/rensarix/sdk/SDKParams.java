package com.rensarix.sdk;

import java.util.Properties;

/**
 * The settings of assets/hyx_sdk_params.properties. A missing key reads as "", 0 or false.
 */
public class SDKParams extends Properties {
    public String getString(String key) {
        return getProperty(key, "").trim();
    }

    public int getInt(String key) {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
