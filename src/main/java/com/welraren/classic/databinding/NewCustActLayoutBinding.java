/*
 * Binds new_cust_act_layout, a FrameLayout root holding twelve EditText fields for a customer
 * record, two Buttons, a LinearLayout and one view typed only as View. inflate creates the tree
 * and passes it to bind. bind looks up all sixteen children in a fixed order, leaves at the first
 * absent one and throws with its resource name, and otherwise hands them to the private
 * constructor. Every public field therefore refers to a found view once an instance exists, and
 * getRoot returns the FrameLayout.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class NewCustActLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View AddCancelBtn;

  @NonNull
  public final LinearLayout MiscLayoutPhone;

  @NonNull
  public final EditText NCAddress;

  @NonNull
  public final EditText NCAddress2;

  @NonNull
  public final EditText NCCity;

  @NonNull
  public final EditText NCContact;

  @NonNull
  public final EditText NCEmail;

  @NonNull
  public final EditText NCFax;

  @NonNull
  public final EditText NCName;

  @NonNull
  public final EditText NCPhone;

  @NonNull
  public final EditText NCShipto;

  @NonNull
  public final EditText NCState;

  @NonNull
  public final EditText NCTerms;

  @NonNull
  public final EditText NCZipCode;

  @NonNull
  public final Button btnCancelAddCust;

  @NonNull
  public final Button btnSaveNewCust;

  /**
   * Takes the sixteen children by position. Twelve share the EditText type, so swapping two of
   * them still compiles, and the argument order in bind must match this parameter list exactly.
   */
  private NewCustActLayoutBinding(@NonNull FrameLayout rootView, @NonNull View AddCancelBtn,
      @NonNull LinearLayout MiscLayoutPhone, @NonNull EditText NCAddress,
      @NonNull EditText NCAddress2, @NonNull EditText NCCity, @NonNull EditText NCContact,
      @NonNull EditText NCEmail, @NonNull EditText NCFax, @NonNull EditText NCName,
      @NonNull EditText NCPhone, @NonNull EditText NCShipto, @NonNull EditText NCState,
      @NonNull EditText NCTerms, @NonNull EditText NCZipCode, @NonNull Button btnCancelAddCust,
      @NonNull Button btnSaveNewCust) {
    this.rootView = rootView;
    this.AddCancelBtn = AddCancelBtn;
    this.MiscLayoutPhone = MiscLayoutPhone;
    this.NCAddress = NCAddress;
    this.NCAddress2 = NCAddress2;
    this.NCCity = NCCity;
    this.NCContact = NCContact;
    this.NCEmail = NCEmail;
    this.NCFax = NCFax;
    this.NCName = NCName;
    this.NCPhone = NCPhone;
    this.NCShipto = NCShipto;
    this.NCState = NCState;
    this.NCTerms = NCTerms;
    this.NCZipCode = NCZipCode;
    this.btnCancelAddCust = btnCancelAddCust;
    this.btnSaveNewCust = btnSaveNewCust;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCustActLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCustActLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true it must be non-null,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.new_cust_act_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCustActLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.AddCancelBtn;
      // Any widget type passes here, because the result is only a View. Only absence breaks out.
      View AddCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (AddCancelBtn == null) {
        break missingId;
      }

      id = R.id.MiscLayoutPhone;
      LinearLayout MiscLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (MiscLayoutPhone == null) {
        break missingId;
      }

      id = R.id.NCAddress;
      // The result is cast to EditText by the assignment, so a different widget with this id
      // throws ClassCastException rather than the missing-view error.
      EditText NCAddress = ViewBindings.findChildViewById(rootView, id);
      if (NCAddress == null) {
        break missingId;
      }

      id = R.id.NCAddress2;
      EditText NCAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (NCAddress2 == null) {
        break missingId;
      }

      id = R.id.NCCity;
      EditText NCCity = ViewBindings.findChildViewById(rootView, id);
      if (NCCity == null) {
        break missingId;
      }

      id = R.id.NCContact;
      EditText NCContact = ViewBindings.findChildViewById(rootView, id);
      if (NCContact == null) {
        break missingId;
      }

      id = R.id.NCEmail;
      EditText NCEmail = ViewBindings.findChildViewById(rootView, id);
      if (NCEmail == null) {
        break missingId;
      }

      id = R.id.NCFax;
      EditText NCFax = ViewBindings.findChildViewById(rootView, id);
      if (NCFax == null) {
        break missingId;
      }

      id = R.id.NCName;
      EditText NCName = ViewBindings.findChildViewById(rootView, id);
      if (NCName == null) {
        break missingId;
      }

      id = R.id.NCPhone;
      EditText NCPhone = ViewBindings.findChildViewById(rootView, id);
      if (NCPhone == null) {
        break missingId;
      }

      id = R.id.NCShipto;
      EditText NCShipto = ViewBindings.findChildViewById(rootView, id);
      if (NCShipto == null) {
        break missingId;
      }

      id = R.id.NCState;
      EditText NCState = ViewBindings.findChildViewById(rootView, id);
      if (NCState == null) {
        break missingId;
      }

      id = R.id.NCTerms;
      EditText NCTerms = ViewBindings.findChildViewById(rootView, id);
      if (NCTerms == null) {
        break missingId;
      }

      id = R.id.NCZipCode;
      EditText NCZipCode = ViewBindings.findChildViewById(rootView, id);
      if (NCZipCode == null) {
        break missingId;
      }

      id = R.id.btnCancelAddCust;
      Button btnCancelAddCust = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAddCust == null) {
        break missingId;
      }

      id = R.id.btnSaveNewCust;
      Button btnSaveNewCust = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNewCust == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The root is cast to FrameLayout only after every
      // child is found, so a different root type throws ClassCastException at this point.
      return new NewCustActLayoutBinding((FrameLayout) rootView, AddCancelBtn, MiscLayoutPhone,
          NCAddress, NCAddress2, NCCity, NCContact, NCEmail, NCFax, NCName, NCPhone, NCShipto,
          NCState, NCTerms, NCZipCode, btnCancelAddCust, btnSaveNewCust);
    }
    // Only the first gap is reported. If NCCity and NCEmail are both missing, the message names
    // NCCity, and NCEmail shows up only on a later bind once NCCity exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
