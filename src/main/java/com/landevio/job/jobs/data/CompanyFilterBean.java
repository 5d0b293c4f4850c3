package com.landevio.job.jobs.data;

import java.util.List;

/**
 * One industry group and its industries.
 */
public class CompanyFilterBean {

    public String name;
    public List<ChoiceBean> industry_type;
}
