/*
 * Holds one getResumeState row; AllResumeFragment's adapter displays several fields and a click
 * forwards info_id.
 */
package com.landevio.job.message.data;

public class ResumeStateBean {

    public String recruit_id;
    public String state;
    public String position_salary;
    public String info_id;
    public String position_name;
    public String time;
    public String company_area;
    public String company_city;
    public String corporate_name;
}
