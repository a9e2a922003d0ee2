/*
 * Binds the time_sheet layout to eleven typed views: ten required descendants found by id, plus
 * the root itself exposed a second time as globalTimeSheet. inflate builds the tree and passes it
 * to bind, which can also wrap a tree inflated elsewhere. bind checks the descendants in a fixed
 * order and throws at the first absent one, so a returned instance has no null field. The root
 * must be a RelativeLayout, since it is cast both for globalTimeSheet and for the constructor.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class TimeSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCloseTS;

  @NonNull
  public final Button clockInBtn;

  @NonNull
  public final LinearLayout clockInOutLayout;

  @NonNull
  public final TextView clockInOutTxt;

  @NonNull
  public final Button clockOutBtn;

  @NonNull
  public final RelativeLayout floatingLocations;

  /**
   * Refers to the same object as rootView, not to a separate child view.
   */
  @NonNull
  public final RelativeLayout globalTimeSheet;

  @NonNull
  public final TextView hourTS;

  @NonNull
  public final TextView registerTimes;

  @NonNull
  public final TextView repTimeSheet;

  @NonNull
  public final TextView timeInOut;

  /**
   * Private; bind supplies every argument after its checks, passing the root object twice.
   */
  private TimeSheetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCloseTS,
      @NonNull Button clockInBtn, @NonNull LinearLayout clockInOutLayout,
      @NonNull TextView clockInOutTxt, @NonNull Button clockOutBtn,
      @NonNull RelativeLayout floatingLocations, @NonNull RelativeLayout globalTimeSheet,
      @NonNull TextView hourTS, @NonNull TextView registerTimes, @NonNull TextView repTimeSheet,
      @NonNull TextView timeInOut) {
    this.rootView = rootView;
    this.btnCloseTS = btnCloseTS;
    this.clockInBtn = clockInBtn;
    this.clockInOutLayout = clockInOutLayout;
    this.clockInOutTxt = clockInOutTxt;
    this.clockOutBtn = clockOutBtn;
    this.floatingLocations = floatingLocations;
    this.globalTimeSheet = globalTimeSheet;
    this.hourTS = hourTS;
    this.registerTimes = registerTimes;
    this.repTimeSheet = repTimeSheet;
    this.timeInOut = timeInOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate layout params for the root; attaching is handled by the next
    // step.
    View root = inflater.inflate(R.layout.time_sheet, parent, false);
    // With attachToParent true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id holds the id of the lookup in progress, so any break leaves it naming the missing view
    // for the message below.
    missingId: {
      id = R.id.btnCloseTS;
      ImageView btnCloseTS = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTS == null) {
        break missingId;
      }

      id = R.id.clockInBtn;
      Button clockInBtn = ViewBindings.findChildViewById(rootView, id);
      if (clockInBtn == null) {
        break missingId;
      }

      id = R.id.clockInOutLayout;
      LinearLayout clockInOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (clockInOutLayout == null) {
        break missingId;
      }

      id = R.id.clockInOutTxt;
      TextView clockInOutTxt = ViewBindings.findChildViewById(rootView, id);
      if (clockInOutTxt == null) {
        break missingId;
      }

      id = R.id.clockOutBtn;
      Button clockOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (clockOutBtn == null) {
        break missingId;
      }

      id = R.id.floatingLocations;
      RelativeLayout floatingLocations = ViewBindings.findChildViewById(rootView, id);
      if (floatingLocations == null) {
        break missingId;
      }

      // The root is taken directly instead of looked up, because it is the layout's root rather
      // than a child; no id check is made, and a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout globalTimeSheet = (RelativeLayout) rootView;

      id = R.id.hourTS;
      TextView hourTS = ViewBindings.findChildViewById(rootView, id);
      if (hourTS == null) {
        break missingId;
      }

      id = R.id.registerTimes;
      TextView registerTimes = ViewBindings.findChildViewById(rootView, id);
      if (registerTimes == null) {
        break missingId;
      }

      id = R.id.repTimeSheet;
      TextView repTimeSheet = ViewBindings.findChildViewById(rootView, id);
      if (repTimeSheet == null) {
        break missingId;
      }

      id = R.id.timeInOut;
      TextView timeInOut = ViewBindings.findChildViewById(rootView, id);
      if (timeInOut == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new TimeSheetBinding((RelativeLayout) rootView, btnCloseTS, clockInBtn,
          clockInOutLayout, clockInOutTxt, clockOutBtn, floatingLocations, globalTimeSheet, hourTS,
          registerTimes, repTimeSheet, timeInOut);
    }
    // Builds the error from the id of the first failed lookup; views later in the order are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
