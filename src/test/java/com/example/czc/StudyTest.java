/*
 * Drives the practice modes of study from the main screen: sequential, random, review and chapter
 * practice, with answer checking, counters, navigation and the type filter buttons. Trial limits
 * show in the counts: 50 questions in sequential practice and 6 multiple choice, against 90 in the
 * whole bank for a registered copy. A wrong answer puts the question on the review list and a
 * right one there takes it off; once the list is empty the review button opens nothing.
 */
package com.example.czc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class StudyTest extends AppCase {
	private study start(int button) {
		return open(main, button, study.class);
	}

	@Test
	public void sequentialPracticeShowsOnlyTheFirst50InTheTrial() {
		study s = start(R.id.Button_sx);
		assertTrue(toast().startsWith("软件未注册，只能练习前50道题"));
		assertEquals("[晨光学车]顺序练习", text(s, R.id.bartitle));
		assertEquals("总共:50题", text(s, R.id.tv_info4));
		assertEquals("[判断题]1 、 出租汽车驾驶员应当文明礼貌、诚实守信。", text(s, R.id.tv_title));
		s.findViewById(R.id.btn_data_pd).performClick(); // the type filter's trial limit is 60
		assertEquals("总共:22题", text(s, R.id.tv_info4));
	}

	@Test
	public void randomPracticeOfARegisteredCopyUsesTheWholeBank() {
		qj.regVersion = true;
		study s = start(R.id.Button_sj);
		assertEquals("[晨光学车]随机练习", text(s, R.id.bartitle));
		// Random practice stores 1 in qj.orderBy.
		assertEquals(1, qj.orderBy);
		assertEquals("总共:90题", text(s, R.id.tv_info4));
	}

	@Test
	public void rightAnswerIsCountedAndMovesOnAfterASecond() {
		study s = start(R.id.Button_sx);
		s.findViewById(R.id.pd_a).performClick();
		assertEquals("恭喜您！答对了！", text(s, R.id.tv_warning));
		assertEquals("答对: 1 题", text(s, R.id.tv_info1));
		// 1 right out of 1 answered gives 100%.
		assertEquals("正确率: 100%", text(s, R.id.tv_info3));
		assertTrue(text(s, R.id.tv_title).startsWith("[判断题]1 、"));
		// The next question comes up one second after a right answer.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(text(s, R.id.tv_title).startsWith("[判断题]2 、"));
	}

	@Test
	public void wrongAnswerGoesToReviewAndARightOneInReviewTakesItOut() {
		main.findViewById(R.id.Button_ct).performClick();
		assertEquals("错题列表为空，请先进行试题练习!", toast());
		// An empty review list shows a toast and starts no activity.
		assertNull(next(main, study.class));
		study s = start(R.id.Button_sx);
		s.findViewById(R.id.pd_a).performClick();
		// after the type switch another question stands at the first position
		s.findViewById(R.id.btn_data_dx).performClick();
		s.findViewById(R.id.dx_b).performClick();
		assertEquals("您答错了！标准答案是：A", text(s, R.id.tv_warning));
		// a second answer to the same question changes no counter
		s.findViewById(R.id.dx_a).performClick();
		assertEquals("答对: 1 题", text(s, R.id.tv_info1));
		assertEquals("答错: 1 题", text(s, R.id.tv_info2));
		// 1 right and 1 wrong give 1 / 2 = 50%.
		assertEquals("正确率: 50%", text(s, R.id.tv_info3));

		study review = start(R.id.Button_ct);
		assertEquals("[晨光学车]错题练习", text(review, R.id.bartitle));
		assertEquals("总共:1题", text(review, R.id.tv_info4));
		// Answering right in review removes the only entry, so the review button then opens
		// nothing.
		review.findViewById(R.id.dx_a).performClick();
		main.findViewById(R.id.Button_ct).performClick();
		assertNull(next(main, study.class));
	}

	@Test
	public void multipleChoiceIsSubmittedByTheButtonAndNextStopsAtTheLast() {
		study s = start(R.id.Button_sx);
		s.findViewById(R.id.btn_data_duo).performClick();
		assertEquals("总共:6题", text(s, R.id.tv_info4));
		s.findViewById(R.id.duo_a).performClick();
		s.findViewById(R.id.duo_b).performClick();
		s.findViewById(R.id.duo_d).performClick();
		// Multiple choice is checked only when submitted, not on each tick.
		s.findViewById(R.id.btn_submit).performClick();
		assertEquals("恭喜您！答对了！", text(s, R.id.tv_warning));
		// From question 1, five moves reach question 6; the sixth call shows the last-question
		// toast and stays put.
		for (int i = 0; i < 6; i++) {
			s.btn_getNext(null);
		}
		assertEquals("已经是最后一题了", toast());
		assertTrue(text(s, R.id.tv_title).startsWith("[多选题]6 、"));
		s.btn_getLast(null);
		assertTrue(text(s, R.id.tv_title).startsWith("[多选题]5 、"));
	}

	@Test
	public void chapterPracticeCountsChaptersAndFiltersOneWithAPicture() {
		qj.regVersion = true;
		zhangjie z = open(main, R.id.Button_zj, zhangjie.class);
		assertEquals("11", text(z, R.id.zj_tv1));
		assertEquals("3", text(z, R.id.zj_tv9));
		((ViewGroup) z.findViewById(R.id.zj_tv3).getParent()).getChildAt(0).performClick();
		study s = next(z, study.class);
		assertEquals("[晨光学车]第三章 交通法规", text(s, R.id.bartitle));
		assertEquals("总共:12题", text(s, R.id.tv_info4));
		// After four moves the fifth question of this chapter is on screen, and it has a picture.
		for (int i = 0; i < 4; i++) {
			s.btn_getNext(null);
		}
		ImageView pic = (ImageView) s.findViewById(R.id.iv_pic);
		assertEquals(View.VISIBLE, pic.getVisibility());
		assertNotNull(pic.getDrawable());
	}

	@Test
	public void storedAnswerOfId33IsRemappedToTheRightOne() {
		qj.regVersion = true;
		qj.t_class = 3;
		// study is built directly from the static settings, with t_class set to 3 above.
		study s = Robolectric.buildActivity(study.class).setup().get();
		for (int i = 0; i < 9; i++) {
			s.btn_getNext(null);
		}
		Cursor row = s.dbAdapter.findTitles("超车时应当从前车");
		row.moveToFirst();
		assertEquals(33, row.getInt(0));
		String stored = row.getString(8);
		String right = study.resetAns(33, stored);
		// For id 33, resetAns gives a different letter from the stored one.
		assertTrue(!stored.equals(right));
		int[] options = { R.id.dx_a, R.id.dx_b, R.id.dx_c, R.id.dx_d };
		// The letter's place in "ABCD" picks the option; for example "B" gives index 1, which is
		// dx_b.
		s.findViewById(options["ABCD".indexOf(right)]).performClick();
		assertEquals("恭喜您！答对了！", text(s, R.id.tv_warning));
	}
}
