/*
 * Binds the select_printer_activity layout to its four required child views, all found by platform
 * ids from android.R rather than app ids. inflate builds the tree and passes it to bind. bind
 * checks the views in order and throws at the first one absent, and the root must be a
 * LinearLayout for the final cast.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class SelectPrinterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  private SelectPrinterActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout empty,
      @NonNull ListView list, @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPrinterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPrinterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.select_printer_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPrinterActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Because these are framework ids, each view in the layout must be declared with the matching
    // android:id name to be found.
    missingId: {
      id = android.R.id.empty;
      FrameLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root of another type throws ClassCastException
      // here.
      return new SelectPrinterActivityBinding((LinearLayout) rootView, empty, list, progress,
          title);
    }
    // For these ids getResourceName yields names in the android package, so a missing list gives
    // "Missing required view with ID: android:id/list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
