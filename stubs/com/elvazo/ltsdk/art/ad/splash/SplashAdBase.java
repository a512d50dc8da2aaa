/* Stand-in for the MeiShu network SDK's SplashAdBase: the shown content of a splash. */
package com.elvazo.ltsdk.art.ad.splash;

public class SplashAdBase {
}
