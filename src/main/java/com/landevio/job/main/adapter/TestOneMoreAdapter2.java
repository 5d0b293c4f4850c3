/*
 * Subclass of TestOneMoreAdapter that declares nothing of its own.
 */
package com.landevio.job.main.adapter;

public class TestOneMoreAdapter2 extends TestOneMoreAdapter{
}
