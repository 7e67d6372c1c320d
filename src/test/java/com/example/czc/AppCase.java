/*
 * Base for the Robolectric tests. Before each test it clears the static fields assigned on qj,
 * gives the emulated phone a fixed device id and brings MainActivity through setup, so every test
 * starts from the launcher. Subclasses move between screens with open and next, which build each
 * started activity from its recorded intent and tear down ones that have finished. serve puts a
 * local HTTP server behind the proxy port, and stopServer restores the port and stops the server.
 */
package com.example.czc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as a user does: a phone with a device id, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	protected MainActivity main;
	/**
	 * Controllers of activities opened by next, kept so that a finishing one can be driven through
	 * pause, stop and destroy. main is built outside this map and is never torn down here.
	 */
	private final Map<Activity, ActivityController<?>> started = new HashMap<>();
	/**
	 * Read once when the test object is created, so stopServer can put back the port that was set
	 * before serve replaced it.
	 */
	private final String proxyPort = System.getProperty("http.proxyPort");
	protected HttpServer server;

	@Before
	public void startApp() {
		// Static fields live on from one test to the next in the same JVM, so each is reset before
		// the activity is built.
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
		// This id is the machine code the later tests expect on the registration screen and in
		// queries such as mc=860123456789012.
		shadowOf(tm).setDeviceId("860123456789012");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Answers every request with {@code answer} and points the app's HTTP proxy at it. */
	protected List<String> serve(String answer) throws Exception {
		// The handler runs on the server's own thread while tests read the list, hence the
		// synchronized wrapper.
		List<String> queries = Collections.synchronizedList(new ArrayList<>());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/devices.php", ex -> {
			queries.add(ex.getRequestURI().getQuery());
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		// Port 0 above made the system pick a free port; that port is read back here for the proxy
		// setting.
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return queries;
	}

	@After
	public void stopServer() {
		System.setProperty("http.proxyPort", proxyPort);
		if (server != null) {
			server.stop(0);
		}
	}

	/** Clicks a view of the activity and opens the activity it starts, or returns null. */
	protected <T extends Activity> T open(Activity from, int viewId, Class<T> type) {
		from.findViewById(viewId).performClick();
		return next(from, type);
	}

	/** Opens the activity that {@code from} started; a finishing {@code from} is destroyed first. */
	protected <T extends Activity> T next(Activity from, Class<T> type) {
		// Robolectric removes the intent it returns, so a second call for the same click gives
		// null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Only activities opened through next are in the map, so a finishing main is left alive.
		if (from.isFinishing() && started.containsKey(from)) {
			started.remove(from).pause().stop().destroy();
		}
		if (intent == null) {
			return null;
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		started.put(controller.get(), controller);
		return controller.get();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		// Toasts posted to the main looper appear only after it runs, so the looper is idled
		// first.
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}
}
