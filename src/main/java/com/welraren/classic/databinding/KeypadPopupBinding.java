/*
 * Holds typed references to the views of the keypad_popup layout, so callers can reach each
 * button, text field and container without looking them up. An instance comes from inflate, which
 * builds the layout tree and passes it to bind, or from bind called directly on a tree that
 * already exists. bind resolves every required view by id in a fixed order. It either returns a
 * fully populated instance or throws, naming the first id it could not find. After construction
 * every field is final and non-null, and getRoot returns the RelativeLayout the fields were found
 * under.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

/**
 * All public fields point into the one view tree held in rootView; the instance holds no other
 * state and never changes after construction.
 */
public final class KeypadPopupBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind; getRoot returns it, and keyboard refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnEnter;

  @NonNull
  public final Button btnPoint;

  /**
   * btnRemove is the only ImageButton; the other thirteen btn fields are Buttons.
   */
  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final LinearLayout caseBox;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final EditText inputValueCase;

  @NonNull
  public final EditText inputValueUnit;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the same object
   * as rootView.
   */
  @NonNull
  public final RelativeLayout keyboard;

  @NonNull
  public final LinearLayout layoutUnits;

  @NonNull
  public final TextView textCase;

  @NonNull
  public final TextView textUnit;

  /**
   * Declared as an EditText, while tvResultText is a TextView; bind finds them under the ids
   * tv_result and tv_resultText.
   */
  @NonNull
  public final EditText tvResult;

  @NonNull
  public final TextView tvResultText;

  @NonNull
  public final LinearLayout unitBox;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private KeypadPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull Button btnClear, @NonNull Button btnEnter,
      @NonNull Button btnPoint, @NonNull ImageButton btnRemove, @NonNull LinearLayout caseBox,
      @NonNull GridLayout gridLayout, @NonNull EditText inputValueCase,
      @NonNull EditText inputValueUnit, @NonNull RelativeLayout keyboard,
      @NonNull LinearLayout layoutUnits, @NonNull TextView textCase, @NonNull TextView textUnit,
      @NonNull EditText tvResult, @NonNull TextView tvResultText, @NonNull LinearLayout unitBox) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnClear = btnClear;
    this.btnEnter = btnEnter;
    this.btnPoint = btnPoint;
    this.btnRemove = btnRemove;
    this.caseBox = caseBox;
    this.gridLayout = gridLayout;
    this.inputValueCase = inputValueCase;
    this.inputValueUnit = inputValueUnit;
    this.keyboard = keyboard;
    this.layoutUnits = layoutUnits;
    this.textCase = textCase;
    this.textUnit = textUnit;
    this.tvResult = tvResult;
    this.tvResultText = tvResultText;
    this.unitBox = unitBox;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the RelativeLayout without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's XML layout parameters are
   * not resolved against a container, and nothing is attached.
   */
  @NonNull
  public static KeypadPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when a parent is given, so parent only supplies layout
   * parameters; the view is then added by hand. Passing true requires a non-null parent, or
   * parent.addView throws a NullPointerException. Either way the tree goes through bind, so a
   * layout missing any required id fails here.
   */
  @NonNull
  public static KeypadPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keypad_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a RelativeLayout root that contains every listed id. A root of another type throws
   * ClassCastException at the keyboard cast, once the lookups before that cast have succeeded.
   */
  @NonNull
  public static KeypadPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Because id is reassigned just before each search, its value at any break matches the
      // lookup that returned null, and views later in the order are never searched for.
      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      Button btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnPoint;
      Button btnPoint = ViewBindings.findChildViewById(rootView, id);
      if (btnPoint == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.caseBox;
      LinearLayout caseBox = ViewBindings.findChildViewById(rootView, id);
      if (caseBox == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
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

      // The root itself serves as keyboard: it is cast rather than searched for, so this field can
      // never cause the missing-view error.
      RelativeLayout keyboard = (RelativeLayout) rootView;

      id = R.id.layoutUnits;
      LinearLayout layoutUnits = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnits == null) {
        break missingId;
      }

      id = R.id.textCase;
      TextView textCase = ViewBindings.findChildViewById(rootView, id);
      if (textCase == null) {
        break missingId;
      }

      id = R.id.textUnit;
      TextView textUnit = ViewBindings.findChildViewById(rootView, id);
      if (textUnit == null) {
        break missingId;
      }

      id = R.id.tv_result;
      EditText tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_resultText;
      TextView tvResultText = ViewBindings.findChildViewById(rootView, id);
      if (tvResultText == null) {
        break missingId;
      }

      id = R.id.unitBox;
      LinearLayout unitBox = ViewBindings.findChildViewById(rootView, id);
      if (unitBox == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order; many neighbouring parameters share a type, so a swap would still
      // type-check and bind the wrong view.
      return new KeypadPopupBinding((RelativeLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btn8, btn9, btnClear, btnEnter, btnPoint, btnRemove, caseBox, gridLayout,
          inputValueCase, inputValueUnit, keyboard, layoutUnits, textCase, textUnit, tvResult,
          tvResultText, unitBox);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName gives
    // the full name, e.g. "com.welraren.classic:id/btnEnter", so the message reads without an id
    // table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
