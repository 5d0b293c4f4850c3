/*
 * BaseBean subclass whose only addition is the public ChildS list of AdsBean.
 */
package com.landevio.job.main.data;

import com.landevio.job.base.BaseBean;

import java.util.List;

public class MainBean extends BaseBean{
    public List<AdsBean> ChildS;
}
