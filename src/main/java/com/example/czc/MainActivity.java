/*
 * Serves as the home screen of the quiz app. On creation it copies the bundled database into place
 * if it is missing, loads the saved registration code, reads the device id and checks
 * registration. It then starts a background thread that fetches a code from a network service into
 * qj.netRegCode. The button handlers set static qj fields (order, class, type, wrong mode), which
 * DBAdapter_2.getAllTitles reads, and then start another activity. These fields must be set before
 * the next screen queries. importData rebuilds the titles table from a delimited raw text
 * resource.
 */
package com.example.czc;

import DBAdapter.DBAdapter_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws. The custom
		// title layout can only be applied after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		setContentView(R.layout.activity_main);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		String tString = "出租车资格证考题(2015.7)";
		TextView bartitle = (TextView) findViewById(R.id.bartitle);

		bartitle.setText(tString);

		// The copy must happen before any DBAdapter_2 opens the database, since the helper does
		// not create the titles table.
		this.copyDatabaseFile();
		qj.regCode=new SharedPreferencesHelper(this, "code").getValue("regCode");
		// deviceId must be filled in before ifReged, which parses it.
		qj.deviceId=this.getSN(this);
		ifReged();
		// The network call runs off the main thread because Android rejects network access there.
		// Exceptions are ignored, since getNetRegCode already stores "error".
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					getNetRegCode();
				} catch (Exception e) {
				}
			}
		});
		thread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void startStudy(View v) {
		// Resets filters to all classes and types in stored order. startStudy2 below does the same
		// with random order.
		qj.orderBy = 0;
		qj.t_class = 0;
		qj.t_type = 0;
		qj.ct = false;
		if (!qj.regVersion) {
			Toast.makeText(MainActivity.this,
					"软件未注册，只能练习前50道题!请联系QQ:12345678购买注册版!", 1).show();
		}

		Intent intent = new Intent(MainActivity.this, study.class);
		startActivity(intent);

	}

	public void startStudy2(View v) {
		qj.orderBy = 1;
		qj.t_class = 0;
		qj.t_type = 0;
		qj.ct = false;
		if (!qj.regVersion) {
			Toast.makeText(MainActivity.this,
					"软件未注册，只能练习前50道题!请联系QQ:12345678购买注册版!", 1).show();
		}

		Intent intent = new Intent(MainActivity.this, study.class);
		startActivity(intent);

	}

	public void startCT(View v) {
		qj.orderBy = 0;
		qj.t_class = 0;
		qj.t_type = 0;
		// Counts wrong-marked rows through getAllTitles before starting study, so an empty list
		// shows a message instead of an empty screen.
		qj.ct = true;

		DBAdapter_2 dbAdapter = new DBAdapter_2(this);
		dbAdapter.open();
		Cursor cursor = dbAdapter.getAllTitles();
		int i = cursor.getCount();
		cursor.close();
		dbAdapter.close();

		if (i > 0) {
			Intent intent = new Intent(MainActivity.this, study.class);
			startActivity(intent);
		} else {
			Toast.makeText(MainActivity.this, "错题列表为空，请先进行试题练习!", Toast.LENGTH_SHORT).show();
		}

	}

	public void startZJ(View v) {
		// Only clears wrong-question mode. t_class and t_type keep whatever values they already
		// had.
		qj.ct = false;
		if (!qj.regVersion) {
			Toast.makeText(MainActivity.this,
					"软件未注册，只能练习前50道题!请联系QQ:12345678购买注册版!", 1).show();
		}
		Intent intent = new Intent(MainActivity.this, zhangjie.class);
		startActivity(intent);

	}

	public void startKS(View v) {
		qj.ct = false;
		if (!qj.regVersion) {
			Toast.makeText(MainActivity.this,
					"软件未注册，只能考试前50道题!请联系QQ:12345678购买注册版!", 1).show();
		}
		Intent intent = new Intent(MainActivity.this, kaoshi.class);
		startActivity(intent);

	}

	public void startFind(View v) {

		Intent intent = new Intent(MainActivity.this, find.class);
		startActivity(intent);

	}

	public void startReg(View v) {

		Intent intent = new Intent(MainActivity.this, reg.class);
		startActivity(intent);

	}

	/**
	 * Empties the table, then splits the resource into records on the first delimiter and into
	 * fields on the second. arr[0] is not stored. Fields 1 to 9 map to sub id, class, sub class
	 * name, type, name, answers, picture url, right answer and score. wrong and t_ran start at 0,
	 * and _id is the 1-based record number.
	 */
	public void importData() {
		DBAdapter_2 dbAdapter = new DBAdapter_2(this);
		dbAdapter.open();
		dbAdapter.deleteAll();

		Resources r = this.getResources();
		String res = "";
		try {
			InputStream in = r.openRawResource(R.raw.item);
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String[] ary = res.split("fenggezengjing");
		int i = 0;
		for (String it : ary) {
			i++;
			String[] arr = it.split("adsfasdgagssadzengjingsdf");
			dbAdapter.insertTitle(arr[1], arr[3], arr[5], arr[6],
					arr[7], arr[8], Integer.parseInt(arr[2]),
					Integer.parseInt(arr[4]), Integer.parseInt(arr[9]), 0, 0,
					i);
		}
		// getAllTitles applies the current qj filters, so the displayed count reflects the active
		// mode, not the number of rows inserted.
		Cursor cursor = dbAdapter.getAllTitles();
		DisplayTitle(cursor);
		dbAdapter.close();
	}

	/**
	 * Copies only when st.db is absent, so an existing database and its wrong flags survive
	 * restarts, and a newer bundled copy does not replace it.
	 */
	public void copyDatabaseFile() {
		Log.v("czc", "--------------------------------copyDatabaseFile-");
		String DB_PATH = getDatabasePath(DBAdapter_2.DATABASE_NAME).getParent();
		Log.v("czc", DB_PATH);
		File f = new File(DB_PATH);
		if (!f.exists()) {
			try {
				f.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		File f2 = new File(f, DBAdapter_2.DATABASE_NAME);
		if (!f2.exists()) {
			try {
				if (f2.exists()) {
					f2.delete();
				}
				f2.createNewFile();
				InputStream in = this.getResources().openRawResource(R.raw.st);
				int length = in.available();
				byte[] buffer = new byte[length];
				in.read(buffer);
				in.close();
				FileOutputStream out = new FileOutputStream(f2);
				out.write(buffer);
				out.close();
			} catch (Exception e) {
				f2.delete(); //复制失败时删除不完整的文件,下次启动重新复制
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows only the cursor's row count; the cursor is not closed here.
	 */
	public void DisplayTitle(Cursor c) {
		Toast.makeText(this, String.valueOf(c.getCount()), Toast.LENGTH_LONG).show();
	}

	public void rtMain(View v) {
		finish();
	}

	/**
	 * Replaces every hex letter A-F or a-f in the telephony device id with "1" so that ifReged can
	 * parse the result as a long. For example, "35ab12" becomes "351112".
	 */
	public static String getSN(Context context)// 获取SN
	{
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		info.getMacAddress();
		String[] aaStrings = new String[] { "A", "B", "C", "D", "E", "F", "a",
				"b", "c", "d", "e", "f" };

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String textString = tm.getDeviceId();
		for (String s : aaStrings) {
			textString = textString.replace(s, "1");
		}
		Log.v("czc", textString);
		return textString.trim();
	}

	/**
	 * Each of the five groups is the last five hex digits, uppercased, of the device number
	 * multiplied or divided by a constant. For example, sn=1048575 gives "FFFFF" for the second
	 * group. A non-numeric id, a null regCode, or a product with fewer than five hex digits
	 * throws, which leaves the app unregistered.
	 */
	public static Boolean ifReged() {
		Boolean reged = false;
		String codeString = "0-0-0-0-0";
		try {
			long sn = Long.valueOf(qj.deviceId);
			String f1 = Long.toHexString(sn * 6); // 根据唯一码生成注册码
			f1 = f1.substring(f1.length() - 5).toUpperCase();
			String f2 = Long.toHexString(sn);
			f2 = f2.substring(f2.length() - 5).toUpperCase();
			String f3 = Long.toHexString(sn / 67);
			f3 = f3.substring(f3.length() - 5).toUpperCase();
			String f4 = Long.toHexString(sn * 678);
			f4 = f4.substring(f4.length() - 5).toUpperCase();
			String f5 = Long.toHexString(sn * 6789);
			f5 = f5.substring(f5.length() - 5).toUpperCase();
			codeString = f1 + "-" + f2 + "-" + f3 + "-" + f4 + "-" + f5;
			Log.v("czc", "SN=" + qj.deviceId);
			// The "0-0-0-0-0" check keeps the default placeholder from ever counting as a match.
			if (qj.regCode.equals(codeString)
					&& !qj.regCode.equals("0-0-0-0-0")) {
				reged = true;
				qj.regVersion = true;
			} else {
				reged = false;
				qj.regVersion = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			reged = false;
			qj.regVersion = false;
		}

		return reged;
	}

	/**
	 * Takes the text between "regcode:[" and the first "]", so "x regcode:[ABC] y" yields "ABC".
	 * Any exception, including a network failure, stores "error" in qj.netRegCode.
	 */
	public static String getNetRegCode() {
		qj.netRegCode = "";
		String netRegCode = "";
		try {
			String html = "";
			html = HttpRequest.sendGet("http://www.regserver.example/devices.php",
					"mc=" + qj.deviceId + "&v=" + qj.v); // 通过get方式调用网络注册码

			String beg = "regcode:[";
			int begIndex = html.indexOf(beg);
			int endIndex = html.indexOf("]");
			netRegCode = html.substring(begIndex + beg.length(), endIndex);
			qj.netRegCode = netRegCode;
		} catch (Exception e) {
			qj.netRegCode = "error";
		}
		return qj.netRegCode;
	}

}
