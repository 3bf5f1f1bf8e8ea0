package com.example.applocker.mvvm.remote_config;

import androidx.activity.m_2;
import androidx.annotation.Keep;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import tuple.ValuePair;

import checks.NullChecks;

@Keep
public final class FirebaseRemoteConfigData {

    private FirebaseRemoteConfig firebaseRemoteConfig;

    private long TIME_INTERVAL;

    /**
     * Applies the fetch settings and then the defaults to the instance obtained at construction,
     * and returns that same instance.
     */
    public final FirebaseRemoteConfig init() {

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TIME_INTERVAL)
                .build();

        NullChecks.checkValueNotNull(configSettings, "Builder().setMinimumFetc\u2026                 .build()");

        this.firebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Registers a default under "ad_config_release" so the key has a value before any fetch
        // completes.
        firebaseRemoteConfig.setDefaultsAsync(m_2.R(new ValuePair(
                "ad_config_release",
                new Gson().toJson(new RemoteConfigModel(null, null, null, null, null, null, 63, null))
        )));
        return this.firebaseRemoteConfig;
    }

    public FirebaseRemoteConfigData() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        NullChecks.checkValueNotNull(firebaseRemoteConfig, "getInstance()");
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        // Minimum fetch interval in seconds: 36000 s is 10 hours. init() reads this value, so it
        // must be set here first.
        this.TIME_INTERVAL = 36000;
    }
}
