/*
 * Declares an empty activity that takes all its behavior from the fragmentation library's
 * SupportActivity.
 */
package com.landevio.job.test;

import me.yokeyword.fragmentation.SupportActivity;

public class TestFragmentActivity extends SupportActivity {
}
