// Stand-in for AndroidX AppCompat's AppCompatActivity: everything comes from g.p_2.
package androidx.appcompat.app;

import g.p_2;

public class AppCompatActivity extends p_2 {
}
