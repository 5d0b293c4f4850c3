/*
 * Response wrapper pairing a code and dec text with a payload ChildS of type T.
 */
package com.landevio.job.base;

public class HttpResult<T> {
    public int code;
    public String dec;
    public T ChildS;
}
