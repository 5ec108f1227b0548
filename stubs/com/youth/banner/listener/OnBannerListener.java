package com.youth.banner.listener;

/**
 * Stand-in for Banner 1.4.x's tap listener (not served).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
