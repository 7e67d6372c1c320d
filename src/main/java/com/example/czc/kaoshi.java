/*
 * Sets up a mock exam: the number of true/false, single-choice and multi-choice questions plus
 * fen. init loads the saved values through SharedPreferencesHelper under "code" into the static qj
 * fields and fills four edit fields. Watchers then rerun js on every edit; js parses the fields
 * back into qj and shows the total score. startKS corrects invalid values, saves them, sets the
 * exam flags and opens study.
 */
package com.example.czc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class kaoshi extends Activity {
	EditText et_dx, et_duo, et_pd, et_fen;
	TextView tv_zon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.kaoshi);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		String tString="考题设置";
		TextView it = (TextView) findViewById(R.id.bartitle);
		it.setText(tString);
		
		init();

	}

	public void init() {
		// ============初始化===========
		try {
			SharedPreferencesHelper speh = new SharedPreferencesHelper(
					kaoshi.this, "code");
			// A stored value that is not a number makes Integer.valueOf throw, and the catch then
			// applies the defaults 30/50/10/60.
			qj.pdt = Integer.valueOf(speh.getValue("pdt"));
			qj.dxt = Integer.valueOf(speh.getValue("dxt"));
			qj.duo = Integer.valueOf(speh.getValue("duo"));
			qj.fen = Integer.valueOf(speh.getValue("fen"));
			// Defaults apply only when all three counts are zero or less. A single positive count
			// is kept, and fen is not checked here.
			if ((qj.pdt <= 0) && (qj.dxt <= 0) && (qj.duo <= 0)) {
				qj.pdt = 30;
				qj.dxt = 50;
				qj.duo = 10;
				qj.fen = 60;
			}
		} catch (Exception e) {
			qj.pdt = 30;
			qj.dxt = 50;
			qj.duo = 10;
			qj.fen = 60;
			e.printStackTrace();
		}

		et_pd = (EditText) findViewById(R.id.ks_et_pd);
		et_dx = (EditText) findViewById(R.id.ks_et_dx);
		et_duo = (EditText) findViewById(R.id.ks_et_duo);
		et_fen = (EditText) findViewById(R.id.ks_et_fen);
		tv_zon = (TextView) findViewById(R.id.ks_tv_zon);

		// ==========初始化结束 ===========
		et_pd.setText(String.valueOf(qj.pdt));
		et_dx.setText(String.valueOf(qj.dxt));
		et_duo.setText(String.valueOf(qj.duo));
		et_fen.setText(String.valueOf(qj.fen));
		// js runs once before any watcher exists, so the total shows on entry. The setText calls
		// above also trigger no watcher for the same reason.
		this.js();

		// Each watcher acts only in afterTextChanged, and every edit to any field reparses all
		// four fields.
		et_pd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				kaoshi.this.js();

			}

		});

		et_dx.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				kaoshi.this.js();

			}

		});
		et_duo.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				kaoshi.this.js();

			}

		});
		et_fen.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				kaoshi.this.js();

			}

		});

	}

	public void startKS(View v) {// 开始考试

		// js turns empty fields into 0, so this repeats init's fallback when all counts are zero
		// or less.
		if ((qj.pdt <= 0) && (qj.dxt <= 0) && (qj.duo <= 0)) {
			qj.pdt = 30;
			qj.dxt = 50;
			qj.duo = 10;
			qj.fen = 60;
		}
		if (qj.fen <= 0) {
			qj.fen = 60;
		}
		// Saving after the correction means the next init loads the corrected values.
		this.saveCon();//保存
		// Marks an exam run rather than wrong-question practice, with t_type reset to 0, for study
		// to read.
		qj.ct = false;
		qj.kaoshi = true;
		qj.t_type = 0;

		// Controls are disabled and the button text changed while study starts; this activity then
		// finishes.
		Button btn = (Button) findViewById(R.id.ks_btn_start);
		btn.setEnabled(false);
		et_duo.setEnabled(false);
		et_dx.setEnabled(false);
		et_pd.setEnabled(false);
		et_fen.setEnabled(false);
		btn.setText("正在准备数据,请稍等 。。。");
		Intent it = new Intent(kaoshi.this, study.class);
		kaoshi.this.startActivity(it);
		finish();
		
		
		
	}

	/**
	 * An empty or non-numeric field gives 0 for a question count but 60 for fen.
	 */
	public void js() {// 读取题数并计算总分
		try {
			qj.pdt = Integer.valueOf(et_pd.getText().toString());
		} catch (Exception e) {
			qj.pdt = 0;
		}
		try {
			qj.dxt = Integer.valueOf(et_dx.getText().toString());
		} catch (Exception e) {
			qj.dxt = 0;
		}
		try {
			qj.duo = Integer.valueOf(et_duo.getText().toString());
		} catch (Exception e) {
			qj.duo = 0;
		}
		try {
			qj.fen = Integer.valueOf(et_fen.getText().toString());
		} catch (Exception e) {
			qj.fen = 60;
		}
		// True/false and single-choice questions count 1 point each and multi-choice 2, e.g. 30 +
		// 50 + 10×2 = 100; fen is not part of the sum.
		int sum = qj.pdt * 1 + qj.dxt * 1 + qj.duo * 2;
		tv_zon.setText("总共" + String.valueOf(sum) + "分");
	}

	/**
	 * Values are stored as strings, matching the Integer.valueOf parsing in init. Failures are
	 * only printed.
	 */
	public void saveCon() {
		try {

			SharedPreferencesHelper speh = new SharedPreferencesHelper(
					kaoshi.this, "code");

			speh.putValue("pdt", String.valueOf(qj.pdt));
			speh.putValue("dxt", String.valueOf(qj.dxt));
			speh.putValue("duo", String.valueOf(qj.duo));
			speh.putValue("fen", String.valueOf(qj.fen));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void rtMain(View v){
		finish();
	}

}
