/*
 * Holds one work-history entry: name, entry and quit times, position, description.
 */
package com.landevio.job.resume.data;

public class NdergoInfoBean {

    public String undergo_id;
    public String name;
    public String entry_time;
    public String quit_time;
    public String position;
    public String text;
}
