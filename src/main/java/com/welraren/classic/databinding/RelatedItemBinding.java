/*
 * Connects the related_item layout to typed references for its eleven required child views, so
 * callers use fields instead of repeated id lookups. inflate builds the view tree from the layout
 * and hands it to bind, and bind can also wrap a tree inflated elsewhere; both paths end in one
 * immutable instance. bind checks each child in a fixed order and throws at the first one it
 * cannot find, so a returned binding has every field filled. The root must be a RelativeLayout,
 * because bind casts it before calling the private constructor.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

public final class RelatedItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same RelativeLayout object that
   * bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMasRelated;

  @NonNull
  public final Button btnMenosRelated;

  @NonNull
  public final LinearLayout buttonsAddLessRelated;

  @NonNull
  public final TextView codeProdRelated;

  @NonNull
  public final ImageView imageRelated;

  @NonNull
  public final TextView nameRelated;

  @NonNull
  public final TextView priceRelated;

  @NonNull
  public final LinearLayout qtyLayoutWithUnitList;

  @NonNull
  public final TextView qtyValueCaseList;

  @NonNull
  public final TextView qtyValueUnitList;

  @NonNull
  public final EditText textQtyRelated;

  /**
   * Private so that instances come only from bind, after every view has been found non-null.
   */
  private RelatedItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnMasRelated,
      @NonNull Button btnMenosRelated, @NonNull LinearLayout buttonsAddLessRelated,
      @NonNull TextView codeProdRelated, @NonNull ImageView imageRelated,
      @NonNull TextView nameRelated, @NonNull TextView priceRelated,
      @NonNull LinearLayout qtyLayoutWithUnitList, @NonNull TextView qtyValueCaseList,
      @NonNull TextView qtyValueUnitList, @NonNull EditText textQtyRelated) {
    this.rootView = rootView;
    this.btnMasRelated = btnMasRelated;
    this.btnMenosRelated = btnMenosRelated;
    this.buttonsAddLessRelated = buttonsAddLessRelated;
    this.codeProdRelated = codeProdRelated;
    this.imageRelated = imageRelated;
    this.nameRelated = nameRelated;
    this.priceRelated = priceRelated;
    this.qtyLayoutWithUnitList = qtyLayoutWithUnitList;
    this.qtyValueCaseList = qtyValueCaseList;
    this.qtyValueUnitList = qtyValueUnitList;
    this.textQtyRelated = textQtyRelated;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static RelatedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while telling the inflater not to attach lets the root's layout params be
    // generated for that parent; attaching is left to the step below, and bind runs in both cases.
    View root = inflater.inflate(R.layout.related_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just
    // searched, so the code after the block knows which view was missing; only a full run of
    // successful lookups reaches the return inside.
    missingId: {
      id = R.id.btnMasRelated;
      Button btnMasRelated = ViewBindings.findChildViewById(rootView, id);
      if (btnMasRelated == null) {
        break missingId;
      }

      id = R.id.btnMenosRelated;
      Button btnMenosRelated = ViewBindings.findChildViewById(rootView, id);
      if (btnMenosRelated == null) {
        break missingId;
      }

      id = R.id.buttonsAddLessRelated;
      LinearLayout buttonsAddLessRelated = ViewBindings.findChildViewById(rootView, id);
      if (buttonsAddLessRelated == null) {
        break missingId;
      }

      id = R.id.code_prod_related;
      TextView codeProdRelated = ViewBindings.findChildViewById(rootView, id);
      if (codeProdRelated == null) {
        break missingId;
      }

      id = R.id.imageRelated;
      ImageView imageRelated = ViewBindings.findChildViewById(rootView, id);
      if (imageRelated == null) {
        break missingId;
      }

      id = R.id.name_related;
      TextView nameRelated = ViewBindings.findChildViewById(rootView, id);
      if (nameRelated == null) {
        break missingId;
      }

      id = R.id.price_related;
      TextView priceRelated = ViewBindings.findChildViewById(rootView, id);
      if (priceRelated == null) {
        break missingId;
      }

      id = R.id.qtyLayoutWithUnitList;
      LinearLayout qtyLayoutWithUnitList = ViewBindings.findChildViewById(rootView, id);
      if (qtyLayoutWithUnitList == null) {
        break missingId;
      }

      id = R.id.qtyValueCaseList;
      TextView qtyValueCaseList = ViewBindings.findChildViewById(rootView, id);
      if (qtyValueCaseList == null) {
        break missingId;
      }

      id = R.id.qtyValueUnitList;
      TextView qtyValueUnitList = ViewBindings.findChildViewById(rootView, id);
      if (qtyValueUnitList == null) {
        break missingId;
      }

      id = R.id.textQtyRelated;
      EditText textQtyRelated = ViewBindings.findChildViewById(rootView, id);
      if (textQtyRelated == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root is not a
      // RelativeLayout.
      return new RelatedItemBinding((RelativeLayout) rootView, btnMasRelated, btnMenosRelated,
          buttonsAddLessRelated, codeProdRelated, imageRelated, nameRelated, priceRelated,
          qtyLayoutWithUnitList, qtyValueCaseList, qtyValueUnitList, textQtyRelated);
    }
    // getResourceName returns the package:type/entry form, so a missing price view is reported by
    // a full name ending in id/price_related.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
