/*
 * Carries eight ad unit id strings as they arrive, with one getter each and no setters, so
 * whatever deserializes the answer is the only thing that fills them.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Model;

/**
 * Ad unit ids sent by adsplus_two: three banners and five interstitials.
 */
public class AdsPojo {
    private String banner1, banner2, banner3;
    private String int1, int2, int3, int4, int5;

    public String getBanner1() {
        return banner1;
    }

    public String getBanner2() {
        return banner2;
    }

    public String getBanner3() {
        return banner3;
    }

    public String getInt1() {
        return int1;
    }

    public String getInt2() {
        return int2;
    }

    public String getInt3() {
        return int3;
    }

    public String getInt4() {
        return int4;
    }

    public String getInt5() {
        return int5;
    }
}
