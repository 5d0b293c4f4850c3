/*
 * Carries the advertisement list that JobHeaderViewBinder shows in the header's slider.
 */
package com.landevio.job.main;

import com.landevio.job.main.data.AdsBean;

import java.util.List;

/**
 * 积头
 */

public class JobHeader {

    public List<AdsBean> adsBeens;

    public JobHeader(List<AdsBean> adsBeens) {
        this.adsBeens = adsBeens;
    }
}
