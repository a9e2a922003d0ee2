/*
 * Binds the sync_bar_bottom layout, whose LinearLayout root must hold a TextView with id
 * Sync_Title and a RelativeLayout with id syncBar. inflate creates the tree and hands it to bind,
 * which checks the two views in that order and throws at the first one absent.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class SyncBarBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SyncTitle;

  @NonNull
  public final RelativeLayout syncBar;

  private SyncBarBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView SyncTitle,
      @NonNull RelativeLayout syncBar) {
    this.rootView = rootView;
    this.SyncTitle = SyncTitle;
    this.syncBar = syncBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyncBarBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyncBarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attachment is done below only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.sync_bar_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyncBarBottomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If the TextView is missing, the syncBar lookup never runs and the error names Sync_Title.
    missingId: {
      id = R.id.Sync_Title;
      TextView SyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (SyncTitle == null) {
        break missingId;
      }

      id = R.id.syncBar;
      RelativeLayout syncBar = ViewBindings.findChildViewById(rootView, id);
      if (syncBar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new SyncBarBottomBinding((LinearLayout) rootView, SyncTitle, syncBar);
    }
    // getResourceName turns the id left by the failed lookup into its full resource name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
