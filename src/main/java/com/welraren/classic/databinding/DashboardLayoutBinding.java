/*
 * Binds the dashboard_layout view tree, whose root is a FrameLayout, to one typed field per named
 * child: the clock badge, the scrolling menu, the row of dashboard icons, the version label, the
 * web view and the rest. inflate builds the tree and passes its root to bind, which looks up every
 * required child by id in a fixed order and throws a NullPointerException naming the first one
 * absent. tabletIdentifier is looked up without that check and may be null. Once built, a binding
 * holds final references, so it reflects the tree it was bound to and never queries it again.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class DashboardLayoutBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, typed as FrameLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgeClock;

  @NonNull
  public final RelativeLayout globalViewDashBoard;

  @NonNull
  public final HorizontalScrollView horizontalMenu;

  @NonNull
  public final RelativeLayout iconCatalogDash;

  @NonNull
  public final RelativeLayout iconCustDash;

  @NonNull
  public final RelativeLayout iconDocsDash;

  @NonNull
  public final RelativeLayout iconRMADash;

  @NonNull
  public final RelativeLayout iconReportsDash;

  @NonNull
  public final RelativeLayout iconRouteDash;

  @NonNull
  public final LinearLayout iconSearchDash;

  @NonNull
  public final RelativeLayout iconSettings;

  @NonNull
  public final LinearLayout iconSync;

  @NonNull
  public final RelativeLayout iconTimeSheetDash;

  @NonNull
  public final RelativeLayout iconTools;

  @NonNull
  public final RelativeLayout iconTransfersDash;

  @NonNull
  public final LinearLayout menuOptionsDashboard;

  @NonNull
  public final ImageView secondDivider;

  @NonNull
  public final ImageView sizeDashBoard;

  /**
   * The only field that may be null, since bind stores its lookup result without checking it;
   * callers must test it before use.
   */
  @Nullable
  public final View tabletIdentifier;

  @NonNull
  public final RelativeLayout topNavigationBar;

  @NonNull
  public final TextView versionLab;

  @NonNull
  public final WebView webviewDashboard;

  /**
   * Private, so each instance comes from bind after every required view has been found; the
   * parameter order must match the argument order in bind, since many parameters share the type
   * RelativeLayout and a swap would still compile.
   */
  private DashboardLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeClock,
      @NonNull RelativeLayout globalViewDashBoard, @NonNull HorizontalScrollView horizontalMenu,
      @NonNull RelativeLayout iconCatalogDash, @NonNull RelativeLayout iconCustDash,
      @NonNull RelativeLayout iconDocsDash, @NonNull RelativeLayout iconRMADash,
      @NonNull RelativeLayout iconReportsDash, @NonNull RelativeLayout iconRouteDash,
      @NonNull LinearLayout iconSearchDash, @NonNull RelativeLayout iconSettings,
      @NonNull LinearLayout iconSync, @NonNull RelativeLayout iconTimeSheetDash,
      @NonNull RelativeLayout iconTools, @NonNull RelativeLayout iconTransfersDash,
      @NonNull LinearLayout menuOptionsDashboard, @NonNull ImageView secondDivider,
      @NonNull ImageView sizeDashBoard, @Nullable View tabletIdentifier,
      @NonNull RelativeLayout topNavigationBar, @NonNull TextView versionLab,
      @NonNull WebView webviewDashboard) {
    this.rootView = rootView;
    this.badgeClock = badgeClock;
    this.globalViewDashBoard = globalViewDashBoard;
    this.horizontalMenu = horizontalMenu;
    this.iconCatalogDash = iconCatalogDash;
    this.iconCustDash = iconCustDash;
    this.iconDocsDash = iconDocsDash;
    this.iconRMADash = iconRMADash;
    this.iconReportsDash = iconReportsDash;
    this.iconRouteDash = iconRouteDash;
    this.iconSearchDash = iconSearchDash;
    this.iconSettings = iconSettings;
    this.iconSync = iconSync;
    this.iconTimeSheetDash = iconTimeSheetDash;
    this.iconTools = iconTools;
    this.iconTransfersDash = iconTransfersDash;
    this.menuOptionsDashboard = menuOptionsDashboard;
    this.secondDivider = secondDivider;
    this.sizeDashBoard = sizeDashBoard;
    this.tabletIdentifier = tabletIdentifier;
    this.topNavigationBar = topNavigationBar;
    this.versionLab = versionLab;
    this.webviewDashboard = webviewDashboard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root that every other field descends from; this is the view to place
    // on screen.
    return rootView;
  }

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_ attributes from the XML are not turned into
    // layout params; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand, so the parent only supplies layout
    // params here; with attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.dashboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order, which decides the message when several views are missing:
    // if both badge_clock and versionLab are absent, the exception names badge_clock because its
    // check comes first.
    missingId: {
      id = R.id.badge_clock;
      // findChildViewById is generic and its result is cast to the declared type, so a view whose
      // class differs from the layout, such as a LinearLayout where a RelativeLayout is expected,
      // fails with ClassCastException rather than the missing-view message.
      TextView badgeClock = ViewBindings.findChildViewById(rootView, id);
      if (badgeClock == null) {
        break missingId;
      }

      id = R.id.globalViewDashBoard;
      RelativeLayout globalViewDashBoard = ViewBindings.findChildViewById(rootView, id);
      if (globalViewDashBoard == null) {
        break missingId;
      }

      id = R.id.horizontalMenu;
      HorizontalScrollView horizontalMenu = ViewBindings.findChildViewById(rootView, id);
      if (horizontalMenu == null) {
        break missingId;
      }

      id = R.id.iconCatalogDash;
      RelativeLayout iconCatalogDash = ViewBindings.findChildViewById(rootView, id);
      if (iconCatalogDash == null) {
        break missingId;
      }

      id = R.id.iconCustDash;
      RelativeLayout iconCustDash = ViewBindings.findChildViewById(rootView, id);
      if (iconCustDash == null) {
        break missingId;
      }

      id = R.id.iconDocsDash;
      RelativeLayout iconDocsDash = ViewBindings.findChildViewById(rootView, id);
      if (iconDocsDash == null) {
        break missingId;
      }

      id = R.id.iconRMADash;
      RelativeLayout iconRMADash = ViewBindings.findChildViewById(rootView, id);
      if (iconRMADash == null) {
        break missingId;
      }

      id = R.id.iconReportsDash;
      RelativeLayout iconReportsDash = ViewBindings.findChildViewById(rootView, id);
      if (iconReportsDash == null) {
        break missingId;
      }

      id = R.id.iconRouteDash;
      RelativeLayout iconRouteDash = ViewBindings.findChildViewById(rootView, id);
      if (iconRouteDash == null) {
        break missingId;
      }

      id = R.id.iconSearchDash;
      LinearLayout iconSearchDash = ViewBindings.findChildViewById(rootView, id);
      if (iconSearchDash == null) {
        break missingId;
      }

      id = R.id.iconSettings;
      RelativeLayout iconSettings = ViewBindings.findChildViewById(rootView, id);
      if (iconSettings == null) {
        break missingId;
      }

      id = R.id.iconSync;
      LinearLayout iconSync = ViewBindings.findChildViewById(rootView, id);
      if (iconSync == null) {
        break missingId;
      }

      id = R.id.iconTimeSheetDash;
      RelativeLayout iconTimeSheetDash = ViewBindings.findChildViewById(rootView, id);
      if (iconTimeSheetDash == null) {
        break missingId;
      }

      id = R.id.iconTools;
      RelativeLayout iconTools = ViewBindings.findChildViewById(rootView, id);
      if (iconTools == null) {
        break missingId;
      }

      id = R.id.iconTransfersDash;
      RelativeLayout iconTransfersDash = ViewBindings.findChildViewById(rootView, id);
      if (iconTransfersDash == null) {
        break missingId;
      }

      id = R.id.menuOptionsDashboard;
      LinearLayout menuOptionsDashboard = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsDashboard == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      ImageView secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.sizeDashBoard;
      ImageView sizeDashBoard = ViewBindings.findChildViewById(rootView, id);
      if (sizeDashBoard == null) {
        break missingId;
      }

      // Optional: only present in some layout variants.
      View tabletIdentifier = ViewBindings.findChildViewById(rootView, R.id.tabletIdentifier);

      // id is assigned again before the next required lookup because the optional lookup above
      // neither sets it nor breaks; from here on, a failure names topNavigationBar, versionLab or
      // webviewDashboard.
      id = R.id.topNavigationBar;
      RelativeLayout topNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationBar == null) {
        break missingId;
      }

      id = R.id.versionLab;
      TextView versionLab = ViewBindings.findChildViewById(rootView, id);
      if (versionLab == null) {
        break missingId;
      }

      id = R.id.webviewDashboard;
      WebView webviewDashboard = ViewBindings.findChildViewById(rootView, id);
      if (webviewDashboard == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast needs rootView to be a
      // FrameLayout, and any other root type throws ClassCastException here instead of a
      // missing-view error.
      return new DashboardLayoutBinding((FrameLayout) rootView, badgeClock, globalViewDashBoard,
          horizontalMenu, iconCatalogDash, iconCustDash, iconDocsDash, iconRMADash,
          iconReportsDash, iconRouteDash, iconSearchDash, iconSettings, iconSync,
          iconTimeSheetDash, iconTools, iconTransfersDash, menuOptionsDashboard, secondDivider,
          sizeDashBoard, tabletIdentifier, topNavigationBar, versionLab, webviewDashboard);
    }
    // Turns the numeric id into its full resource name, for example
    // com.welraren.classic:id/versionLab, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a layout missing any required child fails at bind time
    // rather than when the view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
