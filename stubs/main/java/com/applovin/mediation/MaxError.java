package com.applovin.mediation;

// Stand-in for AppLovin MAX: an ad error (the stand-in's ads never fail).
public class MaxError {
}
