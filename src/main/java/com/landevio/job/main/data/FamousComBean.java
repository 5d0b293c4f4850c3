/*
 * Plain holder of four public string fields for one company entry.
 */
package com.landevio.job.main.data;

public class FamousComBean {

    public String corporate_name;
    public String corporate_id;
    public String industry_type;
    public String thump_img;




}
