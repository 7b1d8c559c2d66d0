/* Stand-in for Google Mobile Ads' AdSize, a service not served here: an adaptive banner's width in dp. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return width;
    }
}
