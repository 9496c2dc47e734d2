/*
 * Serves a list of page views that are already built to a ViewPager. A position is the list index,
 * and each view is its own page key. Views are attached to and detached from the container as the
 * pager asks.
 */
package dev.cyvinia.fainaranevsk;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

//Pages of the viewer, in the order they were added.
public class SamplePagerAdapter extends PagerAdapter {
	private final ArrayList<View> pages;

	public SamplePagerAdapter(ArrayList<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity is enough because instantiateItem returns the view itself as the key.
		return view == object;
	}
}
