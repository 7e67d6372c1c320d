/*
 * Wraps the "titles" question table in st.db for the rest of the app. Callers construct an
 * adapter, call open(), run queries or updates, then close(). The helper's onCreate and onUpgrade
 * do not build or change any table, so the table must already exist in the file; MainActivity
 * copies st.db from a raw resource before first use. getAllTitles picks its filter from static
 * fields in qj: wrong-question mode, the unregistered limit, exam mode, or the class and type
 * filters. In exam mode it first calls setRan to mark a random sample with t_ran=1. Returned
 * cursors belong to the caller, who must close them.
 */
package DBAdapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.example.czc.qj;

public class DBAdapter_2 {
  
    /**
     * Column names used as ContentValues keys and in the where clauses built below; they must
     * match the column names in DATABASE_CREATE.
     */
    public static final String KEY_ID              = "_id";
    public static final String KEY_T_SUB_ID      	= "t_sub_id";           
    public static final String KEY_SUB_CLASS_NAME  = "sub_class_name";     
    public static final String KEY_T_NAME         	= "t_name";         
    public static final String KEY_T_ANSWERS    	= "t_answers";           
    public static final String KEY_T_PICURL        = "t_picurl";            
    public static final String KEY_T_RIGHT_ANSWER  = "t_right_answer";      
    public static final String KEY_T_CLASS         = "t_class";             
    public static final String KEY_T_TYPE       	= "t_type";  	       
    public static final String KEY_T_SCORE       	= "t_score";  	         
    public static final String KEY_WRONG       	= "wrong";  	         
    public static final String KEY_T_RAN      	= "t_ran";  	   

  private static final String TAG          = "DBAdapter";
  public static final String  DATABASE_NAME     = "st.db";
  private static final String DATABASE_TABLE    = "titles";
  /**
   * The helper compares this with the version stored in the file. A higher value makes it call
   * onUpgrade, which here only writes a log line.
   */
  private static final int DATABASE_VERSION = 10;    

  /**
   * In this schema, wrong is set to 1 by addWrong and to 0 by delWrong and clearWrong, and t_ran
   * marks the rows that setRan picks for an exam.
   */
  private static final String DATABASE_CREATE = "create table titles ("      
          + "_id integer primary key autoincrement, "          
          + "t_sub_id text not null, "
          + "t_class integer not null, "
          + "sub_class_name text not null, "
          + "t_type integer not null, "
          + "t_name text not null, "
          + "t_answers text not null, "
          + "t_picurl text, "
          + "t_right_answer text not null, "
          + "t_score integer not null, "
          + "wrong integer not null, "
          + "t_ran integer not null);";
  
  /**
   * db stays null until open() runs, and every query and update method uses it, so calling them
   * before open() throws a NullPointerException.
   */
  private DatabaseHelper    DBHelper;
  private SQLiteDatabase    db;
  private final Context     context;
  
 
  private static class DatabaseHelper extends SQLiteOpenHelper 
  {
    DatabaseHelper(Context context) 
    {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
        
    @Override
    public void onCreate(SQLiteDatabase db) 
    {
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
    {

      Log.w(TAG, "Upgrading database from version " + oldVersion 
            + " to "
            + newVersion + ", which will destroy all old data");
    }
  }
  
  public DBAdapter_2(Context ctx) 
  {
    this.context = ctx;
    DBHelper = new DatabaseHelper(context);
  }
        
  /**
   * Returns this so that construction and opening can be chained. getWritableDatabase may create
   * the file or trigger onUpgrade on this call.
   */
  public DBAdapter_2 open() throws SQLException 
  {
    db = DBHelper.getWritableDatabase();
    return this;
  }
  
  /**
   * Closing the helper also closes db, so cursors taken from this adapter should be closed before
   * this call.
   */
  public void close() 
  {
    DBHelper.close();
  }


 
  /**
   * The parameter order differs from the column order, because the ints follow the strings. _id is
   * stored explicitly, so importData's 1-based record counter becomes the row id. insert returns
   * the new row id, or -1 if the row is rejected, for example on a duplicate _id or a null in a
   * not-null column.
   */
  public long insertTitle(String t_sub_id, String sub_class_name, String t_name, String t_answers, String t_picurl,String t_right_answer,int t_class,int t_type,int t_score,int wrong,int t_ran,int _id) 
  {
    ContentValues initialValues = new ContentValues();
    
    initialValues.put(KEY_ID, _id);
    initialValues.put(KEY_T_SUB_ID, t_sub_id);
    initialValues.put(KEY_SUB_CLASS_NAME, sub_class_name);
    initialValues.put(KEY_T_NAME, t_name);
    initialValues.put(KEY_T_ANSWERS, t_answers);
    initialValues.put(KEY_T_PICURL, t_picurl);
    initialValues.put(KEY_T_RIGHT_ANSWER, t_right_answer);
    initialValues.put(KEY_T_CLASS, t_class);
    initialValues.put(KEY_T_TYPE, t_type);
    initialValues.put(KEY_T_SCORE, t_score);
    initialValues.put(KEY_WRONG, wrong);
    initialValues.put(KEY_T_RAN, t_ran);
    return db.insert(DATABASE_TABLE, null, initialValues);
  }
  
  public boolean deleteTitle(long rowId) 
  {
    // Returns true only if a row with that id existed and was removed.
    return db.delete(DATABASE_TABLE, KEY_ID + "=" + rowId, null) > 0;
  }
  
  public void deleteAll() 
  {
	  // A null where clause deletes every row.
	  db.delete(DATABASE_TABLE, null, null);
  }

  /**
   * keystr is passed as a bound argument wrapped in %, so "abc" matches any t_name containing abc.
   * A % or _ inside keystr still acts as a wildcard.
   */
  public Cursor findTitles(String keystr) //查找包含关键字的题目
  {
	  Cursor mCursor = db.query(DATABASE_TABLE, null,      
      KEY_T_NAME + " like ? ",
      new String[] { "%" + keystr + "%" }, //本句参数：where子句中的值
      null, //本句参数：group by子句 
      null, //本句参数：having子句  
      null); //本句参数：order by子句
	  
    return mCursor;
  }
  
  public Cursor getAllTitles()
  {
	  Cursor mCursor = null;
	  String orderbyString=null;
	  // orderBy 0 keeps SQLite's default order and any other value shuffles with RANDOM(). Only
	  // the normal-mode branches below pass this order.
	  if(qj.orderBy==0)
	  {
		  orderbyString=null;
	  }
	  else
	  {
		  orderbyString="RANDOM()";
	  }
	  if(qj.ct) //错题模式
	  {
		  mCursor = db.query(DATABASE_TABLE, null,
			      "wrong>0",
			      null,null, null, null ); 
		  // When a type filter is set, the broader cursor is closed and replaced. For example,
		  // t_type=2 gives the filter "wrong>0 and t_type=2".
		  if(qj.t_type>0)
		  {
			  mCursor.close();
			  mCursor=db.query(DATABASE_TABLE, null,
				      "wrong>0 and t_type="+qj.t_type,
				      null,null, null,null);
		  }
	  }
	  else if(!qj.regVersion) //未注册
	  {
		  // Unregistered users only see rows by _id bound, sorted by t_type. With a type filter,
		  // the bound in the second query is 60 instead of 50.
		  mCursor=db.query(DATABASE_TABLE, null,
			      "_id<=50",
			      null,null, null,"t_type");
		  if(qj.t_type>0)
		  {
			  mCursor.close();
			  mCursor=db.query(DATABASE_TABLE, null,
				      "_id<=60 and t_type="+qj.t_type,
				      null,null, null,"t_type");
		  }
	  }
	  else if(qj.kaoshi)
	  {
		  // setRan rewrites t_ran across the whole table before this query, so each call draws a
		  // new exam sample.
		  this.setRan(); //考试模式，随机抽取题目
		  mCursor = db.query(DATABASE_TABLE, null,
			      "t_ran=1",
			      null,null, null, "t_type");
	  }
	  else //未考试也未进入错题模式，属程序正常使用
	  {
		  // Class 0 and type 0 mean "all". If either field is negative, none of the four branches
		  // matches and null is returned.
		  if(qj.t_class>0&&qj.t_type>0)
		  {
			  mCursor = db.query(DATABASE_TABLE, null,
		      "t_class="+qj.t_class+" and t_type="+qj.t_type,
		      null, //本句参数：where子句中的值
		      null, //本句参数：group by子句 
		      null, //本句参数：having子句  
		      orderbyString); //本句参数：order by子句
		  }
		  else if(qj.t_class>0&&qj.t_type==0)
		  {
			  mCursor = db.query(DATABASE_TABLE, null,
		      "t_class="+qj.t_class,
		      null, //本句参数：where子句中的值
		      null, //本句参数：group by子句 
		      null, //本句参数：having子句  
		      orderbyString); //本句参数：order by子句
		  }
		  else if(qj.t_class==0&&qj.t_type>0)
		  {
			  // Without a class filter, only classes below 10 are included, so rows with t_class
			  // of 10 or more appear only when that class is chosen explicitly.
			  mCursor = db.query(DATABASE_TABLE, null,
		      "t_type="+qj.t_type+" and t_class < 10",
		      null, //本句参数：where子句中的值
		      null, //本句参数：group by子句 
		      null, //本句参数：having子句  
		      orderbyString); //本句参数：order by子句
		  }
		  else if(qj.t_class==0&&qj.t_type==0)
		  {
			  mCursor = db.query(DATABASE_TABLE, null,
		      "t_class<10",
		      null, //本句参数：where子句中的值
		      null, //本句参数：group by子句 
		      null, //本句参数：having子句  
		      orderbyString); //本句参数：order by子句
		  }
	  }


	  
    return mCursor;
  }
  
  public boolean addWrong(long rowId) 
  {
    // Sets a flag rather than a counter, so a question answered wrongly twice still has wrong=1.
    // Returns false when no row has that id.
    ContentValues args = new ContentValues();   
    args.put(KEY_WRONG, 1);
    return db.update(DATABASE_TABLE, args, KEY_ID + "=" + rowId, null) > 0;
  }
  
  public boolean delWrong(long rowId) 
  {
    ContentValues args = new ContentValues();   
    args.put(KEY_WRONG, 0);
    return db.update(DATABASE_TABLE, args, KEY_ID + "=" + rowId, null) > 0;
  }
  
  public boolean clearWrong() 
  {
    ContentValues args = new ContentValues();   
    args.put(KEY_WRONG, 0);
    // Updates every row regardless of its current value, so this returns true whenever the table
    // is not empty.
    return db.update(DATABASE_TABLE, args,  null, null) > 0;
  }
  
  /**
   * Clears t_ran on all rows, then for types 1, 2 and 3 takes the first qj.pdt, qj.dxt and qj.duo
   * rows of a random ordering among classes below 10, and sets t_ran=1 on each by _id. For
   * example, pdt=2 marks two type-1 rows. Each count must not exceed the number of matching rows,
   * otherwise moveToPosition fails and getInt throws.
   */
  public void setRan()
  {
	  ContentValues args = new ContentValues();   
	  args.put(KEY_T_RAN, 0);	  
	  db.update(DATABASE_TABLE, args,  null, null);	  
	  Cursor mCursor = null;
	  
	  if(qj.pdt>0)
	  {
		  mCursor = db.query(DATABASE_TABLE, null,        
				  "t_type=1 and t_class < 10",
			      null,null,
			      null, 
			      "RANDOM()"); 			  
		  for(int i=0;i<qj.pdt;i++)
		  {
			  mCursor.moveToPosition(i);
			  // Column 0 is _id because the query requests all columns and _id comes first in the
			  // schema.
			  int id=mCursor.getInt(0); //取随机生成的数据的第一列id
			  ContentValues args2 = new ContentValues();
			  args2.put(KEY_T_RAN, 1);
			  db.update(DATABASE_TABLE, args2, KEY_ID+"="+String.valueOf(id), null);			  
		  }	    
		  mCursor.close();
	  }
	  
	  if(qj.dxt>0)
	  {
		  mCursor = db.query(DATABASE_TABLE, null,        
				  "t_type=2 and t_class < 10",
			      null,null,
			      null, 
			      "RANDOM()"); 					  
		  for(int i=0;i<qj.dxt;i++)
		  {
			  mCursor.moveToPosition(i);
			  int id=mCursor.getInt(0); 
			  ContentValues args3 = new ContentValues();
			  args3.put(KEY_T_RAN, 1);
			  db.update(DATABASE_TABLE,args3, KEY_ID+"="+String.valueOf(id), null);			  
		  }	    
		  mCursor.close();
	  }
	  
	  if(qj.duo>0)
	  {
		  mCursor = db.query(DATABASE_TABLE, null,        
				  "t_type=3 and t_class < 10",
			      null,null,
			      null, 
			      "RANDOM()"); 					  
		  for(int i=0;i<qj.duo;i++)
		  {
			  mCursor.moveToPosition(i);
			  int id=mCursor.getInt(0); 
			  ContentValues args4 = new ContentValues();
			  args4.put(KEY_T_RAN, 1);
			  db.update(DATABASE_TABLE, args4, KEY_ID+"="+String.valueOf(id), null);		  
		  }	    
		  mCursor.close();
	  }
 
  }
  
  /**
   * Loads every row of class c only to count them, and returns the count as a String for direct
   * display.
   */
  public String getClassCount(int c)
  {
	   Cursor mCursor = db.query(DATABASE_TABLE, null,        
		      "t_class="+c,
		      null,null,
		      null, 
		      null); 		   
	   int i=mCursor.getCount();
	   mCursor.close();
	   return String.valueOf(i);
  }
  
  public int getCount()
  {
	   // Counts all rows in the table, whatever mode qj is in.
	   Cursor mCursor = db.query(DATABASE_TABLE, null,        
		      null,
		      null,null,
		      null, 
		      null); 		   
	   int i=mCursor.getCount(); 
	   mCursor.close();
	   return i;
  }
  
  
}
