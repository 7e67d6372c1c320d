package com.example.czc;

/* 公共变量 */
public class qj {
	/**
	 * Static state shared by all activities. It is not persisted; kaoshi saves only pdt, dxt, duo
	 * and fen.
	 */
	public static int t_class = 0;// 习题章节
	public static int t_type = 0;// 习题类型，单选，判断，多选
	public static Boolean regVersion = false;// 是否是注册版本
	public static int orderBy = 0;// 考题排序
	public static Boolean ct = false;// 是否是错题练习
	public static String deviceId = "0";// 设备识别号
	public static String v = "3.0";// 版本号
	public static String regCode = "";// 注册码
	public static String netRegCode = "";
	public static Boolean kaoshi=false;
	//模拟考试的设置
	public static int pdt=1;//判断题数
	public static int dxt=1;//单选题数
	public static int duo=1;//多选题数
	public static int fen=60;
}
