/*
 * Plain response holder with a numeric code and a text field dec.
 */
package com.landevio.job.base;

public class BaseBean {
    public int code;
    public String dec;
}
