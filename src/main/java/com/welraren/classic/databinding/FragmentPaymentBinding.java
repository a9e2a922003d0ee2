/*
 * Holds typed references to the views of the fragment_payment layout under a LinearLayout root:
 * six entry fields, three buttons, an image button and a nested LinearLayout. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by id in a
 * fixed order and builds the object only when all eleven are found; the first one missing raises a
 * NullPointerException instead.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

/**
 * Built only by bind through the private constructor; field names keep the layout ids exactly,
 * capitals included.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button AddPaymentBtn;

  @NonNull
  public final Button DeletePaymentBtn;

  @NonNull
  public final EditText PMAmount;

  @NonNull
  public final EditText PMDate;

  @NonNull
  public final EditText PMInvoices;

  @NonNull
  public final EditText PMNotes;

  @NonNull
  public final EditText PMRefNo;

  @NonNull
  public final EditText PMType;

  @NonNull
  public final Button SavePaymentBtn;

  @NonNull
  public final ImageButton removeFragment;

  /**
   * A LinearLayout found by id below the root, so it is a different object from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout saveAndDeleteLayout;

  /**
   * Stores the references as given; bind calls it only after every lookup returned non-null.
   */
  private FragmentPaymentBinding(@NonNull LinearLayout rootView, @NonNull Button AddPaymentBtn,
      @NonNull Button DeletePaymentBtn, @NonNull EditText PMAmount, @NonNull EditText PMDate,
      @NonNull EditText PMInvoices, @NonNull EditText PMNotes, @NonNull EditText PMRefNo,
      @NonNull EditText PMType, @NonNull Button SavePaymentBtn,
      @NonNull ImageButton removeFragment, @NonNull LinearLayout saveAndDeleteLayout) {
    this.rootView = rootView;
    this.AddPaymentBtn = AddPaymentBtn;
    this.DeletePaymentBtn = DeletePaymentBtn;
    this.PMAmount = PMAmount;
    this.PMDate = PMDate;
    this.PMInvoices = PMInvoices;
    this.PMNotes = PMNotes;
    this.PMRefNo = PMRefNo;
    this.PMType = PMType;
    this.SavePaymentBtn = SavePaymentBtn;
    this.removeFragment = removeFragment;
    this.saveAndDeleteLayout = saveAndDeleteLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout attributes are dropped and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit it; with attachToRoot false this returns the
    // layout root. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run from AddPaymentBtn to saveAndDeleteLayout; if PMDate and PMType are both absent,
    // the break at PMDate leaves id on PMDate, so only that one is named.
    missingId: {
      id = R.id.AddPaymentBtn;
      Button AddPaymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (AddPaymentBtn == null) {
        break missingId;
      }

      id = R.id.DeletePaymentBtn;
      Button DeletePaymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (DeletePaymentBtn == null) {
        break missingId;
      }

      id = R.id.PMAmount;
      EditText PMAmount = ViewBindings.findChildViewById(rootView, id);
      if (PMAmount == null) {
        break missingId;
      }

      id = R.id.PMDate;
      EditText PMDate = ViewBindings.findChildViewById(rootView, id);
      if (PMDate == null) {
        break missingId;
      }

      id = R.id.PMInvoices;
      EditText PMInvoices = ViewBindings.findChildViewById(rootView, id);
      if (PMInvoices == null) {
        break missingId;
      }

      id = R.id.PMNotes;
      EditText PMNotes = ViewBindings.findChildViewById(rootView, id);
      if (PMNotes == null) {
        break missingId;
      }

      id = R.id.PMRefNo;
      EditText PMRefNo = ViewBindings.findChildViewById(rootView, id);
      if (PMRefNo == null) {
        break missingId;
      }

      id = R.id.PMType;
      EditText PMType = ViewBindings.findChildViewById(rootView, id);
      if (PMType == null) {
        break missingId;
      }

      id = R.id.SavePaymentBtn;
      Button SavePaymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (SavePaymentBtn == null) {
        break missingId;
      }

      id = R.id.removeFragment;
      ImageButton removeFragment = ViewBindings.findChildViewById(rootView, id);
      if (removeFragment == null) {
        break missingId;
      }

      id = R.id.saveAndDeleteLayout;
      LinearLayout saveAndDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveAndDeleteLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eleven lookups, so a root of another
      // type fails with ClassCastException only when no child is missing.
      return new FragmentPaymentBinding((LinearLayout) rootView, AddPaymentBtn, DeletePaymentBtn,
          PMAmount, PMDate, PMInvoices, PMNotes, PMRefNo, PMType, SavePaymentBtn, removeFragment,
          saveAndDeleteLayout);
    }
    // The message carries the full resource name, for example "com.welraren.classic:id/PMDate".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
