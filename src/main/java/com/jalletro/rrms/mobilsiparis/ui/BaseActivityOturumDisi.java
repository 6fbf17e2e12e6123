package com.jalletro.rrms.mobilsiparis.ui;

import android.app.Activity;

/**
 * Base of the screens used outside a session.
 */
public class BaseActivityOturumDisi extends Activity {
}
