/*
 * Supplies a list of NewsArticle objects to a list view, building one NewsArticleAdapterView per
 * row.
 */
package com.garrevo.widgets.buffalo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

//My customized Adapter class that handles the graphic end of each NewsArticle
public class NewsArticleAdapter extends BaseAdapter 
{
	private Context context;
	private List<NewsArticle> listNewsArticles;
	
	public NewsArticleAdapter(Context context, List<NewsArticle>listNewsArticles) 
	{ 
		this.context = context;
		this.listNewsArticles = listNewsArticles;
	}

	@Override public int getCount() 
	{
		return listNewsArticles.size();
	}

	@Override public Object getItem(int position) 
	{
		return listNewsArticles.get(position);
	}
	
	@Override public long getItemId(int position) 
	{
		// Ids are list positions, so an item's id changes when the list is reordered.
		return position;
	}
	
	@Override public View getView(int position, View convertView, ViewGroup parent) 
	{
		NewsArticle entry = listNewsArticles.get(position);
		// Ignores convertView and builds a new row view on every call.
		return new NewsArticleAdapterView(context, entry);
	}
}
