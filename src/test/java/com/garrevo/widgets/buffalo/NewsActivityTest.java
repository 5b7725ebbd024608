/*
 * Drives news_activity under Robolectric against two articles that are stored through DBAdapter
 * before the activity starts. The list is checked row by row through its adapter. Item clicks open
 * a detail dialog whose buttons start a browser intent or dismiss it, and the options menu items
 * start a feedback email or show an about dialog. The stored title carries an HTML entity and the
 * description a bold tag, so the assertions also show that rows and dialogs render decoded,
 * tag-free text.
 */
package com.garrevo.widgets.buffalo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest
{
	private news_activity activity;

	@Before
	public void StoreArticlesAndStart()
	{
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		db.insertFeed("Bills &amp; Jets", "Mon, 14 Dec 2026 18:30:00 EST", "Bills <b>win</b>.", "Joe", "http://example.com/bills", "1");
		db.insertFeed("Sabres top Leafs", "Tue, 15 Dec 2026 09:00:00 EST", "The Sabres kept the lead.", "Ann", "http://example.com/sabres", "2");
		// UpdateTemp must run before the activity is built, since the list shows what getAllFeeds
		// returns.
		db.UpdateTemp();
		db.close();
		// setup() takes the activity through create, start and resume, so the list and the ad
		// container are filled before any test looks.
		activity = Robolectric.buildActivity(news_activity.class).setup().get();
	}

	@Test
	public void listShowsEveryStoredArticleNewestFirst()
	{
		ListView list = activity.findViewById(R.id.ListView01);
		assertEquals(2, list.getAdapter().getCount());
		// The newer article sits at position 0. The last insertFeed argument picks the picture:
		// "2" gives sabres_main and "1" gives bills_main.
		assertRow(list, 0, "Sabres top Leafs", "Tue, 15 Dec 2026 09:00:00 EST", R.drawable.sabres_main);
		// The stored "&amp;" must appear as a plain ampersand.
		assertRow(list, 1, "Bills & Jets", "Mon, 14 Dec 2026 18:30:00 EST", R.drawable.bills_main);
		// The activity is expected to put an AdView as the first child of the ad container.
		assertTrue(((LinearLayout) activity.findViewById(R.id.ad)).getChildAt(0) instanceof AdView);
	}

	private static void assertRow(ListView list, int nPosition, String sTitle, String sPubDate, int nPicture)
	{
		// Asking the adapter for a view with no convertView builds a fresh row, so each call
		// reflects only its own position's data.
		NewsArticleAdapterView row = (NewsArticleAdapterView) list.getAdapter().getView(nPosition, null, list);
		assertEquals(sTitle, ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(sPubDate, ((TextView) row.findViewById(R.id.tvPubDate)).getText().toString());
		// getCreatedFromResId reports which drawable resource the picture was loaded from.
		assertEquals(nPicture, shadowOf(((ImageView) row.findViewById(R.id.ArticlePic)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rowOpensDetailsWithLinkAndClose()
	{
		ListView list = activity.findViewById(R.id.ListView01);
		// populateItems lays out the list's child views; without it performItemClick has no row to
		// click.
		shadowOf(list).populateItems();
		// Position 1 is the older, "1" article, so the dialog is titled for the Bills.
		shadowOf(list).performItemClick(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Buffalo Bills News", shadowOf(dialog).getTitle().toString());
		assertEquals("Bills & Jets", ((TextView) dialog.findViewById(R.id.TextView02)).getText().toString());
		// The bold tags are stripped from the description shown in the dialog.
		assertEquals("Bills win.", ((TextView) dialog.findViewById(R.id.TextView01)).getText().toString());
		// Button02 opens the article: it starts an ACTION_VIEW intent on the stored link.
		dialog.findViewById(R.id.Button02).performClick();
		Intent browserIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browserIntent.getAction());
		assertEquals("http://example.com/bills", browserIntent.getDataString());
		// Button01 dismisses the dialog.
		dialog.findViewById(R.id.Button01).performClick();
		assertFalse(dialog.isShowing());

		shadowOf(list).performItemClick(0);
		// Clicking the "2" row gives the Sabres title, so the dialog title follows the article's
		// last stored value.
		assertEquals("Buffalo Sabres News", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
	}

	@Test
	public void sendFeedbackStartsEmail()
	{
		// Menu item id 1 is the feedback entry.
		shadowOf(activity).clickMenuItem(1);
		Intent emailIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, emailIntent.getAction());
		assertArrayEquals(new String[] {"feedback@devshop.example"}, emailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback: Sports Widget - Buffalo", emailIntent.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void aboutShowsTextAndCloses()
	{
		// Menu item id 2 is the About entry.
		shadowOf(activity).clickMenuItem(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("About", shadowOf(dialog).getTitle().toString());
		assertTrue(((TextView) dialog.findViewById(R.id.TextView01)).getText().toString().startsWith("Buffalo Sports Widget\nAuthor: Alex Sample"));
		dialog.findViewById(R.id.Button01).performClick();
		assertFalse(dialog.isShowing());
	}
}
