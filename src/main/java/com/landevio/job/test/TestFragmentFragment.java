/*
 * Declares an empty fragment that takes all its behavior from the fragmentation library's
 * SupportFragment.
 */
package com.landevio.job.test;

import me.yokeyword.fragmentation.SupportFragment;

public class TestFragmentFragment extends SupportFragment {
}
