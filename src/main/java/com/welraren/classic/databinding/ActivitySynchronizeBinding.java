/*
 * Declares the data-binding class for the synchronize screen, whose public final fields hold the
 * views of R.layout.activity_synchronize. Its static inflate and bind methods obtain instances
 * through ViewDataBinding together with a binding component. The class is abstract. Its
 * constructor passes the component, root and local field count to ViewDataBinding and then stores
 * the view references. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones let the caller pass one
 * explicitly.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welraren.classic.R;

public abstract class ActivitySynchronizeBinding extends ViewDataBinding {
  /**
   * View fields are filled once by the constructor and stay fixed. Their names follow the layout
   * ids as written, including the capitalised LogText and LogView.
   */
  @NonNull
  public final TextView LogText;

  @NonNull
  public final RelativeLayout LogView;

  @NonNull
  public final ImageView backSync;

  @NonNull
  public final LinearLayout catalogOption;

  @NonNull
  public final TextView catalogText;

  @NonNull
  public final ImageView closeLog;

  @NonNull
  public final LinearLayout customersOption;

  @NonNull
  public final SwitchCompat customersST;

  @NonNull
  public final LinearLayout dbRefreshOption;

  @NonNull
  public final SwitchCompat dbRefreshSt;

  @NonNull
  public final LinearLayout docsOption;

  @NonNull
  public final SwitchCompat documentsST;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final RelativeLayout logScreen;

  @NonNull
  public final ImageView logoSync;

  @NonNull
  public final TextView module;

  @NonNull
  public final LinearLayout ordersOption;

  @NonNull
  public final SwitchCompat ordersSt;

  @NonNull
  public final ProgressBar pgBar;

  @NonNull
  public final LinearLayout productsOption;

  @NonNull
  public final SwitchCompat productsST;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout showLogOption;

  @NonNull
  public final LinearLayout showLogOptionMain;

  @NonNull
  public final SwitchCompat showMainLog;

  @NonNull
  public final AppCompatButton startSync;

  @NonNull
  public final TextView subModule;

  @NonNull
  public final SwitchCompat switchCatalog;

  @NonNull
  public final SwitchCompat switchLog;

  @NonNull
  public final LinearLayout syncTexts;

  @NonNull
  public final TextView synchronizeText;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track for changes, and
   * _root is the layout's root view.
   */
  protected ActivitySynchronizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView LogText, RelativeLayout LogView, ImageView backSync, LinearLayout catalogOption,
      TextView catalogText, ImageView closeLog, LinearLayout customersOption,
      SwitchCompat customersST, LinearLayout dbRefreshOption, SwitchCompat dbRefreshSt,
      LinearLayout docsOption, SwitchCompat documentsST, RelativeLayout loadingView,
      RelativeLayout logScreen, ImageView logoSync, TextView module, LinearLayout ordersOption,
      SwitchCompat ordersSt, ProgressBar pgBar, LinearLayout productsOption,
      SwitchCompat productsST, ContentLoadingProgressBar progressBar, ScrollView scrollView,
      LinearLayout showLogOption, LinearLayout showLogOptionMain, SwitchCompat showMainLog,
      AppCompatButton startSync, TextView subModule, SwitchCompat switchCatalog,
      SwitchCompat switchLog, LinearLayout syncTexts, TextView synchronizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LogText = LogText;
    this.LogView = LogView;
    this.backSync = backSync;
    this.catalogOption = catalogOption;
    this.catalogText = catalogText;
    this.closeLog = closeLog;
    this.customersOption = customersOption;
    this.customersST = customersST;
    this.dbRefreshOption = dbRefreshOption;
    this.dbRefreshSt = dbRefreshSt;
    this.docsOption = docsOption;
    this.documentsST = documentsST;
    this.loadingView = loadingView;
    this.logScreen = logScreen;
    this.logoSync = logoSync;
    this.module = module;
    this.ordersOption = ordersOption;
    this.ordersSt = ordersSt;
    this.pgBar = pgBar;
    this.productsOption = productsOption;
    this.productsST = productsST;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.showLogOption = showLogOption;
    this.showLogOptionMain = showLogOptionMain;
    this.showMainLog = showMainLog;
    this.startSync = startSync;
    this.subModule = subModule;
    this.switchCatalog = switchCatalog;
    this.switchLog = switchLog;
    this.syncTexts = syncTexts;
    this.synchronizeText = synchronizeText;
  }

  @NonNull
  public static ActivitySynchronizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the non-deprecated entry points all end in the
    // component-taking overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySynchronizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_synchronize with root as parent, attaches it only
    // when attachToRoot is true, and returns the typed binding.
    return ViewDataBinding.<ActivitySynchronizeBinding>inflateInternal(inflater, R.layout.activity_synchronize, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySynchronizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySynchronizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached, with a null parent and attachToRoot false, so the new root gets no parent
    // layout params.
    return ViewDataBinding.<ActivitySynchronizeBinding>inflateInternal(inflater, R.layout.activity_synchronize, null, false, component);
  }

  public static ActivitySynchronizeBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads without one do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySynchronizeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id. The cast expects the view to
    // come from activity_synchronize.
    return (ActivitySynchronizeBinding)bind(component, view, R.layout.activity_synchronize);
  }
}
