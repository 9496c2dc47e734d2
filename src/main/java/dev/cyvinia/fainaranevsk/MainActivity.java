/*
 * Start screen listing the top-level categories. onCreate asks the application to load an
 * interstitial, shows a banner only when a network is up, may open a rating screen, and then reads
 * categories with subid 0 from SQLite into ListAdapter. Tapping a category opens ToastsActivity
 * with the category's id and name, both taken from the row view where ListAdapter stored them.
 * Other buttons open favorites, sharing and the about screen. Destroying this activity clears the
 * application's shown-ad flag.
 */
package dev.cyvinia.fainaranevsk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import im.dev.rating.RatingActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	private ArrayAdapter<Model> adapter;
	private View adLayout;
	private Typeface typeface;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		((ConverterApplication) getApplication()).loadInterstitial();
		typeface = Typeface.createFromAsset(getAssets(), "lobster.ttf");
        ((TextView) findViewById(R.id.app_name)).setTypeface(typeface);
        ((TextView) findViewById(R.id.titlename)).setTypeface(typeface);
        adLayout = findViewById(R.id.adlin);
        if (isInternetOn()) {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
adLayout.setVisibility(View.GONE);
        }
        
        //start rating
        
        RatingActivity ratings = new RatingActivity();
        // The rating screen starts only when ratings.show returns true for this key, and it
        // receives the same key as the varname extra.
        if (ratings.show(this, "a13smsbox"))
        {
        	Intent rating = new Intent(this, ratings.getClass());
        	rating.putExtra("varname", "a13smsbox");
        	startActivity(rating);
        }
        
        adapter = new ListAdapter(this, getModel());
        ListView list = (ListView) findViewById(R.id.listView1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent more = new Intent(getApplicationContext(), ToastsActivity.class);
				// The row's view id is the category _id and its content description is the
				// category name, both set in ListAdapter.getView. The name travels as a
				// CharSequence extra.
				more.putExtra("id", view.getId());
				more.putExtra("name", view.getContentDescription());
				startActivity(more);
			}
		});
    ImageButton btFavorite = (ImageButton) findViewById(R.id.btFavorite);
    btFavorite.setOnClickListener(new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			Intent favorites = new Intent(getApplicationContext(), FavoriteActivity.class);
			startActivity(favorites);	
		}
	});
    ImageButton btShare = (ImageButton) findViewById(R.id.btShare);
    new ShareButton().setShareButton(this, btShare);
     ImageButton btAbout = (ImageButton) findViewById(R.id.btAbout);
    btAbout.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent about = new Intent(getApplicationContext(), AboutActivity.class);
			startActivity(about);			
		}
	});	
	}
	
	private List<Model> getModel() {
	    	 List<Model> list = new ArrayList<Model>();
			SQLiteDatabase myDb = null;
			DatabaseHelper myDbHelper = new DatabaseHelper(this);
			myDbHelper.initializeDataBase();
	    	try {
				myDb = myDbHelper.getReadableDatabase();
				Cursor cur = myDb
						.rawQuery(
								"SELECT " + "name, _id" + " " + "FROM categories WHERE subid=0",
								null);

				// The cursor starts before the first row, so each pass moves first and then reads.
				// Zero rows leave the list empty.
				for (int i = 0; i < cur.getCount(); i++) {
					
					cur.moveToNext();
									
					list.add(get(cur.getString(0), cur.getInt(1)));
				}
				cur.close();
				
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					myDbHelper.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					myDb.close();
				}
			}
			return list;
	    }
    private Model get(String s,int i) {
		return new Model(s, i);
	}
    @Override
	protected void onDestroy() {
		super.onDestroy();
		((ConverterApplication) getApplication()).setIsShown(false);
	}
    public final boolean isInternetOn() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
