/*
 * Runs a question-drill screen that walks a database cursor one question at a time and shows
 * true/false, single-choice or multiple-choice controls for each row. onCreate opens the adapter,
 * loads the cursor through getData and shows the first row through getNext. The radio listener and
 * btnDuo both feed submitAnswer, which compares against the_right_answer, so getNext must have run
 * before any answer arrives. When qj.kaoshi is set, a countdown runs and picks are kept in
 * ks_answers by cursor position; jiaoJuan or the timer's end calls showChengji to grade the whole
 * array and open the results screen.
 */
package com.example.czc;

import DBAdapter.DBAdapter_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * Only the six radio buttons are registered for checked-change callbacks. The checkboxes are read
 * only when btnDuo runs.
 */
public class study extends Activity implements CompoundButton.OnCheckedChangeListener{
	
	DBAdapter_2 dbAdapter;
	public TextView tv_warning;
	private Cursor cursor;
	/**
	 * Starts at -1 so that the first getNext(true) increments it to cursor position 0.
	 */
	private int t_id = -1; //保存当前答第几道题目了
	private String the_right_answer;//保存该题的正确答案
    /**
     * trueId is column 0 of the current row. It is the key for answeredString and for the
     * adapter's wrong-question calls.
     */
    int right,wrong,trueId;//答对数量,答错数量,真实的数据库id值
    String answeredString;//统计所有答过的数据缓存,防止重复添加
    
    RadioButton dx_a,dx_b,dx_c,dx_d,pd_a,pd_b;
    CheckBox duo_a,duo_b,duo_c,duo_d;
    
    RelativeLayout ks_bar; //考试模式顶部view
	LinearLayout ll_infolist; //普通模式顶部view
	TextView ks_tv_jishi,ks_tv_tishu; //顶部显示时间和题数
	
	/**
	 * Indexed by cursor position, not by database id. A slot stays null until that question gets a
	 * pick. Multiple-choice picks are stored as letters in A-to-D order, for example "AC".
	 */
	public String[] ks_answers; //保存考试时候答案的数组
	
	TimeCount timeCount; //考试倒计时
	/**
	 * Created on the UI thread, so posted Runnables run there and can touch views.
	 */
	Handler handler = new Handler(); //答对后延时跳转下一题
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, and the custom title layout can
        // only be applied after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);  
        setContentView(R.layout.study);
        
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);   
		setTitleName(); //设置自定标题栏题目
        
		dbAdapter = new DBAdapter_2(this); //操作数据库
		dbAdapter.open();
		
		//初始化各UI
		dx_a = (RadioButton) findViewById(R.id.dx_a); 
		dx_b = (RadioButton) findViewById(R.id.dx_b); 
		dx_c = (RadioButton) findViewById(R.id.dx_c); 
		dx_d = (RadioButton) findViewById(R.id.dx_d); 
		pd_a = (RadioButton) findViewById(R.id.pd_a); 
		pd_b = (RadioButton) findViewById(R.id.pd_b); 
		
		duo_a = (CheckBox) findViewById(R.id.duo_a); 
		duo_b = (CheckBox) findViewById(R.id.duo_b); 
		duo_c = (CheckBox) findViewById(R.id.duo_c); 
		duo_d = (CheckBox) findViewById(R.id.duo_d); 
		
		tv_warning = (TextView) findViewById(R.id.tv_warning);
		
		// Clearing these buttons later fires the callback with isChecked false, which
		// onCheckedChanged ignores, so resetting the controls never submits an answer.
		dx_a.setOnCheckedChangeListener(this); // important for controls
		dx_b.setOnCheckedChangeListener(this);
		dx_c.setOnCheckedChangeListener(this);
		dx_d.setOnCheckedChangeListener(this);
		
		pd_a.setOnCheckedChangeListener(this);
		pd_b.setOnCheckedChangeListener(this);
		
		LinearLayout ll_data = (LinearLayout) findViewById(R.id.ll_data);
		
		// The wrong-question store is emptied at exam start. Exam mistakes are added back only
		// when showChengji grades the paper.
		if(qj.kaoshi){ //初始化考试模式相关UI
			dbAdapter.clearWrong(); //考试的时候清空错题库
			ks_bar = (RelativeLayout) findViewById(R.id.ks_bar);
			ks_bar.setVisibility(View.VISIBLE);
			
			ll_infolist = (LinearLayout) findViewById(R.id.ll_infolist);
			ll_infolist.setVisibility(View.GONE);
			
			ks_tv_jishi = (TextView) findViewById(R.id.ks_tv_jishi);
			ks_tv_tishu = (TextView) findViewById(R.id.ks_tv_tishu);
			

			/**----------------设置考试的界面----------------**/
			//按照考试设置的时间计算出毫秒数,显示倒数时间 
			timeCount = new TimeCount(qj.fen*60*1000,1000);
			// qj.fen is treated as minutes. For example, 45 gives 45*60*1000 = 2,700,000 ms, with
			// onTick called about every 1000 ms.
			timeCount.start();
			
			ll_data.setVisibility(View.GONE);//隐藏考试选择

		}
		
		if(qj.ct){
			ll_data.setVisibility(View.GONE);
		}
		/**---------------------初始化-------------------------------**/
		getData();//获取数据
		// right, wrong and answeredString are set after the first question is shown. getNext does
		// not read them, so the order is harmless.
		getNext(true);////移动当前指向题目
		right = 0;
		wrong = 0;
		answeredString = "";
		updateInfo(); //更新答对及答错数字
    }
    
    public void getData(){
    		// Closes the previous cursor before requerying, so switching question sets in
    		// chooseData does not leave the old cursor open.
    		if(cursor != null) cursor.close();
    		cursor = dbAdapter.getAllTitles();
    		String ztString = "总共:" + String.valueOf(cursor.getCount())+"题";
    		TextView tView4 = (TextView) findViewById(R.id.tv_info4);
    		tView4.setText(ztString);
    		tView4.setTextColor(Color.BLACK);
    		// Reallocating the array drops every stored pick. Its slots start as null, which
    		// quKongTiShu and showChengji treat as unanswered.
    		ks_answers = new String[cursor.getCount()];
    }
    
    //题目id为33或54的倍数时调换答案
    public static String resetAns(int t,String as){
    	// Y and N swap, and a single letter shifts back one, with A wrapping to D. Any other
    	// string, such as "AB", is returned unchanged. For example, id 66 with "C" gives "B", id
    	// 54 with "Y" gives "N", and id 10 keeps its answer. Both getNext and showChengji apply
    	// this, so live checking and final grading agree.
    	String rtString = as;
    	if(t%33 == 0 || t%54 == 0){
    		if(rtString.equals("Y")){
        			rtString = "N";
        	}else if(rtString.equals("N")){
        		rtString = "Y";
        	}else if(rtString.equals("B")){
        		rtString = "A";
        	}else if(rtString.equals("C")){
        		rtString = "B";
        	}else if(rtString.equals("D")){
        		rtString = "C";
        	}else if(rtString.equals("A")){
        		rtString = "D";
        	}
    	}
    	return rtString;
    }
    
    public void btn_getNext(View view){
    	getNext(true);
    }
    public void btn_getLast(View view){
    	getNext(false);
    }

    /**
     * Resets all answer controls, steps t_id forward or back, clamps it into the cursor's range,
     * then renders that row. The columns read are 0 id, 4 type, 5 text, 6 options joined by '|', 7
     * picture path and 8 answer.
     */
    public void getNext(Boolean next){
    	
    	
    	// finish() only schedules the close, so the rest of this call still renders the question.
    	if(qj.netRegCode.equals("banned") && qj.regVersion){
    		this.finish();
    	}
    	
    	TextView tv_title;
    	tv_title = (TextView) findViewById(R.id.tv_title);
		ImageView iv_pic;
		iv_pic = (ImageView) findViewById(R.id.iv_pic);
    	LinearLayout panduan = (LinearLayout) findViewById(R.id.panduan);
    	LinearLayout danxuan = (LinearLayout) findViewById(R.id.danxuan);
    	LinearLayout duoxuan = (LinearLayout) findViewById(R.id.duoxuan);
    	
    	//清除选项
    	RadioGroup pd_gp = (RadioGroup) findViewById(R.id.pd_gp);
    	RadioGroup dx_gp = (RadioGroup) findViewById(R.id.dx_gp);
    	panduan.setVisibility(View.GONE);
		danxuan.setVisibility(View.GONE);
		duoxuan.setVisibility(View.GONE);
		// Both groups are cleared and every button is unchecked individually, so no mark from the
		// previous question carries over.
		pd_gp.clearCheck(); //清除判断选项
		dx_gp.clearCheck(); //清除单选选项
		dx_a.setChecked(false);
		dx_b.setChecked(false);
		dx_c.setChecked(false);
		dx_d.setChecked(false);
		pd_a.setChecked(false);
		pd_b.setChecked(false);
		
		duo_a.setChecked(false);
		duo_b.setChecked(false);
		duo_c.setChecked(false);
		duo_d.setChecked(false);
		
		tv_warning.setText("");
		
    	// For example, at t_id 4, next gives 5 and back gives 3. Back from 0 gives -1, which the
    	// check below clamps to 0.
    	if(next)t_id++;
    	else t_id--;
    	int max = cursor.getCount();
    	
    	/**---------------------上下限制-------------------------------**/
    	if (t_id < 0 ){ //控制越界
			t_id = 0;
		}
		// With 100 rows, "next" on position 99 gives 100, which is clamped back to 99. The last
		// question is redrawn with cleared controls and a toast.
		if (t_id >= max){
			t_id = max-1;
			Toast.makeText(study.this, "已经是最后一题了", Toast.LENGTH_SHORT).show();
			
		}
		
		cursor.moveToPosition(t_id); //移动游标到指向当前id的指向
		// Type 1 is judgement (Y/N), 2 is single choice and 3 is multiple choice. Any other value
		// shows no controls and no label.
		int t_type = cursor.getInt(4); //根据指向的不同设置不同的提示标签
		String t_type_name = "";
		if(t_type == 1){
			t_type_name = "[判断题]";
		}
		if(t_type == 2){
			t_type_name = "[单选题]";
		}
		if(t_type == 3){
			t_type_name = "[多选题]";
		}
		
		if(qj.kaoshi){//设置考试模式下显示的题数
			ks_tv_tishu.setText(String.valueOf(t_id+1)+"/"+String.valueOf(cursor.getCount()));
		}
		
		String t_name = t_type_name + String.valueOf(t_id+1)+" 、 "+cursor.getString(5);
		String t_picurl = cursor.getString(7).trim();//获取题目图片路径
		String t_answers = cursor.getString(6).trim();//获取答案并去除空格

		trueId = cursor.getInt(0); //获得当前题目的真实id
		
		
		// This trimmed and possibly swapped value is what submitAnswer compares picks against
		// until the next getNext.
		the_right_answer = cursor.getString(8).trim(); //获取并保存该题的正确答案
		the_right_answer = resetAns(trueId,the_right_answer); //按题目id调换答案
		
		tv_title.setText(t_name);//设置题目文字
		
		// A picture is shown only when the path contains "jpg". Otherwise the image view is
		// hidden.
		if(t_picurl.contains("jpg")){
			
			iv_pic.setVisibility(View.VISIBLE);
			
			Log.v("czc", t_picurl);
			
	        Bitmap bm = getImageFromAssetsFile(t_picurl);  
	        iv_pic.setImageBitmap(bm);  
	        
		}else{
			iv_pic.setVisibility(View.GONE);
		}
		
		/**---------------------题目选项显示-------------------------------**/
		
		if(t_type == 1){ //判断题
    		panduan.setVisibility(View.VISIBLE);
    		if(qj.kaoshi){ //考试模式需要判断之前是否已经点击过选项
        		// An unanswered slot is null, so equals throws and the empty catch leaves the
        		// controls cleared. Checking a button here fires onCheckedChanged, which submits
        		// the same stored letter again.
        		try{
	    			if(ks_answers[t_id].equals("Y")){
	    				pd_a.setChecked(true);
	        		}
	    			else if(ks_answers[t_id].equals("N")){
	    				pd_b.setChecked(true);
	        		}
        		}catch(Exception e){
        			
        		}
    		}
		}
		
		if(t_type == 2){ //单选题
    		danxuan.setVisibility(View.VISIBLE);
    		// The pipe must be escaped because split takes a regular expression. With fewer than
    		// three parts the labels keep their previous text.
    		String arr[] = t_answers.split("\\|");
    		if(arr.length>=3){
	    		dx_a.setText(arr[0]);
	    		dx_b.setText(arr[1]);
	    		dx_c.setText(arr[2]);
	    		// Three options hide D. Four show it with the fourth text. More than four parts
	    		// display only the first four.
	    		if(arr.length==3){
	    			dx_d.setVisibility(View.GONE);
	    		}else if(arr.length==4){
	    			dx_d.setVisibility(View.VISIBLE);
	    			dx_d.setText(arr[3]);
	    		}
    		}
    		if(qj.kaoshi){ //考试模式需要判断
    			try{
	    			if(ks_answers[t_id].equals("A")){
	    				dx_a.setChecked(true);
	        		}
	    			else if(ks_answers[t_id].equals("B")){
	    				dx_b.setChecked(true);
	        		}
	    			else if(ks_answers[t_id].equals("C")){
	    				dx_c.setChecked(true);
	        		}
	    			else if(ks_answers[t_id].equals("D")){
	    				dx_d.setChecked(true);
	        		}
    			}catch(Exception e){
    				
    			}
    		}
    	}
    	if(t_type == 3){//多选题
    		duoxuan.setVisibility(View.VISIBLE);
    		String arr[] = t_answers.split("\\|");
    		if(arr.length>=3){
	    		duo_a.setText(arr[0]);
	    		duo_b.setText(arr[1]);
	    		duo_c.setText(arr[2]);
	    		if(arr.length==3){
	    			duo_d.setVisibility(View.GONE);
	    		}else if(arr.length==4){
	    			duo_d.setVisibility(View.VISIBLE);
	    			duo_d.setText(arr[3]);
	    		}
    		}
    		if(qj.kaoshi){ //考试模式需要判断
    			try{
	    			// Each letter is tested separately, so "BD" checks B and D. Checkboxes have no
	    			// listener, so restoring them does not resubmit.
	    			if(ks_answers[t_id].contains("A")){
	    				duo_a.setChecked(true);
	        		}
	    			if(ks_answers[t_id].contains("B")){
	    				duo_b.setChecked(true);
	        		}
	    			if(ks_answers[t_id].contains("C")){
	    				duo_c.setChecked(true);
	        		}
	    			if(ks_answers[t_id].contains("D")){
	    				duo_d.setChecked(true);
	        		}
    			}catch(Exception e){
    				
    			}
    		}
    	}
    }

    /**
 	 * 从assets中加载图片,先找bmp,再找JPG
 	 * @param fileName
 	 */
 	private Bitmap getImageFromAssetsFile(String fileName){  
	        // Tries the path with "jpg" replaced by "bmp", then that path with "bmp" replaced by
	        // "JPG". For example, "p/12.jpg" is tried as "p/12.bmp" and then "p/12.JPG". If both
	        // fail it returns null, and setImageBitmap(null) leaves the view empty.
	        Bitmap image = null;  
	        String s = fileName.replace("jpg","bmp");

	        AssetManager am = getResources().getAssets();  
	        try {  
		            InputStream is = am.open(s);  
		            image = BitmapFactory.decodeStream(is);  
		            is.close();  
	        } catch (IOException e) {  
		        	String s2 = s.replace("bmp","JPG");
		            try {
						InputStream is = am.open(s2);
						image = BitmapFactory.decodeStream(is);    
						is.close();  
					} catch (IOException es) {
						es.printStackTrace();
					}  
	        }  
	        return image;  
 	} 


/**  返回*/
    public void rtMain(View v){
    	this.finish();
    }
/**  选择*/
    public void chooseData(View v){
    	// The pressed button's tag, "0" to "3", picks qj.t_type and highlights that button. The
    	// set is then reloaded through getData.
    	Button data0 = (Button) findViewById(R.id.btn_data_all); 
		Button data1 = (Button) findViewById(R.id.btn_data_pd); 
		Button data2 = (Button) findViewById(R.id.btn_data_dx);
		Button data3 = (Button) findViewById(R.id.btn_data_duo);
		
		if(v.getTag().toString().equals("0")){ 
			
			data0.setBackgroundResource(R.drawable.button);
			data1.setBackgroundResource(R.drawable.data_bt_1);
			data2.setBackgroundResource(R.drawable.data_bt_1);
			data3.setBackgroundResource(R.drawable.data_bt_1);
			
			qj.t_type = 0;
		}
		else if(v.getTag().toString().equals("1")){
			
			data0.setBackgroundResource(R.drawable.data_bt_1);
			data1.setBackgroundResource(R.drawable.button);
			data2.setBackgroundResource(R.drawable.data_bt_1);
			data3.setBackgroundResource(R.drawable.data_bt_1);
			
			qj.t_type = 1;
		}
		else if(v.getTag().toString().equals("2")){
			
			data0.setBackgroundResource(R.drawable.data_bt_1);
			data1.setBackgroundResource(R.drawable.data_bt_1);
			data2.setBackgroundResource(R.drawable.button);
			data3.setBackgroundResource(R.drawable.data_bt_1);
			
			qj.t_type = 2;
		}else if(v.getTag().toString().equals("3")){
			
			data0.setBackgroundResource(R.drawable.data_bt_1);
			data1.setBackgroundResource(R.drawable.data_bt_1);
			data2.setBackgroundResource(R.drawable.data_bt_1);
			data3.setBackgroundResource(R.drawable.button);
			
			qj.t_type = 3;
		}
		getData();
		// right, wrong and answeredString are not reset here. Their markers are database ids, so
		// a question answered before the switch is not counted again after it.
		t_id = -1;
		getNext(true);
    }

/**  多选按钮*/
    public void btnDuo(View v){
    	// Letters are appended in A-to-D order because submitAnswer uses exact string equality.
    	// Checking C then A still yields "AC".
    	String answerString = "";
    	if(duo_a.isChecked()) answerString += "A";
    	if(duo_b.isChecked()) answerString += "B";
    	if(duo_c.isChecked()) answerString += "C";
    	if(duo_d.isChecked()) answerString += "D";
    	Log.v("czc", answerString);
    	submitAnswer(answerString);
    	
    	// In exam mode the screen moves on after every multiple-choice submit. Outside it, only a
    	// correct answer moves on, through the handler.
    	if(qj.kaoshi)
    		getNext(true); //点击后跳转到下一题
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored. This is what lets getNext and RadioGroup.clearCheck reset buttons
        // without recording an answer.
        if (isChecked) {  
            String xz = buttonView.getTag().toString().trim();
            
            if(xz.equals("pd_y")){submitAnswer("Y");}
            if(xz.equals("pd_n")){submitAnswer("N");}
            if(xz.equals("dx_a")){submitAnswer("A");}
            if(xz.equals("dx_b")){submitAnswer("B");}
            if(xz.equals("dx_c")){submitAnswer("C");}
            if(xz.equals("dx_d")){submitAnswer("D");}
        } 
    }

    //判断选择的对错   
    
    public void submitAnswer(String answer){
    	// The pick is stored in every mode. The popup grid and final grading read only these
    	// slots, and a later pick overwrites an earlier one.
    	ks_answers[t_id] = answer;//保存考试用
    	Log.v("czc", ks_answers[t_id]);
    	if(the_right_answer.equals(answer)){
    		if(!qj.kaoshi){
    			String infoString = "恭喜您！答对了！";
    			tv_warning.setText(infoString);
    			tv_warning.setTextColor(Color.BLUE);
    		}
    		
    		// answeredString holds markers like "[12]" for each question id already counted.
    		// The brackets keep "[1]" from matching inside "[12]". Only the first answer to a
    		// question changes right or wrong, so answering again never alters the totals.
    		if(!answeredString.contains("["+String.valueOf(trueId)+"]")){ //第一次答该题
    			right++;//答对数量加1
    			// The id is removed from the wrong-question store only in qj.ct mode and only on
    			// the first answer to that question.
    			if (qj.ct){
    				dbAdapter.delWrong(trueId);//只在练错题的时候,答对后从错题库中删除
    			}  
    			updateInfo();//更新答对，答错显示
    			answeredString += "["+String.valueOf(trueId)+"]";//将该题的id保存下来累加更新
    		}
    		if(!qj.kaoshi){ //在非考试模式下执行下面的操作
    			// Outside exam mode a correct answer moves on after 1000 ms. A repeated correct
    			// answer replaces the pending advance, so only one advance is queued.
    			handler.removeCallbacksAndMessages(null);
    			handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getNext(true); //一秒后跳转到下一题
					}
				}, 1000);
    		}
    	}
    	else{ //答案错误 
    		// Judgement answers are spelled out as words. Letter answers are shown as stored,
    		// after the swap in resetAns.
    		String daString = the_right_answer;
    		if(the_right_answer.equals("Y")) daString = "正确";
    		else if(the_right_answer.equals("N")) daString = "错误";
    		
    		if(!qj.kaoshi){
    			String infoString = "您答错了！标准答案是："+daString;
    			tv_warning.setText(infoString);
    			tv_warning.setTextColor(Color.RED);
        		
    		}
    		
    		if(!answeredString.contains("["+String.valueOf(trueId)+"]")){//第一次答该题
    			wrong++;//答错数量加1
    			// Outside exam mode a first wrong answer goes to the store at once. In exam mode
    			// showChengji adds it when grading.
    			if(!qj.kaoshi){
    				dbAdapter.addWrong(trueId);//非考试模式下答错把题插入到错题库中
    			}
    			
    			updateInfo();//更新答对，答错显示
    			answeredString += "["+String.valueOf(trueId)+"]";//将该题的id保存下来累加更新
    		}
    	}
    }


    //设计自定标题题目栏的显示

    public void setTitleName(){
    	// The checks run in priority order: qj.ct first, then qj.kaoshi, then qj.t_class with
    	// qj.orderBy. For example, t_class 101 takes btn_zj9 and t_class 12 falls to the default.
    	// With t_class 0 and an orderBy other than 0 or 1, only the prefix is shown.
    	String myTitleString = "";
        if(qj.ct){
        	myTitleString = "错题练习";
        }else if(qj.kaoshi){
        	myTitleString = "正在考试";
        }else if(qj.t_class==0 && qj.orderBy==0){
        	myTitleString = "顺序练习";
        }else if(qj.t_class==0 && qj.orderBy==1){
        	myTitleString = "随机练习";
        }else if(qj.t_class>0){
        	switch(qj.t_class){
        		case 1:
        			myTitleString = getString(R.string.btn_zj1);
        			break;
        		case 2:
        			myTitleString = getString(R.string.btn_zj2);
        			break;
        		case 3:
        			myTitleString = getString(R.string.btn_zj3);
        			break;
        		case 4:
        			myTitleString = getString(R.string.btn_zj4);
        			break;
        		case 5:
        			myTitleString = getString(R.string.btn_zj5);
        			break;
        		case 6:
        			myTitleString = getString(R.string.btn_zj6);
        			break;
        		case 7:
        			myTitleString = getString(R.string.btn_zj7);
        			break;
        		case 8:
        			myTitleString = getString(R.string.btn_zj8);
        			break;
        		case 101:
        			myTitleString = getString(R.string.btn_zj9);
        			break;
        		default:
        			myTitleString = "顺序练习";
        	}
        	
        }
        
        TextView bartitle = (TextView) findViewById(R.id.bartitle);
        bartitle.setText("[晨光学车]"+myTitleString);
    }
   
    /**-----------------显示当前的练习-----------------**/
    public void updateInfo(){
    	TextView tv_info1 = (TextView) findViewById(R.id.tv_info1);
    	TextView tv_info2 = (TextView) findViewById(R.id.tv_info2);
    	TextView tv_info3 = (TextView) findViewById(R.id.tv_info3);
    	tv_info1.setTextColor(Color.BLUE);
    	tv_info2.setTextColor(Color.RED);
    	tv_info3.setTextColor(Color.BLACK);
    	
    	try{
	    	tv_info1.setText("答对: "+String.valueOf(right)+" 题");
	    	tv_info2.setText("答错: "+String.valueOf(wrong)+" 题");
	    	// The rate is right out of all first answers counted so far. Repeat answers are not
	    	// counted.
	    	tv_info3.setText("正确率: "+getPercent(right,right+wrong));
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public String getPercent(int x,int total){
        // The "0%" pattern multiplies by 100 and rounds to a whole percent. For example, 2 of 3
        // gives 0.6667, shown as "67%".
        DecimalFormat df1 = new DecimalFormat("0%");
        // This guard avoids formatting 0/0, which as a float would be NaN.
        if(total == 0){ //还没答题时显示0%
        	return df1.format(0);
        }
    	return df1.format((float) x/total);
    }
    
    /**-----------------考试-----------------**/
    PopupWindow mPopupWindow;
	private int mScreenWidth;
	private int mScreenHeight;
    public void getKaoTiList(View view){
		// The popup is rebuilt on every call, so the grid reflects the current ks_answers. It
		// opens 60 pixels above the anchor's lower edge.
		getPopupWindowInstance();
		mPopupWindow.showAsDropDown(view, 0, -60);
	}
	
	private void initPopupWindow() {
		
		View popupView=LayoutInflater.from(this).inflate(R.layout.pup, null);
		TextView ks_pup_list = (TextView) popupView.findViewById(R.id.pup_btn);
		ks_pup_list.setText(ks_tv_tishu.getText());
		LinearLayout pup_list = (LinearLayout) popupView.findViewById(R.id.pup_list);
  
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 0, 5, 0);
        
		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.setMargins(1, 1, 1, 1);
        // Ten cells share each row's width equally, because the loop below starts a new row after
        // every tenth cell.
        tvParams.weight=0.1f; //每行10个
        
        LinearLayout pup_ll1 = new LinearLayout(this);
		
        // i is the 1-based label shown on a cell. The tag holds the 0-based index i-1 that
        // pupChoose reads.
        for(int i=1;i<=ks_answers.length;i++){
        	TextView tv1 = new TextView(this);
        	tv1.setWidth(40);
        	tv1.setHeight(40);
        	tv1.setClickable(true);
        	tv1.setTag(String.valueOf(i-1));
        	tv1.setTextColor(Color.WHITE);
        	
        	tv1.setGravity(Gravity.CENTER);
        	tv1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pupChoose(v);
				}
			});
        	// Answered questions get the highlighted background. Null or empty slots get the plain
        	// one.
        	if(ks_answers[i-1]!=null && !ks_answers[i-1].equals("")){
        		tv1.setBackgroundResource(R.drawable.button);
        	}else{
        		tv1.setBackgroundResource(R.drawable.pup_list);
        	}
        	tv1.setText(String.valueOf(i));
        	pup_ll1.addView(tv1, tvParams);
        	// For example, with 25 questions rows are flushed after cells 10 and 20. The remaining
        	// 5 cells are added by the check after the loop.
        	if(i%10==0 && i>0){
        		pup_list.addView(pup_ll1, param);

        		pup_ll1 = new LinearLayout(this);
        	}
        }
		if(pup_ll1.getChildCount()>0){
			pup_list.addView(pup_ll1, param);
		}
     		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth=dm.widthPixels;//获得屏幕宽度
		mScreenHeight=dm.heightPixels;//获得屏幕高度
		Log.v("czc", String.valueOf(mScreenWidth)+"+"+String.valueOf(mScreenHeight));

		// The popup is sized to the full screen in pixels.
		mPopupWindow = new PopupWindow(popupView, mScreenWidth , mScreenHeight);
   
	}
	private void getPopupWindowInstance() {
     initPopupWindow();	    
	 }
	
	public void closePUP(View v){
		if(null!=mPopupWindow)
			mPopupWindow.dismiss();
	}
	
	public void pupChoose(View v){
		// For example, tag "4" sets t_id to 3, and getNext(true) increments it to 4, which is the
		// fifth question.
		int i = Integer.valueOf(v.getTag().toString());
		t_id = i - 1;
		getNext(true);
		mPopupWindow.dismiss();
	}

	public void jiaoJuan(View v){
		// The count of unanswered questions decides whether a confirmation dialog is needed. With
		// none left, the paper is graded at once.
		int i = quKongTiShu();
		if(i>0){
			Dialog alertDialog = new AlertDialog.Builder(this).
					setTitle("提示").
					setMessage("你有"+i+"题没做,确定交卷?").
					setIcon(R.drawable.logo_2).
					setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// finish() does not destroy the activity right away, so showChengji still
						// reads the open cursor before onDestroy closes it.
						finish();
						showChengji();
					}
					}).
					setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
					}).create();
			alertDialog.show();
		}else{
			finish();
			showChengji();
		}


	}
	
	public void showChengji(){
		// The total comes from three qj counts, with the first doubled.
		cj.tishu = ks_answers.length;
		cj.zhongfen = qj.duo*2+qj.dxt+qj.pdt;
		int right=0,wrong=0,defen = 0;
		// The cursor position equals the ks_answers index, because both come from the same query
		// in getData.
		for(int i = 0;i < ks_answers.length;i++){
			cursor.moveToPosition(i);

			int trueid = cursor.getInt(0);
			
			String right_answerString = cursor.getString(8).trim();

			right_answerString = resetAns(trueid,right_answerString);
			
			// Column 9 is the per-question score, added only for a correct answer. For example,
			// three correct rows scoring 1, 1 and 2 give a score of 4.
			int score = cursor.getInt(9);
			try{
				if(right_answerString.equals(ks_answers[i])){
					right++;
					defen+=score;
				}else{
					// 添加错题信息
					if(!ks_answers[i].isEmpty())
						dbAdapter.addWrong(trueid);
					wrong++;
				}
			}catch(Exception e){
				// An unanswered slot is null, so isEmpty throws and it lands here. It counts as
				// wrong but is not added to the store.
				wrong++;
			}
		}
		cj.wrong = wrong;
		cj.right = right;
		cj.defen = defen;
		Intent intent = new Intent(study.this,chengji.class);   
	    startActivity(intent);
	}
	
	public int quKongTiShu(){
		int i=0;
		// Counts slots with no pick. An untouched slot is null because getData creates a fresh
		// array.
		for(String s:ks_answers){
			if(s=="" || s==null){
				i++;
			}
			
		}
		return i;
	}
    
	class TimeCount extends CountDownTimer{
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {//计时完毕时触发
			// When time runs out, the paper is submitted without a confirmation dialog.
			Toast.makeText(study.this, "时间已到,自动交卷!", Toast.LENGTH_SHORT).show();
			finish();
			showChengji();
		}
		@Override
		public void onTick(long millisUntilFinished){//计时过程显示
			// For example, 125,000 ms left gives fen 2 and miao "5". Padding makes it "05", so the
			// display shows "2:05".
			long fen = millisUntilFinished/1000/60;
			String miao = String.valueOf(millisUntilFinished/1000%60);
			if(miao.length() == 1)
				miao = "0"+miao;
			ks_tv_jishi.setText(fen+":"+miao);
		}
	}
	
	
	
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps onFinish from calling showChengji after the screen is gone.
		if(timeCount != null){ //交卷或退出后停止计时
			timeCount.cancel();
		}
		// Dropping the pending advance keeps getNext from running on the closed cursor.
		handler.removeCallbacksAndMessages(null);
		cursor.close();
		dbAdapter.close();
		if(qj.kaoshi){
			// The exam flag is cleared so later screens start outside exam mode.
			qj.kaoshi=false;
		}
	}



	
}
