/*
 * Gives typed, final references to the ten required child views of the activity_cust_list layout
 * and to its RelativeLayout root. Callers obtain an instance through inflate or bind; both end in
 * bind, which checks each id in a fixed order and only then builds the object through the private
 * constructor. No field here aliases the root, so every field other than rootView refers to a
 * child. An absent id causes a NullPointerException naming it, and a root that is not a
 * RelativeLayout causes ClassCastException only once every child has been found.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class ActivityCustListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView AddNewCustomer;

  @NonNull
  public final ImageButton backCustomer;

  @NonNull
  public final TextView countCustList;

  @NonNull
  public final Toolbar customerToolbar;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ProgressBar pgBar;

  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView titleCustomer;

  @NonNull
  public final RelativeLayout totalRow;

  private ActivityCustListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView AddNewCustomer, @NonNull ImageButton backCustomer,
      @NonNull TextView countCustList, @NonNull Toolbar customerToolbar, @NonNull ListView list,
      @NonNull RelativeLayout loadingView, @NonNull ProgressBar pgBar, @NonNull SearchView search,
      @NonNull TextView titleCustomer, @NonNull RelativeLayout totalRow) {
    this.rootView = rootView;
    this.AddNewCustomer = AddNewCustomer;
    this.backCustomer = backCustomer;
    this.countCustList = countCustList;
    this.customerToolbar = customerToolbar;
    this.list = list;
    this.loadingView = loadingView;
    this.pgBar = pgBar;
    this.search = search;
    this.titleCustomer = titleCustomer;
    this.totalRow = totalRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes give no layout params; the
    // three-argument form is the one to use when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it shape the root's layout params without attaching, so bind
    // gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_cust_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, reported below.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the view not found when a break leaves the
      // block; the first absent id in this order is the one reported.
      id = R.id.AddNewCustomer;
      ImageView AddNewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (AddNewCustomer == null) {
        break missingId;
      }

      id = R.id.backCustomer;
      ImageButton backCustomer = ViewBindings.findChildViewById(rootView, id);
      if (backCustomer == null) {
        break missingId;
      }

      id = R.id.count_cust_list;
      TextView countCustList = ViewBindings.findChildViewById(rootView, id);
      if (countCustList == null) {
        break missingId;
      }

      id = R.id.customer_toolbar;
      Toolbar customerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customerToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pgBar;
      ProgressBar pgBar = ViewBindings.findChildViewById(rootView, id);
      if (pgBar == null) {
        break missingId;
      }

      id = R.id.search;
      // findChildViewById's result is cast to the declared type on assignment, so an element of
      // another class here fails with ClassCastException rather than giving null.
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title_customer;
      TextView titleCustomer = ViewBindings.findChildViewById(rootView, id);
      if (titleCustomer == null) {
        break missingId;
      }

      id = R.id.total_row;
      RelativeLayout totalRow = ViewBindings.findChildViewById(rootView, id);
      if (totalRow == null) {
        break missingId;
      }

      // Casting the root here, after all ten lookups, means a wrong root type shows up only when
      // every child id exists.
      return new ActivityCustListBinding((RelativeLayout) rootView, AddNewCustomer, backCustomer,
          countCustList, customerToolbar, list, loadingView, pgBar, search, titleCustomer,
          totalRow);
    }
    // Turns the numeric id into its package:id/entry name so that the NullPointerException message
    // points at the absent element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
