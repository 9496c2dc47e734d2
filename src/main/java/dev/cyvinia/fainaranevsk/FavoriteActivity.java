/*
 * Lists the entries marked as favorites. onCreate loads the rows once from the local SQLite table
 * through getModel, binds them with ListAdapterdata, shows a banner ad only when a network is up,
 * and wires the share and about buttons. A tapped row opens ViewActivity with the row's database
 * id, which the adapter stored as the row view's id, plus a favorite flag of 1 and the fixed
 * title.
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

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends Activity {
	private ArrayAdapter<Modeldata> adapter;
	private View adLayout;
	private Typeface typeface;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		typeface = Typeface.createFromAsset(getAssets(), "lobster.ttf");
        ((TextView) findViewById(R.id.app_name)).setTypeface(typeface);
        ((TextView) findViewById(R.id.title)).setTypeface(typeface);
        ((TextView) findViewById(R.id.title)).setText("Избранные");
         adLayout = findViewById(R.id.adlin);
        // With no active or connecting network, the whole ad container is hidden instead of
        // loading a banner.
        if (isInternetOn()) {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
adLayout.setVisibility(View.GONE);
        }
        adapter = new ListAdapterdata(this, getModel());
        ListView list = (ListView) findViewById(R.id.listView1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent more = new Intent(getApplicationContext(), ViewActivity.class);
				// view.getId() is the entry's _id, set by ListAdapterdata.getView, not the list
				// position.
				more.putExtra("id", view.getId());
				more.putExtra("favorite", 1);
				more.putExtra("name", "Избранные");
				startActivity(more);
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
	
	private List<Modeldata> getModel() {
	    	 List<Modeldata> list = new ArrayList<Modeldata>();
			SQLiteDatabase myDb = null;
			DatabaseHelper myDbHelper = new DatabaseHelper(this);
			myDbHelper.initializeDataBase();
	    	try {
				myDb = myDbHelper.getReadableDatabase();
				Cursor cur = myDb
						.rawQuery(
								"SELECT " +
								"data, _id,name" +
								" " + "FROM data WHERE favorite=1",
								null);

				// The cursor starts before the first row, so moveToNext runs before each read.
				// getCount bounds the loop, so an empty result leaves the list empty.
				for (int i = 0; i < cur.getCount(); i++) {
					
					cur.moveToNext();
									
					// Stored text keeps quotes escaped as backslash-quote, and the replace turns,
					// for example, say \"hi\" into say "hi". Columns are read by position: 0 is
					// data, 1 is _id, 2 is name.
					list.add(get(cur.getString(0).replace("\\\"", "\""), cur.getInt(1),cur.getString(2)));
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
    private Modeldata get(String s,int i,String s1) {
		return new Modeldata(s, i,s1);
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
