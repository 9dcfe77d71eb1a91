// Stand-in for the ad network, which is not rebuilt here: the screens call it at their life-cycle
// points and it serves no ads.
package com.mivorio.dev42433.app201485;

final class AdManager
{
    static void initPhotoAds() {}

    static void initIndexAds() {}

    static void onActivityStart() {}

    static void onActivityStop() {}

    static void onActivityPause() {}
}
