package com.applovin.mediation;

// Stand-in for AppLovin MAX: the reward of a rewarded ad.
public class MaxReward {
}
