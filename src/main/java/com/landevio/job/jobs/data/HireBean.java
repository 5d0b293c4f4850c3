/*
 * Reply body holding two marquee lists under ChildS, recruit and personnel, each with a picture
 * and its items; the other reply fields come from BaseBean.
 */
package com.landevio.job.jobs.data;

import com.landevio.job.base.BaseBean;

import java.util.List;

public class HireBean extends BaseBean {

    public ChildSBean ChildS;

    public static class ChildSBean {
        public HireListBean recruit;
        public HireListBean personnel;
    }

    /**
     * A picture and the items of one marquee.
     */
    public static class HireListBean {
        public String img;
        public List<HireItemBean> list;
    }
}
