/*
 * Gives typed access to the nine required child views of the report_activity layout, among them
 * two WebViews, a ProgressBar and several title views. inflate turns the layout into a view tree
 * and passes it to bind, and bind may also be called on a tree inflated by other code. bind looks
 * up the views one at a time in a fixed order and throws on the first that is absent, so a
 * returned binding never holds a null field. The root must be a RelativeLayout for the final cast
 * to succeed.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class ReportActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout loading;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final WebView reportWebView;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final WebView webViewResult;

  /**
   * Reachable only through bind, which passes every view after checking it.
   */
  private ReportActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull RelativeLayout loading, @NonNull ProgressBar progressCircular,
      @NonNull WebView reportWebView, @NonNull ImageView titleIcon,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText,
      @NonNull RelativeLayout topView, @NonNull WebView webViewResult) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.loading = loading;
    this.progressCircular = progressCircular;
    this.reportWebView = reportWebView;
    this.titleIcon = titleIcon;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.topView = topView;
    this.webViewResult = webViewResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds getRoot() to a container itself if
   * needed.
   */
  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create matching layout params; attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.report_activity, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before every lookup, so breaking out of this block leaves it naming the
    // view that was not found.
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The error message reports the resource form of this id, progress_circular, not the field
      // name.
      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.reportWebView;
      WebView reportWebView = ViewBindings.findChildViewById(rootView, id);
      if (reportWebView == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topView;
      RelativeLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.webViewResult;
      WebView webViewResult = ViewBindings.findChildViewById(rootView, id);
      if (webViewResult == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a RelativeLayout makes this
      // cast throw ClassCastException instead.
      return new ReportActivityBinding((RelativeLayout) rootView, backIcon, loading,
          progressCircular, reportWebView, titleIcon, titleLayout, titleText, topView,
          webViewResult);
    }
    // Runs only after a break, turning the recorded id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
