package com.landevio.job.jobs.data;

import com.landevio.job.base.BaseBean;

import java.util.List;

public class HiringBean extends BaseBean {

    public ChildSBean ChildS;

    /**
     * The open positions of one company.
     */
    public static class ChildSBean {
        public List<JobListBean> position;
    }
}
