// Stand-in for Facebook Audience Network (ad services are not rebuilt): never given, as
// this stand-in fills every request.
package com.facebook.ads;

public class AdError {
}
