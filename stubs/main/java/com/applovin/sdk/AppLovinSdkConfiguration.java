package com.applovin.sdk;

// Stand-in for the AppLovin SDK's configuration, handed over at initialization.
public class AppLovinSdkConfiguration {
}
