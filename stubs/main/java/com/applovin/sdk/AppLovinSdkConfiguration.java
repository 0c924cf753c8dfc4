// Stand-in for the AppLovin SDK's configuration, handed over at initialization.
package com.applovin.sdk;

/**
 * Empty in this stub, while AppLovin's configuration carries values such as the country code.
 */
public class AppLovinSdkConfiguration {
}
