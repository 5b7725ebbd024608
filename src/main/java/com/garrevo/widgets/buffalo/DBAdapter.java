/*
 * Wraps an SQLite database holding two tables with identical columns. The articles table is a
 * staging table filled while feeds are parsed; articles_main is the table the widget and the list
 * read. insertFeed, deleteFeed, updateTitle and ClearTable write to articles, UpdateTemp replaces
 * articles_main with a copy of it, and getAllFeeds and getArticle read articles_main. open must be
 * called before any query or write. Each insert also stores a sortable date key and a time taken
 * from the pubdate text, so readers can order rows newest first.
 */
package com.garrevo.widgets.buffalo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.StringTokenizer;

public class DBAdapter 
{
	private static final String DEBUG_TAG = "DBADAPTER_CLASS";
	private final Context context;
	private SQLiteDatabase db;
	private DatabaseHelper DBHelper;
	/**
	 * Raising this makes onUpgrade drop and recreate both tables, which discards every stored
	 * article.
	 */
	private static final int DATABASE_VERSION = 6;
	private static final String DATABASE_TABLE = "articles";
	private static final String DATABASE_TABLE_MAIN = "articles_main";
	private static final String DATABASE_NAME = "feeds";
	public static final String DB_FIELD_ROWID = "_id";
	public static final String DB_FIELD_TITLE = "title";
	public static final String DB_FIELD_PUBDATE = "pubdate";
	public static final String DB_FIELD_DESC = "description";
	public static final String DB_FIELD_AUTHOR = "author";
	public static final String DB_FIELD_ARTICLELINK = "articlelink";
	public static final String DB_FIELD_ARTICLETYPE = "articletype";
	public static final String DB_FIELD_IMAGEURL = "imageurl";
	public static final String DB_FIELD_PUBDATE_DATE = "pubdate_date";
	public static final String DB_FIELD_PUBDATE_TIME = "pubdate_time";
	
	// SQL Statement to create the articles table.
	private static final String DATABASE_CREATE = "create table "
	            		+ DATABASE_TABLE + " (" 
	            		+ DB_FIELD_ROWID + " integer primary key autoincrement, "
	            		+ DB_FIELD_TITLE + " text not null, "
	            		+ DB_FIELD_PUBDATE + " text not null, "
	            		+ DB_FIELD_DESC + " text not null,"
	            		+ DB_FIELD_AUTHOR + " text not null,"
	            		+ DB_FIELD_ARTICLELINK + " text not null,"
	            		+ DB_FIELD_ARTICLETYPE + " text not null, "
	            		+ DB_FIELD_PUBDATE_DATE + " numeric,"
	            		+ DB_FIELD_PUBDATE_TIME + " numeric"
	            		+ ");";
	
	// SQL Statement to create the articles_main table.
	private static final String DATABASE_CREATE_MAIN = "create table "
	            		+ DATABASE_TABLE_MAIN + " (" 
	            		+ DB_FIELD_ROWID + " integer primary key autoincrement, "
	            		+ DB_FIELD_TITLE + " text not null, "
	            		+ DB_FIELD_PUBDATE + " text not null, "
	            		+ DB_FIELD_DESC + " text not null,"
	            		+ DB_FIELD_AUTHOR + " text not null,"
	            		+ DB_FIELD_ARTICLELINK + " text not null,"
	            		+ DB_FIELD_ARTICLETYPE + " text not null, "
	            		+ DB_FIELD_PUBDATE_DATE + " numeric,"
	            		+ DB_FIELD_PUBDATE_TIME + " numeric"
	            		+ ");";
	
	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		// Called when no database exists in disk and the helper 
		// class needs to create a new one. 
		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL(DATABASE_CREATE);
			db.execSQL(DATABASE_CREATE_MAIN);

		}

		// Called when there is a database version mismatch meaning that
		// the version of the database on disk needs to be upgraded to
		// the current version.
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			// Log the version upgrade.
			Log.w(DEBUG_TAG, "Upgrading database from version " + oldVersion +
			" to " + newVersion + ", which will destroy all old data");
			// Drop both tables and create them again.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_MAIN);
			onCreate(db);
		}
	}
	
	public DBAdapter(Context ctx) 
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
	
	public DBAdapter open() throws SQLException 
	{ 
		// Creates or upgrades the database file through DatabaseHelper on first use.
		db = DBHelper.getWritableDatabase();
		return this;
	}
	
	public void close() 
	{
		DBHelper.close();
	}

	/**
	 * Adds one staging row. The pubdate is parsed twice by ConvertToDate, once into a yyyymmdd key
	 * and once into the time text. Returns the new row id, or -1 if the insert fails.
	 */
	public long insertFeed(String sTitle, String sPubDate, String sDesc, String sAuthor, String sArticleLink, String sArticleType) 
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(DB_FIELD_TITLE, sTitle);
		initialValues.put(DB_FIELD_PUBDATE, sPubDate);
		initialValues.put(DB_FIELD_DESC, sDesc);
		initialValues.put(DB_FIELD_AUTHOR, sAuthor);
		initialValues.put(DB_FIELD_ARTICLELINK, sArticleLink);
		initialValues.put(DB_FIELD_ARTICLETYPE, sArticleType);
		initialValues.put(DB_FIELD_PUBDATE_DATE,ConvertToDate(sPubDate,true));
		initialValues.put(DB_FIELD_PUBDATE_TIME,ConvertToDate(sPubDate,false));
		return db.insert(DATABASE_TABLE, null, initialValues);
	}

	public boolean deleteFeed(long rowId) 
	{
		// Returns true only if a row with that id was removed.
		return db.delete(DATABASE_TABLE, DB_FIELD_ROWID + "=" + rowId, null) > 0;
	}

	public Cursor getAllFeeds() 
	{
			
		// Orders newest first by descending date key, with ties broken by descending time. The
		// projection fixes column indexes 0 to 6, which callers read by position.
		return db.query(DATABASE_TABLE_MAIN, new String[] {DB_FIELD_ROWID, DB_FIELD_TITLE, 
											DB_FIELD_PUBDATE,DB_FIELD_DESC, DB_FIELD_AUTHOR, 
											DB_FIELD_ARTICLELINK, DB_FIELD_ARTICLETYPE}
											, null, null, null, null, DB_FIELD_PUBDATE_DATE + " desc " + "," + DB_FIELD_PUBDATE_TIME + " desc");
	}

	public Cursor getArticle(long rowId) throws SQLException 
	{
		// Looks up one row of articles_main by id and positions the cursor on it. With no match,
		// moveToFirst fails and the cursor stays before any row.
		Cursor mCursor = db.query(true, DATABASE_TABLE_MAIN, new String[] {DB_FIELD_ROWID, DB_FIELD_TITLE, 
											DB_FIELD_PUBDATE,DB_FIELD_DESC, DB_FIELD_AUTHOR, 
											DB_FIELD_ARTICLELINK, DB_FIELD_ARTICLETYPE}
											, DB_FIELD_ROWID + "=" + rowId, null, null, null, DB_FIELD_PUBDATE_DATE + "," + DB_FIELD_PUBDATE_TIME, null);
		if (mCursor != null) 
		{
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Rewrites the text columns of one staging row; the date key and time columns keep the values
	 * set at insert.
	 */
	public boolean updateTitle(long rowId, String sTitle, String sPubDate, String sDesc, String sAuthor, String sArticleLink, String sArticleType) 
	{
		ContentValues args = new ContentValues();
		args.put(DB_FIELD_TITLE, sTitle);
		args.put(DB_FIELD_PUBDATE, sPubDate);
		args.put(DB_FIELD_DESC,sDesc);
		args.put(DB_FIELD_AUTHOR, sAuthor);
		args.put(DB_FIELD_ARTICLELINK, sArticleLink);
		args.put(DB_FIELD_ARTICLETYPE, sArticleType);
		return db.update(DATABASE_TABLE, args, DB_FIELD_ROWID + "=" + rowId, null) > 0;
	}
	
	public void ClearTable()
	{
		// Empties only the staging table; articles_main keeps its rows until UpdateTemp runs.
		db.delete(DATABASE_TABLE, null, null);
	}
	
	public void UpdateTemp()
	{
		String sSQL = "select count(*) as nCount from articles";
		Cursor mCursor = db.rawQuery(sSQL,null);
		mCursor.moveToFirst();
		int nCount = mCursor.getInt(0);
		// An empty staging table leaves articles_main untouched, so a fetch that stored nothing
		// keeps the previous headlines.
		if(nCount > 0)
		{
			sSQL = "delete from articles_main";
			db.execSQL(sSQL);
			// Copies by column position, including row ids, so this works only while both create
			// statements list the same columns in the same order.
			sSQL = "insert into articles_main select * from articles";
			db.execSQL(sSQL);
		}
		mCursor.close();
	}
	
	/**
	 * Reads whitespace-separated tokens in the order weekday, day, month name, year, time, zone.
	 * For example, day "5", month "Mar" and year Y give the key Y + "03" + "05", while the time
	 * token is returned as it stands. Each loop pass takes six tokens, so fewer than six throws
	 * NoSuchElementException. An empty string skips the loop and yields "nullnullnull" for the key
	 * or null for the time.
	 */
	public static String ConvertToDate(String sDate, Boolean bReturnDate)
	{
		StringTokenizer st = new StringTokenizer(sDate);
		String sYear = null;
		String sMonth = null;
		String sDay = null;
		String sReturnValue;
		String sTime = null;
		while(st.hasMoreTokens()) 
		{ 
			st.nextToken();
			sDay = st.nextToken();
			// A one-digit day gets a leading zero, so every date key has the same width.
			if(sDay.length() == 1)
			{
				sDay = "0" + sDay;
			}
			sMonth = GetMonth(st.nextToken());
			sYear = st.nextToken();
			sTime = st.nextToken();
			st.nextToken();
		} 
		
		if(bReturnDate)
		{
			// Year, then month, then day, so a descending sort follows date order.
			sReturnValue = sYear + sMonth + sDay;
		}
		else
		{
			sReturnValue = sTime;
		}
		return sReturnValue;
	}
	
	/**
	 * Matches exact three-letter English abbreviations only; any other text, including other
	 * letter case, returns null.
	 */
	public static String GetMonth(String sMonth)
	{
		String sReturnValue = null;
		if(sMonth.equals("Jan"))
		{
			sReturnValue = "01";
		}
		if(sMonth.equals("Feb"))
		{
			sReturnValue = "02";
		}
		if(sMonth.equals("Mar"))
		{
			sReturnValue = "03";
		}
		if(sMonth.equals("Apr"))
		{
			sReturnValue = "04";
		}
		if(sMonth.equals("May"))
		{
			sReturnValue = "05";
		}
		if(sMonth.equals("Jun"))
		{
			sReturnValue = "06";
		}
		if(sMonth.equals("Jul"))
		{
			sReturnValue = "07";
		}
		if(sMonth.equals("Aug"))
		{
			sReturnValue = "08";
		}
		if(sMonth.equals("Sep"))
		{
			sReturnValue = "09";
		}
		if(sMonth.equals("Oct"))
		{
			sReturnValue = "10";
		}
		if(sMonth.equals("Nov"))
		{
			sReturnValue = "11";
		}
		if(sMonth.equals("Dec"))
		{
			sReturnValue = "12";
		}
		return sReturnValue;
	}
}
