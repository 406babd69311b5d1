// Stand-in for Facebook Audience Network (ad services are not rebuilt): an ad request.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
