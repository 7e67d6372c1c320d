package com.example.czc;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;

/**
 * Starts the app on its host (Robolectric) and prints the main screen. Not part of the test run:
 * mvn -q test -Dtest=AppLauncher (see README).
 */
public class AppLauncher extends AppCase {
	@Test
	public void start() throws Exception {
		System.out.println("[" + text(main, R.id.bartitle) + "]");
		// The buttons printed are Button_sx and its siblings.
		ViewGroup buttons = (ViewGroup) main.findViewById(R.id.Button_sx).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			System.out.println("  <" + ((Button) buttons.getChildAt(i)).getText() + ">");
		}
		// Waits up to 10 s (100 × 100 ms) for qj.netRegCode to be filled in.
		for (int i = 0; i < 100 && qj.netRegCode.isEmpty(); i++) {
			Thread.sleep(100);
		}
		System.out.println(qj.regVersion ? "已注册" : "试用版 (licence server: " + qj.netRegCode + ")");
	}
}
