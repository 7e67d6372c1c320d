/*
 * Shows the chapter practice menu. On creation it opens DBAdapter_2 once, fills nine labels with
 * getClassCount for classes 1 to 8 and 101, and closes the adapter. Each chapter button's tag
 * names a class. startStudy writes that class and fixed ordering and type values into the shared
 * qj fields before starting study.
 */
package com.example.czc;

import DBAdapter.DBAdapter_2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class zhangjie extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.zhangjie);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.titlebar);
		((TextView) findViewById(R.id.bartitle)).setText("章节练习");
		getClassCount();
	}

	public void startStudy(View v) {
		int t_class = 0;
		// The tag must parse as an integer, or Integer.valueOf throws NumberFormatException.
		// Values outside 1..200 fall back to 0, so "101" is kept and "300" becomes 0.
		t_class = Integer.valueOf(v.getTag().toString());
		if (t_class > 0 && t_class <= 200) {

		} else {
			t_class = 0;
		}
		// These fields are set before startActivity, so study is launched after the new selection
		// is in place.
		qj.orderBy = 0;
		qj.t_class = t_class;
		qj.t_type = 0;
		qj.ct = false;
		Intent intent = new Intent(zhangjie.this, study.class);
		startActivity(intent);
	}

	public void rtMain(View v) {
		finish();
	}

	public void getClassCount() {
		TextView zj01 = (TextView) findViewById(R.id.zj_tv1);
		TextView zj02 = (TextView) findViewById(R.id.zj_tv2);
		TextView zj03 = (TextView) findViewById(R.id.zj_tv3);
		TextView zj04 = (TextView) findViewById(R.id.zj_tv4);
		TextView zj05 = (TextView) findViewById(R.id.zj_tv5);
		TextView zj06 = (TextView) findViewById(R.id.zj_tv6);
		TextView zj07 = (TextView) findViewById(R.id.zj_tv7);
		TextView zj08 = (TextView) findViewById(R.id.zj_tv8);
		TextView zj09 = (TextView) findViewById(R.id.zj_tv9);
		
		DBAdapter_2 dbAdapter = new DBAdapter_2(this);
		dbAdapter.open();
		
		zj01.setText(dbAdapter.getClassCount(1));
		zj02.setText(dbAdapter.getClassCount(2));
		zj03.setText(dbAdapter.getClassCount(3));
		zj04.setText(dbAdapter.getClassCount(4));
		zj05.setText(dbAdapter.getClassCount(5));
		zj06.setText(dbAdapter.getClassCount(6));
		zj07.setText(dbAdapter.getClassCount(7));
		zj08.setText(dbAdapter.getClassCount(8));
		// The ninth label shows class 101 rather than 9, which still lies within the 1..200 range
		// accepted by startStudy.
		zj09.setText(dbAdapter.getClassCount(101));
		
		dbAdapter.close();
		
	}

}
