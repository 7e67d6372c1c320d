/*
 * Runs the registration screen. It fills the device id and current code from the shared qj fields
 * and lets the user copy the device id. On register, it checks the typed code, or fetches one on a
 * worker thread when the trimmed input has fewer than six characters; the fetched code comes back
 * through handler on the main thread. checkReg asks MainActivity.ifReged for the outcome, saves a
 * successful code to preferences, and then reports the device id and result to a server in a
 * background GET.
 */
package com.example.czc;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class reg extends Activity {

	private Handler handler = null;
	String statusString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.reg);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);

		// The handler is built on the main thread, so handleMessage runs there. A what of 1
		// carries the fetched code and 0 stores "error". checkReg runs in both cases, so a failed
		// fetch is still checked and reported.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					qj.regCode = msg.obj.toString();
				} else if (msg.what == 0) {
					qj.regCode = "error";
				}
				checkReg();
			}
		};

		String tString = "软件注册";

		// The suffix reflects qj.regVersion only at creation time. checkReg rewrites the title on
		// a later success.
		if (qj.regVersion == true) {
			tString += "(已注册)";
		} else {
			tString += "(试用版)";
		}

		TextView bartitle = (TextView) findViewById(R.id.bartitle);
		bartitle.setText(tString);

		setLink();

		EditText eText = (EditText) findViewById(R.id.editText1);
		eText.setText(qj.deviceId);

		EditText etCode = (EditText) findViewById(R.id.editText2);
		etCode.setText(qj.regCode);
	}

	public void setLink() {
		TextView tv = (TextView) findViewById(R.id.textView9);
		tv.setAutoLinkMask(Linkify.ALL);
		tv.setMovementMethod(LinkMovementMethod.getInstance());

		TextView tv2 = (TextView) findViewById(R.id.textView4);
		tv2.setAutoLinkMask(Linkify.ALL);
		tv2.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@SuppressWarnings("deprecation")
	public void copyText(View v) {
		ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setPrimaryClip(ClipData.newPlainText(null,
				qj.deviceId));
		Toast.makeText(reg.this, "机器码:" + qj.deviceId + " 已复制到剪切板!",
				Toast.LENGTH_SHORT).show();
	}

	public void copy(String content, Context context) {
	}

	public void rtMain(View v) {
		finish();
	}

	public void btnReg(View v) {

		EditText eText = (EditText) findViewById(R.id.editText2);

		// The input is trimmed before the length test, so "  abc " becomes "abc" (length 3) and
		// takes the fetch path.
		qj.regCode = eText.getText().toString().trim();
		// A short or empty code is replaced by one fetched from the server
		if (qj.regCode.length()<6){
			// The network fetch runs off the main thread, and its result or failure is posted to
			// handler rather than touching the UI here.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					Message m = new Message();
					try {
						m.what = 1;
						m.obj = MainActivity.getNetRegCode();

					} catch (Exception e) {
						m.what = 0;
					}
					handler.sendMessage(m);
				}
			});
			thread.start();
		} else {
			checkReg();
		}

	}

	public void checkReg() {

		// qj.regCode is assigned before this call on both paths: the typed code, or the fetched
		// code or "error".
		if (MainActivity.ifReged() == true) {
			Toast.makeText(reg.this, "注册成功", Toast.LENGTH_LONG).show();
			((TextView) findViewById(R.id.bartitle)).setText("软件注册(已注册)");
			SharedPreferencesHelper sph = new SharedPreferencesHelper(this,
					"code");
			sph.putValue("regCode", qj.regCode);

			EditText eText = (EditText) findViewById(R.id.editText2);
			eText.setText(qj.regCode);

			// statusString is a field so the worker thread below can read it; it is set before
			// that thread starts.
			statusString = "true";

		} else {
			Toast.makeText(reg.this, "注册失败", Toast.LENGTH_LONG).show();
			statusString = "false";
		}
		// The device id and outcome are sent on every check, success or failure.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Message m = new Message();
				try {
					String url = "http://www.appserver.example/devices.php";
					String param = "mc=" + qj.deviceId + "&status="
							+ statusString;

					HttpRequest.sendGet(url, param);
				}

				catch (Exception e) {
				}
			}
		});
		thread.start();
	}
}
