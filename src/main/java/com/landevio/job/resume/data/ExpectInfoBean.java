/*
 * Holds an expectation entry as strings: name, location fields, work type, salary, and its
 * expect_id.
 */
package com.landevio.job.resume.data;

public class ExpectInfoBean {

    public String expect_id;
    public String name;
    public String province;
    public String city;
    public String work_type;
    public String salary;
    public String area;
}
