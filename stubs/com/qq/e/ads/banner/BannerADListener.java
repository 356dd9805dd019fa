// Stand-in for the GDT ad network's SDK, which can't be had here: what a banner reports.
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public interface BannerADListener {
    void onADReceive();

    void onNoAD(AdError adError);
}
