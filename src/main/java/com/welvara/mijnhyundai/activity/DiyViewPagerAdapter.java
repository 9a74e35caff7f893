package com.welvara.mijnhyundai.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of prebuilt page views. It shares the caller's list rather than
 * copying it, so changes should go through addView or removeView, which reset the pager.
 */
class DiyViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> allViews;

    private ViewPager mViewPager;

    // Constructor
    public DiyViewPagerAdapter(ArrayList<View> alls, ViewPager pager) {
        allViews = alls;
        mViewPager = pager;
    }
    
    @Override
    public int getItemPosition(Object object) {
    	// Views no longer in the list map to POSITION_NONE, so the pager drops them.
    	int index = allViews.indexOf(object); 
    	if (index == -1)
    	{
    		index = POSITION_NONE;
    	}
    	
    	return index;
    }

    // Instantiate the pager item.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page view itself is the key handed to the pager, which isViewFromObject relies on.
        View v = allViews.get(position);
        container.addView(v);
        return v;
    }

    // Destroy the pager item.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks up the view by position, which matches object only while the list is unchanged.
        container.removeView(allViews.get(position));
    }

    // Get how many view we have.
    @Override
    public int getCount() {
        return allViews.size();
    }

    // See if the view is from object.
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int addView(View v) {
        // Appends; with 3 views, the new one gets index 3.
        return addView(v, allViews.size());
    }

        // Add "view" at "position" to "viewpager"
    public int addView(View v, int position) {
        // Same reset as in removeView: detaching clears every page, and reattaching rebuilds them
        // from the changed list.
        mViewPager.setAdapter(null);
        allViews.add(position, v);
        mViewPager.setAdapter(this);

        return position;
    }

    // Remove view "v" from "viewpager"
    public int removeView(ViewPager pager, View v) {
        // v must be in the list. Otherwise indexOf gives -1 and the remove throws.
        return removeView(pager, allViews.indexOf(v));
    }

    // Remove a specific view at "position" from "viewpager"
    public int removeView(ViewPager pager, int position) {
        // ViewPager doesn't have a delete method; the closest is to set the
        // adapter again.
        // When doing so, it deletes all its views.
        // Then we remove the view from adapterView.
        // And finally we set the adapter again.
        pager.setAdapter(null);
        allViews.remove(position);
        pager.setAdapter(this);

        return position;
    }

    // Get the current view at "position"
    public View getView(int position) {

        return allViews.get(position);
    }
}
