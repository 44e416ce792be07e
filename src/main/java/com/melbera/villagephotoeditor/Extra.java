/*
 * Holds ad placement and ad unit identifier strings as public static, non-final fields, so they
 * can be reassigned at run time.
 */
package com.melbera.villagephotoeditor;

public class Extra {

    public static String fb_banner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fb_native = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fb_Interstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";

    public static String Interstitial = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

}
