/*
 * Checks what MainActivity does at start and through its static helpers: the title, the trial
 * state, the device id, installing the question bank, reading a saved registration code, the
 * options menu and back buttons, and fetching a code from a server set up with serve. itemRecords
 * counts the records in the raw item resource, so the table size can be compared against its
 * source.
 */
package com.example.czc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import DBAdapter.DBAdapter_2;

import android.app.Activity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;

public class MainActivityTest extends AppCase {
	static int itemRecords(Activity a) throws Exception {
		InputStream in = a.getResources().openRawResource(R.raw.item);
		String item = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		// The raw text is split on a fixed separator; split drops trailing empty pieces, so a
		// separator at the very end adds no record.
		return item.split("fenggezengjing").length;
	}

	@Test
	public void startShowsTitleInstallsBankAndLeavesUnregisteredCopyInTrial() throws Exception {
		assertEquals("出租车资格证考题(2015.7)", text(main, R.id.bartitle));
		assertFalse(qj.regVersion);
		assertEquals("860123456789012", qj.deviceId);
		DBAdapter_2 db = new DBAdapter_2(main).open();
		assertEquals(itemRecords(main), db.getCount());
		db.close();
	}

	@Test
	public void importDataRebuildsTheTableFromItem() throws Exception {
		DBAdapter_2 db = new DBAdapter_2(main).open();
		db.deleteAll();
		main.importData();
		assertEquals(itemRecords(main), db.getCount());
		// importData ends with a toast of the count, which the trial copy caps at 50.
		assertEquals("50", toast()); // the trial copy's getAllTitles count
		db.close();
	}

	@Test
	public void savedCodeIsReadAtStartAndOnlyTheMatchingOneRegisters() {
		new SharedPreferencesHelper(main, "code").putValue("regCode", "1-2-3-4-5");
		// A fresh activity is built so that its start reads the code just saved.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("1-2-3-4-5", qj.regCode);
		assertFalse(qj.regVersion);
		qj.deviceId = "abc"; // no number: no code can match
		assertFalse(MainActivity.ifReged());
	}

	@Test
	public void menuAndTitleBarBackButtonOnEveryScreen() {
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.getItem(0).getTitle().toString());
		int[] buttons = { R.id.Button_sx, R.id.Button_zj, R.id.Button_ks, R.id.Button_find, R.id.Button_zc };
		Class<?>[] screens = { study.class, zhangjie.class, kaoshi.class, find.class, reg.class };
		for (int i = 0; i < buttons.length; i++) {
			@SuppressWarnings("unchecked")
			Activity screen = open(main, buttons[i], (Class<Activity>) screens[i]);
			screen.findViewById(R.id.btn_titlebar).performClick();
			assertTrue(screen.isFinishing());
		}
		// chengji is built without an intent and closed by its own cj_return button.
		Activity result = Robolectric.buildActivity(chengji.class).setup().get();
		result.findViewById(R.id.cj_return).performClick();
		assertTrue(result.isFinishing());
		main.findViewById(R.id.btn_titlebar).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void getNetRegCodeReadsTheCodeOrGivesError() throws Exception {
		List<String> asked = serve("ok regcode:[A1-B2] end");
		// The code is the text between "regcode:[" and "]" in the reply; here that is A1-B2.
		assertEquals("A1-B2", MainActivity.getNetRegCode());
		assertEquals("mc=860123456789012&v=3.0", asked.get(asked.size() - 1));
		server.stop(0);
		// With the server stopped the request fails, and the method returns "error" instead of
		// throwing.
		assertEquals("error", MainActivity.getNetRegCode());
	}
}
