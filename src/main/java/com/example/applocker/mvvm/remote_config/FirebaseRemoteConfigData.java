/*
 * Sets up the shared Firebase Remote Config instance: the constructor gets it and a minimum fetch
 * interval, and init applies that interval and registers a default for the key ad_config_release,
 * the Gson JSON of a fresh RemoteConfigModel. Both setters run async and are not awaited, so init
 * returns before they finish.
 */
package com.example.applocker.mvvm.remote_config;

import java.util.Collections;
import androidx.annotation.Keep;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import java.util.Objects;

@Keep
public final class FirebaseRemoteConfigData {

    private FirebaseRemoteConfig firebaseRemoteConfig;

    private long TIME_INTERVAL;

    public final FirebaseRemoteConfig init() {

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TIME_INTERVAL)
                .build();

        this.firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        firebaseRemoteConfig.setDefaultsAsync(Collections.<String, Object>singletonMap(
                "ad_config_release",
                new Gson().toJson(new RemoteConfigModel())
        ));
        return this.firebaseRemoteConfig;
    }

    public FirebaseRemoteConfigData() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        this.firebaseRemoteConfig = Objects.requireNonNull(firebaseRemoteConfig, "getInstance()");
        // 36000 seconds is ten hours; init reads this value, so it has to be set here before init
        // runs.
        this.TIME_INTERVAL = 36000;
    }
}
