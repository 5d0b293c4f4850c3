package com.landevio.job.jobs.data;

import com.landevio.job.base.BaseBean;

import java.util.List;

public class JobFilterBean extends BaseBean {

    public ChildSBean ChildS;

    /**
     * The choices of the three job filter groups.
     */
    public static class ChildSBean {
        public List<ChoiceBean> experience;
        public List<ChoiceBean> education;
        public List<ChoiceBean> eature;
    }
}
