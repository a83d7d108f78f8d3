// Stand-in for the Sigmob WindMill SDK's splash eye ad type (the ad service is not available here).
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}
