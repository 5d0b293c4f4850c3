/*
 * Declares an empty public class in the recycler adapter package, with no fields or methods.
 */
package com.landevio.job.recycleradapter;

public class RcvHelper {
}
