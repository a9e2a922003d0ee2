/*
 * Holds typed references to the views of the fragment_keypad layout so callers reach its entry
 * fields, labels and keypad keys without repeated lookups. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each required child by id in a fixed order and
 * builds the object through the private constructor only when every lookup succeeds. The first
 * missing child ends the lookups and raises a NullPointerException. Every field is final and set
 * once, so a binding keeps pointing at the tree it was built from.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

/**
 * Instances come only from bind, because the constructor is private; an instance holds nothing but
 * references into one inflated view tree.
 */
public final class FragmentKeypadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout inputCases;

  @NonNull
  public final LinearLayout inputUnits;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final EditText inputValueCase;

  @NonNull
  public final EditText inputValueUnit;

  @NonNull
  public final TextView itemCodeKeyword;

  @NonNull
  public final TextView itemNameKeyword;

  @NonNull
  public final TextView itemQtyKeyword;

  /**
   * Not found by a child lookup: bind stores the root view itself here, so keyboard and getRoot()
   * are the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout keyboard;

  @NonNull
  public final TextView labelCases;

  @NonNull
  public final TextView labelUnits;

  @NonNull
  public final LinearLayout layoutUnits;

  @NonNull
  public final AppCompatButton t9Key0;

  @NonNull
  public final AppCompatButton t9Key1;

  @NonNull
  public final AppCompatButton t9Key2;

  @NonNull
  public final AppCompatButton t9Key3;

  @NonNull
  public final AppCompatButton t9Key4;

  @NonNull
  public final AppCompatButton t9Key5;

  @NonNull
  public final AppCompatButton t9Key6;

  @NonNull
  public final AppCompatButton t9Key7;

  @NonNull
  public final AppCompatButton t9Key8;

  @NonNull
  public final AppCompatButton t9Key9;

  /**
   * The only key typed as AppCompatImageButton; the digit, clear, done and point keys are
   * AppCompatButton, so code that treats all keys alike must use a common supertype such as View.
   */
  @NonNull
  public final AppCompatImageButton t9KeyBackspace;

  @NonNull
  public final AppCompatButton t9KeyClear;

  @NonNull
  public final AppCompatButton t9KeyDone;

  @NonNull
  public final AppCompatButton t9KeyPoint;

  private FragmentKeypadBinding(@NonNull RelativeLayout rootView, @NonNull GridLayout gridLayout,
      @NonNull LinearLayout inputCases, @NonNull LinearLayout inputUnits,
      @NonNull EditText inputValue, @NonNull EditText inputValueCase,
      @NonNull EditText inputValueUnit, @NonNull TextView itemCodeKeyword,
      @NonNull TextView itemNameKeyword, @NonNull TextView itemQtyKeyword,
      @NonNull RelativeLayout keyboard, @NonNull TextView labelCases, @NonNull TextView labelUnits,
      @NonNull LinearLayout layoutUnits, @NonNull AppCompatButton t9Key0,
      @NonNull AppCompatButton t9Key1, @NonNull AppCompatButton t9Key2,
      @NonNull AppCompatButton t9Key3, @NonNull AppCompatButton t9Key4,
      @NonNull AppCompatButton t9Key5, @NonNull AppCompatButton t9Key6,
      @NonNull AppCompatButton t9Key7, @NonNull AppCompatButton t9Key8,
      @NonNull AppCompatButton t9Key9, @NonNull AppCompatImageButton t9KeyBackspace,
      @NonNull AppCompatButton t9KeyClear, @NonNull AppCompatButton t9KeyDone,
      @NonNull AppCompatButton t9KeyPoint) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.inputCases = inputCases;
    this.inputUnits = inputUnits;
    this.inputValue = inputValue;
    this.inputValueCase = inputValueCase;
    this.inputValueUnit = inputValueUnit;
    this.itemCodeKeyword = itemCodeKeyword;
    this.itemNameKeyword = itemNameKeyword;
    this.itemQtyKeyword = itemQtyKeyword;
    this.keyboard = keyboard;
    this.labelCases = labelCases;
    this.labelUnits = labelUnits;
    this.layoutUnits = layoutUnits;
    this.t9Key0 = t9Key0;
    this.t9Key1 = t9Key1;
    this.t9Key2 = t9Key2;
    this.t9Key3 = t9Key3;
    this.t9Key4 = t9Key4;
    this.t9Key5 = t9Key5;
    this.t9Key6 = t9Key6;
    this.t9Key7 = t9Key7;
    this.t9Key8 = t9Key8;
    this.t9Key9 = t9Key9;
    this.t9KeyBackspace = t9KeyBackspace;
    this.t9KeyClear = t9KeyClear;
    this.t9KeyDone = t9KeyDone;
    this.t9KeyPoint = t9KeyPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeypadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout attributes on
    // the root element are dropped and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeypadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater make layout params of the
    // parent's type without attaching. This call returns the layout root, whereas attaching here
    // would return parent instead.
    View root = inflater.inflate(R.layout.fragment_keypad, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null, since addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, yet the result needs a RelativeLayout root. Lookups run in a fixed order and
   * stop at the first failure, so when several views are missing only the earliest is named: with
   * inputValue and t9_key_done both absent, id still holds inputValue when the block is left.
   */
  @NonNull
  public static FragmentKeypadBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gridLayout;
      // findChildViewById searches below rootView and never matches rootView itself. Its result is
      // cast to the declared type at this assignment, so a view with this id but another class
      // throws ClassCastException rather than reaching the null check.
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.inputCases;
      LinearLayout inputCases = ViewBindings.findChildViewById(rootView, id);
      if (inputCases == null) {
        break missingId;
      }

      id = R.id.inputUnits;
      LinearLayout inputUnits = ViewBindings.findChildViewById(rootView, id);
      if (inputUnits == null) {
        break missingId;
      }

      id = R.id.inputValue;
      EditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.inputValueCase;
      EditText inputValueCase = ViewBindings.findChildViewById(rootView, id);
      if (inputValueCase == null) {
        break missingId;
      }

      id = R.id.inputValueUnit;
      EditText inputValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (inputValueUnit == null) {
        break missingId;
      }

      id = R.id.itemCodeKeyword;
      TextView itemCodeKeyword = ViewBindings.findChildViewById(rootView, id);
      if (itemCodeKeyword == null) {
        break missingId;
      }

      id = R.id.itemNameKeyword;
      TextView itemNameKeyword = ViewBindings.findChildViewById(rootView, id);
      if (itemNameKeyword == null) {
        break missingId;
      }

      id = R.id.itemQtyKeyword;
      TextView itemQtyKeyword = ViewBindings.findChildViewById(rootView, id);
      if (itemQtyKeyword == null) {
        break missingId;
      }

      // Taken directly instead of searched for, since the child lookup skips the root. A root that
      // is not a RelativeLayout fails here with ClassCastException, but only after the nine
      // lookups above succeed; a missing view among them is reported first.
      RelativeLayout keyboard = (RelativeLayout) rootView;

      id = R.id.labelCases;
      TextView labelCases = ViewBindings.findChildViewById(rootView, id);
      if (labelCases == null) {
        break missingId;
      }

      id = R.id.labelUnits;
      TextView labelUnits = ViewBindings.findChildViewById(rootView, id);
      if (labelUnits == null) {
        break missingId;
      }

      id = R.id.layoutUnits;
      LinearLayout layoutUnits = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnits == null) {
        break missingId;
      }

      // Keys are looked up 0 through 9, then backspace, clear, done and point; that order decides
      // which key is named when more than one is missing.
      id = R.id.t9_key_0;
      AppCompatButton t9Key0 = ViewBindings.findChildViewById(rootView, id);
      if (t9Key0 == null) {
        break missingId;
      }

      id = R.id.t9_key_1;
      AppCompatButton t9Key1 = ViewBindings.findChildViewById(rootView, id);
      if (t9Key1 == null) {
        break missingId;
      }

      id = R.id.t9_key_2;
      AppCompatButton t9Key2 = ViewBindings.findChildViewById(rootView, id);
      if (t9Key2 == null) {
        break missingId;
      }

      id = R.id.t9_key_3;
      AppCompatButton t9Key3 = ViewBindings.findChildViewById(rootView, id);
      if (t9Key3 == null) {
        break missingId;
      }

      id = R.id.t9_key_4;
      AppCompatButton t9Key4 = ViewBindings.findChildViewById(rootView, id);
      if (t9Key4 == null) {
        break missingId;
      }

      id = R.id.t9_key_5;
      AppCompatButton t9Key5 = ViewBindings.findChildViewById(rootView, id);
      if (t9Key5 == null) {
        break missingId;
      }

      id = R.id.t9_key_6;
      AppCompatButton t9Key6 = ViewBindings.findChildViewById(rootView, id);
      if (t9Key6 == null) {
        break missingId;
      }

      id = R.id.t9_key_7;
      AppCompatButton t9Key7 = ViewBindings.findChildViewById(rootView, id);
      if (t9Key7 == null) {
        break missingId;
      }

      id = R.id.t9_key_8;
      AppCompatButton t9Key8 = ViewBindings.findChildViewById(rootView, id);
      if (t9Key8 == null) {
        break missingId;
      }

      id = R.id.t9_key_9;
      AppCompatButton t9Key9 = ViewBindings.findChildViewById(rootView, id);
      if (t9Key9 == null) {
        break missingId;
      }

      id = R.id.t9_key_backspace;
      AppCompatImageButton t9KeyBackspace = ViewBindings.findChildViewById(rootView, id);
      if (t9KeyBackspace == null) {
        break missingId;
      }

      id = R.id.t9_key_clear;
      AppCompatButton t9KeyClear = ViewBindings.findChildViewById(rootView, id);
      if (t9KeyClear == null) {
        break missingId;
      }

      id = R.id.t9_key_done;
      AppCompatButton t9KeyDone = ViewBindings.findChildViewById(rootView, id);
      if (t9KeyDone == null) {
        break missingId;
      }

      id = R.id.t9_key_point;
      AppCompatButton t9KeyPoint = ViewBindings.findChildViewById(rootView, id);
      if (t9KeyPoint == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; returning from inside the labelled block
      // skips the throw below. rootView is cast again here, so rootView and keyboard end up as the
      // same object.
      return new FragmentKeypadBinding((RelativeLayout) rootView, gridLayout, inputCases,
          inputUnits, inputValue, inputValueCase, inputValueUnit, itemCodeKeyword,
          itemNameKeyword, itemQtyKeyword, keyboard, labelCases, labelUnits, layoutUnits, t9Key0,
          t9Key1, t9Key2, t9Key3, t9Key4, t9Key5, t9Key6, t9Key7, t9Key8, t9Key9, t9KeyBackspace,
          t9KeyClear, t9KeyDone, t9KeyPoint);
    }
    // The name has the full package:type/entry form, for example "com.welraren.classic:id/t9_key_5".
    // The message therefore shows the layout id, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the one lookup that failed and no partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
