/*
 * Groups a resume's parts under ChildS: education, personal info, expectation, an edit_param
 * string and a list of work-history entries.
 */
package com.landevio.job.resume.data;

import com.landevio.job.base.BaseBean;

import java.util.List;

public class ResumeBean extends BaseBean {

    public ResumeChildSBean ChildS;

    public static class ResumeChildSBean {

        public TeachInfoBean teach_info;

        public PersonInfo position_info;
        public String edit_param;

        public ExpectInfoBean expect_info;

        public List<NdergoInfoBean> ndergo_info;
    }
}
