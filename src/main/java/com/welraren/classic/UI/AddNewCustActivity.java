/*
 * Collects a new customer's details in a portrait-only form and writes them as one row of the
 * local cAccount table. onCreate binds the fields and buttons, and a background task asks AppMgr
 * to load terms one second later. The terms field opens a picker built from AppMgr's
 * CommonConditions list. Saving first runs validateCustomer, which copies every field into the
 * string members, then insertNewCustomer, which binds those members and the picked term id into
 * the insert, so validation must run first. After a good insert the cached customer list is
 * cleared, the new id is passed on and the screen closes.
 */
package com.welraren.classic.UI;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calbetor.listView;
import com.welraren.classic.AppMgr;
import com.welraren.classic.R;
import com.welraren.classic.Struct_ConditionObj;
import com.welraren.classic.listCustActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

public class AddNewCustActivity extends AppCompatActivity {
	Button BtnCancel, BtnAddNewCust;
	EditText EdName, EdContact, EdPhone, EdShipto, EdFax, EdEmail, EdAddress, EdAddress2, EdCity, EdState, EdZipCode, EdTerms;
	public static ArrayAdapter<String> adapterTerms = null;
	listView lvNewCust = new listView();

	/**
	 * Snapshot of the form filled in by validateCustomer. insertNewCustomer reads these, not the
	 * EditTexts, so they stay empty until the first save attempt.
	 */
	String name = "", contact = "", phone = "", shiptTo = "", fax = "", eMail = "", addres = "", addres2 = "", city = "", state = "", zipcode = "", terms = "";
	/**
	 * Overridden without calling super, so the back button does nothing and the Cancel button is
	 * the way out.
	 */
	@Override
	public void onBackPressed() {
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_cust_act_layout);
		BtnCancel = findViewById(R.id.btnCancelAddCust);
		BtnAddNewCust = findViewById(R.id.btnSaveNewCust);
		EdName = findViewById(R.id.NCName);
		EdContact = findViewById(R.id.NCContact);
		EdPhone = findViewById(R.id.NCPhone);
		EdShipto = findViewById(R.id.NCShipto);
		EdFax = findViewById(R.id.NCFax);
		EdEmail = findViewById(R.id.NCEmail);
		EdAddress = findViewById(R.id.NCAddress);
		EdAddress2 = findViewById(R.id.NCAddress2);
		EdCity = findViewById(R.id.NCCity);
		EdState = findViewById(R.id.NCState);
		EdZipCode = findViewById(R.id.NCZipCode);
		EdTerms = findViewById(R.id.NCTerms);
		EdName.requestFocus();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The terms load runs on its own thread after a one-second delay. shutdown blocks new
		// tasks but still lets this already scheduled one run, and the thread ends after it.
		ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();
		worker.schedule(() -> {
			AppMgr.getInstance().getTerms();
		}, 1, TimeUnit.SECONDS);
		worker.shutdown();

		// Focus covers the first tap or moving into the field, while the click listener covers
		// taps on a field that already has focus.
		EdTerms.setOnFocusChangeListener((view, hasFocus) -> {
			// Show the terms picker when the field gains focus.
			if (hasFocus) {
				ShowTermsOptions();
			}
		});
		EdTerms.setOnClickListener(v1 -> {
			ShowTermsOptions();
		});
		BtnAddNewCust.setOnClickListener(v1 -> {
			saveNewCustomer();
		});
		BtnCancel.setOnClickListener(v1 -> {
			finish();
		});
	}

	/**
	 * Id of the term picked in the dialog, bound as miscVal1. It stays 0 when no term was picked.
	 */
	int miscVal1Value = 0;
	/**
	 * Builds a list dialog from the descriptions in AppMgr's CommonConditions, in list order. The
	 * dialog shows whatever the list holds when opened, so its contents depend on the delayed load
	 * in onCreate.
	 */
	private void ShowTermsOptions() {
		//Common Terms
		ArrayList<String> descCTerms = new ArrayList<>();
		for(int i = 0; i < AppMgr.getInstance().CommonConditions.size(); i++) {
			descCTerms.add(AppMgr.getInstance().CommonConditions.get(i).DescriptionStr);
		}
		String[] descCTermsArray = descCTerms.toArray(new String[descCTerms.size()]);
		final TextView title = new TextView(this);

		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert));
		builder.setCustomTitle(title);
		builder.setCancelable(true);
		// Stored in a static field. Rows are centered only on API 17 and up, where
		// setTextAlignment exists.
		adapterTerms = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, descCTermsArray) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView textView = (TextView) super.getView(position, convertView, parent);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
					textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				}
				textView.setPadding(0, 5, 0, 0);
				return textView;
			}

			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				TextView textView = (TextView) super.getView(position, convertView, parent);

				return textView;
			}
		};
		// which is the tapped row index and indexes CommonConditions directly, relying on the
		// array having been built in the same order.
		builder.setAdapter(adapterTerms, (dialog, which) -> {
			Struct_ConditionObj termObj = AppMgr.getInstance().CommonConditions.get(which);
			EdTerms.setText(termObj.DescriptionStr);
			miscVal1Value = termObj.cTermId;
		});
		builder.show();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	/**
	 * When a required field is blank, shows an info alert with one dismiss button instead of
	 * saving.
	 */
	private void saveNewCustomer() {
		if(validateCustomer()) {
			insertNewCustomer();
		}else {
			new androidx.appcompat.app.AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
					.setTitle("Info")
					.setMessage(getResources().getString(R.string.fillAllfields))
					.setPositiveButton(android.R.string.no, (dialog1, which1) -> {
					})
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
		}
	}

	private void insertNewCustomer() {
		boolean isInsertOK = false;
		String balance = "0.00";
		// Temporary local id: "999" followed by a random number
		int cAccountId = ThreadLocalRandom.current().nextInt(1000,100000);
		cAccountId = Integer.valueOf(String.format(Locale.getDefault(), "999%s", String.valueOf(cAccountId))).intValue();
		if(cAccountId <= 0) {return;}

		SQLiteStatement sqlStat = null;
		// The insert runs inside a transaction on the shared AppMgr database. The finally block
		// closes the statement and ends the transaction whether or not the insert threw.
		AppMgr.dbObject.beginTransaction();
		try {
			// A row that conflicts on the table's keys is rejected rather than overwritten.
			sqlStat = AppMgr.dbObject.compileStatement("INSERT INTO cAccount(cContactId, cAccountId, cContactTypeId, name, contact, refNumber, address, address2, city, state, zipCode, country, phone, fax, email, creditLine, parentId, cStatusId, terms, miscText, miscVal1, isPrimary, balance, customerId, frequency, tax1Exempt, tax2Exempt, cInvoiceTemplateId, aPhone, syncFlag, active) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

			// The same random id is bound to both cContactId and cAccountId. Columns not taken
			// from the form get fixed values.
			sqlStat.bindLong(1, cAccountId);
			sqlStat.bindLong(2, cAccountId);        // cAccountId
			sqlStat.bindLong(3, 1);           //contact type
			sqlStat.bindString(4, name);          // name
			sqlStat.bindString(5, contact);       // contact
			sqlStat.bindString(6, "");         // ref number
			sqlStat.bindString(7, addres);        // address.
			sqlStat.bindString(8, addres2);        // address.
			sqlStat.bindString(9, city);         // city.
			sqlStat.bindString(10, state);         // state.
			sqlStat.bindString(11, zipcode);      // zipcode
			sqlStat.bindString(12, "");    // country
			sqlStat.bindString(13, phone);          // phone.
			sqlStat.bindString(14, fax);          // fax.
			sqlStat.bindString(15, eMail);       // email.
			sqlStat.bindDouble(16, 0.00);        //credit line
			sqlStat.bindLong(17, 0);         //parent id
			sqlStat.bindLong(18, 1);         //cstatusid
			sqlStat.bindString(19, terms);         //terms
			sqlStat.bindString(20, "");         //misctext
			sqlStat.bindLong(21, miscVal1Value);         //miscval1
			sqlStat.bindLong(22, 1);         //isprimary
			sqlStat.bindDouble(23, Double.parseDouble(balance));    //balance
			sqlStat.bindLong(24, 0);    //customer id
			sqlStat.bindLong(25, 0);    //frequency
			sqlStat.bindLong(26, 0);    //tax 1 exempt
			sqlStat.bindLong(27, 0);    //tax 2 exempt
			sqlStat.bindLong(28, 0);    //cInvoiceTemplateId
			sqlStat.bindString(29, "");    //aPhone
			sqlStat.bindLong(30, -1);    //syncflag
			sqlStat.bindLong(31, 1);    //active

			sqlStat.execute();
			sqlStat.clearBindings();

			isInsertOK = true;
		} catch (Exception ex) {
			System.out.println("Error trying to update cAccount " + ex);
		} finally {
			if (sqlStat != null) {
				sqlStat.close();
			}
			AppMgr.dbObject.setTransactionSuccessful();
			AppMgr.dbObject.endTransaction();
		}

		// On success the cached AllCustomers list is emptied, the new id is passed to the list
		// view helper as a string, and the customer list handler is flushed before the screen
		// closes.
		if (isInsertOK) {
			AppMgr.AllCustomers.clear();
			lvNewCust.createdNewCustomer(String.valueOf(cAccountId));
			listCustActivity.handler.flush();
			finish();
		}
	}

	private boolean validateCustomer() {
		name = EdName.getText().toString();
		contact = EdContact.getText().toString();
		phone = EdPhone.getText().toString();
		shiptTo = EdShipto.getText().toString();
		fax = EdFax.getText().toString();
		eMail = EdEmail.getText().toString();
		addres = EdAddress.getText().toString();
		addres2 = EdAddress2.getText().toString();
		city = EdCity.getText().toString();
		state = EdState.getText().toString();
		zipcode = EdZipCode.getText().toString();
		terms = EdTerms.getText().toString();

		if (!name.isEmpty() && !contact.isEmpty() && !addres.isEmpty()
				&& !city.isEmpty() && !state.isEmpty() && !zipcode.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
}
