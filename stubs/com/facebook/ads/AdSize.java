/*
 * Stand-in for the Facebook Audience Network SDK (there is no ad server here): only the members
 * this app calls.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_320_50 = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
