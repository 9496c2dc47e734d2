/*
 * Lists the records whose cid equals the "id" extra, titles the screen with the "name" extra, and
 * opens ViewActivity on the tapped record. onCreate builds the list once through getModel, which
 * reads the database and wraps each row in a Modeldata for ListAdapterdata. A banner ad is
 * requested only when isInternetOn reports a network; otherwise its container is hidden. The
 * favorite, share and about buttons each open their own screen.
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

public class ToastsActivity extends Activity {

	private Typeface typeface;
	private ArrayAdapter<Modeldata> adapter;
	private View adLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		// The application-wide flag makes showInterstitial run once per process, not once per visit to this
		// screen.
		if (!((ConverterApplication) this.getApplication()).adIsShown()) {
			((ConverterApplication) this.getApplication()).showInterstitial();
			((ConverterApplication) this.getApplication()).setIsShown(true);
		}

		// One typeface loaded from assets is shared by the app-name and title views.
		this.typeface = Typeface.createFromAsset(getAssets(), "lobster.ttf");

		TextView app_name = (TextView) this.findViewById(R.id.app_name);
		app_name.setTypeface(this.typeface);

		TextView title = (TextView) this.findViewById(R.id.title);
		title.setTypeface(this.typeface);

		title.setText(this.getIntent().getExtras().getString("name"));
		this.adLayout = this.findViewById(R.id.adlin);

		// Without a network, GONE removes the ad container from the layout instead of leaving
		// empty space.
		if (this.isInternetOn()) {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else {
			this.adLayout.setVisibility(View.GONE);
		}

		this.adapter = new ListAdapterdata(this, this.getModel());
		ListView lv = (ListView) this.findViewById(R.id.listView1);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				Intent more = new Intent(getApplicationContext(),
						ViewActivity.class);
				// The clicked row view's id is sent as "id". ViewActivity reads it back both to
				// pick its records and to choose its start page.
				more.putExtra("id", view.getId());
				// A row with an empty name keeps this screen's title.
				if (adapter.getItem(position).getName().equals("")) {
					more.putExtra("name",
							ToastsActivity.this.getIntent().getExtras()
									.getString("name"));
				} else {
					more.putExtra("name",
							adapter.getItem(position).getName());
				}
				startActivity(more);
			}
		});

		ImageButton btFavorite = (ImageButton) this
				.findViewById(R.id.btFavorite);
		btFavorite.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent favorites = new Intent(getApplicationContext(),
						FavoriteActivity.class);
				startActivity(favorites);
			}
		});

		ImageButton btShare = (ImageButton) this.findViewById(R.id.btShare);
		new ShareButton().setShareButton(this, btShare);

		ImageButton btAbout = (ImageButton) this.findViewById(R.id.btAbout);
		btAbout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent about = new Intent(getApplicationContext(),
						AboutActivity.class);

				startActivity(about);
			}
		});
	}

	/**
	 * Returns one Modeldata per row, in cursor order. Any exception is only printed, so the list
	 * may be empty or hold only the rows read before the failure.
	 */
	private List<Modeldata> getModel() {
		List<Modeldata> list = new ArrayList<Modeldata>();
		SQLiteDatabase myDb = null;
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		// initializeDataBase runs before the database is opened, and it does so on every call.
		myDbHelper.initializeDataBase();
		try {
			myDb = myDbHelper.getReadableDatabase();
			Cursor cur = myDb.rawQuery("SELECT data, _id,name FROM data WHERE cid="
					+ this.getIntent().getExtras().getInt("id"), null);
			for (int i = 0; i < cur.getCount(); i++) {
				cur.moveToNext();
				// Escaped quotes in the stored text are unescaped, so a stored \"hi\" is listed as
				// "hi". Columns are read by position: text, _id, name.
				list.add(get(cur.getString(0).replace("\\\"", "\""),
						cur.getInt(1), cur.getString(2)));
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

	private Modeldata get(String s, int id, String name) {
		return new Modeldata(s, id, name);
	}

	/**
	 * Returns true only when an active network exists and is connected or connecting. With no
	 * active network, getActiveNetworkInfo gives null and the result is false.
	 */
	public final boolean isInternetOn() {
		ConnectivityManager conMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		if ((netInfo != null) && netInfo.isConnectedOrConnecting())
			return true;
		else
			return false;
	}
}
