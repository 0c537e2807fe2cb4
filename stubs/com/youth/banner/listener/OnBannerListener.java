// Stand-in for Banner v1's OnBannerListener (not served here): Banner calls it with the position of
// the image that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
