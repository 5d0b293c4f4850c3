/*
 * Declares an empty public class with no fields or methods.
 */
package com.landevio.job.main;

public class Header {

}
