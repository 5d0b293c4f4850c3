/*
 * Declares a class with no fields or methods of its own.
 */
package com.landevio.job.main.adapter;

public class TestOneMoreAdapter {
}
