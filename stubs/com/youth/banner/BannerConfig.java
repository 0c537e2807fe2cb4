// Stand-in for Banner v1's BannerConfig (com.youth.banner, not served here): the style and indicator
// position constants that the app passes to Banner (it also passes their values 1 and 6 literally).
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
