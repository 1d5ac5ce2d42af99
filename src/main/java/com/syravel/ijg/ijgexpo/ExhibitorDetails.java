/*
 * Declares an activity that adds nothing to the platform Activity.
 */
package com.syravel.ijg.ijgexpo;

import android.app.Activity;

public class ExhibitorDetails extends Activity
{
}
