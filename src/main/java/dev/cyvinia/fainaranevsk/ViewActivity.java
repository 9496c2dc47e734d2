/*
 * Shows database records one per page in a swipeable ViewPager and opens on the record named by
 * the "id" extra. The records are either all rows flagged as favorites or all rows sharing that
 * record's cid. runQuery fills the pages list through AddPage, which tags each page's views with
 * the row's _id, name and favorite flag. onPageSelected reads those tags back into the shared
 * fields _id and currentText, and updates the title, the page counter, the checkbox and the share
 * button. The checkbox writes the favorite flag for _id to the database and onto the page's tag,
 * and a runnable posted to the main thread selects the start page once onCreate has built the
 * pager.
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
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ViewActivity extends Activity {
	public TextView txt;
	private ViewPager flipper;
	private ViewPager.OnPageChangeListener pageListener;
	private String currentText;
	private TextView titles;
	/**
	 * Row _id of the record on screen. The favorite updates use it, and each page selection resets
	 * it.
	 */
	private int _id;
	/**
	 * Index in pages of the record named by the "id" extra, set by runQuery. It stays 0 if no row
	 * matches.
	 */
	private int current;
	private CheckBox check;
	/**
	 * Pager pages in query order: index i holds the cursor's i-th row.
	 */
	private ArrayList<View> pages;
	private View adLayout;
	public ImageButton shareBt;

	private Typeface typeface;
	private String sql;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view);

		this.typeface = Typeface.createFromAsset(getAssets(), "lobster.ttf");
		TextView app_name = (TextView) this.findViewById(R.id.app_name);
		app_name.setTypeface(this.typeface);
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setTypeface(this.typeface);
		TextView textView12 = (TextView) this.findViewById(R.id.textView12);
		textView12.setTypeface(this.typeface);
		TextView sen = (TextView) this.findViewById(R.id.sen);
		sen.setTypeface(this.typeface);

		this.adLayout = this.findViewById(R.id.adlin);

		if (this.isInternetOn()) {
			AdView adView = (AdView) this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else {
			this.adLayout.setVisibility(View.GONE);
		}

		this.titles = (TextView) this.findViewById(R.id.title);
		this.titles.setText(this.getIntent().getExtras().getString("name"));

		this.check = (CheckBox) this.findViewById(R.id.check);

		this.pages = new ArrayList<View>();

		// Only the presence of the "favorite" extra is tested, not its value.
		if (this.getIntent().hasExtra("favorite")) {
			this.sql = "SELECT data, _id,favorite, name FROM data WHERE favorite = 1";
		} else {
			this.sql = "SELECT data, _id,favorite, name FROM data WHERE cid IN (SELECT cid FROM data WHERE _id="
					+ this.getIntent().getExtras().getInt("id") + ")";
		}

		// runQuery always returns true, so the rest of onCreate always runs.
		if (this.runQuery(this.sql, 1,
				this.getIntent().getExtras().getInt("id"))) {
			Handler handler = new Handler();
			// The runnable runs on the main thread after onCreate returns. By then flipper and
			// pageListener, which are assigned further down, have been set; running this code
			// inline here would find both still null.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// With no record to show (no favorites left) there is no page to select.
					if (ViewActivity.this.pages.isEmpty()) {
						return;
					}

					ViewActivity.this.flipper.setCurrentItem(
							ViewActivity.this.current, true);
					// The pager reports no change for the page it already shows (page 0), so the
					// start page is bound here as well.
					ViewActivity.this.pageListener.onPageSelected(ViewActivity.this.current);

					RelativeLayout tmp = (RelativeLayout) ViewActivity.this.pages
							.get(ViewActivity.this.current);
					ScrollView scroll = (ScrollView) tmp.getChildAt(0);
					ViewActivity.this._id = scroll.getId();
					ViewActivity.this.currentText = ((TextView) scroll.getChildAt(0))
							.getText().toString();

					if (((TextView) scroll.getChildAt(0)).getContentDescription()
							.equals("1")) {
						ViewActivity.this.check.setChecked(true);
					} else {
						ViewActivity.this.check.setChecked(false);
					}

				}
			});

			this.check = (CheckBox) this.findViewById(R.id.check);

			this.check
					.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Each change rewrites favorite for the current _id. When
							// onPageSelected's setChecked flips the box, this also fires, but it
							// writes the page's own flag again and so leaves the row unchanged.
							if (isChecked) {
								ViewActivity.this.runQuery(
										"UPDATE data SET favorite=1 WHERE _id="
												+ ViewActivity.this._id, 2,
										ViewActivity.this._id);
							} else {
								ViewActivity.this.runQuery(
										"UPDATE data SET favorite=0 WHERE _id="
												+ ViewActivity.this._id, 2,
										ViewActivity.this._id);
							}
							// The page keeps the new flag, so selecting the page again shows it.
							for (View page : ViewActivity.this.pages) {
								ScrollView scroll = (ScrollView) ((RelativeLayout) page).getChildAt(0);
								// Pages are matched by the ScrollView id, which AddPage set to the
								// row _id.
								if (scroll.getId() == ViewActivity.this._id) {
									scroll.getChildAt(0).setContentDescription(isChecked ? "1" : "0");
								}
							}
						}
					});

			this.runQuery(
					"SELECT data, _id, favorite,name FROM data WHERE _id="
							+ this._id, 1, this._id);

			ImageButton btFavorite = (ImageButton) this
					.findViewById(R.id.btFavorite);
			btFavorite.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent favorites = new Intent(getApplicationContext(),
							FavoriteActivity.class);
					startActivity(favorites);
				}
			});

			ImageButton btAbout = (ImageButton) this.findViewById(R.id.btAbout);
			btAbout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent about = new Intent(getApplicationContext(),
							AboutActivity.class);

					startActivity(about);
				}
			});

			this.shareBt = (ImageButton) this.findViewById(R.id.sendmail);
			ImageButton btShare = (ImageButton) this.findViewById(R.id.btShare);
			new ShareButton().setShareButton(this, btShare);

			this.flipper = new ViewPager(this);
			// The listener is kept in pageListener so the posted runnable can call onPageSelected
			// for the start page.
			this.flipper.setOnPageChangeListener(this.pageListener = new ViewPager.OnPageChangeListener() {

				public void onPageSelected(final int position) {
					// Each selection replaces the share click listener with one bound to this
					// position, so sharing sends the page on screen.
					ViewActivity.this.shareBt
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									Intent shareIntent = new Intent(
											Intent.ACTION_SEND);
									shareIntent.setType("text/plain");

									shareIntent
											.putExtra(
													android.content.Intent.EXTRA_SUBJECT,
													ViewActivity.this
															.getResources()
															.getString(
																	R.string.shareSubject));

									RelativeLayout tmp = (RelativeLayout) ViewActivity.this.pages
											.get(position);
									ScrollView scroll = (ScrollView) tmp
											.getChildAt(0);
									ViewActivity.this._id = scroll.getId();

									// The message is the page text, a blank line, then the
									// shareBody string. The chooser title is the sharePozdr
									// string.
									String shareMessage = ((TextView) scroll
											.getChildAt(0)).getText().toString()
											+ "\n\n"
											+ ViewActivity.this
													.getString(R.string.shareBody);

									shareIntent.putExtra(
											android.content.Intent.EXTRA_TEXT,
											shareMessage);
									ViewActivity.this
											.startActivity(Intent.createChooser(
													shareIntent,
													ViewActivity.this
															.getResources()
															.getString(
																	R.string.sharePozdr)));
								}
							});

					TextView textView12 = (TextView) ViewActivity.this
							.findViewById(R.id.textView12);
					// The counter is one-based, so position 2 of 7 pages shows "3/7".
					textView12.setText(String.valueOf(position + 1) + "/"
							+ ViewActivity.this.pages.size());

					RelativeLayout tmp = (RelativeLayout) ViewActivity.this.pages
							.get(position);
					ScrollView scroll = (ScrollView) tmp.getChildAt(0);

					// The ScrollView description holds the row name. An empty name leaves the
					// previous title in place.
					if (!scroll.getContentDescription().equals("")) {
						ViewActivity.this.titles.setText(scroll
								.getContentDescription());
					}

					ViewActivity.this._id = scroll.getId();
					ViewActivity.this.currentText = ((TextView) scroll.getChildAt(0))
							.getText().toString();

					// The text view's description is the favorite column as a string, so only "1"
					// checks the box; any other value clears it.
					if (((TextView) scroll.getChildAt(0)).getContentDescription()
							.equals("1")) {
						ViewActivity.this.check.setChecked(true);
					} else {
						ViewActivity.this.check.setChecked(false);
					}

				}

				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				public void onPageScrollStateChanged(int state) {
				}
			});

			SamplePagerAdapter pagerAdapter = new SamplePagerAdapter(this.pages);
			this.flipper.setAdapter(pagerAdapter);

			LinearLayout flipcontainer = (LinearLayout) this
					.findViewById(R.id.flipcontainer);
			flipcontainer.addView(this.flipper);

			textView12 = (TextView) this.findViewById(R.id.textView12);
			// This sets the counter before any page is selected; the posted runnable then replaces
			// it through onPageSelected.
			textView12.setText("1/" + this.pages.size());

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs one statement on a fresh helper and a writable database. Mode 1 reads a cursor of data,
	 * _id, favorite and name and appends a page per row; mode 2 runs the statement with execSQL;
	 * other modes do nothing. Exceptions are only printed, and the result is true in every case.
	 */
	private boolean runQuery(String query, int mode, int _id) {
		SQLiteDatabase myDb = null;
		DatabaseHelper myDbHelper = new DatabaseHelper(this);
		myDbHelper.initializeDataBase();
		try {
			myDb = myDbHelper.getWritableDatabase();
			if (mode == 1) {
				Cursor cur = myDb.rawQuery(query, null);

				// Mode 1 appends to pages, so a second mode-1 call adds its rows after those
				// already there.
				for (int i = 0; i < cur.getCount(); i++) {
					cur.moveToNext();
					this.AddPage(i, cur.getString(0).replace("\\\"", "\""),
							cur.getCount(), cur.getInt(1), cur.getInt(2),
							cur.getString(3));

					// The start page is matched against the "id" extra. With rows _id 5, 9 and 12
					// in that order and an "id" of 9, current becomes 1.
					if (this.getIntent().getExtras().getInt("id") == cur
							.getInt(1)) {
						this.current = i;
					}

				}
				cur.close();
			}
			if (mode == 2) {
				myDb.execSQL(query);
			}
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
		return true;
	}

	/**
	 * Builds one page: a RelativeLayout (id = page index) holding a ScrollView (id = row _id,
	 * description = name) holding a TextView (the text, description = favorite flag).
	 * onPageSelected, the posted runnable and the checkbox listener read these ids and
	 * descriptions back, so this nesting and meaning must stay in step with them.
	 */
	public void AddPage(int page, String term, int length, int _id,
			int favorites, String name) {
		RelativeLayout main = new RelativeLayout(this);
		ViewGroup.LayoutParams LP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		main.setId(page);
		main.setLayoutParams(LP);
		ScrollView scr = new ScrollView(this);
		LP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		scr.setId(_id);
		scr.setContentDescription(name);
		scr.setLayoutParams(LP);

		this.txt = new TextView(this);
		this.txt.setText(term);
		this.txt.setTextSize(20);
		this.txt.setTextColor(this.getResources().getColor(R.color.white));
		this.txt.setShadowLayer(1, 0, 1, this.getResources()
				.getColor(R.color.blak));
		// The flag is stored as its decimal string, so 1 becomes "1", the value onPageSelected
		// compares against.
		this.txt.setContentDescription(String.valueOf(favorites));

		LP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.txt.setLayoutParams(LP);
		this.txt.setPadding(15, 20, 15, 15);

		scr.addView(this.txt);

		main.addView(scr);
		this.pages.add(main);
	}

	/**
	 * Returns true only when an active network exists and is connected or connecting. A null
	 * active network gives false.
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
