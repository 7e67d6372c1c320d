/*
 * Covers the search screen and the registration screen. search types a key, clicks the button
 * beside the field and joins the texts of the result views with '/', so one string shows a match's
 * title, options, right answer and spacer. The registration tests check the device code, the
 * clipboard copy and, against a local server from serve, that a refused code is reported and not
 * saved.
 */
package com.example.czc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class FindRegTest extends AppCase {
	/**
	 * The button is taken as the second child of the field's parent, so this depends on that
	 * layout order.
	 */
	private static void clickBeside(android.app.Activity a, int id) {
		((ViewGroup) a.findViewById(id).getParent()).getChildAt(1).performClick();
	}

	private static String search(find f, String key) {
		((EditText) f.findViewById(R.id.et_find_text)).setText(key);
		clickBeside(f, R.id.et_find_text);
		ViewGroup found = (ViewGroup) f.findViewById(R.id.ll_find);
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < found.getChildCount(); i++) {
			all.append(((android.widget.TextView) found.getChildAt(i)).getText()).append('/');
		}
		return all.toString();
	}

	@Test
	public void searchNeedsARegisteredCopyAndFourCharacters() {
		find f = open(main, R.id.Button_find, find.class);
		search(f, "超车时应当");
		assertEquals("请先注册软件!", toast());
		qj.regVersion = true;
		search(f, "超车");
		// A two-character key is refused with a toast.
		assertEquals("请输入大于4个字！", toast());
	}

	@Test
	public void searchListsMatchesWithOptionsAndRemappedAnswers() {
		qj.regVersion = true;
		find f = open(main, R.id.Button_find, find.class);
		assertEquals("1 、 超车时应当从前车的哪一侧超越？/右侧\r\n左侧\r\n任意一侧/正确答案:B/   /",
				search(f, "超车时应当从前车"));
		assertEquals("1 、 饮酒后可以驾驶出租汽车。/正确\r\n错误/正确答案:错误/   /", search(f, "饮酒后可以"));
		assertEquals("没有找到相关考题/", search(f, "火星上的出租车"));
	}

	@Test
	public void registrationScreenShowsCodesAndCopiesTheDeviceCode() {
		new SharedPreferencesHelper(main, "code").putValue("regCode", "OLD-CODE");
		qj.regCode = "OLD-CODE";
		reg r = open(main, R.id.Button_zc, reg.class);
		assertEquals("软件注册(试用版)", text(r, R.id.bartitle));
		assertEquals("860123456789012", text(r, R.id.editText1));
		assertEquals("OLD-CODE", text(r, R.id.editText2));
		clickBeside(r, R.id.editText1);
		ClipboardManager clip = (ClipboardManager) r.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("860123456789012", clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("机器码:860123456789012 已复制到剪切板!", toast());
	}

	@Test
	public void wrongCodeFailsIsNotSavedAndIsReported() throws Exception {
		List<String> asked = serve("ok");
		new SharedPreferencesHelper(main, "code").putValue("regCode", "OLD-CODE");
		reg r = open(main, R.id.Button_zc, reg.class);
		((EditText) r.findViewById(R.id.editText2)).setText("ABCDE-12345");
		clickBeside(r, R.id.editText2);
		assertEquals("注册失败", toast());
		assertEquals("OLD-CODE", new SharedPreferencesHelper(r, "code").getValue("regCode"));
		// The status report goes out off the main thread, so the query is polled for rather than
		// checked at once.
		waitFor(asked, "mc=860123456789012&status=false");
	}

	@Test
	public void shortCodeAsksTheLicenceServerWhichRefuses() throws Exception {
		List<String> asked = serve("refused");
		reg r = open(main, R.id.Button_zc, reg.class);
		((EditText) r.findViewById(R.id.editText2)).setText("123");
		clickBeside(r, R.id.editText2);
		// The reply arrives on another thread and its toast is posted, so each pass idles the main
		// looper before looking, for up to 100 × 50 ms.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
		assertTrue(asked.contains("mc=860123456789012&v=3.0"));
		// Nothing was saved, and an absent key reads as "".
		assertEquals("", new SharedPreferencesHelper(r, "code").getValue("regCode"));
	}

	private static void waitFor(List<String> asked, String query) throws InterruptedException {
		// Waits up to 100 × 50 ms = 5 seconds before the final assertion.
		for (int i = 0; i < 100 && !asked.contains(query); i++) {
			Thread.sleep(50);
		}
		assertTrue(asked.contains(query));
	}
}
