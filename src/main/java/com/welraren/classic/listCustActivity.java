/*
 * Shows a searchable customer list and passes the customer the user taps back to a web page
 * through JavaScript. The static setters setData or allRecords fill the static settings and
 * customer lists before the activity is used. onCreate wires the buttons, then starts
 * LongOperation, which either reads customers from the database with the stored query or reuses
 * AppMgr.AllCustomers. When loading ends it builds the adapter and the search box. customersArray
 * is the list on screen, which may be filtered, and customersArrayBK is the full list the filter
 * searches; both are static and shared with listviewAdapter.
 */
package com.welraren.classic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.calbetor.listView;
import com.welraren.classic.UI.AddNewCustActivity;
import com.welraren.classic.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.json.JSONArray;
import org.json.JSONException;

public class listCustActivity extends Activity implements SearchView.OnQueryTextListener {
	public static int records;
	private static listView lvCustomerJS;
	/**
	 * The list the adapter displays; each search replaces it with the filter result, so it can be
	 * a subset of customersArrayBK.
	 */
	public static ArrayList<Struct_Customer> customersArray = new ArrayList<>();
	/**
	 * The full, unfiltered list that the search filter reads. After getAllCustomers or the cached
	 * branch of LongOperation, it refers to the same list object as customersArray and
	 * AppMgr.AllCustomers.
	 */
	public static ArrayList<Struct_Customer> customersArrayBK = new ArrayList<>();
	public static int tax1ExemptValue;
	public static String titleCust = "";
	public static String fontSize = "";
	public static String isTablet = "";
	public static String A_BOLD = "fonts/mostardesign.otf";
	public static TextView titleCustomer;
	public static TextView countCustomers;

	ImageView btnAddNewCust;
	public static String configCreatCust = "";
	public static String createdNewCustId = "0";
	/**
	 * A java.util.logging Handler, not an Android one; calling its flush() finishes the activity
	 * instance that last assigned it in onCreate.
	 */
	public static Handler handler;
	RelativeLayout loadingView;

	private static String currentLang = "";
	//sql query to load customers list
	private static String QueryCustomers = "";

	private ListView lv;
	private static SearchView mSearchView;
	public static listviewAdapter adapter;
	private static JSONArray args;
	private static boolean loadCustomers;
	private static Context ctx;
	// Preventing multiple clicks, using threshold of 1 second
	long mLastClickTime = 0;
	/**
	 * The background load; onDetachedFromWindow cancels it.
	 */
	AsyncTask<?, ?, ?> runningTask;
	ImageButton btnCustomers;


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Only phones are locked to portrait; tablets may rotate.
		if (!AppMgr.isTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		//get query string
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			// Overrides any query stored earlier by setData or allRecords.
			QueryCustomers = intent.getExtras().getString("query");
		}
		ctx = this;
		// Runs before setContentView so the layout's strings resolve in the chosen language.
		setLang(getResources().getConfiguration());
		setContentView(R.layout.activity_cust_list);
		titleCustomer = findViewById(R.id.title_customer);
		countCustomers = findViewById(R.id.count_cust_list);
		btnAddNewCust = findViewById(R.id.AddNewCustomer);
		btnCustomers = findViewById(R.id.backCustomer);
		loadingView= findViewById(R.id.loadingView);

         btnCustomers.setOnClickListener((View v) -> {

             if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                 return;
             }
             mLastClickTime = SystemClock.elapsedRealtime();

             // Notifies the page that the native list is closing before the activity finishes.
             lvCustomerJS.execJavaScript("fnNativeOnHide();");
             finish();
         });

		mLastClickTime = SystemClock.elapsedRealtime();

		//By default we hide it
		btnAddNewCust.setVisibility(android.view.View.GONE);
		// Only the exact string "true" from setData or allRecords shows the add button.
		if (configCreatCust.equals("true")) {
			//If exist a parameter CreateCustomer in configuration table
			//we show it
			btnAddNewCust.setVisibility(android.view.View.VISIBLE);
		}
		//load intent new Customer
		btnAddNewCust.setOnClickListener((View v) -> {

            //start new activity

            Intent i = new Intent(getApplicationContext(), AddNewCustActivity.class);
            startActivity(i);
        });

		//Declare Handler; flushing it closes this screen
		handler = new Handler() {
			@Override
			public void close() throws SecurityException {
			}
			@Override
			public void flush() {
				listCustActivity.this.finish();
			}
			@Override
			public void publish(LogRecord record) {
			}
		};

		mSearchView = findViewById(R.id.search);

		lv=findViewById(R.id.list);
		lvCustomerJS = new listView();

		// If the parameter exists, the flag becomes true only for "true" and false for any other
		// value. If the parameter is null, the previous flag stays. The adapter reads this flag
		// when it inflates rows.
		AppMgr.struct_configObj _obj = AppMgr.getConfigWithName("HideCustomerBalance");

		if (_obj.parameter != null)
		{
			AppMgr.config_HideCustomerBalance = false;
			if (_obj.parameter.equals("true")) {
				AppMgr.config_HideCustomerBalance = true;
			}
		}

		if (runningTask != null)  runningTask.cancel(true);
		// Loading runs off the main thread, and loadingView stays visible until onPostExecute.
		runningTask = new LongOperation();
		((LongOperation) runningTask).execute();

		lv.setOnItemClickListener(new ListView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view,
									int position, long id) {
				// position indexes the currently shown, possibly filtered, customersArray, the
				// same list the adapter's getItem reads.
				Struct_Customer objCust = customersArray.get(position);
				newOrderActivity.positionCustomer = position;
				tax1ExemptValue = objCust.getTax1Exempt();

				try {
					// rawData is stored on the customer itself. Base64 keeps the JSON's quote
					// characters out of the single-quoted JavaScript string literal.
					objCust.rawData = Utils.objectToJSONArray(objCust);
					String jsonData = objCust.rawData;
					String s = Base64.encodeToString(jsonData.getBytes("UTF-8"), Base64.DEFAULT);
					lvCustomerJS.execJavaScript("fnNativeCustomer('" + s + "');");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Runs even when encoding fails, so the screen closes after any tap.
				finish();
			}
		});

		// Title size in sp: tablets get 14, 17 or 21 for Small, Medium or Large, and phones get
		// 13, 16 or 19. Any other fontSize keeps the size from the layout.
		if(AppMgr.isTablet) {

			if (fontSize.equals("Small")){
				System.out.println("GET Size Small: "+ titleCustomer.getTextSize());
				titleCustomer.setTextSize(14);
			}
			if (fontSize.equals("Medium")){
				//Change view Customer Page
				titleCustomer.invalidate();
				System.out.println("GET Size Medium: "+ titleCustomer.getTextSize());
				titleCustomer.setTextSize(17);
			}
			if (fontSize.equals("Large")){
				titleCustomer.invalidate();
				System.out.println("GET Size Large: "+ titleCustomer.getTextSize());
				titleCustomer.setTextSize(21);
			}
		}else{
			if (fontSize.equals("Small")){
				//Change view Customer Page
				titleCustomer.invalidate();
				titleCustomer.setTextSize(13);
			}
			if (fontSize.equals("Medium")){
				//Change view Customer Page
				titleCustomer.invalidate();
				titleCustomer.setTextSize(16);
			}
			if (fontSize.equals("Large")){
				//Change view Customer Page
				titleCustomer.invalidate();
				titleCustomer.setTextSize(19);
			}
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing focus on each resume keeps the soft keyboard from opening on return.
        mSearchView.clearFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        hideKeBoard();
    }

	/**
	 * setIconified(false) keeps the search field expanded while the keyboard stays hidden and the
	 * field unfocused.
	 */
	public void hideKeBoard()
	{
		// To hide the keyboard at the starting of an activity
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		mSearchView.setFocusable(false);
		mSearchView.setIconified (false);
		mSearchView.clearFocus();
	}

	/**
	 * doInBackground fills the static lists off the main thread, and onPostExecute builds the
	 * adapter and search UI on the main thread.
	 */
	private final class LongOperation extends AsyncTask<Object, Void, String> {

		@Override
		protected void onPreExecute() {
			loadingView.setVisibility(View.VISIBLE);
		}

		protected String doInBackground(Object... params) {

			// The database is read only when the shared cache is empty and a query exists.
			// Otherwise both lists point at AppMgr.AllCustomers. Filtering then assigns new lists
			// to customersArray rather than changing that cache.
			if (AppMgr.AllCustomers.size() == 0 && !QueryCustomers.isEmpty()) {
				//load customers data from database when is enabled
				getAllCustomers(QueryCustomers);
			} else {
				customersArray = AppMgr.AllCustomers;
				customersArrayBK = AppMgr.AllCustomers;
			}
			return "Executed";

		}
		@Override
		protected void onPostExecute(String result) {
			// The search view is set up only after the lists are filled, so the first filter has
			// data to search.
			setupSearchView();
			mSearchView.clearFocus();

			// The adapter keeps no copy of its own; it reads the static lists on each call.
			adapter = new listviewAdapter(listCustActivity.this);
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			countCustomersFn();
			// With no cached customers and no query, the web view is told to reopen the Customers
			// card after 1000 ms and this screen closes. loadingView is not hidden on this path.
			if (AppMgr.AllCustomers.size() == 0 && QueryCustomers.isEmpty()) {
				// onPostExecute runs on the main thread, so this Handler posts there; the delayed
				// call still runs after finish().
				final android.os.Handler handler = new android.os.Handler();
				//reopen the customers card so it reloads the customers data
				handler.postDelayed(() -> {
                        //sendMessage
                        String onResumeJS = "javascript:reloadCustData = true;openSenchaCard('Customers');";
                        AppMgr.mainCordovaWebView.loadUrl(onResumeJS);
                    }, 1000);

				//send back
				finish();
				return;
			}
			// "0" and "null" skip this step. Any positive id, for example "57", is put into the
			// search box and filtered, so account ids containing 57 are shown.
			if (!createdNewCustId.equals("null") && Integer.parseInt(createdNewCustId) > 0) {
				mSearchView.setQuery(createdNewCustId, false);
				adapter.getFilter().filter(createdNewCustId);
			}
			loadingView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Asks the page to reset its orientation once the view leaves the window.
		lvCustomerJS.execJavaScript("OISiMobile.Main.resetOrient();");
		if (runningTask != null)  runningTask.cancel(true);
	}

	/**
	 * Reads title, font size, tablet flag, create-customer flag, new customer id and language from
	 * indexes 0 to 5. A JSONException stops reading at that index and leaves later fields
	 * unchanged, but the query is still stored.
	 */
	public static void setData(JSONArray custArray, String query)  {
		try {
			titleCust = custArray.get(0).toString();
			fontSize = custArray.get(1).toString();
			isTablet = custArray.get(2).toString();
			configCreatCust = custArray.getString(3);
			createdNewCustId = custArray.getString(4);
			currentLang = custArray.getString(5);
		}
		catch (JSONException e) {
			Log.e("JSON Error", "Customer Parsing Failure: "+e);
		}
		QueryCustomers = query;
	}

	/**
	 * Index 0 holds the customer rows and indexes 1 to 7 hold the settings, including the database
	 * name at 6. Rows are parsed only while customersArrayBK is empty; otherwise the shown list is
	 * reset to a copy of the full list.
	 */
	public static void allRecords(JSONArray custArray) {

		try {
			titleCust = custArray.get(1).toString();
			fontSize = custArray.get(2).toString();
			isTablet = custArray.get(3).toString();
			configCreatCust = custArray.getString(4);
			createdNewCustId = custArray.getString(5);
			AppMgr.getInstance().dbName = custArray.getString(6);
			currentLang = custArray.getString(7);

		}
		catch (JSONException e) {
			Log.e("JSON Error", "Customer Parsing Failure: "+e);
		}

		if (customersArrayBK.size() == 0) {
			try {
				//retriving data
				JSONArray jsarray = custArray.getJSONArray(0);
				// Each row is an array of 39 values, indexes 0 to 38, in the same column order
				// getAllCustomers reads. A parse error partway through keeps the customers already
				// added.
				for (int i = 0; i < jsarray.length(); i++)
				{
					JSONArray jsarray1 = jsarray.getJSONArray(i);
					Struct_Customer objCustomer = new Struct_Customer();
					objCustomer.contactId = jsarray1.getInt(0);
					objCustomer.accountId = jsarray1.getInt(1);
					objCustomer.name = jsarray1.getString(2);
					objCustomer.contact = jsarray1.getString(3);
					objCustomer.refNumber = jsarray1.getString(4);
					objCustomer.address = jsarray1.getString(5);
					objCustomer.address2 = jsarray1.getString(6);
					objCustomer.city = jsarray1.getString(7);
					objCustomer.state = jsarray1.getString(8);
					objCustomer.zipCode = jsarray1.getString(9);
					objCustomer.country = jsarray1.getString(10);
					objCustomer.latitude = jsarray1.getString(11);
					objCustomer.longitude = jsarray1.getString(12);
					objCustomer.phone = jsarray1.getString(13);
					objCustomer.aPhone = jsarray1.getString(14);
					objCustomer.fax = jsarray1.getString(15);
					objCustomer.email = jsarray1.getString(16);
					objCustomer.parendId = jsarray1.getInt(17);
					objCustomer.frecuency = jsarray1.getString(18);
					objCustomer.lastVisit = jsarray1.getString(19);
					objCustomer.prevVisit = jsarray1.getString(20);
					objCustomer.sortId = jsarray1.getInt(21);
					objCustomer.isPrimary = jsarray1.getInt(22);
					objCustomer.notes = jsarray1.getString(23);
					objCustomer.tax1Exempt = jsarray1.getInt(24);
					objCustomer.tax2Exempt = jsarray1.getInt(25);
					objCustomer.taxRate = jsarray1.getInt(26);
					objCustomer.taxRate2 = jsarray1.getInt(27);
					objCustomer.terms = jsarray1.getString(28);
					objCustomer.miscText = jsarray1.getString(29);
					objCustomer.creditLine = jsarray1.getString(30);
					objCustomer.balance = jsarray1.getString(31);
					objCustomer.statusId = jsarray1.getInt(32);
					objCustomer.invoiceTemplateId = jsarray1.getInt(33);
					objCustomer.customerId = jsarray1.getInt(34);
					objCustomer.miscVal1 = jsarray1.getString(35);
					objCustomer.visited = jsarray1.getString(36);
					objCustomer.distance = jsarray1.getString(37);
					objCustomer.frequencyDays = jsarray1.getString(38);

					customersArray.add(objCustomer);
					// When both fields point at the same list, as after getAllCustomers, a second
					// add would list every customer twice.
					if (customersArrayBK != customersArray) customersArrayBK.add(objCustomer);
				}

			} catch (JSONException e) {
				Log.e("JSON Error", "Customer Parsing Failure: "+e);
			}

		} else {
			// A new copy, so the shown list is a separate object from the full list.
			listCustActivity.customersArray = new ArrayList<>(customersArrayBK);
		}
	}

	/**
	 * Runs the query inside a transaction and rebuilds AppMgr.AllCustomers from columns 0 to 38,
	 * then points both lists at it. The query must return those 39 columns in this order.
	 */
	public static void getAllCustomers(String query) {

		AppMgr.dbObject.beginTransaction();

		Cursor cursor = AppMgr.dbObject.rawQuery(query, null);

		// The cache is cleared before reading, so after an error it holds only the rows read
		// before the failure.
		AppMgr.AllCustomers.clear();
		try {

			if (cursor.moveToFirst()) {

				cursor.moveToFirst();
				do {
					Struct_Customer objCustomer = new Struct_Customer();

					objCustomer.contactId = (cursor.getInt(0));
					objCustomer.accountId = (cursor.getInt(1));
					objCustomer.name = (cursor.getString(2));
					// [var] - Contact
					objCustomer.contact = (cursor.getString(3));
					objCustomer.refNumber = (cursor.getString(4));
					objCustomer.address = (cursor.getString(5));
					objCustomer.address2 = (cursor.getString(6));
					objCustomer.city = (cursor.getString(7));
					objCustomer.state = (cursor.getString(8));
					objCustomer.zipCode = (cursor.getString(9));
					objCustomer.country = (cursor.getString(10));
					objCustomer.latitude = (cursor.getString(11));
					objCustomer.longitude = (cursor.getString(12));
					objCustomer.phone = (cursor.getString(13));
					objCustomer.aPhone = (cursor.getString(14));
					objCustomer.fax = (cursor.getString(15));
					objCustomer.email = (cursor.getString(16));
					objCustomer.parendId = (cursor.getInt(17));
					objCustomer.frecuency = (cursor.getString(18));
					objCustomer.lastVisit = (cursor.getString(19));
					objCustomer.prevVisit = (cursor.getString(20));
					objCustomer.sortId = (cursor.getInt(21));
					objCustomer.isPrimary = (cursor.getInt(22));
					objCustomer.notes = (cursor.getString(23));
					objCustomer.tax1Exempt = (cursor.getInt(24));
					objCustomer.tax2Exempt = (cursor.getInt(25));
					objCustomer.taxRate = (cursor.getInt(26));
					objCustomer.taxRate2 = (cursor.getInt(27));
					objCustomer.terms = (cursor.getString(28));
					objCustomer.miscText = (cursor.getString(29));
					objCustomer.creditLine = (cursor.getString(30));
					objCustomer.balance = (cursor.getString(31));
					objCustomer.statusId = (cursor.getInt(32));
					objCustomer.invoiceTemplateId = (cursor.getInt(33));
					objCustomer.customerId = (cursor.getInt(34));
					objCustomer.miscVal1 = (cursor.getString(35));
					objCustomer.visited = (cursor.getString(36));
					objCustomer.distance = (cursor.getString(37));
					objCustomer.frequencyDays = (cursor.getString(38));
					AppMgr.AllCustomers.add(objCustomer);

				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// Any exception while reading rows is logged and swallowed; the rows already added
			// stay in the cache.
			Log.d("", "Error while trying to get customers from database");
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			// The finally block closes the cursor and ends the transaction on both the normal path
			// and the error path.
			AppMgr.dbObject.setTransactionSuccessful();
			AppMgr.dbObject.endTransaction();
		}

		// Both fields now point at the same list object as the cache.
		customersArray = AppMgr.AllCustomers;
		customersArrayBK = AppMgr.AllCustomers;
	}

	/**
	 * Only logs the count; the filter calls it after each search.
	 */
	public static void countRecords (int value)
	{
		Log.d("Records:","Customer Cantidad: "+value);
	}

	/**
	 * Definiendo los atributos del SearchView
	 */
	private void setupSearchView() {

		// Reset SearchView
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setOnQueryTextListener(this);
		mSearchView.setQueryHint(getString(R.string.searchDescription));

	}

	/**
	 * Filters on each keystroke. Clearing the text resets createdNewCustId to "0", so a later load
	 * does not prefill the new customer's id again.
	 */
	public boolean onQueryTextChange(String newText) {
		adapter.getFilter().filter(newText);
		AppMgr.currentFilterCust = newText;
        if (newText.isEmpty()) createdNewCustId ="0";
		return true;
	}

	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves the submit action to SearchView's default handling.
		return false;
	}

	/**
	 * For 12 customers the label reads "12  " followed by the localized label. It uses the static
	 * ctx and countCustomers, so onCreate must have run first.
	 */
	public static void countCustomersFn() {

		String customLabel = String.valueOf(customersArray.size()  + "  " + ctx.getResources().getString(R.string.CustomersLabel));
		countCustomers.setText(customLabel);
	}

	private void setLang(Configuration config) {
		//set here current locale
		DisplayMetrics dm;
		// Only "English" and "Español" change the locale; any other value keeps the current
		// configuration's locale.
		switch (currentLang) {
		case "English":
			config.locale = new Locale("en", "US");
			break;
		case "Español":
			config.locale = new Locale("es", "US");
			break;
		}

		dm = getResources().getDisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// scaledDensity is recomputed from the font scale so sp sizes follow the user's font
		// setting.
		dm.scaledDensity = (config.fontScale * dm.density);

		getBaseContext().getResources().updateConfiguration(config, dm);
	}
		
}
