/*
 * Gives typed access to the five TextViews of a list_customer row under a RelativeLayout root.
 * inflate creates the row and passes it to bind, which can also be called on an existing row view.
 * bind resolves address, balanceCustList, cAccount, history and name in that order. It either
 * returns a complete instance or throws a NullPointerException naming the first id not found.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class ListCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView balanceCustList;

  @NonNull
  public final TextView cAccount;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView name;

  /**
   * Private, so instances come only from bind, with all five views already checked.
   */
  private ListCustomerBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView balanceCustList, @NonNull TextView cAccount, @NonNull TextView history,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.address = address;
    this.balanceCustList = balanceCustList;
    this.cAccount = cAccount;
    this.history = history;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static ListCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, inflation uses it only for layout parameters. Passing true for attachToParent
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ListCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so the break leaves it naming the absent view; if several
      // are absent, the earliest in this order is reported.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.balanceCustList;
      TextView balanceCustList = ViewBindings.findChildViewById(rootView, id);
      if (balanceCustList == null) {
        break missingId;
      }

      id = R.id.cAccount;
      TextView cAccount = ViewBindings.findChildViewById(rootView, id);
      if (cAccount == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast happens after all five lookups, so a tree whose root is not a RelativeLayout
      // fails here with ClassCastException.
      return new ListCustomerBinding((RelativeLayout) rootView, address, balanceCustList, cAccount,
          history, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
