/*
 * Gives typed access to the floating_horizontal_menu layout: a text view, five image views and the
 * menu container. inflate loads the layout without attaching it, optionally adds it to a parent,
 * and passes it to bind. bind finds the six children by ID in a fixed order and stops at the first
 * missing one. The container is not looked up; it is the root itself. The object's fields never
 * change after construction.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class FloatingHorizontalMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseView;

  /**
   * Refers to the same LinearLayout object as rootView and getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout floatingMenu;

  @NonNull
  public final ImageView menu1;

  @NonNull
  public final ImageView menu2;

  @NonNull
  public final ImageView menu3;

  @NonNull
  public final ImageView menu4;

  @NonNull
  public final ImageView menu5;

  private FloatingHorizontalMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseView, @NonNull LinearLayout floatingMenu, @NonNull ImageView menu1,
      @NonNull ImageView menu2, @NonNull ImageView menu3, @NonNull ImageView menu4,
      @NonNull ImageView menu5) {
    this.rootView = rootView;
    this.chooseView = chooseView;
    this.floatingMenu = floatingMenu;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
    this.menu5 = menu5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingHorizontalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's declared layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingHorizontalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is always the menu's root. The flag
    // below decides whether addView is called, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.floating_horizontal_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingHorizontalMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks is chooseView, then menu1 to menu5. For example, if menu2 and menu4 are
    // both absent, the exception names menu2 only.
    missingId: {
      id = R.id.chooseView;
      TextView chooseView = ViewBindings.findChildViewById(rootView, id);
      if (chooseView == null) {
        break missingId;
      }

      // floatingMenu is the root view cast to LinearLayout, so it needs no lookup and no null
      // check. A root of another type throws ClassCastException here, before menu1 is searched.
      LinearLayout floatingMenu = (LinearLayout) rootView;

      id = R.id.menu1;
      ImageView menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      ImageView menu2 = ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      ImageView menu3 = ViewBindings.findChildViewById(rootView, id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu4;
      ImageView menu4 = ViewBindings.findChildViewById(rootView, id);
      if (menu4 == null) {
        break missingId;
      }

      id = R.id.menu5;
      ImageView menu5 = ViewBindings.findChildViewById(rootView, id);
      if (menu5 == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and floatingMenu hold the same
      // object.
      return new FloatingHorizontalMenuBinding((LinearLayout) rootView, chooseView, floatingMenu,
          menu1, menu2, menu3, menu4, menu5);
    }
    // Reached only through a break; id still holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
