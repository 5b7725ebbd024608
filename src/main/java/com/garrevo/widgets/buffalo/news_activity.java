package com.garrevo.widgets.buffalo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class news_activity extends Activity 
{
	/**
	 * Menu item ids matched in onOptionsItemSelected(); they must stay distinct.
	 */
	private static final int SEND_FEEDBACK=1;
	private static final int ABOUT=2;
	private DBAdapter db; 
	private static Cursor myCursor;
	/**
	 * GetArticles() only appends and never clears this list, so each extra call adds every cached
	 * row again.
	 */
	public List<NewsArticle> listOfNewsArticle = new ArrayList<NewsArticle>();
	Context myContext;
	private AdView adView;
	AdRequest myRequest;
	
	@Override
  public void onCreate(Bundle savedInstanceState) 
	{
    super.onCreate(savedInstanceState);
    // The layout must be set before GetArticles() and the ad setup, since both look up views in it
    // by id.
    setContentView(R.layout.main_activity);
    //Keep the activity context for DBAdapter and dialogs
    myContext=this;
    
    //Get the news articles
    GetArticles();
    
    // Create the adView
    adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
    
    // Look up the ad container layout
    LinearLayout layout = findViewById(R.id.ad);
    
    // Add the adView to it
    layout.addView(adView);
    
    // Initiate a generic request to load it with an ad
    myRequest = new AdRequest();
    adView.loadAd(myRequest);
  }

	public void GetArticles()
	{
		/**********************************************************************************************************
		 * Get Articles from the DB and show them in the list view. All items in cache are shown.
		 **********************************************************************************************************/
		//Create the DB adapter
		db = new DBAdapter(myContext);   
		// Get a handle to your ListView
		ListView list = findViewById(R.id.ListView01);
		//Open the DB
		db.open();
		//Get All News Articles
			myCursor = db.getAllFeeds();
		//Loop through the cursor to populate listOfNewsArticle
		 myCursor.moveToFirst();
		    // On an empty cursor moveToFirst() leaves it after the last row, so the loop is
		    // skipped and the list stays empty.
		    while (!myCursor.isAfterLast())
		    {
		          // Cursor columns are passed in the order 1, 2, 0, 6, 3, 5, not column order, and
		          // column 4 is never read, so this must change with the column order of
		          // DBAdapter.getAllFeeds().
		          listOfNewsArticle.add(new NewsArticle(myCursor.getString(1), myCursor.getString(2), myCursor.getString(0), myCursor.getString(6), myCursor.getString(3), myCursor.getString(5)));
		          myCursor.moveToNext();
		    }
		//Close the Cursor
		myCursor.close();
		//Close the DB
        db.close();
      //Create an adapter that maps the article list
        NewsArticleAdapter adapter = new NewsArticleAdapter(this, listOfNewsArticle);
        //Bind the articles to the listview.
        list.setAdapter(adapter);
        //Set an on item click listener
        list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
      		// The position indexes listOfNewsArticle directly, which holds because the adapter was
      		// built over this same list in the same order.
      		public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
      		{
      			//Get the selected article
      			final NewsArticle myNews = listOfNewsArticle.get(position);
      			//Set up the dialog window
      			final Dialog dialog = new Dialog(myContext);
      		 		//Use the details_dialog layout
            dialog.setContentView(R.layout.details_dialog);
            //Set the dialog Title
            if(myNews.getType().equals("1"))
            	dialog.setTitle(Html.fromHtml("Buffalo Bills News"));
            else
            	dialog.setTitle(Html.fromHtml("Buffalo Sabres News"));            
            // Lets the back key dismiss the dialog as well as the Close button.
            dialog.setCancelable(true);
            //Set the Dialog TextView
            TextView dialogTitle=dialog.findViewById(R.id.TextView02);
            // The title is placed inside the markup as is, so any tags it holds are rendered too.
            dialogTitle.setText(Html.fromHtml("<b><font color=#4082E6>" + myNews.getTitle() + "</font></b>"));
            TextView mainText=dialog.findViewById(R.id.TextView01);
            mainText.setText(Html.fromHtml(myNews.getDetail()));
            //Link Button
            Button dialogButton02 = dialog.findViewById(R.id.Button02);
            dialogButton02.setOnClickListener(new View.OnClickListener() 
            {
            	@Override
              public void onClick(View v) 
            	{
            		// Opens the article link in whichever app handles a VIEW intent for that URI.
            		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(myNews.getLink()));
              	startActivity(browserIntent);
              }
            });
            //Close Button
            Button dialogButton = dialog.findViewById(R.id.Button01);
            //if button is clicked, close the custom dialog
            dialogButton.setOnClickListener(new View.OnClickListener() 
            {
            	@Override
              public void onClick(View v) 
            	{
            		dialog.cancel();
              }
            });
            dialog.show();
        	}
      });
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{      
		menu.add(0, SEND_FEEDBACK, 0, "Send Feedback").setIcon(android.R.drawable.ic_menu_send);
		menu.add(0, ABOUT, 0, "About").setIcon(android.R.drawable.ic_menu_info_details);
    // Returning true makes the menu show.
    return true;
	}
	
  @Override
  public boolean onOptionsItemSelected(MenuItem item) 
  {
      boolean result = true;
      switch (item.getItemId()) 
      {
      case SEND_FEEDBACK:
          //Send feedback by e-mail
          Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
          String[] aEmailList = {"feedback@devshop.example"};
          emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList); 
          emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback: Sports Widget - Buffalo");        
          emailIntent.setType("text/plain");
          startActivity(emailIntent);
          break;

      case ABOUT:
      //Set up the dialog window
      final Dialog dialog = new Dialog(myContext);
      //Use the about_dialog layout
      dialog.setContentView(R.layout.about_dialog);
      //Set the dialog Title
      dialog.setTitle(Html.fromHtml("About"));
      String sAboutText;
      dialog.setCancelable(true);
      //Set the Dialog TextView
      TextView dialogTitle=dialog.findViewById(R.id.TextView01);
      dialog.setTitle("About");
      sAboutText = "<font color=#00ff00><b>Buffalo Sports Widget</b></font><br>";
      sAboutText = sAboutText + "<font color=#FFFFFF><b>Author:</b> </font><font color=#FFFFFF>Alex Sample</font><br>";
      sAboutText = sAboutText + "<font color=#FFFFFF><b>Version:</b> </font><font color=#FFFFFF>1.0.0.2</font><br>";
      sAboutText = sAboutText + "<font color=#FFFFFF><b>Last modified:</b> </font><font color=#FFFFFF>05/10/2011</font><br>";
      sAboutText = sAboutText + "<br><font color=#FFFFFF><i>Send feedback or questions to <u>feedback@devshop.example</i></u></font>";
      dialogTitle.setText(Html.fromHtml(sAboutText));
      //Close Button
      Button dialogButton = dialog.findViewById(R.id.Button01);
      //if button is clicked, close the custom dialog
      dialogButton.setOnClickListener(new View.OnClickListener() 
      {
      	@Override
        public void onClick(View v) 
      	{
      		dialog.cancel();
        }
      });
      dialog.show();
      break;
      
      default:
          // Returning false for unknown ids lets the framework handle the item.
          result = false;
      }
      return result;
  }
}
