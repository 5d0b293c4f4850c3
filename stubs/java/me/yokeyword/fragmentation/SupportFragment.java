// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from this app's callers.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment {
}
