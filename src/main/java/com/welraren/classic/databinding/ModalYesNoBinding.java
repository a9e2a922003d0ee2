/*
 * Binds the modal_yes_no dialog layout: positive and negative Material buttons, a checkbox with
 * its container, an icon, a title and two message texts under a RelativeLayout root. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves nine children in a fixed
 * order and stops at the first absent one, reporting it by resource name. Otherwise it returns an
 * object whose public fields are all non-null, with the root held privately and returned by
 * getRoot.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.welraren.classic.R;

public final class ModalYesNoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final MaterialCheckBox check1;

  @NonNull
  public final ImageView iconMessage;

  @NonNull
  public final RelativeLayout layoutCheck;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final TextView messagePrimaryDialog;

  @NonNull
  public final TextView messageSecondaryDialog;

  @NonNull
  public final TextView titleDialog;

  /**
   * Called only from bind, once every lookup has succeeded, so none of these arguments is null.
   */
  private ModalYesNoBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnNegative,
      @NonNull MaterialButton btnPositive, @NonNull MaterialCheckBox check1,
      @NonNull ImageView iconMessage, @NonNull RelativeLayout layoutCheck,
      @NonNull LinearLayout layoutOptions, @NonNull TextView messagePrimaryDialog,
      @NonNull TextView messageSecondaryDialog, @NonNull TextView titleDialog) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.check1 = check1;
    this.iconMessage = iconMessage;
    this.layoutCheck = layoutCheck;
    this.layoutOptions = layoutOptions;
    this.messagePrimaryDialog = messagePrimaryDialog;
    this.messageSecondaryDialog = messageSecondaryDialog;
    this.titleDialog = titleDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout parameters are applied and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView. A true attachToParent with a null parent
    // therefore throws a NullPointerException there.
    View root = inflater.inflate(R.layout.modal_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalYesNoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnNegative;
      // The result is cast to MaterialButton by the assignment. A plain widget carrying this id
      // would throw ClassCastException here instead of being reported as missing.
      MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.check1;
      // A missing checkbox ends the search here, so later views such as titleDialog are not looked
      // up at all.
      MaterialCheckBox check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.iconMessage;
      ImageView iconMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconMessage == null) {
        break missingId;
      }

      id = R.id.layoutCheck;
      RelativeLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layoutOptions;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.messagePrimaryDialog;
      TextView messagePrimaryDialog = ViewBindings.findChildViewById(rootView, id);
      if (messagePrimaryDialog == null) {
        break missingId;
      }

      id = R.id.messageSecondaryDialog;
      TextView messageSecondaryDialog = ViewBindings.findChildViewById(rootView, id);
      if (messageSecondaryDialog == null) {
        break missingId;
      }

      id = R.id.titleDialog;
      TextView titleDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleDialog == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a wrong root type is reported only when
      // every child is present.
      return new ModalYesNoBinding((RelativeLayout) rootView, btnNegative, btnPositive, check1,
          iconMessage, layoutCheck, layoutOptions, messagePrimaryDialog, messageSecondaryDialog,
          titleDialog);
    }
    // With check1 absent, the message ends with id/check1, and iconMessage and the views after it
    // have not been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
