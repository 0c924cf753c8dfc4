// Stand-in for AppLovin MAX: an ad error (the stand-in's ads never fail).
package com.applovin.mediation;

/**
 * Empty in this stub, without the code and message that AppLovin's error reports.
 */
public class MaxError {
}
