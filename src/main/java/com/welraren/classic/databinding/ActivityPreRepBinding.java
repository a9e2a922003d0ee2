/*
 * Holds the views of the report screen's layout, a FrameLayout root with a WebView and close and
 * print controls, as final fields. inflate builds the tree from R.layout.activity_pre_rep, adds it
 * to a parent when asked, and passes the root to bind. bind finds each child by id and returns a
 * fully filled binding, or throws once a view is missing.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class ActivityPreRepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView WebViewRp;

  @NonNull
  public final RelativeLayout closeBar;

  @NonNull
  public final ImageButton closeButtonRp;

  @NonNull
  public final TextView closeRp;

  @NonNull
  public final FrameLayout globalReport;

  @NonNull
  public final TextView printRP;

  @NonNull
  public final ImageButton printRPImg;

  private ActivityPreRepBinding(@NonNull FrameLayout rootView, @NonNull WebView WebViewRp,
      @NonNull RelativeLayout closeBar, @NonNull ImageButton closeButtonRp,
      @NonNull TextView closeRp, @NonNull FrameLayout globalReport, @NonNull TextView printRP,
      @NonNull ImageButton printRPImg) {
    this.rootView = rootView;
    this.WebViewRp = WebViewRp;
    this.closeBar = closeBar;
    this.closeButtonRp = closeButtonRp;
    this.closeRp = closeRp;
    this.globalReport = globalReport;
    this.printRP = printRP;
    this.printRPImg = printRPImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreRepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreRepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's own root, which bind expects; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_pre_rep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreRepBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break from this block leaves id naming the
    // first view not found, in the order listed.
    missingId: {
      id = R.id.WebViewRp;
      WebView WebViewRp = ViewBindings.findChildViewById(rootView, id);
      if (WebViewRp == null) {
        break missingId;
      }

      id = R.id.closeBar;
      RelativeLayout closeBar = ViewBindings.findChildViewById(rootView, id);
      if (closeBar == null) {
        break missingId;
      }

      id = R.id.closeButtonRp;
      ImageButton closeButtonRp = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonRp == null) {
        break missingId;
      }

      id = R.id.closeRp;
      TextView closeRp = ViewBindings.findChildViewById(rootView, id);
      if (closeRp == null) {
        break missingId;
      }

      // globalReport is the root itself, so it needs no lookup; a root that is not a FrameLayout
      // fails here with ClassCastException instead of the missing-id error.
      FrameLayout globalReport = (FrameLayout) rootView;

      id = R.id.printRP;
      TextView printRP = ViewBindings.findChildViewById(rootView, id);
      if (printRP == null) {
        break missingId;
      }

      id = R.id.printRPImg;
      ImageButton printRPImg = ViewBindings.findChildViewById(rootView, id);
      if (printRPImg == null) {
        break missingId;
      }

      return new ActivityPreRepBinding((FrameLayout) rootView, WebViewRp, closeBar, closeButtonRp,
          closeRp, globalReport, printRP, printRPImg);
    }
    // Turns the numeric id into its resource name for the message, so a missing printRP is
    // reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
