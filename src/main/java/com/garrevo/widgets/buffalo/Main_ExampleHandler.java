/*
 * Turns RSS items into rows of the staging table. The constructor opens the database and empties
 * the staging table once, so a single handler can parse several feeds in a row into the same
 * table. Each document gets a fresh Main_ParsedExampleDataSet, and element events switch flags
 * that route character data into it. Each closing item writes one row, and the end of each
 * document copies the staging rows into articles_main. closeDB must be called after the last
 * parse.
 */
package com.garrevo.widgets.buffalo;

import android.content.Context;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Main_ExampleHandler extends DefaultHandler
{

	private boolean bIn_title = false;
	private boolean bIn_pubdate = false;
	private boolean bIn_description = false;
	private boolean bIn_author = false;
	private boolean bIn_articlelink = false;
	/**
	 * Stays false until the first item opens, so channel-level title, link and description text is
	 * skipped.
	 */
	private boolean bStart = false;
	private DBAdapter db;
	
	private Main_ParsedExampleDataSet myParsedExampleDataSet;
	private Context myContext;

	public Main_ExampleHandler(Context ctx) 
	{
		myContext = ctx;
		db = new DBAdapter(myContext);
		db.open();
		db.ClearTable();
		myParsedExampleDataSet = new Main_ParsedExampleDataSet(db);
	}
	public Main_ParsedExampleDataSet getParsedData()
	{
		return this.myParsedExampleDataSet;
	}
	@Override
	public void startDocument() throws SAXException
	{
		this.myParsedExampleDataSet = new Main_ParsedExampleDataSet(db);
		this.bStart = false;
	}
	@Override
	public void endDocument() throws SAXException
	{
		
		// Runs after each feed, so articles_main holds the first feed after the first parse and
		// both feeds after the second.
		db.UpdateTemp();
	}
	public void closeDB()
	{
		db.close();
	}
	
	@Override
	public void startElement(String namespaceURI, String localName,
		String qName, Attributes atts) throws SAXException 
		{
			// Matches on local names, which relies on the namespace-aware parser; a prefixed
			// creator element therefore matches as creator.
			if (localName.equals("title")) 
			{
				if(bStart)
				{
					this.bIn_title = true;
				
				}
			}
			
			else if (localName.equals("pubDate")) 
			{
				if(bStart)
				{
					this.bIn_pubdate = true;
				}
			}
			else if (localName.equals("description")) 
			{
				if(bStart)
				{
					this.bIn_description = true;
				}
			}
			else if (localName.equals("creator")) 
			{
				if(bStart)
				{
					this.bIn_author = true;
				}
			}
			else if (localName.equals("link")) 
			{
				if(bStart)
				{
					this.bIn_articlelink = true;
				}
			}
			else if (localName.equals("item")) 
			{
				// startDocument resets bStart for each feed.
				this.bStart = true;
			}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException 
	{
		if (localName.equals("title")) 
		{
			this.bIn_title = false;
		} 
		else if (localName.equals("pubDate")) 
		{
			this.bIn_pubdate = false;
		} 
		else if (localName.equals("description")) 
		{
			this.bIn_description = false;
		} 
		else if (localName.equals("creator")) 
		{
			this.bIn_author = false;
		} 
		else if (localName.equals("link")) 
		{
			this.bIn_articlelink = false;
		} 
		else if (localName.equals("item")) 
		{
			// Writes the collected item as a row and clears the fields for the next item.
			this.myParsedExampleDataSet.ArticleFinished();
		}
	}
	
	/**
	 * The parser may deliver one element's text over several calls, so each chunk is appended
	 * rather than assigned.
	 */
	@Override
	public void characters(char ch[], int start, int length) 
	{
		if (this.bIn_title) 
		{
			myParsedExampleDataSet.setExtractedStringTitle(new String(ch, start, length));
			
		}
		if (this.bIn_pubdate) 
		{
			myParsedExampleDataSet.setExtractedStringPubDate(new String(ch, start, length));
		}
		if (this.bIn_description) 
		{
			myParsedExampleDataSet.setExtractedStringDescription(new String(ch, start, length));
		}
		if (this.bIn_author) 
		{
			myParsedExampleDataSet.setExtractedStringAuthor(new String(ch, start, length));
		}
		if (this.bIn_articlelink) 
		{
			myParsedExampleDataSet.setExtractedStringArticleLink(new String(ch, start, length));
		}
	}
}
