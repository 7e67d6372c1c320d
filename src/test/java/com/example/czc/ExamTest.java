/*
 * Exercises the exam flow: the settings screen, the timed paper shown by study, the hand-in and
 * the chengji result screen with its review list. startExam fills in the question count for each
 * type and the minutes. The helpers read the bank through the study screen's dbAdapter to find the
 * drawn questions and the right answer to the one on screen, so a test can answer right or wrong
 * on purpose.
 */
package com.example.czc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

public class ExamTest extends AppCase {
	private study startExam(String pd, String dx, String duo, String fen) {
		kaoshi k = open(main, R.id.Button_ks, kaoshi.class);
		((EditText) k.findViewById(R.id.ks_et_pd)).setText(pd);
		((EditText) k.findViewById(R.id.ks_et_dx)).setText(dx);
		((EditText) k.findViewById(R.id.ks_et_duo)).setText(duo);
		((EditText) k.findViewById(R.id.ks_et_fen)).setText(fen);
		return open(k, R.id.ks_btn_start, study.class);
	}

	/** The right answer of the judgement question on screen, read from the bank. */
	private static String rightAnswer(study s) {
		String title = text(s, R.id.tv_title);
		// A title reads like "[判断题]1 、 text"; skipping past " 、 ", which is 3 characters, leaves
		// the bare question text to look up.
		Cursor row = s.dbAdapter.findTitles(title.substring(title.indexOf(" 、 ") + 3));
		row.moveToFirst();
		// Column 0 holds the id and column 8 the stored answer; resetAns turns the two into the
		// answer the screen counts as right.
		return study.resetAns(row.getInt(0), row.getString(8));
	}

	private static int drawn(study s, int type) {
		int n = 0;
		Cursor c = s.dbAdapter.findTitles("");
		while (c.moveToNext()) {
			// Counts rows with column 11 equal to 1 and column 4 equal to type; the registered
			// test below draws 3, 4 and 2, the counts entered for the pd, dx and duo fields.
			if (c.getInt(11) == 1 && c.getInt(4) == type) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void settingsShowDefaultsTotalLiveAndAreSavedOnStart() {
		kaoshi k = open(main, R.id.Button_ks, kaoshi.class);
		assertEquals("30", text(k, R.id.ks_et_pd));
		assertEquals("50", text(k, R.id.ks_et_dx));
		assertEquals("10", text(k, R.id.ks_et_duo));
		assertEquals("60", text(k, R.id.ks_et_fen));
		// The total follows 30 + 50 + 10 × 2 = 100; with 5 in the last field it becomes 30 + 50 +
		// 5 × 2 = 90.
		assertEquals("总共100分", text(k, R.id.ks_tv_zon));
		((EditText) k.findViewById(R.id.ks_et_duo)).setText("5");
		assertEquals("总共90分", text(k, R.id.ks_tv_zon));
		study s = open(k, R.id.ks_btn_start, study.class);
		assertEquals("1/50", text(s, R.id.ks_tv_tishu)); // the trial copy gets the first 50
		// Reopening the settings screen shows the value that was saved when the exam started.
		assertEquals("5", text(open(main, R.id.Button_ks, kaoshi.class), R.id.ks_et_duo));
	}

	@Test
	public void registeredExamDrawsExactlyTheCountsAndHandsInAtTimeOut() {
		qj.regVersion = true;
		// 3 + 4 + 2 = 9 questions and one minute, so the clock starts at 0:59.
		study s = startExam("3", "4", "2", "1");
		assertEquals("[晨光学车]正在考试", text(s, R.id.bartitle));
		assertEquals("1/9", text(s, R.id.ks_tv_tishu));
		assertEquals(3, drawn(s, 1));
		assertEquals(4, drawn(s, 2));
		assertEquals(2, drawn(s, 3));
		assertEquals("0:59", text(s, R.id.ks_tv_jishi));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("0:58", text(s, R.id.ks_tv_jishi));
		// Sixty more seconds run the clock out, which hands the paper in and finishes study.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals("时间已到,自动交卷!", toast());
		assertTrue(s.isFinishing());
		chengji c = next(s, chengji.class);
		// Nothing was answered, so all 9 count as wrong.
		assertEquals("9题", text(c, R.id.cj_wrong));
		c.startCT(null); // blank answers are not put in the review list
		assertEquals("恭喜你,全部答对了!", toast());
		assertNull(next(c, study.class));
	}

	@Test
	public void answersAreKeptAndTheAnswerSheetJumpsToAQuestion() {
		qj.regVersion = true;
		study s = startExam("3", "4", "2", "60");
		s.findViewById(R.id.pd_a).performClick();
		s.btn_getNext(null);
		assertFalse(s.pd_a.isChecked());
		s.btn_getLast(null);
		assertTrue(s.pd_a.isChecked());
		s.findViewById(R.id.ks_list).performClick();
		PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup rows = (ViewGroup) sheet.getContentView().findViewById(R.id.pup_list);
		ViewGroup row = (ViewGroup) rows.getChildAt(0);
		// One cell per question; the answered first cell and the unanswered second one have
		// different backgrounds.
		assertEquals(9, row.getChildCount());
		assertEquals(R.drawable.button, shadowOf(row.getChildAt(0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.pup_list, shadowOf(row.getChildAt(1).getBackground()).getCreatedFromResId());
		// The fifth cell jumps to question 5 and closes the sheet.
		row.getChildAt(4).performClick();
		assertEquals("5/9", text(s, R.id.ks_tv_tishu));
		assertFalse(sheet.isShowing());
	}

	@Test
	public void handInWithBlanksAsksFirstThenScoresAndReviewsTheWrongOnes() {
		qj.regVersion = true;
		study s = startExam("3", "4", "2", "60");
		(rightAnswer(s).equals("Y") ? s.pd_a : s.pd_b).performClick();
		s.btn_getNext(null);
		(rightAnswer(s).equals("Y") ? s.pd_b : s.pd_a).performClick();
		// One right, one wrong and 7 blank, so handing in asks for confirmation first.
		s.findViewById(R.id.ks_tv_jaojuan).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你有7题没做,确定交卷?", shadowOf(ask).getMessage().toString());
		assertFalse(s.isFinishing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		chengji c = next(s, chengji.class);
		// Full marks are 3 + 4 + 2 × 2 = 11; the 7 blanks and the one wrong answer make 8 wrong,
		// and the single right judgement scores 1.
		assertEquals("11分", text(c, R.id.cj_zf));
		assertEquals("9题", text(c, R.id.cj_ts));
		assertEquals("1题", text(c, R.id.cj_right));
		assertEquals("8题", text(c, R.id.cj_wrong));
		assertEquals("您本次考试成绩为:1分", text(c, R.id.cj_df));
		c.startCT(null);
		// Only the answered wrong question goes to the review list, none of the blanks.
		assertEquals("总共:1题", text(next(c, study.class), R.id.tv_info4));
	}

	@Test
	public void handInWithNoBlanksGoesStraightToTheResult() {
		qj.regVersion = true;
		study s = startExam("1", "0", "0", "60");
		(rightAnswer(s).equals("Y") ? s.pd_a : s.pd_b).performClick();
		s.findViewById(R.id.ks_tv_jaojuan).performClick();
		// With no blanks, handing in shows no dialog and goes straight on.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		chengji c = next(s, chengji.class);
		assertEquals("您本次考试成绩为:1分", text(c, R.id.cj_df));
		c.startCT(null);
		assertEquals("恭喜你,全部答对了!", toast());
	}
}
