/*
 * Declares a host that takes a banner through setBanner, plus an empty listener type.
 */
package com.my.target;

public interface BannerHost {

    void setBanner(bc.g_2 banner);

    
    interface BannerListener {
    }
}
