// Stand-in for Google Mobile Ads (no registry reached here serves it): the reward handed to
// onRewarded; the stand-in video gives none.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
