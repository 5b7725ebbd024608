/*
 * Runs the widget's update end to end. Update serves a folder of feed files over local http and
 * points the JVM's http proxy at it. It then creates the widget so its provider starts the update
 * task, and runs that task and the main looper to the end before returning. The tests then read
 * what the task stored through DBAdapter and what the provider left in remoteViews_fromFeed.
 */
package com.garrevo.widgets.buffalo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest
{
	@Test
	public void updateStoresBothFeedsShowsNewestAndTapOpensNews() throws Exception
	{
		Application app = Update("src/test/resources/feeds");
		DBAdapter db = new DBAdapter(app).open();
		Cursor cursor = db.getAllFeeds();
		assertEquals(2, cursor.getCount());
		cursor.moveToFirst();
		// Row joins columns 1 to 6: title, pub date, description, author, link and the feed number
		// that also picks the picture.
		assertEquals("Sabres top Leafs|Tue, 15 Dec 2026 09:00:00 EST|The Sabres kept the lead.|Ann Author|http://sports.yahoo.com/news/sabres|2", Row(cursor));
		cursor.moveToNext();
		// The stored title and link already have their entities decoded, so decoding happens
		// before rows reach the table.
		assertEquals("Bills & Sabres: Q&A|Mon, 14 Dec 2026 18:30:00 EST|Bills win.|Joe Writer|http://sports.yahoo.com/news/bills?a=1&b=2|1", Row(cursor));
		cursor.close();
		db.close();

		// apply inflates the provider's RemoteViews into a real view tree, so its texts and image
		// can be read.
		View widget = BuffaloHeadlinesWidget_App_Widget_Provider.remoteViews_fromFeed.apply(app, new FrameLayout(app));
		assertEquals("Ann Author", ((TextView) widget.findViewById(R.id.widget_title)).getText().toString());
		assertEquals("Tue, 15 Dec 2026 09:00:00 EST", ((TextView) widget.findViewById(R.id.widget_author)).getText().toString());
		assertEquals("Sabres top Leafs", ((TextView) widget.findViewById(R.id.widget_description)).getText().toString());
		// The newest row has feed number "2", so the widget shows sabres_logo.
		assertEquals(R.drawable.sabres_logo, shadowOf(((ImageView) widget.findViewById(R.id.ArticlePic)).getDrawable()).getCreatedFromResId());

		// Tapping the widget root fires the pending intent that opens news_activity.
		widget.findViewById(R.id.widget).performClick();
		assertEquals(news_activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void updateWithNoFeedsLeavesTableEmptyWithoutCrash() throws Exception
	{
		// Both feeds answer 404, so articles_main stays empty when the task ends.
		DBAdapter db = new DBAdapter(Update("src/test/resources/feeds/missing")).open();
		Cursor cursor = db.getAllFeeds();
		assertEquals(0, cursor.getCount());
		cursor.close();
		db.close();
	}

	/**
	 * Serves the folder as the feeds' host, creates the widget and runs its update task to the end.
	 */
	private static Application Update(String sFolder) throws Exception
	{
		// Port 0 lets the system choose a free port, which is read back from the server's address.
		HttpServer server = FeedServer.Start(new File(sFolder), 0);
		// These two properties send every plain http connection the app opens to the local server,
		// so the feed URLs need no change.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		Application app = RuntimeEnvironment.getApplication();
		try
		{
			// Running AsyncTask work inline on the calling thread makes the update finish during
			// createWidget or the idle call, not on a background executor.
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			shadowOf(AppWidgetManager.getInstance(app)).createWidget(BuffaloHeadlinesWidget_App_Widget_Provider.class, R.layout.main_wide);
			// Idling the main looper runs callbacks posted during the update, such as the task's
			// result handling.
			shadowOf(Looper.getMainLooper()).idle();
		}
		finally
		{
			// Stopping the server and clearing the properties in finally keeps a failed update
			// from leaking the proxy into later tests.
			server.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		return app;
	}

	private static String Row(Cursor cursor)
	{
		return cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3) + "|" + cursor.getString(4) + "|" + cursor.getString(5) + "|" + cursor.getString(6);
	}
}
