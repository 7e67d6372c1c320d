/*
 * Searches questions by keyword and lists each match in ll_find, once the app is registered
 * (qj.regVersion). A search first clears the old results. It then shows each row from
 * DBAdapter_2.findTitles as four views: the numbered question, the options one per line, the
 * correct answer in red, and a spacer.
 */
package com.example.czc;

import DBAdapter.DBAdapter_2;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class find extends Activity {
	EditText et_dx, et_duo, et_pd, et_fen;
	TextView tv_zon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.find);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		String tString="查找考题";
		TextView it = (TextView) findViewById(R.id.bartitle);
		it.setText(tString);

	}

	public void startFind(View v) {
		if (qj.regVersion != true) {
			Toast.makeText(find.this, "请先注册软件!", Toast.LENGTH_SHORT).show();
		} else {
			EditText et = (EditText) findViewById(R.id.et_find_text);
			String key = et.getText().toString().trim();
			// The length is checked on the trimmed text that is searched.
			if (key.length() < 4) {
				Toast.makeText(find.this, "请输入大于4个字！", Toast.LENGTH_SHORT)
						.show();
			} else {
				DBAdapter_2 dbAdapter = new DBAdapter_2(find.this);
				dbAdapter.open();
				LinearLayout ll = (LinearLayout) find.this
						.findViewById(R.id.ll_find);
				// Clears the previous results so that repeated searches do not pile up.
				ll.removeAllViewsInLayout();

				// Any exception during the query or while reading columns shows the same "not
				// found" message as an empty result. The adapter is still closed afterwards.
				try {
					Cursor cursor = dbAdapter.findTitles(key);
					int arraySize = cursor.getCount();
					if (arraySize <= 0) {
						TextView tv = new TextView(find.this);
						tv.setText("没有找到相关考题");
						tv.setTextColor(Color.RED);
						ll.addView(tv);
					}
					for (int i = 0; i < arraySize; i++) {

						cursor.moveToPosition(i);

						String t_name = "" + (i + 1) + " 、 "
								+ cursor.getString(5);
						String t_answers = cursor.getString(6).trim();
						// String.replace is literal, not a regex, so only the exact text "Y|N"
						// becomes the true/false labels. The remaining "|" separators then become
						// line breaks, e.g. "A|B" shows as two lines.
						t_answers = t_answers.replace("Y|N", "正确|错误");
						t_answers = t_answers.replace("|", "\r\n");
						// The answer in column 8 is passed, with the row id from column 0, through
						// study.resetAns before Y and N are shown as 正确 and 错误.
						String right_answerString = cursor.getString(8).trim();
						int trueid = cursor.getInt(0);
						right_answerString = study.resetAns(trueid,
								right_answerString);
						String the_right_answer = "正确答案:"
								+ right_answerString.replace("Y", "正确")
										.replace("N", "错误");

						TextView tv1 = new TextView(find.this);
						TextView tv2 = new TextView(find.this);
						TextView tv3 = new TextView(find.this);
						TextView tv4 = new TextView(find.this);

						tv1.setText(t_name);
						tv2.setText(t_answers);

						tv3.setText(the_right_answer);
						tv3.setTextColor(Color.RED);
						tv4.setText("   ");

						ll.addView(tv1);
						ll.addView(tv2);
						ll.addView(tv3);
						ll.addView(tv4);
					}
					cursor.close();
				} catch (Exception e) {
					TextView tv1 = new TextView(find.this);
					tv1.setText("没有找到相关考题");
					tv1.setTextColor(Color.RED);
					ll.addView(tv1);
				}
				dbAdapter.close();
			}
		}
	}
	public void rtMain(View v){
		finish();
	}
}
