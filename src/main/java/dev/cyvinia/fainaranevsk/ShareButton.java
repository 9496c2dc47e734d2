/*
 * Attaches a click listener that builds a plain-text ACTION_SEND intent with subject and body from
 * string resources. It starts the intent through a chooser titled by shareCaption, using the
 * context passed in.
 */
package dev.cyvinia.fainaranevsk;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

public class ShareButton {

	public void setShareButton(final Context context, ImageButton shareBt) {
		shareBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");

				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						context.getResources().getString(R.string.shareSubject));
				// Resources are read on each click, not when the listener is attached.
				String shareMessage = context.getResources().getString(R.string.shareBody);				
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);

				context.startActivity(Intent.createChooser(shareIntent,
						context.getResources().getString(R.string.shareCaption)));
			}
		});				
	}
}
