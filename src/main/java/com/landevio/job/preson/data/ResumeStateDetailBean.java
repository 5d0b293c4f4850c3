package com.landevio.job.preson.data;

import java.util.List;

/**
 * The state history of one delivery.
 */
public class ResumeStateDetailBean {

    public List<StateSelectBean> state_select;
}
