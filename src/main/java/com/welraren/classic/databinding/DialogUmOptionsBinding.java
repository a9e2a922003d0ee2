/*
 * Binds the dialog_um_options layout, whose root must be a LinearLayout holding a child
 * LinearLayout with the ID layoutUMBASE. inflate loads the layout without attaching it, adds it to
 * the parent only when asked, and passes the view to bind. bind does one lookup and either builds
 * the object or throws, naming the missing resource.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class DialogUmOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutUMBASE;

  private DialogUmOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutUMBASE) {
    this.rootView = rootView;
    this.layoutUMBASE = layoutUMBASE;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUmOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params from a container apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUmOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The flag below decides whether addView is called, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_um_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUmOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup so that, after a break, the exception below can name it.
    missingId: {
      id = R.id.layoutUMBASE;
      LinearLayout layoutUMBASE = ViewBindings.findChildViewById(rootView, id);
      if (layoutUMBASE == null) {
        break missingId;
      }

      // The root must be a LinearLayout here. The scan-options binding looks up the same
      // layoutUMBASE ID but expects a RelativeLayout root.
      return new DialogUmOptionsBinding((LinearLayout) rootView, layoutUMBASE);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
