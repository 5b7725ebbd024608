/*
 * Checks DBAdapter's two-step storage. insertFeed, updateTitle and deleteFeed change rows, and
 * getAllFeeds shows those changes only after UpdateTemp runs. Each test opens the adapter in Open
 * and closes it in Close. Titles drains a cursor into one space-separated string of column 1, so a
 * whole list order can be compared in a single assertion.
 */
package com.garrevo.widgets.buffalo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest
{
	private DBAdapter db;

	@Before
	public void Open()
	{
		// open() returns the adapter itself, so building and opening it chain into one assignment.
		db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void Close()
	{
		db.close();
	}

	@Test
	public void pubDateGivesKeysThatSortNewestFirst()
	{
		// ConvertToDate with true gives a digits-only day key and with false the clock time;
		// ordering on these puts the evening article ahead of the morning one on the same day, and
		// both ahead of the older one, as the final assertion checks.
		assertEquals("20260102", DBAdapter.ConvertToDate("Fri, 02 Jan 2026 17:45:00 EST", true));
		assertEquals("17:45:00", DBAdapter.ConvertToDate("Fri, 02 Jan 2026 17:45:00 EST", false));
		// A lowercase month name gives null, so the month lookup depends on case.
		assertNull(DBAdapter.GetMonth("jan"));
		db.insertFeed("Old", "Wed, 31 Dec 2025 23:59:00 EST", "d", "a", "l", "1");
		db.insertFeed("Evening", "Fri, 02 Jan 2026 17:45:00 EST", "d", "a", "l", "2");
		db.insertFeed("Morning", "Fri, 02 Jan 2026 08:00:00 EST", "d", "a", "l", "1");
		// Without UpdateTemp the three inserted rows would not show in getAllFeeds.
		db.UpdateTemp();
		assertEquals("Evening Morning Old", Titles(db.getAllFeeds()));
	}

	@Test
	public void stagingChangesReachMainOnlyThroughUpdateTemp()
	{
		// insertFeed returns the row id that updateTitle, deleteFeed and getArticle take later.
		long nFirst = db.insertFeed("First", "Mon, 14 Dec 2026 18:30:00 EST", "Desc", "Joe", "http://example.com/1", "1");
		long nSecond = db.insertFeed("Second", "Tue, 15 Dec 2026 09:00:00 EST", "Desc", "Ann", "http://example.com/2", "2");
		db.UpdateTemp();
		assertTrue(db.updateTitle(nFirst, "Renamed", "Mon, 14 Dec 2026 18:30:00 EST", "New desc", "Joe", "http://example.com/1", "1"));
		assertTrue(db.deleteFeed(nSecond));
		// A second delete of the same id returns false because the row is already gone.
		assertFalse(db.deleteFeed(nSecond));
		// The rename and delete made after the last UpdateTemp are not seen yet, so both original
		// titles remain, newest first.
		assertEquals("Second First", Titles(db.getAllFeeds()));
		db.UpdateTemp();
		Cursor article = db.getArticle(nFirst);
		// In an article cursor, column 1 is the title and column 3 the description.
		assertEquals("Renamed|New desc", article.getString(1) + "|" + article.getString(3));
		article.close();
		assertEquals("Renamed", Titles(db.getAllFeeds()));
		// ClearTable followed by UpdateTemp is expected to leave the promoted row where
		// getAllFeeds still finds it.
		db.ClearTable();
		db.UpdateTemp();
		assertEquals("Renamed", Titles(db.getAllFeeds()));
	}

	private static String Titles(Cursor cursor)
	{
		StringBuilder sTitles = new StringBuilder();
		while (cursor.moveToNext())
		{
			sTitles.append(sTitles.length() == 0 ? "" : " ").append(cursor.getString(1));
		}
		// Closing here lets callers pass getAllFeeds() inline without leaking the cursor.
		cursor.close();
		return sTitles.toString();
	}
}
