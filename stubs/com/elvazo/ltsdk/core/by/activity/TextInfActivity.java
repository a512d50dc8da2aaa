/* Stand-in for the BeiYe network SDK's TextInfActivity (a landing screen; it only finishes). */
package com.elvazo.ltsdk.core.by.activity;

import android.app.Activity;

public class TextInfActivity extends Activity {
}
