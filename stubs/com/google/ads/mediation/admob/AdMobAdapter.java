/* Stand-in for Google Mobile Ads' AdMobAdapter, a service not served here: only the class that keys network extras. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
