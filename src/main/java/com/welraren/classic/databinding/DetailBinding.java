/*
 * Gives typed references to the views of the detail layout, so callers can reach each one without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated view tree to bind. Both paths end in bind, which finds each required
 * child by ID and hands them all to the private constructor. The resulting object only stores
 * references: it never changes the views, and their state stays with the view tree the caller
 * owns. If any required view is absent, bind throws before an object is built, so each public
 * field of a returned instance is non-null.
 */
package com.welraren.classic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welraren.classic.R;

/**
 * Nothing can change after construction: all fields are final and set once by the constructor, and
 * only bind calls it. An instance therefore never exists with a partial set of views.
 */
public final class DetailBinding implements ViewBinding {
    /**
     * The top of the inflated tree, kept private and exposed through getRoot. It is the same
     * object as the public detail field, since bind supplies rootView for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView LargeCredLabel;

    @NonNull
    public final RelativeLayout SideViewRelated;

    @NonNull
    public final RelativeLayout SpecView;

    @NonNull
    public final TextView UM;

    @NonNull
    public final Button btnAddCreditCart;

    /**
     * Typed as RelativeLayout, not Button, so click listeners or enabled state are set on the
     * layout itself rather than on a button widget.
     */
    @NonNull
    public final RelativeLayout btnDetailsPhone;

    @NonNull
    public final Button btnMasDetailCart;

    @NonNull
    public final Button btnMenosDetailCart;

    /**
     * Also a RelativeLayout rather than a Button; treat it as a container when attaching handlers.
     */
    @NonNull
    public final RelativeLayout btnRelatedPhone;

    @NonNull
    public final LinearLayout buttonsRelativeDetail;

    @NonNull
    public final TextView categoryLabel;

    @NonNull
    public final ImageButton closeDetailProduct;

    @NonNull
    public final TextView codeProdDetail;

    @NonNull
    public final TextView cost;

    @NonNull
    public final TextView credTypeValue;

    @NonNull
    public final TextView date1History1;

    @NonNull
    public final TextView date2History2;

    @NonNull
    public final TextView date3History3;

    /**
     * Same object as rootView and getRoot. bind casts the root instead of searching for it,
     * because the child lookup does not match the root view.
     */
    @NonNull
    public final RelativeLayout detail;

    @NonNull
    public final LinearLayout detailDocumentsView;

    @NonNull
    public final LinearLayout detailsRelatedBar;

    @NonNull
    public final RelativeLayout historyDate1;

    @NonNull
    public final RelativeLayout historyDate2;

    @NonNull
    public final RelativeLayout historyDate3;

    @NonNull
    public final RelativeLayout historyLayout;

    @NonNull
    public final TextView inStockLabel;

    @NonNull
    public final TextView inStockText;

    @NonNull
    public final TextView labelCommission;

    @NonNull
    public final TextView labelCredType;

    @NonNull
    public final TextView labelHistory;

    @NonNull
    public final TextView labelPackSize;

    @NonNull
    public final RelativeLayout labelsProducts;

    @NonNull
    public final LinearLayout layoutCustomFieldsDetail;

    @NonNull
    public final LinearLayout layoutForCredit;

    /**
     * Declared only as View, so a caller that needs a specific subclass must cast it.
     */
    @NonNull
    public final View lineCre;

    /**
     * bind only stores this reference, so the list shows no rows until a caller sets an adapter on
     * it.
     */
    @NonNull
    public final ListView listRelateds;

    @NonNull
    public final TextView miscDetail;

    /**
     * An EditText whose content can change through user input, so read its current text when
     * needed rather than a value captured when the view was bound.
     */
    @NonNull
    public final EditText miscDetailVal;

    @NonNull
    public final TextView noteItemDetail;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView priceMLabel;

    @NonNull
    public final TextView priceMText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView priceULabel;

    @NonNull
    public final TextView priceUText;

    @NonNull
    public final TextView productLabel;

    @NonNull
    public final TextView profit;

    @NonNull
    public final TextView qtyLabel;

    @NonNull
    public final RelativeLayout relativeTopDetail;

    @NonNull
    public final ScrollView scrollViewDetail;

    @NonNull
    public final LinearLayout specDetails;

    @NonNull
    public final TextView textPackSize;

    @NonNull
    public final EditText textQtyDetailCart;

    @NonNull
    public final TextView totalLabelDet;

    @NonNull
    public final TextView totalValueDet;

    @NonNull
    public final TextView upcLabel;

    @NonNull
    public final TextView valueDate1;

    @NonNull
    public final TextView valueDate2;

    @NonNull
    public final TextView valueDate3;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     * The parameter order must match the argument list at the end of bind exactly. Many parameters
     * share the type TextView, so a swapped pair would still compile but bind the wrong views.
     */
    private DetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView LargeCredLabel,
            @NonNull RelativeLayout SideViewRelated, @NonNull RelativeLayout SpecView,
            @NonNull TextView UM, @NonNull Button btnAddCreditCart,
            @NonNull RelativeLayout btnDetailsPhone, @NonNull Button btnMasDetailCart,
            @NonNull Button btnMenosDetailCart, @NonNull RelativeLayout btnRelatedPhone,
            @NonNull LinearLayout buttonsRelativeDetail, @NonNull TextView categoryLabel,
            @NonNull ImageButton closeDetailProduct, @NonNull TextView codeProdDetail,
            @NonNull TextView cost, @NonNull TextView credTypeValue,
            @NonNull TextView date1History1, @NonNull TextView date2History2,
            @NonNull TextView date3History3, @NonNull RelativeLayout detail,
            @NonNull LinearLayout detailDocumentsView, @NonNull LinearLayout detailsRelatedBar,
            @NonNull RelativeLayout historyDate1, @NonNull RelativeLayout historyDate2,
            @NonNull RelativeLayout historyDate3, @NonNull RelativeLayout historyLayout,
            @NonNull TextView inStockLabel, @NonNull TextView inStockText,
            @NonNull TextView labelCommission, @NonNull TextView labelCredType,
            @NonNull TextView labelHistory, @NonNull TextView labelPackSize,
            @NonNull RelativeLayout labelsProducts, @NonNull LinearLayout layoutCustomFieldsDetail,
            @NonNull LinearLayout layoutForCredit, @NonNull View lineCre,
            @NonNull ListView listRelateds, @NonNull TextView miscDetail,
            @NonNull EditText miscDetailVal, @NonNull TextView noteItemDetail,
            @NonNull TextView priceLabel, @NonNull TextView priceMLabel,
            @NonNull TextView priceMText, @NonNull TextView priceText,
            @NonNull TextView priceULabel, @NonNull TextView priceUText,
            @NonNull TextView productLabel, @NonNull TextView profit, @NonNull TextView qtyLabel,
            @NonNull RelativeLayout relativeTopDetail, @NonNull ScrollView scrollViewDetail,
            @NonNull LinearLayout specDetails, @NonNull TextView textPackSize,
            @NonNull EditText textQtyDetailCart, @NonNull TextView totalLabelDet,
            @NonNull TextView totalValueDet, @NonNull TextView upcLabel, @NonNull TextView valueDate1,
            @NonNull TextView valueDate2, @NonNull TextView valueDate3) {
        // Plain assignments with no checks. The NonNull annotations here are backed by the null
        // checks in bind, not by anything in the constructor.
        this.rootView = rootView;
        this.LargeCredLabel = LargeCredLabel;
        this.SideViewRelated = SideViewRelated;
        this.SpecView = SpecView;
        this.UM = UM;
        this.btnAddCreditCart = btnAddCreditCart;
        this.btnDetailsPhone = btnDetailsPhone;
        this.btnMasDetailCart = btnMasDetailCart;
        this.btnMenosDetailCart = btnMenosDetailCart;
        this.btnRelatedPhone = btnRelatedPhone;
        this.buttonsRelativeDetail = buttonsRelativeDetail;
        this.categoryLabel = categoryLabel;
        this.closeDetailProduct = closeDetailProduct;
        this.codeProdDetail = codeProdDetail;
        this.cost = cost;
        this.credTypeValue = credTypeValue;
        this.date1History1 = date1History1;
        this.date2History2 = date2History2;
        this.date3History3 = date3History3;
        this.detail = detail;
        this.detailDocumentsView = detailDocumentsView;
        this.detailsRelatedBar = detailsRelatedBar;
        this.historyDate1 = historyDate1;
        this.historyDate2 = historyDate2;
        this.historyDate3 = historyDate3;
        this.historyLayout = historyLayout;
        this.inStockLabel = inStockLabel;
        this.inStockText = inStockText;
        this.labelCommission = labelCommission;
        this.labelCredType = labelCredType;
        this.labelHistory = labelHistory;
        this.labelPackSize = labelPackSize;
        this.labelsProducts = labelsProducts;
        this.layoutCustomFieldsDetail = layoutCustomFieldsDetail;
        this.layoutForCredit = layoutForCredit;
        this.lineCre = lineCre;
        this.listRelateds = listRelateds;
        this.miscDetail = miscDetail;
        this.miscDetailVal = miscDetailVal;
        this.noteItemDetail = noteItemDetail;
        this.priceLabel = priceLabel;
        this.priceMLabel = priceMLabel;
        this.priceMText = priceMText;
        this.priceText = priceText;
        this.priceULabel = priceULabel;
        this.priceUText = priceUText;
        this.productLabel = productLabel;
        this.profit = profit;
        this.qtyLabel = qtyLabel;
        this.relativeTopDetail = relativeTopDetail;
        this.scrollViewDetail = scrollViewDetail;
        this.specDetails = specDetails;
        this.textPackSize = textPackSize;
        this.textQtyDetailCart = textQtyDetailCart;
        this.totalLabelDet = totalLabelDet;
        this.totalValueDet = totalValueDet;
        this.upcLabel = upcLabel;
        this.valueDate1 = valueDate1;
        this.valueDate2 = valueDate2;
        this.valueDate3 = valueDate3;
    }

    /**
     * Satisfies ViewBinding and narrows the return type to RelativeLayout. A caller can pass the
     * result straight to an activity's setContentView or add it to a container without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not resolved against any
     * container and nothing is attached. The caller places getRoot into a parent itself.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the attach branch in the overload below is
        // never taken on this path.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent, then returns the bound views. Both
     * steps run before bind, so a missing view is reported after the tree may already have been
     * added to parent.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root.
        // Attaching is held back (false) so inflate returns the layout's own root view rather than
        // parent, which bind needs to cast to RelativeLayout.
        View root = inflater.inflate(R.layout.detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. The view is added after inflation, so bind sees the same tree either way.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding is the shared last step for both inflate overloads and for callers that inflate
        // the tree themselves.
        return bind(root);
    }

    /**
     * Accepts any view tree that contains the detail layout's IDs, not only one produced by
     * inflate. Worked case: the tree holds every required view except the one with ID R.id.cost.
     * The lookups before it succeed, the cost lookup returns null, and the break skips the
     * constructor. The thrown message then names the cost resource. The root must itself be a
     * RelativeLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. It is assigned before each search, so after a
        // break it still names the view that was missing.
        int id;
        // The labeled block lets any failed check jump straight past the constructor call to the
        // error path in one step. Only the normal path returns from inside it.
        missingId: {
            id = R.id.LargeCredLabel;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has the ID. The result is cast to the declared type at this assignment, so a view of
            // another class under this ID raises ClassCastException rather than taking the null
            // branch.
            TextView LargeCredLabel = ViewBindings.findChildViewById(rootView, id);
            if (LargeCredLabel == null) {
                // Checks run in a fixed order and stop at the first miss. When several views are
                // absent, only the earliest one in this sequence is reported; fixing it may reveal
                // the next.
                break missingId;
            }

            id = R.id.SideViewRelated;
            RelativeLayout SideViewRelated = ViewBindings.findChildViewById(rootView, id);
            if (SideViewRelated == null) {
                break missingId;
            }

            id = R.id.SpecView;
            RelativeLayout SpecView = ViewBindings.findChildViewById(rootView, id);
            if (SpecView == null) {
                break missingId;
            }

            id = R.id.UM;
            TextView UM = ViewBindings.findChildViewById(rootView, id);
            if (UM == null) {
                break missingId;
            }

            id = R.id.btnAddCreditCart;
            Button btnAddCreditCart = ViewBindings.findChildViewById(rootView, id);
            if (btnAddCreditCart == null) {
                break missingId;
            }

            id = R.id.btnDetailsPhone;
            RelativeLayout btnDetailsPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailsPhone == null) {
                break missingId;
            }

            id = R.id.btnMasDetailCart;
            Button btnMasDetailCart = ViewBindings.findChildViewById(rootView, id);
            if (btnMasDetailCart == null) {
                break missingId;
            }

            id = R.id.btnMenosDetailCart;
            Button btnMenosDetailCart = ViewBindings.findChildViewById(rootView, id);
            if (btnMenosDetailCart == null) {
                break missingId;
            }

            id = R.id.btnRelatedPhone;
            RelativeLayout btnRelatedPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnRelatedPhone == null) {
                break missingId;
            }

            id = R.id.buttonsRelativeDetail;
            LinearLayout buttonsRelativeDetail = ViewBindings.findChildViewById(rootView, id);
            if (buttonsRelativeDetail == null) {
                break missingId;
            }

            id = R.id.categoryLabel;
            TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
            if (categoryLabel == null) {
                break missingId;
            }

            id = R.id.closeDetailProduct;
            ImageButton closeDetailProduct = ViewBindings.findChildViewById(rootView, id);
            if (closeDetailProduct == null) {
                break missingId;
            }

            // The resource ID is code_prod_detail while the field is codeProdDetail. The date,
            // history and value_date IDs below split the same way, so search the layout by
            // resource name, not by field name.
            id = R.id.code_prod_detail;
            TextView codeProdDetail = ViewBindings.findChildViewById(rootView, id);
            if (codeProdDetail == null) {
                break missingId;
            }

            id = R.id.cost;
            TextView cost = ViewBindings.findChildViewById(rootView, id);
            if (cost == null) {
                break missingId;
            }

            id = R.id.credTypeValue;
            TextView credTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (credTypeValue == null) {
                break missingId;
            }

            id = R.id.date1_history1;
            TextView date1History1 = ViewBindings.findChildViewById(rootView, id);
            if (date1History1 == null) {
                break missingId;
            }

            id = R.id.date2_history2;
            TextView date2History2 = ViewBindings.findChildViewById(rootView, id);
            if (date2History2 == null) {
                break missingId;
            }

            id = R.id.date3_history3;
            TextView date3History3 = ViewBindings.findChildViewById(rootView, id);
            if (date3History3 == null) {
                break missingId;
            }

            // The root is taken by casting rather than by lookup, so it needs no null check. If
            // rootView is not a RelativeLayout, this line throws ClassCastException before any
            // later lookup runs.
            RelativeLayout detail = (RelativeLayout) rootView;

            id = R.id.detailDocumentsView;
            LinearLayout detailDocumentsView = ViewBindings.findChildViewById(rootView, id);
            if (detailDocumentsView == null) {
                break missingId;
            }

            id = R.id.detailsRelatedBar;
            LinearLayout detailsRelatedBar = ViewBindings.findChildViewById(rootView, id);
            if (detailsRelatedBar == null) {
                break missingId;
            }

            id = R.id.history_date1;
            RelativeLayout historyDate1 = ViewBindings.findChildViewById(rootView, id);
            if (historyDate1 == null) {
                break missingId;
            }

            id = R.id.history_date2;
            RelativeLayout historyDate2 = ViewBindings.findChildViewById(rootView, id);
            if (historyDate2 == null) {
                break missingId;
            }

            id = R.id.history_date3;
            RelativeLayout historyDate3 = ViewBindings.findChildViewById(rootView, id);
            if (historyDate3 == null) {
                break missingId;
            }

            id = R.id.historyLayout;
            RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyLayout == null) {
                break missingId;
            }

            id = R.id.inStockLabel;
            TextView inStockLabel = ViewBindings.findChildViewById(rootView, id);
            if (inStockLabel == null) {
                break missingId;
            }

            id = R.id.inStockText;
            TextView inStockText = ViewBindings.findChildViewById(rootView, id);
            if (inStockText == null) {
                break missingId;
            }

            id = R.id.labelCommission;
            TextView labelCommission = ViewBindings.findChildViewById(rootView, id);
            if (labelCommission == null) {
                break missingId;
            }

            id = R.id.labelCredType;
            TextView labelCredType = ViewBindings.findChildViewById(rootView, id);
            if (labelCredType == null) {
                break missingId;
            }

            id = R.id.labelHistory;
            TextView labelHistory = ViewBindings.findChildViewById(rootView, id);
            if (labelHistory == null) {
                break missingId;
            }

            id = R.id.labelPackSize;
            TextView labelPackSize = ViewBindings.findChildViewById(rootView, id);
            if (labelPackSize == null) {
                break missingId;
            }

            id = R.id.labelsProducts;
            RelativeLayout labelsProducts = ViewBindings.findChildViewById(rootView, id);
            if (labelsProducts == null) {
                break missingId;
            }

            id = R.id.layoutCustomFieldsDetail;
            LinearLayout layoutCustomFieldsDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutCustomFieldsDetail == null) {
                break missingId;
            }

            id = R.id.layoutForCredit;
            LinearLayout layoutForCredit = ViewBindings.findChildViewById(rootView, id);
            if (layoutForCredit == null) {
                break missingId;
            }

            id = R.id.lineCre;
            // Requested as a plain View, so any widget class under this ID passes the type step;
            // only its absence fails.
            View lineCre = ViewBindings.findChildViewById(rootView, id);
            if (lineCre == null) {
                break missingId;
            }

            id = R.id.listRelateds;
            ListView listRelateds = ViewBindings.findChildViewById(rootView, id);
            if (listRelateds == null) {
                break missingId;
            }

            id = R.id.miscDetail;
            TextView miscDetail = ViewBindings.findChildViewById(rootView, id);
            if (miscDetail == null) {
                break missingId;
            }

            id = R.id.miscDetailVal;
            EditText miscDetailVal = ViewBindings.findChildViewById(rootView, id);
            if (miscDetailVal == null) {
                break missingId;
            }

            id = R.id.noteItemDetail;
            TextView noteItemDetail = ViewBindings.findChildViewById(rootView, id);
            if (noteItemDetail == null) {
                break missingId;
            }

            id = R.id.priceLabel;
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = R.id.priceMLabel;
            TextView priceMLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceMLabel == null) {
                break missingId;
            }

            id = R.id.priceMText;
            TextView priceMText = ViewBindings.findChildViewById(rootView, id);
            if (priceMText == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.priceULabel;
            TextView priceULabel = ViewBindings.findChildViewById(rootView, id);
            if (priceULabel == null) {
                break missingId;
            }

            id = R.id.priceUText;
            TextView priceUText = ViewBindings.findChildViewById(rootView, id);
            if (priceUText == null) {
                break missingId;
            }

            id = R.id.productLabel;
            TextView productLabel = ViewBindings.findChildViewById(rootView, id);
            if (productLabel == null) {
                break missingId;
            }

            id = R.id.profit;
            TextView profit = ViewBindings.findChildViewById(rootView, id);
            if (profit == null) {
                break missingId;
            }

            id = R.id.qtyLabel;
            TextView qtyLabel = ViewBindings.findChildViewById(rootView, id);
            if (qtyLabel == null) {
                break missingId;
            }

            id = R.id.relativeTopDetail;
            RelativeLayout relativeTopDetail = ViewBindings.findChildViewById(rootView, id);
            if (relativeTopDetail == null) {
                break missingId;
            }

            id = R.id.scrollViewDetail;
            // Both the scroll view and its content are looked up from the same root, so they are
            // found whether the content sits inside the scroll view or beside it.
            ScrollView scrollViewDetail = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewDetail == null) {
                break missingId;
            }

            id = R.id.specDetails;
            LinearLayout specDetails = ViewBindings.findChildViewById(rootView, id);
            if (specDetails == null) {
                break missingId;
            }

            id = R.id.textPackSize;
            TextView textPackSize = ViewBindings.findChildViewById(rootView, id);
            if (textPackSize == null) {
                break missingId;
            }

            id = R.id.textQtyDetailCart;
            EditText textQtyDetailCart = ViewBindings.findChildViewById(rootView, id);
            if (textQtyDetailCart == null) {
                break missingId;
            }

            id = R.id.totalLabelDet;
            TextView totalLabelDet = ViewBindings.findChildViewById(rootView, id);
            if (totalLabelDet == null) {
                break missingId;
            }

            id = R.id.totalValueDet;
            TextView totalValueDet = ViewBindings.findChildViewById(rootView, id);
            if (totalValueDet == null) {
                break missingId;
            }

            id = R.id.upcLabel;
            TextView upcLabel = ViewBindings.findChildViewById(rootView, id);
            if (upcLabel == null) {
                break missingId;
            }

            id = R.id.value_date1;
            TextView valueDate1 = ViewBindings.findChildViewById(rootView, id);
            if (valueDate1 == null) {
                break missingId;
            }

            id = R.id.value_date2;
            TextView valueDate2 = ViewBindings.findChildViewById(rootView, id);
            if (valueDate2 == null) {
                break missingId;
            }

            id = R.id.value_date3;
            TextView valueDate3 = ViewBindings.findChildViewById(rootView, id);
            if (valueDate3 == null) {
                break missingId;
            }

            // Reached only when every lookup above found a view. rootView is cast again here for
            // the private root field, so getRoot and detail return one object.
            return new DetailBinding((RelativeLayout) rootView, LargeCredLabel, SideViewRelated,
                    SpecView, UM, btnAddCreditCart, btnDetailsPhone, btnMasDetailCart,
                    btnMenosDetailCart, btnRelatedPhone, buttonsRelativeDetail, categoryLabel,
                    closeDetailProduct, codeProdDetail, cost, credTypeValue, date1History1,
                    date2History2, date3History3, detail, detailDocumentsView, detailsRelatedBar,
                    historyDate1, historyDate2, historyDate3, historyLayout, inStockLabel,
                    inStockText, labelCommission, labelCredType, labelHistory, labelPackSize,
                    labelsProducts, layoutCustomFieldsDetail, layoutForCredit, lineCre,
                    listRelateds, miscDetail, miscDetailVal, noteItemDetail, priceLabel,
                    priceMLabel, priceMText, priceText, priceULabel, priceUText, productLabel,
                    profit, qtyLabel, relativeTopDetail, scrollViewDetail, specDetails,
                    textPackSize, textQtyDetailCart, totalLabelDet, totalValueDet, upcLabel,
                    valueDate1, valueDate2, valueDate3);
        }
        // getResourceName turns the numeric ID into its full resource name. The message therefore
        // shows a readable identifier for the first missing view instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null returned, so callers of bind and
        // inflate never receive a partly bound object. It is unchecked, so it propagates without
        // being declared and is caught only where a caller chooses to.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
