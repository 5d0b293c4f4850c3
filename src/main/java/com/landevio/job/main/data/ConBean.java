/*
 * Plain holder of three public string fields for one con entry.
 */
package com.landevio.job.main.data;

public class ConBean {
    public String list_id;
    public String list_title;
    public String list_images;

}
