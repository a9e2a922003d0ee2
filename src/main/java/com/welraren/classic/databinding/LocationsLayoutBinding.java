/*
 * Wraps the view tree of the locations_layout resource in an object with one typed field per
 * required child, so callers reach those views without their own lookups. Both inflate overloads
 * inflate the layout and pass its root to bind, and callers holding an already inflated root can
 * call bind directly. bind checks every required child before building the object, so an instance
 * exists only when all fields are non-null. The root RelativeLayout is used twice, as the value of
 * getRoot and as globalLocations.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class LocationsLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the interface's return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView SaveDepartment;

  @NonNull
  public final ImageView backtoList;

  @NonNull
  public final ImageView btnAddDep;

  @NonNull
  public final EditText editNewNameDep;

  @NonNull
  public final RelativeLayout floatingLocations;

  /**
   * Same object as rootView: bind fills it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout globalLocations;

  @NonNull
  public final ListView listDepartments;

  @NonNull
  public final TextView nameDep;

  @NonNull
  public final RelativeLayout newDepLayout;

  private LocationsLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView SaveDepartment,
      @NonNull ImageView backtoList, @NonNull ImageView btnAddDep,
      @NonNull EditText editNewNameDep, @NonNull RelativeLayout floatingLocations,
      @NonNull RelativeLayout globalLocations, @NonNull ListView listDepartments,
      @NonNull TextView nameDep, @NonNull RelativeLayout newDepLayout) {
    this.rootView = rootView;
    this.SaveDepartment = SaveDepartment;
    this.backtoList = backtoList;
    this.btnAddDep = btnAddDep;
    this.editNewNameDep = editNewNameDep;
    this.floatingLocations = floatingLocations;
    this.globalLocations = globalLocations;
    this.listDepartments = listDepartments;
    this.nameDep = nameDep;
    this.newDepLayout = newDepLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters.
    // Attaching, when asked, is done afterwards by addView, and parent must then be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.locations_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.SaveDepartment;
      TextView SaveDepartment = ViewBindings.findChildViewById(rootView, id);
      if (SaveDepartment == null) {
        break missingId;
      }

      id = R.id.backtoList;
      ImageView backtoList = ViewBindings.findChildViewById(rootView, id);
      if (backtoList == null) {
        break missingId;
      }

      id = R.id.btnAddDep;
      ImageView btnAddDep = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDep == null) {
        break missingId;
      }

      id = R.id.editNewNameDep;
      EditText editNewNameDep = ViewBindings.findChildViewById(rootView, id);
      if (editNewNameDep == null) {
        break missingId;
      }

      id = R.id.floatingLocations;
      RelativeLayout floatingLocations = ViewBindings.findChildViewById(rootView, id);
      if (floatingLocations == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, because the child search covers only what lies
      // below the root. The cast runs here, before listDepartments is checked, so a root that is
      // not a RelativeLayout fails with ClassCastException even when later children are also
      // missing.
      RelativeLayout globalLocations = (RelativeLayout) rootView;

      id = R.id.listDepartments;
      ListView listDepartments = ViewBindings.findChildViewById(rootView, id);
      if (listDepartments == null) {
        break missingId;
      }

      id = R.id.nameDep;
      TextView nameDep = ViewBindings.findChildViewById(rootView, id);
      if (nameDep == null) {
        break missingId;
      }

      id = R.id.newDepLayout;
      RelativeLayout newDepLayout = ViewBindings.findChildViewById(rootView, id);
      if (newDepLayout == null) {
        break missingId;
      }

      return new LocationsLayoutBinding((RelativeLayout) rootView, SaveDepartment, backtoList,
          btnAddDep, editNewNameDep, floatingLocations, globalLocations, listDepartments, nameDep,
          newDepLayout);
    }
    // Turns the numeric id of the first missing view into its resource name, for example one
    // ending in id/listDepartments, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
