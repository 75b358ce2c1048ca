package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config, which no registry here serves. Nothing is fetched:
 * each key answers the Java system property of the same name, else the SDK's value before
 * any fetch (false, "").
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Only "true" (any case) gives true here; the SDK also accepts "1", "yes" and "on".
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(System.getProperty(key));
    }

    public String getString(String key) {
        return System.getProperty(key, "");
    }
}
