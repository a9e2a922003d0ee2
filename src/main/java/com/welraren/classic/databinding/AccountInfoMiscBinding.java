/*
 * Gives typed, final references to the views of the account_info_misc layout so that callers need
 * no lookups of their own. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each required child by id in a fixed order, then hands them with the root to the
 * private constructor. Since an instance can only come from bind, each field of a returned binding
 * holds a view; if the tree lacks any of the ids, bind throws instead. The binding keeps no other
 * state, and getRoot returns the same root on every call.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class AccountInfoMiscBinding implements ViewBinding {
  /**
   * Holds the root that bind received, typed as FrameLayout because bind casts the view to that
   * type; getRoot returns this reference.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView LastVisitPhoneMisc;

  @NonNull
  public final LinearLayout MiscLayoutPhone;

  @NonNull
  public final EditText NotesMisc;

  @NonNull
  public final TextView PhonePhoneMisc;

  @NonNull
  public final EditText ShipDateMisc;

  @NonNull
  public final RelativeLayout accountLayoutPhone;

  @NonNull
  public final TextView accountNoPhoneMisc;

  @NonNull
  public final TextView accountPhoneMisc;

  @NonNull
  public final TextView addressPhoneMisc;

  @NonNull
  public final RelativeLayout btnAccountPhoneMisc;

  @NonNull
  public final RelativeLayout btnMiscPhoneMisc;

  @NonNull
  public final RelativeLayout closeBar;

  @NonNull
  public final ImageButton closeButtonInfoMisc;

  @NonNull
  public final TextView contactPhoneMisc;

  @NonNull
  public final LinearLayout contentCheckOut;

  @NonNull
  public final TextView creditLinePhoneMisc;

  @NonNull
  public final TextView customFieldMinimumAmountTextPhone;

  @NonNull
  public final TextView emailPhoneMisc;

  @NonNull
  public final RelativeLayout fullSizeContainer;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by a child lookup.
   */
  @NonNull
  public final FrameLayout globalAccountMisc;

  @NonNull
  public final LinearLayout miscAccountBarPhone;

  @NonNull
  public final EditText orderDateMisc;

  @NonNull
  public final EditText orderNoMisc;

  @NonNull
  public final TextView prevVisitPhoneMisc;

  @NonNull
  public final EditText refNoMisc;

  @NonNull
  public final TextView termsPhoneMisc;

  @NonNull
  public final TextView typeTrxNameMisc;

  /**
   * Private, so an instance exists only after bind has found every view; it only stores the
   * references it is given.
   */
  private AccountInfoMiscBinding(@NonNull FrameLayout rootView,
      @NonNull TextView LastVisitPhoneMisc, @NonNull LinearLayout MiscLayoutPhone,
      @NonNull EditText NotesMisc, @NonNull TextView PhonePhoneMisc, @NonNull EditText ShipDateMisc,
      @NonNull RelativeLayout accountLayoutPhone, @NonNull TextView accountNoPhoneMisc,
      @NonNull TextView accountPhoneMisc, @NonNull TextView addressPhoneMisc,
      @NonNull RelativeLayout btnAccountPhoneMisc, @NonNull RelativeLayout btnMiscPhoneMisc,
      @NonNull RelativeLayout closeBar, @NonNull ImageButton closeButtonInfoMisc,
      @NonNull TextView contactPhoneMisc, @NonNull LinearLayout contentCheckOut,
      @NonNull TextView creditLinePhoneMisc, @NonNull TextView customFieldMinimumAmountTextPhone,
      @NonNull TextView emailPhoneMisc, @NonNull RelativeLayout fullSizeContainer,
      @NonNull FrameLayout globalAccountMisc, @NonNull LinearLayout miscAccountBarPhone,
      @NonNull EditText orderDateMisc, @NonNull EditText orderNoMisc,
      @NonNull TextView prevVisitPhoneMisc, @NonNull EditText refNoMisc,
      @NonNull TextView termsPhoneMisc, @NonNull TextView typeTrxNameMisc) {
    this.rootView = rootView;
    this.LastVisitPhoneMisc = LastVisitPhoneMisc;
    this.MiscLayoutPhone = MiscLayoutPhone;
    this.NotesMisc = NotesMisc;
    this.PhonePhoneMisc = PhonePhoneMisc;
    this.ShipDateMisc = ShipDateMisc;
    this.accountLayoutPhone = accountLayoutPhone;
    this.accountNoPhoneMisc = accountNoPhoneMisc;
    this.accountPhoneMisc = accountPhoneMisc;
    this.addressPhoneMisc = addressPhoneMisc;
    this.btnAccountPhoneMisc = btnAccountPhoneMisc;
    this.btnMiscPhoneMisc = btnMiscPhoneMisc;
    this.closeBar = closeBar;
    this.closeButtonInfoMisc = closeButtonInfoMisc;
    this.contactPhoneMisc = contactPhoneMisc;
    this.contentCheckOut = contentCheckOut;
    this.creditLinePhoneMisc = creditLinePhoneMisc;
    this.customFieldMinimumAmountTextPhone = customFieldMinimumAmountTextPhone;
    this.emailPhoneMisc = emailPhoneMisc;
    this.fullSizeContainer = fullSizeContainer;
    this.globalAccountMisc = globalAccountMisc;
    this.miscAccountBarPhone = miscAccountBarPhone;
    this.orderDateMisc = orderDateMisc;
    this.orderNoMisc = orderNoMisc;
    this.prevVisitPhoneMisc = prevVisitPhoneMisc;
    this.refNoMisc = refNoMisc;
    this.termsPhoneMisc = termsPhoneMisc;
    this.typeTrxNameMisc = typeTrxNameMisc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes yield no layout params and the
   * result is detached; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static AccountInfoMiscBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoMiscBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it, and keeps the returned view the layout's own root rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.account_info_misc, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree carrying the expected ids, including one inflated elsewhere; the root
   * must be a FrameLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static AccountInfoMiscBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, reported below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found, and Java's definite-assignment check depends on that order too; only the first
      // absent view in this sequence is reported, so if both NotesMisc and orderNoMisc are absent
      // the message names NotesMisc.
      id = R.id.LastVisitPhoneMisc;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when nothing carries the id.
      TextView LastVisitPhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (LastVisitPhoneMisc == null) {
        break missingId;
      }

      id = R.id.MiscLayoutPhone;
      LinearLayout MiscLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (MiscLayoutPhone == null) {
        break missingId;
      }

      id = R.id.NotesMisc;
      EditText NotesMisc = ViewBindings.findChildViewById(rootView, id);
      if (NotesMisc == null) {
        break missingId;
      }

      id = R.id.PhonePhoneMisc;
      TextView PhonePhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (PhonePhoneMisc == null) {
        break missingId;
      }

      id = R.id.ShipDateMisc;
      EditText ShipDateMisc = ViewBindings.findChildViewById(rootView, id);
      if (ShipDateMisc == null) {
        break missingId;
      }

      id = R.id.accountLayoutPhone;
      RelativeLayout accountLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountLayoutPhone == null) {
        break missingId;
      }

      id = R.id.accountNoPhoneMisc;
      TextView accountNoPhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (accountNoPhoneMisc == null) {
        break missingId;
      }

      id = R.id.accountPhoneMisc;
      TextView accountPhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneMisc == null) {
        break missingId;
      }

      id = R.id.addressPhoneMisc;
      TextView addressPhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (addressPhoneMisc == null) {
        break missingId;
      }

      id = R.id.btnAccountPhoneMisc;
      RelativeLayout btnAccountPhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountPhoneMisc == null) {
        break missingId;
      }

      id = R.id.btnMiscPhoneMisc;
      RelativeLayout btnMiscPhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (btnMiscPhoneMisc == null) {
        break missingId;
      }

      id = R.id.closeBar;
      RelativeLayout closeBar = ViewBindings.findChildViewById(rootView, id);
      if (closeBar == null) {
        break missingId;
      }

      id = R.id.closeButtonInfoMisc;
      ImageButton closeButtonInfoMisc = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonInfoMisc == null) {
        break missingId;
      }

      id = R.id.contactPhoneMisc;
      TextView contactPhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneMisc == null) {
        break missingId;
      }

      id = R.id.contentCheckOut;
      LinearLayout contentCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (contentCheckOut == null) {
        break missingId;
      }

      id = R.id.creditLinePhoneMisc;
      TextView creditLinePhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (creditLinePhoneMisc == null) {
        break missingId;
      }

      id = R.id.customFieldMinimumAmountTextPhone;
      TextView customFieldMinimumAmountTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (customFieldMinimumAmountTextPhone == null) {
        break missingId;
      }

      id = R.id.emailPhoneMisc;
      TextView emailPhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (emailPhoneMisc == null) {
        break missingId;
      }

      id = R.id.fullSizeContainer;
      RelativeLayout fullSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullSizeContainer == null) {
        break missingId;
      }

      // The root itself fills this entry, so no search or null check is needed; a root of another
      // type fails here with ClassCastException.
      FrameLayout globalAccountMisc = (FrameLayout) rootView;

      id = R.id.miscAccountBarPhone;
      LinearLayout miscAccountBarPhone = ViewBindings.findChildViewById(rootView, id);
      if (miscAccountBarPhone == null) {
        break missingId;
      }

      id = R.id.orderDateMisc;
      EditText orderDateMisc = ViewBindings.findChildViewById(rootView, id);
      if (orderDateMisc == null) {
        break missingId;
      }

      id = R.id.orderNoMisc;
      EditText orderNoMisc = ViewBindings.findChildViewById(rootView, id);
      if (orderNoMisc == null) {
        break missingId;
      }

      id = R.id.prevVisitPhoneMisc;
      TextView prevVisitPhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (prevVisitPhoneMisc == null) {
        break missingId;
      }

      id = R.id.refNoMisc;
      EditText refNoMisc = ViewBindings.findChildViewById(rootView, id);
      if (refNoMisc == null) {
        break missingId;
      }

      id = R.id.termsPhoneMisc;
      TextView termsPhoneMisc = ViewBindings.findChildViewById(rootView, id);
      if (termsPhoneMisc == null) {
        break missingId;
      }

      id = R.id.typeTrxNameMisc;
      TextView typeTrxNameMisc = ViewBindings.findChildViewById(rootView, id);
      if (typeTrxNameMisc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; arguments must follow the constructor's
      // parameter order, and because many share a type, swapping two TextViews would still compile
      // but bind them to the wrong fields.
      return new AccountInfoMiscBinding((FrameLayout) rootView, LastVisitPhoneMisc,
          MiscLayoutPhone, NotesMisc, PhonePhoneMisc, ShipDateMisc, accountLayoutPhone,
          accountNoPhoneMisc, accountPhoneMisc, addressPhoneMisc, btnAccountPhoneMisc,
          btnMiscPhoneMisc, closeBar, closeButtonInfoMisc, contactPhoneMisc, contentCheckOut,
          creditLinePhoneMisc, customFieldMinimumAmountTextPhone, emailPhoneMisc, fullSizeContainer,
          globalAccountMisc, miscAccountBarPhone, orderDateMisc, orderNoMisc, prevVisitPhoneMisc,
          refNoMisc, termsPhoneMisc, typeTrxNameMisc);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:id/entry name so the message points at the absent layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind: a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
