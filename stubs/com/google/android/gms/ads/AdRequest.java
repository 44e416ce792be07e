// Stand-in for the ad service's AdRequest (com.google.android.gms.ads), which is not served
// and is never rebuilt here: a request carries nothing and no ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
