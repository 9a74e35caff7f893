package com.welvara.mijnhyundai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvara.mijnhyundai.R;
import com.welvara.mijnhyundai.activity.MijnHyundai;
import com.welvara.mijnhyundai.model.SwitchboardItem;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class MainSwitchboardAdapter extends BaseAdapter implements Filterable {
	public static final int REGULAR_SUB_SIZE = 1;
	public static final int SMALL_SUB_SIZE = 2;
	public ArrayList<SwitchboardItem> switchboardItemsList;
	SwitchboardItem localItem;
	Context fromContext;
	private LayoutInflater mInflater;
	int res1, res2, res3, res4;
	ArrayList<MyItemProperties> itemProperties;
	private ArrayList<SwitchboardItem> origItems;
	private int searchType;
	private static final String localTAG = "MainSwitchboardAdapter-";

	public MainSwitchboardAdapter(Context context) {
		super();

		// pass the context
		fromContext = context;
		mInflater = LayoutInflater.from(context);

		// instantiate the item lists
		switchboardItemsList = new ArrayList<SwitchboardItem>();
		itemProperties = new ArrayList<MyItemProperties>();
	}

	

	// update the adapter
	public void update(ArrayList<SwitchboardItem> itemsList) {
		// Both fields point to the same list. Filtering later replaces only switchboardItemsList,
		// so origItems keeps the full set.
		this.switchboardItemsList = itemsList;
		this.origItems = itemsList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// return the size
		return switchboardItemsList.size();
	}

	@Override
	public Object getItem(int position) {
		// return the item in a given position
		return switchboardItemsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// return the ID

		return 0;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
	
	//method to trigger data reset
	public void resetData(){
		// This only swaps the list back. The rows refresh on the next notifyDataSetChanged.
		this.switchboardItemsList = this.origItems;
	}


	/**
	 * Cached child views, stored as the row's tag so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		TextView txtName;
		TextView txtAddress;
		TextView txtDescription;
		TextView txtPhone;
		ImageView imgIcon;
		ImageView imgArrow;
	}
	
	// set the font on the given text control
	public void setFonts(TextView textToSet) {
		textToSet.setTypeface(MijnHyundai.getHyundaiFont());
	}

	// a small class for setting up different texts styles on items in the
	// switch board
	private class MyItemProperties {
		public int mainHeadingStyleR;
		public int subHeadingStyleR;
		public int itemNr;
	}

	/**
	 * Keeps one entry per row position. Calling again with the same index overwrites that entry
	 * instead of adding a second.
	 */
	public void setItemProperties(int itemIDX, int mainHeadingStyleR,
			int subHeadingStyleR) {
		// update the item with the given properties
		MyItemProperties mip = null;
		// search for existing item
		for (MyItemProperties prop : itemProperties) {
			if (prop.itemNr == itemIDX)
				mip = prop;
		}
		// if not previously in the list, create a new one
		if (mip == null) {
			mip = new MyItemProperties();
			itemProperties.add(mip);
		}

		// update item data
		mip.itemNr = itemIDX;
		mip.mainHeadingStyleR = mainHeadingStyleR;
		mip.subHeadingStyleR = subHeadingStyleR;
	}

	// clear the item styles
	public void clearProperties() {
		itemProperties.clear();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// instantiate a view holder
		ViewHolder holder;
			// The holder is read from the tag, so a recycled view without one is inflated again.
			if (convertView == null || convertView.getTag() == null) {
				// inflate the layout
				convertView = mInflater.inflate(R.layout.main_switchboard_row,
						parent, false);
				// create new ViewHolder
				holder = new ViewHolder();
				// wire the holder to the UI elements
				holder.txtName = (TextView) convertView
						.findViewById(R.id.textView_switchboard_maintext);
				holder.txtAddress = (TextView) convertView
						.findViewById(R.id.dealers_search_street);
				holder.txtDescription = (TextView) convertView
						.findViewById(R.id.textView_switchboard_subtext);
				holder.imgIcon = (ImageView) convertView
						.findViewById(R.id.imageView_switchborard_icon);
				holder.txtPhone = (TextView) convertView
						.findViewById(R.id.dealers_search_phone);
				holder.imgArrow = (ImageView) convertView
						.findViewById(R.id.list_right_btn);
				// tag the holder
				convertView.setTag(holder);

			} else {
				// view already defined, retrieve view holder
				holder = (ViewHolder) convertView.getTag();
			}
			// check for item styles, apply as needed
			if (itemProperties.size() > 0) {
				// Styles are matched by row position, not by item, so after filtering a style
				// stays on the same position.
				for (MyItemProperties prop : itemProperties) {
					if (prop.itemNr == position) {
						holder.txtName.setTextAppearance(fromContext,
								prop.mainHeadingStyleR);
						holder.txtDescription.setTextAppearance(fromContext,
								prop.subHeadingStyleR);
					}
				}
				// set fonts for heading/description
				setFonts(holder.txtName);
				// Fonts are set after the styles so a style's typeface does not replace the custom
				// font.
				setFonts(holder.txtDescription);
			}

			// set the elements data
			localItem = switchboardItemsList.get(position);
			holder.txtName.setText(localItem.name);
			// draw icons
			holder.imgIcon.setImageDrawable(localItem.icon);

			// set visibility of optional items, set if present
			if (localItem.address == null || localItem.address.length() == 0) {
				holder.txtAddress.setVisibility(View.GONE);
			} else {
				holder.txtAddress.setText(localItem.address);
				holder.txtAddress.setVisibility(View.VISIBLE);
			}
			
			if (localItem.description == null
					|| localItem.description.length() == 0) {
				holder.txtDescription.setVisibility(View.GONE);
			} else {
				holder.txtDescription.setText(localItem.description);
				holder.txtDescription.setVisibility(View.VISIBLE);
			}

			if (localItem.phone == null || localItem.phone.length() == 0) {
				holder.txtPhone.setVisibility(View.GONE);
			} else {
				holder.txtPhone.setText(localItem.phone);
				holder.txtPhone.setVisibility(View.VISIBLE);
			}

			holder.imgArrow.setImageDrawable(localItem.arrow);
		return convertView;
	}
	
	DealersFilter dealersFilter;

	@Override
	public Filter getFilter() {
		// Created once and reused for every search.
		if (dealersFilter == null){
			dealersFilter = new DealersFilter();
		}
		
		return dealersFilter;
	}


	
	private class DealersFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            
            // Read on each pass. 1 matches name, city or address, 2 matches address only, and any
            // other value yields an empty list.
            searchType = MijnHyundai.getSearchCriteria();
            
            if ((constraint != null) && (constraint.length() != 0)) {
                ArrayList<SwitchboardItem> tempList=new ArrayList<SwitchboardItem>();
                String city;
                // Filters the list currently shown, so a new search narrows the previous result
                // unless resetData runs first.
                for (SwitchboardItem d: switchboardItemsList){
                	// the city is the description after the zipcode, or all of it when there is no zipcode
                	city = (d.description == null) ? "" : d.description.substring(d.description.indexOf(" ") + 1).toUpperCase();
    
                	switch (searchType){
                	// search by name, city or address
                	case MijnHyundai.SEARCH_BY_NAME:
                 	if ((d.name.toUpperCase().contains(constraint.toString().toUpperCase()))||
                   			(city.contains(constraint.toString().toUpperCase()))||
                   			(d.address != null && d.address.toUpperCase().contains(constraint.toString().toUpperCase()))){
                   			tempList.add(d);
                   	}
                   	break;
                	
                	// search by address only
                	case MijnHyundai.SEARCH_BY_ADDRESS:
                		if (d.address != null && d.address.toUpperCase().contains(constraint.toString().toUpperCase())){
                   			tempList.add(d);
                   	}
                		break;}
            	}
                filterResults.values = tempList;
                filterResults.count = tempList.size();
            } else {
                // An empty or null constraint restores the full list.
                filterResults.values = origItems;
                filterResults.count = origItems.size();
            }
            return filterResults;
        }
 
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            if (results != null && results.count >= 0) {
            	// Swaps in the filtered list before notifying, so the list view reads the new
            	// rows.
            	switchboardItemsList =  (ArrayList<SwitchboardItem>) results.values;
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
	}

	
}
