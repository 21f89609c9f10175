/*
 * Stand-in for the old support library's FragmentActivity, which Glide 3.7 links to; the app's screens are
 * androidx ones, so Glide never takes its support-library path and nothing of this class is called.
 */
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
