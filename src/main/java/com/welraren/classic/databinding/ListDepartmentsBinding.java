/*
 * Gives typed access to the views of a list_departments row: a SwipeLayout from the
 * com.daimajia.swipe library, the surfaceView and bottomWrapper layouts, a nameDepartment
 * TextView, and two ImageViews, btnDelete and btnEditDept. inflate builds the row and hands it to
 * bind. bind looks up the six ids in a fixed order and returns an instance only when all of them
 * exist below the RelativeLayout root. Otherwise it throws, naming the first id it did not find.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.welraren.classic.R;

/**
 * Uses the same ids bottom_wrapper, btnDelete, surfaceView and swipe_layout as
 * ListCartNewOrderBinding. Each bind searches only the tree it is given, so the shared ids do not
 * clash.
 */
public final class ListDepartmentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnEditDept;

  @NonNull
  public final TextView nameDepartment;

  @NonNull
  public final RelativeLayout surfaceView;

  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * Private; only bind constructs instances, once every view is found.
   */
  private ListDepartmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull ImageView btnDelete,
      @NonNull ImageView btnEditDept, @NonNull TextView nameDepartment,
      @NonNull RelativeLayout surfaceView, @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.btnDelete = btnDelete;
    this.btnEditDept = btnEditDept;
    this.nameDepartment = nameDepartment;
    this.surfaceView = surfaceView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here, since attachment is left to addView below;
    // that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_departments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDepartmentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id first means a null result breaks out with id naming that view; the earliest
      // missing view in this order is the one reported.
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEditDept;
      ImageView btnEditDept = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDept == null) {
        break missingId;
      }

      id = R.id.name_department;
      TextView nameDepartment = ViewBindings.findChildViewById(rootView, id);
      if (nameDepartment == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      RelativeLayout surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // The generic lookup casts to SwipeLayout at this assignment, so a view with this id but of
      // another class throws ClassCastException instead of the missing-view error.
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once all six views have been found.
      return new ListDepartmentsBinding((RelativeLayout) rootView, bottomWrapper, btnDelete,
          btnEditDept, nameDepartment, surfaceView, swipeLayout);
    }
    // Reached only via a break; the message holds the full resource name of the failed id, e.g.
    // "com.welraren.classic:id/btnEditDept".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
