package com.quavilin.ludo.guide.Utils;

public class Constant {

    // The values that MyPref stores under "language".
    public static final String ENGLISH = "english";
    public static final String HINDI = "hindi";

    // Google's published test banner unit.
    public static final String admob_banner_ad_unit = "ca-app-pub-3940256099942544/6300978111";
}
