// Stand-in for the AppLovin SDK (not served by any registry here): ads are not rebuilt, this only lets the app run.
package com.applovin.mediation;

public interface MaxAd {
}
