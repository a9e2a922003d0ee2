/*
 * Binds the static customer lists of listCustActivity to a ListView and filters them by search
 * text. getCount, getItem and getView read listCustActivity.customersArray at call time, so
 * assigning that field changes what the list shows. PlanetFilter searches the full
 * customersArrayBK. publishResults then assigns the result to customersArray, refreshes the count
 * label and tells the list to redraw.
 */
package com.welraren.classic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class listviewAdapter extends BaseAdapter implements Filterable {
	
	Activity activity;
    public listCustActivity customerListActivity = new listCustActivity();
	/**
	 * Formats balances as currency in the device's default locale.
	 */
	private NumberFormat df = NumberFormat.getCurrencyInstance();

	
	public listviewAdapter( Activity _activity) {
		activity= _activity;
		listCustActivity custActivity = (listCustActivity)activity;
	}

	@Override
	public int getCount() {
		return listCustActivity.customersArray.size();
	}

	@Override
	public Object getItem(int position) {
		return listCustActivity.customersArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Rows are recycled through a ViewHolder kept in the view tag; balance visibility is set only
	 * when a row is first inflated.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;
		LayoutInflater inflater = activity.getLayoutInflater();

		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_customer, null);
			holder = new ViewHolder();

			holder.cAccountId = vi.findViewById(R.id.cAccount);
			holder.name = vi.findViewById(R.id.name);
			holder.address = vi.findViewById(R.id.address);
			holder.history = vi.findViewById(R.id.history);
			holder.balance = vi.findViewById(R.id.balanceCustList);
            holder.balance.setVisibility(View.VISIBLE);
			if (AppMgr.config_HideCustomerBalance) {
                holder.balance.setVisibility(View.GONE);
            }
			 vi.setTag(holder);
		}
		else
			holder = (ViewHolder) vi.getTag();

		Struct_Customer customer = listCustActivity.customersArray.get(position);
		
		holder.cAccountId.setText(String.valueOf(customer.getAccountId()));
		holder.name.setText(customer.getName());
		holder.address.setText(customer.getAddress() + " " + customer.getCity()+" " + customer.getState() +" " + customer.getZipCode());
		holder.history.setText(customer.getLastVisit());
		// The balance string must parse as a double; for example, "12.5" is shown as currency in
		// the default locale.
		holder.balance.setText(df.format(Double.parseDouble(customer.getBalance())));

		// A null last visit is shown as a single space.
		if (customer.getLastVisit() == null) {
			holder.history.setText(" ");
		}

		return vi;
	}
	
	private class ViewHolder {
	TextView cAccountId;
	TextView name;
	TextView address;
	TextView history;
	TextView balance;
	}

	private PlanetFilter planetFilter;
	
	public Filter getFilter() {
		if(planetFilter==null)
		{
			planetFilter=new PlanetFilter();
		}
		return planetFilter;
	}
	
	private class PlanetFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

		    FilterResults filterResults = new FilterResults();
			// An empty or null query returns the full list. Otherwise a customer matches if its
			// account id contains the text, its reference number equals it, or its name, address,
			// city, state or zip contains it, ignoring case. For example, "ma" matches the name
			// "Mark".
			if(constraint!=null && constraint.length()>0){
		    	ArrayList<Struct_Customer> tempList = new ArrayList<>();
		    	
		    	for(int i=0;i<listCustActivity.customersArrayBK.size();i++){

		    	   
		    	   if(String.valueOf(listCustActivity.customersArrayBK.get(i).getAccountId()).contains(constraint.toString()) ||
                           constraint.equals(String.valueOf(listCustActivity.customersArrayBK.get(i).getRefNumber())) ||
		    			listCustActivity.customersArrayBK.get(i).getName().toUpperCase().contains(constraint.toString().toUpperCase()) || 
						listCustActivity.customersArrayBK.get(i).getAddress().toUpperCase().contains(constraint.toString().toUpperCase()) ||
						listCustActivity.customersArrayBK.get(i).getCity().toUpperCase().contains(constraint.toString().toUpperCase()) ||
						listCustActivity.customersArrayBK.get(i).getState().toUpperCase().contains(constraint.toString().toUpperCase()) ||
						listCustActivity.customersArrayBK.get(i).getZipCode().toUpperCase().contains(constraint.toString().toUpperCase()))
		               
		    	   {
		               tempList.add(listCustActivity.customersArrayBK.get(i));
		    		}
		    	   
		       }
		    	
		       filterResults.count = tempList.size();
		       filterResults.values=tempList;
		    }
			else {
		    	filterResults.count = listCustActivity.customersArrayBK.size();
		        filterResults.values = listCustActivity.customersArrayBK;
		    }
			listCustActivity.countRecords(filterResults.count);
		    return filterResults;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence contraint, FilterResults results) {
			// For an empty query the result is customersArrayBK itself, so both fields then point
			// at the same list.
			listCustActivity.customersArray = (ArrayList<Struct_Customer>) results.values;
			listCustActivity.countCustomersFn();
			notifyDataSetChanged();
		}
		
	}

}
