/*
 * Screens that extend this class share one image loader. It is initialised with the default
 * configuration on the first onCreate in the process. Each screen also gets display options that
 * cache images in memory.
 */
package dev.cyvinia.fainaranevsk;

import android.app.Activity;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

//Gives its screens an initialised image loader and the options to display images with.
public class BaseActivity extends Activity {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loader is a process-wide singleton, so this check stops the second and later screens
		// from initialising it again.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
	}
}
