/*
 * Gives typed, final references to the views of the activity_category_list layout. Either inflate
 * overload builds the tree and passes it to bind, which checks nine child ids in a fixed order
 * before the private constructor stores them. The root does double duty as the binding root and
 * the RelativeLayout1 field, so the layout's top element must be a RelativeLayout. An absent child
 * makes bind throw a NullPointerException naming the first missing id.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class ActivityCategoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout fakeLayouy;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final ListView listView2;

  @NonNull
  public final SurfaceView surfaceView1;

  @NonNull
  public final EditText textfield;

  private ActivityCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull Button button,
      @NonNull LinearLayout fakeLayouy, @NonNull RelativeLayout layout,
      @NonNull RelativeLayout layoutTwo, @NonNull LinearLayout linearLayout1,
      @NonNull ListView listView1, @NonNull ListView listView2, @NonNull SurfaceView surfaceView1,
      @NonNull EditText textfield) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.button = button;
    this.fakeLayouy = fakeLayouy;
    this.layout = layout;
    this.layoutTwo = layoutTwo;
    this.linearLayout1 = linearLayout1;
    this.listView1 = listView1;
    this.listView2 = listView2;
    this.surfaceView1 = surfaceView1;
    this.textfield = textfield;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only supplies layout params; the addView below does any attaching,
    // so bind always receives the layout root instead of parent.
    View root = inflater.inflate(R.layout.activity_category_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, reported below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any id is checked; no break can happen here, so id needs no
      // value yet.
      RelativeLayout RelativeLayout1 = (RelativeLayout) rootView;

      // Each id is assigned before its lookup, so after a break it names the absent view; if
      // listView2 is absent while the earlier views exist, the message reports listView2. Any new
      // lookup added to this block must set id the same way before its break.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.fake_layouy;
      LinearLayout fakeLayouy = ViewBindings.findChildViewById(rootView, id);
      if (fakeLayouy == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutTwo;
      RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.listView2;
      ListView listView2 = ViewBindings.findChildViewById(rootView, id);
      if (listView2 == null) {
        break missingId;
      }

      id = R.id.surfaceView1;
      SurfaceView surfaceView1 = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView1 == null) {
        break missingId;
      }

      id = R.id.textfield;
      EditText textfield = ViewBindings.findChildViewById(rootView, id);
      if (textfield == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the root is cast again here for the
      // rootView field.
      return new ActivityCategoryListBinding((RelativeLayout) rootView, RelativeLayout1, button,
          fakeLayouy, layout, layoutTwo, linearLayout1, listView1, listView2, surfaceView1,
          textfield);
    }
    // Converts the numeric id to its package:id/entry name so the exception names the layout
    // element that bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
