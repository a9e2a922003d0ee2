/*
 * Binds the top_menu_options layout: the RelativeLayout root is exposed both by getRoot and as
 * baseMenu, and two children are found by id. inflate builds the tree and hands it to bind, which
 * checks optionsContainer, then titleMenu, and throws at the first one missing.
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

public final class TopMenuOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseMenu;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView titleMenu;

  private TopMenuOptionsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baseMenu,
      @NonNull LinearLayout optionsContainer, @NonNull TextView titleMenu) {
    this.rootView = rootView;
    this.baseMenu = baseMenu;
    this.optionsContainer = optionsContainer;
    this.titleMenu = titleMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopMenuOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopMenuOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; attachment is done below on request, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.top_menu_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopMenuOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Taken from the root without a lookup, before id is first assigned; the later read of id
      // still compiles because every break below follows an assignment to it. A root of another
      // type throws ClassCastException here.
      RelativeLayout baseMenu = (RelativeLayout) rootView;

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // Checked after optionsContainer, so if both are absent the error names optionsContainer.
      id = R.id.titleMenu;
      TextView titleMenu = ViewBindings.findChildViewById(rootView, id);
      if (titleMenu == null) {
        break missingId;
      }

      return new TopMenuOptionsBinding((RelativeLayout) rootView, baseMenu, optionsContainer,
          titleMenu);
    }
    // Reached only through a break, so id always names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
