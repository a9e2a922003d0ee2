/*
 * Holds typed references to the email screen's web view, back button, send button and toolbar,
 * built by bind after it checks that each one exists under the given root. The inflate overloads
 * create the tree and delegate to bind, and a missing view ends in a NullPointerException naming
 * its id.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class ActivityEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView WebView01;

  @NonNull
  public final ImageButton backEmail;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Toolbar emailToolbar;

  private ActivityEmailBinding(@NonNull RelativeLayout rootView, @NonNull WebView WebView01,
      @NonNull ImageButton backEmail, @NonNull Button btnSend, @NonNull Toolbar emailToolbar) {
    this.rootView = rootView;
    this.WebView01 = WebView01;
    this.backEmail = backEmail;
    this.btnSend = btnSend;
    this.emailToolbar = emailToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when a parent is given; the parent receives the root only
    // through the addView call below, so it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order; the first null breaks here with id still holding the
    // missing view's id, while success returns from inside the block.
    missingId: {
      id = R.id.WebView01;
      WebView WebView01 = ViewBindings.findChildViewById(rootView, id);
      if (WebView01 == null) {
        break missingId;
      }

      id = R.id.backEmail;
      ImageButton backEmail = ViewBindings.findChildViewById(rootView, id);
      if (backEmail == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.email_toolbar;
      Toolbar emailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (emailToolbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a tree with a different root type fails here rather
      // than in the lookups.
      return new ActivityEmailBinding((RelativeLayout) rootView, WebView01, backEmail, btnSend,
          emailToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
