/*
 * Binds preview_activity: two WebViews, a toolbar, a back image button, a print button and a text
 * view under a RelativeLayout root. The inflate overloads pass the inflated root to bind, which
 * resolves the six children in order. It then either builds the object or throws naming the first
 * absent id.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class PreviewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both WebViews are separate required children; bind fails if either is absent, even if the
   * other is present.
   */
  @NonNull
  public final WebView WebViewPrev;

  @NonNull
  public final WebView WebViewPrevToPrint;

  @NonNull
  public final ImageButton backPreview;

  @NonNull
  public final Button btnPrint;

  @NonNull
  public final Toolbar prevToolbar;

  @NonNull
  public final TextView textViewPrev;

  private PreviewActivityBinding(@NonNull RelativeLayout rootView, @NonNull WebView WebViewPrev,
      @NonNull WebView WebViewPrevToPrint, @NonNull ImageButton backPreview,
      @NonNull Button btnPrint, @NonNull Toolbar prevToolbar, @NonNull TextView textViewPrev) {
    this.rootView = rootView;
    this.WebViewPrev = WebViewPrev;
    this.WebViewPrevToPrint = WebViewPrevToPrint;
    this.backPreview = backPreview;
    this.btnPrint = btnPrint;
    this.prevToolbar = prevToolbar;
    this.textViewPrev = textViewPrev;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.WebViewPrev;
      WebView WebViewPrev = ViewBindings.findChildViewById(rootView, id);
      if (WebViewPrev == null) {
        break missingId;
      }

      id = R.id.WebViewPrevToPrint;
      WebView WebViewPrevToPrint = ViewBindings.findChildViewById(rootView, id);
      if (WebViewPrevToPrint == null) {
        break missingId;
      }

      id = R.id.backPreview;
      ImageButton backPreview = ViewBindings.findChildViewById(rootView, id);
      if (backPreview == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      Button btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      // The resource id is prev_toolbar while the field is prevToolbar, so a missing toolbar is
      // reported under a name ending in id/prev_toolbar, not the field name.
      id = R.id.prev_toolbar;
      Toolbar prevToolbar = ViewBindings.findChildViewById(rootView, id);
      if (prevToolbar == null) {
        break missingId;
      }

      id = R.id.textViewPrev;
      TextView textViewPrev = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrev == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all six lookups succeed.
      return new PreviewActivityBinding((RelativeLayout) rootView, WebViewPrev, WebViewPrevToPrint,
          backPreview, btnPrint, prevToolbar, textViewPrev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
