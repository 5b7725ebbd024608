/*
 * Builds one list row for a NewsArticle by inflating news_row, filling in the title and date,
 * choosing a team image from the type, and tagging the row with its entry.
 */
package com.garrevo.widgets.buffalo;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NewsArticleAdapterView extends LinearLayout 
{
	public NewsArticleAdapterView(Context context, NewsArticle entry) 
	{
		super(context);
		// This is the top level LinearLayout.
		this.setOrientation(VERTICAL);
		// to retrieve the latest data to display when the
		// user clicks on this item
		this.setTag(entry);

		View v = inflate(context, R.layout.news_row, null);
        TextView tvTitle = v.findViewById(R.id.tvTitle);
		// The title is rendered as HTML, so tags and entities in feed titles appear as formatted
		// text.
		tvTitle.setText(Html.fromHtml(entry.getTitle()));
		TextView tvPubDate = v.findViewById(R.id.tvPubDate);
		tvPubDate.setText(entry.getPubDate());
	
		// Any type other than "1" or "2" keeps the layout's default image.
		if(entry.getType().equals("1"))
		{

			  ImageView picimg = v.findViewById (R.id.ArticlePic);
	            picimg.setImageResource(R.drawable.bills_main);
		}
		else if (entry.getType().equals("2"))
		{
			
			  ImageView picimg = v.findViewById (R.id.ArticlePic);
	            picimg.setImageResource(R.drawable.sabres_main);
		}
		
        this.addView(v);

	}
}
