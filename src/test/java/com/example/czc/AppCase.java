package com.example.czc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as a user does: a phone with a device id, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	protected MainActivity main;

	@Before
	public void startApp() {
		qj.t_class = 0;
		qj.t_type = 0;
		qj.regVersion = false;
		qj.orderBy = 0;
		qj.ct = false;
		qj.regCode = "";
		qj.netRegCode = "";
		qj.kaoshi = false;
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860123456789012");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Clicks a view of the activity and opens the activity it starts, or returns null. */
	protected <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
		from.findViewById(viewId).performClick();
		return next(from, type);
	}

	protected <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}
}
