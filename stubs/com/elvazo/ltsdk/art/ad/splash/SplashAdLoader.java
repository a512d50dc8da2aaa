/* Stand-in for the MeiShu network SDK's SplashAdLoader: holds the manager-callback type. */
package com.elvazo.ltsdk.art.ad.splash;

public class SplashAdLoader {
    public interface AdManagerCallback {
    }
}
