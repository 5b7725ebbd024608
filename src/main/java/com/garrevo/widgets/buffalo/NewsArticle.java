/*
 * Holds one article for the list as six strings, each with a getter and a setter;
 * NewsArticleAdapterView reads the title, the date and the type, where "1" and "2" select the team
 * images.
 */
package com.garrevo.widgets.buffalo;

// My customized class that defines the data I pass to my Adapter
public class NewsArticle 
{
	
	private String sTitle;
	private String sPubDate;
	private String sID;
	private String sType;
	private String sDetail;
	private String sLink;
	
	public NewsArticle (String sTitle, String sPubDate, String sID, String sType, String sDetail, String sLink) 
	{
		this.sTitle = sTitle;
		this.sPubDate = sPubDate;
		this.sID = sID;
		this.sType = sType;
		this.sDetail = sDetail;
		this.sLink = sLink;
	}

	public String getTitle()
	{
		return sTitle;
	}
	public void setTitle(String sTitle)
	{
		this.sTitle = sTitle;
	}
	public String getPubDate()
	{
		return sPubDate;
	}
	public void setPubDate(String sPubDate)
	{
		this.sPubDate = sPubDate;
	}
	public String getID()
	{
		return sID;
	}
	public void setID(String sID)
	{
		this.sID = sID;
	}
	public String getType()
	{
		return sType;
	}
	public void setType(String sType)
	{
		this.sType = sType;
	}
	public String getDetail()
	{
		return sDetail;
	}
	public void setDetail(String sDetail)
	{
		this.sDetail = sDetail;
	}
	public String getLink()
	{
		return sLink;
	}
	public void setLink(String sLink)
	{
		this.sLink = sLink;
	}
}
