/*
 * Declares typed fields for the dex_layout views and static factories that go through the data
 * binding runtime rather than direct lookups. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent and forwards to the deprecated overload that takes one. That
 * overload calls inflateInternal or the inherited bind with R.layout.dex_layout. The class is
 * abstract, so every object these factories return is an instance of a concrete subclass chosen by
 * the runtime.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welraren.classic.R;

public abstract class DexLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSendDex;

  @NonNull
  public final TextView log;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scanButton;

  @NonNull
  public final SwitchCompat showLog;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. The five views
   * are stored exactly as the subclass passes them.
   */
  protected DexLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSendDex, TextView log, RecyclerView recyclerView, TextView scanButton,
      SwitchCompat showLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendDex = btnSendDex;
    this.log = log;
    this.recyclerView = recyclerView;
    this.scanButton = scanButton;
    this.showLog = showLog;
  }

  @NonNull
  public static DexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DexLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is not done here: inflateInternal receives
    // attachToRoot directly.
    return ViewDataBinding.<DexLayoutBinding>inflateInternal(inflater, R.layout.dex_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, which matches the one-argument overload
    // above.
    return ViewDataBinding.<DexLayoutBinding>inflateInternal(inflater, R.layout.dex_layout, null, false, component);
  }

  @NonNull
  public static DexLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DexLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding class for dex_layout; the cast assumes that lookup
    // yields a DexLayoutBinding.
    return (DexLayoutBinding)bind(component, view, R.layout.dex_layout);
  }
}
