package com.example.czc;

/**
 * Holds the latest exam result as static fields shared between activities. The values last only as
 * long as the process does.
 */
public class cj {
    public  static int tishu=0;//题数
	public  static int zhongfen=0;//总分
	public  static int right=0;//对的
	public  static int wrong=0;//错的
	public  static int defen=0;//得分
}
