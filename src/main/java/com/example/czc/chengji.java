/*
 * Shows the exam result by copying the static counters in cj into the result screen's text views.
 * startCT opens the wrong-question practice: it sets qj.ct, counts the rows from
 * DBAdapter_2.getAllTitles, and starts study only if there is at least one row; otherwise it shows
 * a "all answered correctly" toast. Every path, including rtMain, finishes this activity.
 */
package com.example.czc;

import DBAdapter.DBAdapter_2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

public class chengji extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView and filled by setFeatureInt
		// after it; only then does findViewById find bartitle in the title bar layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.chengji1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		String tString="考试成绩";
		TextView it = (TextView) findViewById(R.id.bartitle);
		it.setText(tString);
		
		TextView tcj_zf=(TextView)findViewById(R.id.cj_zf);
		TextView tcj_ts=(TextView)findViewById(R.id.cj_ts);
		TextView tcj_right=(TextView)findViewById(R.id.cj_right);
		TextView tcj_wrong=(TextView)findViewById(R.id.cj_wrong);
		TextView tcj_df=(TextView)findViewById(R.id.cj_df);
		tcj_zf.setText(cj.zhongfen+"分");
		tcj_ts.setText(cj.tishu+"题");
		tcj_right.setText(cj.right+"题");
		tcj_wrong.setText(cj.wrong+"题");
		tcj_df.setText("您本次考试成绩为:"+cj.defen+"分");
		
	}
	/**
	 * qj.ct is set before the count check, so it stays true even when no practice screen opens.
	 */
	public void startCT(View v) {//开始
		qj.ct = true;
	    DBAdapter_2 dbAdapter = new DBAdapter_2(chengji.this);
		dbAdapter.open();
		Cursor cursor = dbAdapter.getAllTitles();
		int arraySize = cursor.getCount();
		cursor.close();
		dbAdapter.close();
		if (arraySize > 0) {
			Intent intent = new Intent(chengji.this, study.class);
			chengji.this.startActivity(intent);
			finish();
		} else {
			Toast.makeText(chengji.this, "恭喜你,全部答对了!", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	public void rtMain(View v){
		finish();
	}
}
