/*
 * Shows a shuffled list of related apps fetched as a JSON array from a remote URL. onCreate first
 * starts MainActivity, then sets its own layout and requests the array through Ion. On success,
 * showApps inflates one row per entry in random order, and on any error the activity finishes.
 * Each row shows the entry's name and icon and opens its url when tapped.
 */
package dev.cyvinia.fainaranevsk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RelatedActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent main = new Intent(this,MainActivity.class);
     	startActivity(main);
		setContentView(R.layout.activity_related);		
		Ion.with(this, "http://apps.example/app/1related/oldwork/rus/rus")
		.asJsonArray()
		.setCallback(new FutureCallback<JsonArray>() {
		    @Override
		    public void onCompleted(Exception e, JsonArray result) {
		        
		    	if(null == e){
			    	showApps(result);			    	
		    	}else{
		    		finish();
		    	}		        
		    }
		});		
	}
	
	//Returns the numbers from min to max-1 in random order.
	private List<Integer> randomRange (int min, int max) {
	    // Rejection sampling: each slot redraws until it finds a value not yet used, so min 0 and
	    // max 3 can give [2, 0, 1]. When max equals min the list is empty.
	    Random r = new Random ();
	    List<Integer> list = new ArrayList<Integer>(max - min);
	    for (int i = min; i < max; ++i) {
	        int j;
	        boolean found;
	        do {
	        j = r.nextInt (max - min) + min;
	        found = list.contains(j);
	        if (!found) {
	            list.add (j);
	            }
	        } while (found);
	    }
	    return list;
	}
	
	private void showApps(JsonArray array)
	{
		// Each entry must carry string fields name, icon and url. randoms holds every index once,
		// so each app appears exactly once.
		List<Integer> randoms = randomRange(0, array.size());
		
		final LinearLayout items =((LinearLayout) findViewById(R.id.items));
		
		for (int i=0; i<randoms.size(); i++)
		{
			View view = getLayoutInflater().inflate(R.layout.related_item, null);
			ImageView imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
			TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvTitle.setText(array.get(randoms.get(i)).getAsJsonObject().get("name").getAsString());
			
			imageLoader.displayImage(array.get(randoms.get(i)).getAsJsonObject().get("icon").getAsString(), 
					imgIcon, options);
			
			final String url = array.get(randoms.get(i)).getAsJsonObject().get("url").getAsString();
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent play = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(play);
				}
			});
			
			items.addView(view);
		}
	}
}
