/*
 * Plain holder of public string fields for one entry of the ads reply, plus its nested ConBean
 * items in con.
 */
package com.landevio.job.main.data;

import java.util.List;

public class AdsBean {

    public String cat_name;
    public String mo_title;
    public String mo_text_title;
    public String mo_content;
    public String img;
    public String cat_title;
    public String img_url;
    public String id;
    public List<ConBean> con;



}
