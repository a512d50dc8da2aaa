// Stand-in for the AndroidX AppCompat library (androidx.appcompat): the activity base; the platform Activity does the work.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
