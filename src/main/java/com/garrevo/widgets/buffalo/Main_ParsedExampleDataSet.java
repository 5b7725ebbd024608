/*
 * Collects the text of one RSS item field by field and writes it as a staging row when the item
 * closes. The setters append, because character data can arrive in pieces. ArticleFinished inserts
 * the fields, tagged with the widget provider's current sType, and then resets them to empty
 * strings, so any field missing from an item is stored as empty text.
 */
package com.garrevo.widgets.buffalo;

public class Main_ParsedExampleDataSet 
{

	private String extractedString = null;
	private int extractedInt = 0;
	private String sTitle;
	private String sPubDate;
	private String sDesc;
	private String sAuthor;
	private String sArticleLink;
	
	DBAdapter myDb;
	
	public Main_ParsedExampleDataSet(DBAdapter db) 
	{
		myDb = db;
		ResetFields();
	}
	private void ResetFields()
	{
		sTitle = "";
		sPubDate = "";
		sDesc = "";
		sAuthor = "";
		sArticleLink = "";
	}
	public void ArticleFinished()
	{
		myDb.insertFeed(sTitle, sPubDate, sDesc, sAuthor, sArticleLink,BuffaloHeadlinesWidget_App_Widget_Provider.sType);
		ResetFields();
	}
	public String getExtractedString() 
	{
		return extractedString;
	}

	public void setExtractedString(String extractedString) 
	{
		this.extractedString = extractedString;
	}
	
	public void setExtractedStringTitle(String extractedString) 
	{
		this.sTitle = this.sTitle + extractedString;
	}
	public void setExtractedStringPubDate(String extractedString) 
	{
		this.sPubDate = this.sPubDate + extractedString;
	}
	/**
	 * A null or whitespace-only chunk adds one space; any other chunk is trimmed before it is
	 * appended, so spaces at chunk edges are dropped.
	 */
	public void setExtractedStringDescription(String extractedString) 
	{
		if(extractedString == null)
		{
			this.sDesc = this.sDesc + " ";	
		}
		else
		{
			if(extractedString.trim().equals(""))
			{
				this.sDesc = this.sDesc + " ";
			}
			else
			{
				String sNewString = extractedString.trim();
				this.sDesc = this.sDesc + sNewString;
			}
		}
	}
	public void setExtractedStringAuthor(String extractedString) 
	{
		// A chunk that reads null after trimming adds nothing, so that literal text never reaches
		// the author column.
		String sNewString = extractedString.trim();
		if(sNewString.equals("null"))
		{
			this.sAuthor = this.sAuthor + "";
		}
		else
		{
			this.sAuthor = this.sAuthor + sNewString;
		}
	}
	public void setExtractedStringArticleLink(String extractedString) 
	{
		this.sArticleLink = this.sArticleLink + extractedString;
	}
	public int getExtractedInt() 
	{
		return extractedInt;
	}

	public void setExtractedInt(int extractedInt) 
	{
		this.extractedInt = extractedInt;
	}

	@Override
	public String toString() 
	{
		String theParsedData = "ExtractedString = " + this.extractedString + "\n" +
								  "ExtractedInt = " + this.extractedInt;

		return theParsedData;
	}
}
