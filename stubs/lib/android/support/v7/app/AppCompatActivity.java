// Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves: SettingScreen's
// base, a plain FragmentActivity of support-v4 r7 with nothing added.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Lacks getSupportActionBar and the AppCompat theme check of appcompat's class.
 */
public class AppCompatActivity extends FragmentActivity {
}
