// Stand-in for Fragmentation (me.yokeyword.fragmentation), written from this app's callers.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}
