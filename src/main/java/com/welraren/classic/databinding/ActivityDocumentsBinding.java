/*
 * Wraps an inflated documents-screen layout in an object that holds typed references to its views,
 * so callers reach each view through a field instead of repeated id lookups. The inflate overloads
 * create the view tree and hand it to bind. Bind looks up every required child by id in a fixed
 * order and passes them all to the private constructor. If a view cannot be found, construction
 * stops with a NullPointerException naming the missing id, so a returned binding always has every
 * field non-null. The root view is kept privately and is exposed through getRoot.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

/**
 * Every field is final and set once in the constructor; the binding only holds references and
 * changes nothing on the views itself.
 */
public final class ActivityDocumentsBinding implements ViewBinding {
  /**
   * Top of the view tree passed to bind; it must be a RelativeLayout or the cast in bind fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backDocs;

  @NonNull
  public final ImageView btnAddDoc;

  @NonNull
  public final LinearLayout btnEmailDoc;

  @NonNull
  public final LinearLayout btnOpenDoc;

  @NonNull
  public final LinearLayout btnPrintDoc;

  @NonNull
  public final Toolbar categoryBar;

  @NonNull
  public final ImageButton closeDocBar;

  @NonNull
  public final ImageView closeDocuments;

  @NonNull
  public final LinearLayout containerDocs;

  @NonNull
  public final FrameLayout containerPDFviews;

  @NonNull
  public final RelativeLayout documentsView;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final ExpandableListView expandableListView2;

  @NonNull
  public final ExpandableListView expandableListView3;

  @NonNull
  public final ExpandableListView expandableListView4;

  @NonNull
  public final ExpandableListView expandableListView5;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout menuDocuments;

  @NonNull
  public final HorizontalScrollView navigationdocsBottom;

  @NonNull
  public final TextView titleCategory;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found before any assignment happens.
   */
  private ActivityDocumentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backDocs, @NonNull ImageView btnAddDoc,
      @NonNull LinearLayout btnEmailDoc, @NonNull LinearLayout btnOpenDoc,
      @NonNull LinearLayout btnPrintDoc, @NonNull Toolbar categoryBar,
      @NonNull ImageButton closeDocBar, @NonNull ImageView closeDocuments,
      @NonNull LinearLayout containerDocs, @NonNull FrameLayout containerPDFviews,
      @NonNull RelativeLayout documentsView, @NonNull ExpandableListView expandableListView,
      @NonNull ExpandableListView expandableListView2, @NonNull ExpandableListView expandableListView3,
      @NonNull ExpandableListView expandableListView4, @NonNull ExpandableListView expandableListView5,
      @NonNull ImageView iconFolder, @NonNull RelativeLayout layout,
      @NonNull LinearLayout menuDocuments, @NonNull HorizontalScrollView navigationdocsBottom,
      @NonNull TextView titleCategory) {
    this.rootView = rootView;
    this.backDocs = backDocs;
    this.btnAddDoc = btnAddDoc;
    this.btnEmailDoc = btnEmailDoc;
    this.btnOpenDoc = btnOpenDoc;
    this.btnPrintDoc = btnPrintDoc;
    this.categoryBar = categoryBar;
    this.closeDocBar = closeDocBar;
    this.closeDocuments = closeDocuments;
    this.containerDocs = containerDocs;
    this.containerPDFviews = containerPDFviews;
    this.documentsView = documentsView;
    this.expandableListView = expandableListView;
    this.expandableListView2 = expandableListView2;
    this.expandableListView3 = expandableListView3;
    this.expandableListView4 = expandableListView4;
    this.expandableListView5 = expandableListView5;
    this.iconFolder = iconFolder;
    this.layout = layout;
    this.menuDocuments = menuDocuments;
    this.navigationdocsBottom = navigationdocsBottom;
    this.titleCategory = titleCategory;
  }

  /**
   * Returns the same view that bind received, so callers can hand it to setContentView or add it
   * to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left false here and done below as a separate step.
    View root = inflater.inflate(R.layout.activity_documents, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only once the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as that tree contains every id looked up
   * below; one absent view is enough to throw.
   */
  @NonNull
  public static ActivityDocumentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it was searching
    // for; reaching the end of the block means all views were found, and the method returns from
    // inside it.
    missingId: {
      id = R.id.backDocs;
      ImageButton backDocs = ViewBindings.findChildViewById(rootView, id);
      if (backDocs == null) {
        break missingId;
      }

      id = R.id.btnAddDoc;
      ImageView btnAddDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDoc == null) {
        break missingId;
      }

      id = R.id.btnEmailDoc;
      LinearLayout btnEmailDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailDoc == null) {
        break missingId;
      }

      id = R.id.btnOpenDoc;
      LinearLayout btnOpenDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenDoc == null) {
        break missingId;
      }

      id = R.id.btnPrintDoc;
      LinearLayout btnPrintDoc = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintDoc == null) {
        break missingId;
      }

      // The resource id uses an underscore name while the field uses camel case; both refer to the
      // same toolbar.
      id = R.id.category_bar;
      Toolbar categoryBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryBar == null) {
        break missingId;
      }

      id = R.id.closeDocBar;
      ImageButton closeDocBar = ViewBindings.findChildViewById(rootView, id);
      if (closeDocBar == null) {
        break missingId;
      }

      id = R.id.closeDocuments;
      ImageView closeDocuments = ViewBindings.findChildViewById(rootView, id);
      if (closeDocuments == null) {
        break missingId;
      }

      id = R.id.containerDocs;
      LinearLayout containerDocs = ViewBindings.findChildViewById(rootView, id);
      if (containerDocs == null) {
        break missingId;
      }

      id = R.id.containerPDFviews;
      FrameLayout containerPDFviews = ViewBindings.findChildViewById(rootView, id);
      if (containerPDFviews == null) {
        break missingId;
      }

      id = R.id.documentsView;
      RelativeLayout documentsView = ViewBindings.findChildViewById(rootView, id);
      if (documentsView == null) {
        break missingId;
      }

      // Five separate list views are looked up; each must exist on its own, and the first missing
      // one stops the chain.
      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.expandableListView2;
      ExpandableListView expandableListView2 = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView2 == null) {
        break missingId;
      }

      id = R.id.expandableListView3;
      ExpandableListView expandableListView3 = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView3 == null) {
        break missingId;
      }

      id = R.id.expandableListView4;
      ExpandableListView expandableListView4 = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView4 == null) {
        break missingId;
      }

      id = R.id.expandableListView5;
      ExpandableListView expandableListView5 = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView5 == null) {
        break missingId;
      }

      id = R.id.iconFolder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.menuDocuments;
      LinearLayout menuDocuments = ViewBindings.findChildViewById(rootView, id);
      if (menuDocuments == null) {
        break missingId;
      }

      id = R.id.navigationdocsBottom;
      HorizontalScrollView navigationdocsBottom = ViewBindings.findChildViewById(rootView, id);
      if (navigationdocsBottom == null) {
        break missingId;
      }

      id = R.id.titleCategory;
      TextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      // All lookups succeeded; the cast assumes the layout's root element is a RelativeLayout.
      return new ActivityDocumentsBinding((RelativeLayout) rootView, backDocs, btnAddDoc,
          btnEmailDoc, btnOpenDoc, btnPrintDoc, categoryBar, closeDocBar, closeDocuments,
          containerDocs, containerPDFviews, documentsView, expandableListView, expandableListView2,
          expandableListView3, expandableListView4, expandableListView5, iconFolder, layout,
          menuDocuments, navigationdocsBottom, titleCategory);
    }
    // Reached only through a break, so id names the first view found missing in lookup order. For
    // example, if btnAddDoc is absent, the message ends with that view's full resource name in
    // package:type/entry form, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
