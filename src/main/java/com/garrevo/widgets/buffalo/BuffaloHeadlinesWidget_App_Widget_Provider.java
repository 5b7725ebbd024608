/*
 * Shows the newest Bills or Sabres headline in a home-screen widget. onUpdate builds one shared
 * RemoteViews whose tap opens news_activity, then starts GetNewFeeds. The background step parses
 * the Bills feed and then the Sabres feed through Main_ExampleHandler, which stores each item in
 * the database. The completion step reads the newest stored row and pushes it into the widget. All
 * shared state is static, so the task, GetNewsFeeds, RefreshArticle and GetLatestArticle depend on
 * onUpdate having set the manager, views, component, context and URLs first.
 */
package com.garrevo.widgets.buffalo;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.widget.RemoteViews;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BuffaloHeadlinesWidget_App_Widget_Provider extends AppWidgetProvider 
{
	static URL urlBills;
	static URL urlSabres;
	/**
	 * Written by onUpdate and read by the static methods; remoteViews_fromFeed is the single view
	 * tree that every widget push sends.
	 */
	static AppWidgetManager appWidgetManager_fromFeed;
	static RemoteViews remoteViews_fromFeed;
	static ComponentName thisWidget;
	
	/**
	 * Set true when doInBackground starts and false once onPostExecute has refreshed the widget.
	 */
	public static boolean bUpdating = false;
	public static int nArrayPosition = 0;
	public static boolean bIsUpdating = false;
	/**
	 * Type tag of the feed being parsed, "1" for Bills and "2" for Sabres;
	 * Main_ParsedExampleDataSet stores it with each item, so it must be set before each parse.
	 */
	public static String sType;
	/**
	 * The empty title gives Html.fromHtml a string before any row has been read.
	 */
	private static String sCurrentTitle = "";
	private static String sCurrentPubDate;
	private static String sCurrentArticleType;
	private static String sCurrentAuthor;
	static Context MainActivityContext;
	Intent MainActivityIntent;
	int[] MainappWidgetIds;
	AppWidgetManager MainappWidgetManager;
	public boolean bFirstRun = true;
	RemoteViews remoteViews;
	private static DBAdapter db;
	private static Cursor myCursor;

	/**
	 * Fetches both feeds on a worker thread, then refreshes the widget on the main thread from the
	 * newest stored row.
	 */
	public static class GetNewFeeds extends AsyncTask<Void, Void, Long> 
	{
		@Override
		protected void onPostExecute(Long result) 
		{
			// Reading before refreshing makes the widget show the row the fetch just stored rather
			// than the previous fields.
			GetLatestArticle();
			RefreshArticle();
			bUpdating = false;
		}

		@Override
		protected Long doInBackground(Void... params) 
		{
			bUpdating = true;
			GetNewsFeeds();
			return 0L;
		}
	}
	
	@Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
    {
    	
    	bIsUpdating = true;
    	// Gives RefreshArticle's type comparison a non-null value before any row is read.
    	sCurrentArticleType = "1";
    	appWidgetManager_fromFeed = appWidgetManager;
    	remoteViews_fromFeed = new RemoteViews(context.getPackageName(), R.layout.main_wide);
    	thisWidget = new ComponentName(context, BuffaloHeadlinesWidget_App_Widget_Provider.class);
        MainActivityContext = context;
        MainappWidgetIds = appWidgetIds;
        MainappWidgetManager = appWidgetManager;
        MainActivityIntent = createClickIntent();
        remoteViews_fromFeed = bindOnClick(MainActivityContext, MainActivityIntent);
        MainappWidgetManager.updateAppWidget(MainappWidgetIds, remoteViews_fromFeed);
        try 
        {
			// A malformed URL is ignored and leaves the field unchanged.
			urlBills = new URL("http://sports.yahoo.com/nfl/teams/buf/rss.xml");
			urlSabres = new URL("http://sports.yahoo.com/nhl/teams/buf/rss.xml");
		} 
        catch (MalformedURLException e) {}
        // The task runs asynchronously, so the update below pushes the tap binding with the old
        // text before any feed arrives.
        new GetNewFeeds().execute();
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews_fromFeed);
        bIsUpdating = false;
    }

	private static Intent createClickIntent() 
	{
		Intent i = new Intent();
		i.setClassName("com.garrevo.widgets.buffalo", "com.garrevo.widgets.buffalo.news_activity");
		// Needed to start an activity from outside an activity context.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return i;
	}


	private RemoteViews bindOnClick(Context context, Intent intent) 
	{
		// There is no onTap in the default Widget so one has to bind a widget
		// click to the intent.
		PendingIntent pendingIntent;
		pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_CANCEL_CURRENT);
		remoteViews_fromFeed.setOnClickPendingIntent(R.id.widget, pendingIntent);
		return remoteViews_fromFeed;
	}

	/**
	 * Uses one handler for both feeds, so the staging table, cleared once when the handler is
	 * built, ends up holding both feeds' items. Any network or parse failure is logged, and the
	 * rest of the method is skipped.
	 */
	public static void GetNewsFeeds()
	{
		try
		{
		    appWidgetManager_fromFeed.updateAppWidget(thisWidget, remoteViews_fromFeed);
		    
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
		    SAXParser sp = spf.newSAXParser();
		    XMLReader xr = sp.getXMLReader();
		    // Keep external entities out of the remote feeds; readers without
		    // these features parse as before.
		    try
		    {
		    	xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    	xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    }
		    catch (SAXException e) {}
		    Main_ExampleHandler myExampleHandler = new Main_ExampleHandler(MainActivityContext);
		    xr.setContentHandler(myExampleHandler);
		    sType = "1";
		    xr.parse(new InputSource(urlBills.openStream()));
		    // The current fields change only in GetLatestArticle, so this push between the two
		    // feeds re-shows what was already displayed.
		    RefreshArticle();
		    sType = "2";
		    xr.parse(new InputSource(urlSabres.openStream())); 
			// Closed only after both parses, because the handler writes through this connection at
			// the end of each document.
			myExampleHandler.closeDB();
			myExampleHandler.getParsedData(); 

		}
		catch (Exception e)
		{
			 Log.e("Buffalo Sports Widget", "Sabres_News_Widget_Error",e);
		}
	}
	
    /**
     * Pushes the current fields to every instance of this widget through the component name. Type
     * "1" picks the Bills logo and "2" the Sabres logo; any other type keeps the previous logo.
     */
    public static void RefreshArticle()
    {
    	remoteViews_fromFeed.setTextViewText(R.id.widget_title, sCurrentAuthor);
    	remoteViews_fromFeed.setTextViewText(R.id.widget_author, sCurrentPubDate);
    	remoteViews_fromFeed.setTextViewText(R.id.widget_description, Html.fromHtml(sCurrentTitle));
        if(sCurrentArticleType.equals("1"))
        {
        	remoteViews_fromFeed.setImageViewResource(R.id.ArticlePic, R.drawable.bills_logo);
        }
        else if(sCurrentArticleType.equals("2"))
        {
        	remoteViews_fromFeed.setImageViewResource(R.id.ArticlePic, R.drawable.sabres_logo);
        }   	
        appWidgetManager_fromFeed.updateAppWidget(thisWidget, remoteViews_fromFeed);
    }
    
    /**
     * Takes the first row of getAllFeeds, which is ordered newest first, and reads columns by
     * their position in that projection: 1 title, 2 pubdate, 4 author, 6 articletype.
     */
    private static void GetLatestArticle()
    {
    	if(db != null)
    	{db.close();}
		db = new DBAdapter(MainActivityContext);
		db.open();
		myCursor = db.getAllFeeds();
		// An empty table keeps the fields of the last article shown.
		if(myCursor.moveToFirst())
		{
			sCurrentTitle = myCursor.getString(1);
			sCurrentAuthor = myCursor.getString(4);
			sCurrentPubDate = myCursor.getString(2);
			sCurrentArticleType = myCursor.getString(6);
		}
       	myCursor.close();
       	db.close();
    }

}
