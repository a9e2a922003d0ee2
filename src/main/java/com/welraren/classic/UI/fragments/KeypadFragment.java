/*
 * Shows an on-screen numeric keypad that either edits one item's quantity or weight or collects a
 * product search code, and posts the entry to the parent fragment manager under the "KEYPAD"
 * request key. Callers store the item with setData and the mode flags and host activity with
 * setParameters; onCreateView then inflates the layout and runs setupKeypad, which chooses the
 * mode from whether an item is set and from isCodeSearch, and wires the keys for that mode. Digit
 * keys go through setFieldQty, which in case-and-unit mode rebuilds the combined quantity in
 * inputValue from two fields. Done, clear and back paths end in actionBack, which hides the
 * fragment rather than removing it.
 */
package com.welraren.classic.UI.fragments;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welraren.classic.AppMgr;
import com.welraren.classic.CartPhoneActivity;
import com.welraren.classic.R;
import com.welraren.classic.databinding.FragmentKeypadBinding;
import com.welraren.classic.newOrderActivity;

import java.util.Locale;

public class KeypadFragment extends Fragment {
    FragmentKeypadBinding binding;
    private newOrderActivity nActivity;
    private CartPhoneActivity cActivity;
    /**
     * Item being edited; stays null until setData runs, and setupKeypad reads null here as "search
     * code or nothing".
     */
    Struct_ItemKeypad item;
    int whiteColor, lightGreyColor;
    /**
     * Which of the two case/unit fields receives key presses: true means the case field. It only
     * matters while hasCaseAndUnits is true.
     */
    private boolean isCase = true;
    /**
     * Mode flags read by setupKeypad and setFieldQty. setupKeypad may narrow hasCaseAndUnits to
     * false when the pack holds one unit or less.
     */
    public boolean isWeight = false,
            hasDecimal = true,
            hasCaseAndUnits = false;
    public String titleCustom = "";
    public boolean isCodeSearch = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupKeypad runs right after inflation, so setData and setParameters must be called
        // before the view is created. If neither an item nor isCodeSearch is set by then, the
        // fragment hides itself at once.
        binding = FragmentKeypadBinding.inflate(inflater, container, false);
        whiteColor = getResources().getColor(R.color.white);
        lightGreyColor = getResources().getColor(R.color.mainLightGreyListaso);

        setupKeypad();
        return binding.getRoot();
    }

    /**
     * Replaces any previous item with a new one. qtyRequest is not set here, so it keeps the
     * struct default of 0.
     */
    public void setData(double quantity, int packSize, String itemCode, String itemName) {
        item = new Struct_ItemKeypad();
        item.quantity = quantity;
        item.packSize = packSize;
        item.itemCode = itemCode;
        item.itemName = itemName;
    }

    public void setParameters(boolean isWeight, boolean hasDecimal, boolean hasCaseAndUnits, String titleCustom, boolean isCodeSearch, Activity activity) {
        this.isWeight = isWeight;
        this.hasDecimal = hasDecimal;
        this.hasCaseAndUnits = hasCaseAndUnits;
        this.titleCustom = titleCustom;
        this.isCodeSearch = isCodeSearch;
        // The host is cast to newOrderActivity on tablets and to CartPhoneActivity otherwise, so a
        // host of the other type throws ClassCastException here. The activity field that is not
        // chosen stays null, and the clear and done handlers pick which one to call with the same
        // AppMgr.isTablet test.
        if (AppMgr.isTablet) {
            nActivity = (newOrderActivity) activity;
        } else {
            cActivity = (CartPhoneActivity) activity;
        }
    }

    public void setupKeypad() {
        if (item != null) {
            // Each setup starts with the case field active.
            isCase = true;
            // Split entry is only offered when the pack holds more than one unit. With packSize 1
            // the flag becomes false even if the caller asked for it.
            hasCaseAndUnits = hasCaseAndUnits && item.packSize > 1 ? true : false;
            if (titleCustom != null && !titleCustom.isEmpty())
                binding.itemCodeKeyword.setText(titleCustom);
            else
                binding.itemCodeKeyword.setText(item.itemCode);
            binding.itemNameKeyword.setText(item.itemName);
            binding.itemQtyKeyword.setText(String.format(Locale.getDefault(), getString(R.string.Qty).concat(" %s"), AppMgr.decimalFormat.format(item.qtyRequest)));

            // In split mode the point key is disabled, so both fields take whole numbers. The
            // fields are pre-filled from the item: quantity 2.5 with packSize 12 gives 2 cases and
            // round(0.5 * 12) = 6 units. The call with "" appends nothing and only recomputes
            // inputValue, giving 2 + 6/12 = 2.5.
            if (hasCaseAndUnits) {
                binding.layoutUnits.setVisibility(View.VISIBLE);
                selectionInput(true);
                binding.t9KeyPoint.setEnabled(false);
                binding.inputValueCase.setText(item.getQtyCases() != 0 ? String.valueOf(item.getQtyCases()) : "");
                binding.inputValueUnit.setText(item.getQtyUnits() != 0 ? String.valueOf(item.getQtyUnits()) : "");
                setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "");
            } else {
                binding.t9KeyPoint.setEnabled(hasDecimal);
                binding.layoutUnits.setVisibility(View.GONE);
                // A zero quantity leaves the field empty, so the first key press starts a fresh
                // number instead of appending to "0".
                binding.inputValue.setText(item.quantity != 0 ? AppMgr.decimalFormat.format(item.quantity) : "");
            }

            binding.inputValue.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            // Every digit and point key appends its character through setFieldQty. That method
            // decides which field gets it from hasCaseAndUnits, isWeight and isCase at the moment
            // of the press.
            binding.t9Key1.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "1"));
            binding.t9Key2.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "2"));
            binding.t9Key3.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "3"));
            binding.t9Key4.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "4"));
            binding.t9Key5.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "5"));
            binding.t9Key6.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "6"));
            binding.t9Key7.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "7"));
            binding.t9Key8.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "8"));
            binding.t9Key9.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "9"));
            binding.t9Key0.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "0"));
            binding.t9KeyPoint.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "."));
            binding.keyboard.setOnClickListener(v -> actionBack());
            // Tapping a field makes it the target for later keys and moves the "|" cursor hint and
            // the highlight to it.
            binding.inputValueCase.setOnClickListener(view -> {
                binding.inputValueCase.setHint("|");
                binding.inputValueUnit.setHint("");
                isCase = true;
                selectionInput(true);
            });
            binding.inputValueUnit.setOnClickListener(view -> {
                binding.inputValueUnit.setHint("|");
                binding.inputValueCase.setHint("");
                isCase = false;
                selectionInput(false);
            });
            // Clear empties only the active field. If that field was already empty, it also closes
            // the keypad. The last setFieldQty call keeps inputValue in step with the emptied
            // field.
            binding.t9KeyClear.setOnClickListener(view -> {
                if (hasCaseAndUnits && !isWeight) {
                    if (isCase) {
                        if (binding.inputValueCase.getText().toString().equals("")) {
                            actionBack();
                        }
                        binding.inputValueCase.setText("");
                        binding.inputValueCase.setHint("|");
                    } else {
                        if (binding.inputValueUnit.getText().toString().equals("")) {
                            actionBack();
                        }
                        binding.inputValueUnit.setText("");
                        binding.inputValueUnit.setHint("|");
                    }
                } else {
                    // In single-field mode, a clear on an already empty field calls the host's
                    // applyFilter before hiding the keypad.
                    if (binding.inputValue.getText().toString().equals("")) {
                        if (AppMgr.isTablet) {
                            nActivity.applyFilter();
                        } else {
                            cActivity.applyFilter();
                        }
                        actionBack();
                    }
                    binding.inputValue.setText("");
                    binding.inputValue.setHint("|");
                }
                setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "");
            });
            // Done reads the combined value from inputValue, even in split mode. An empty value,
            // or one that starts with ".", closes the keypad with no result. Otherwise the number
            // becomes the quantity, or the weight when isWeight is set.
            binding.t9KeyDone.setOnClickListener(view -> {
                String value = String.valueOf(binding.inputValue.getText()).trim();
                if (value.equals("") || value.indexOf(".") == 0) {
                    actionBack();
                } else {
                    double parseVal = Double.parseDouble(value);
                    if (!isWeight) {
                        item.quantity = parseVal;
                    } else {
                        item.weight = parseVal;
                    }
                    // Clearing isCodeSearch makes returnResult send the quantity and weight keys
                    // instead of "code".
                    isCodeSearch = false;
                    returnResult(item, "");
                }
            });
            // Backspace drops the last character of the active field. In split mode it then
            // recomputes inputValue, because that is what Done reads.
            binding.t9KeyBackspace.setOnClickListener(view -> {
                if (hasCaseAndUnits && !isWeight) {
                    if (isCase) {
                        String value = String.valueOf(binding.inputValueCase.getText()).trim();
                        if (value.length() > 0) {
                            value = value.substring(0, value.length() - 1);
                        }
                        binding.inputValueCase.setText(value);
                    } else {
                        String value = String.valueOf(binding.inputValueUnit.getText()).trim();
                        if (value.length() > 0) {
                            value = value.substring(0, value.length() - 1);
                        }
                        binding.inputValueUnit.setText(value);
                    }
                    setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, item.packSize, "");
                } else {
                    String value = String.valueOf(binding.inputValue.getText()).trim();
                    if (value.length() > 0) {
                        value = value.substring(0, value.length() - 1);
                    }
                    binding.inputValue.setText(value);
                }
            });
        } else if (isCodeSearch) {
            //Código de Busqueda de Producto
            binding.itemCodeKeyword.setText(titleCustom);
            // Search mode passes packSize 1 to setFieldQty.
            binding.inputValue.setText("");
            binding.layoutUnits.setVisibility(View.GONE);

            binding.t9Key1.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "1"));
            binding.t9Key2.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "2"));
            binding.t9Key3.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "3"));
            binding.t9Key4.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "4"));
            binding.t9Key5.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "5"));
            binding.t9Key6.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "6"));
            binding.t9Key7.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "7"));
            binding.t9Key8.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "8"));
            binding.t9Key9.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "9"));
            binding.t9Key0.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "0"));
            binding.t9KeyPoint.setOnClickListener(v -> setFieldQty(binding.inputValueCase, binding.inputValueUnit, binding.inputValue, 1, "."));
            // The keyboard view gets no click action in this mode, so closing happens only through
            // clear or done.
            binding.keyboard.setOnClickListener(null);

            // A clear on an empty code, like done with an empty code, calls applyFilter on the
            // host before hiding.
            binding.t9KeyClear.setOnClickListener(view -> {
                if (binding.inputValue.getText().toString().equals("")) {
                    if (AppMgr.isTablet) {
                        nActivity.applyFilter();
                    } else {
                        cActivity.applyFilter();
                    }
                    actionBack();
                }
                binding.inputValue.setText("");
                binding.inputValue.setHint("|");
            });
            // A code starting with "." is treated as empty. Any other text is returned as typed,
            // without parsing.
            binding.t9KeyDone.setOnClickListener(view -> {
                String value = binding.inputValue.getText().toString().trim();
                if (value.equals("") || value.indexOf(".") == 0) {
                    if (AppMgr.isTablet) {
                        nActivity.applyFilter();
                    } else {
                        cActivity.applyFilter();
                    }
                    actionBack();
                } else {
                    returnResult(null, value);
                }
            });
            binding.t9KeyBackspace.setOnClickListener(view -> {
                String value = String.valueOf(binding.inputValue.getText()).trim();
                if (value.length() > 0) {
                    value = value.substring(0, value.length() - 1);
                }
                binding.inputValue.setText(value);
            });
        } else {
            actionBack();
        }
    }

    /**
     * Appends one key's text, or nothing for "", and keeps the fields valid. A second "." in the
     * same field is ignored.
     */
    public void setFieldQty(EditText inputValueCase, EditText inputValueUnit, TextView inputValue, int packSize, String number) {
        if (hasCaseAndUnits && !isWeight) {
            if (isCase) {
                if (!number.equals(".") || !inputValueCase.getText().toString().contains(".")) {
                    inputValueCase.setText(inputValueCase.getText().toString().concat(number));
                }
            } else {
                if (!number.equals(".") || !inputValueUnit.getText().toString().contains(".")) {
                    inputValueUnit.setText(inputValueUnit.getText().toString().concat(number));
                }
            }
            // Empty fields, or fields starting with ".", count as 0, so parseFloat always gets a
            // number. Units are rounded and divided by packSize, then added to cases: "3" cases
            // and "4" units with packSize 6 give 3 + 4/6, which is about 3.667, shown through
            // AppMgr.decimalFormat.
            String valueCase = String.valueOf(inputValueCase.getText()).trim();
            valueCase = (valueCase.equals("") || valueCase.indexOf(".") == 0) ? "0" : valueCase;
            String valueUnit = String.valueOf(inputValueUnit.getText()).trim();
            valueUnit = (valueUnit.equals("") || valueUnit.indexOf(".") == 0) ? "0" : valueUnit;
            float value = (float) (Float.parseFloat(valueCase) + ((float) Math.round(Float.parseFloat(valueUnit))) / packSize);
            inputValue.setText(AppMgr.decimalFormat.format(value));
        } else {
            // A "." typed into an empty field is stored as "0.", so "." then "5" gives "0.5".
            boolean flagPoint = true;
            if (number.equals(".") && inputValue.getText().toString().contains(".")) {
                flagPoint = false;
            }
            if (flagPoint) {
                if (inputValue.getText().length() == 0 && number.equals(".")) {
                    // Si el primer caracter es ".", lo cambio a 0.
                    inputValue.setText(inputValue.getText().toString().concat("0."));
                } else {
                    inputValue.setText(inputValue.getText().toString().concat(number));
                }
            }
        }
    }

    /**
     * The parameter shadows the isCase field and changes only colours. The chosen field gets the
     * light-grey rounded background and white text, and the other gets the reverse.
     */
    public void selectionInput(boolean isCase) {
        binding.inputCases.setBackgroundResource(isCase ? R.drawable.rounded_keyboard_light_grey : R.drawable.rounded_keyboard_white);
        binding.labelCases.setTextColor(isCase ? whiteColor : lightGreyColor);
        binding.inputValueCase.setTextColor(isCase ? whiteColor : lightGreyColor);
        binding.inputValueCase.setBackgroundTintList(ColorStateList.valueOf(isCase ? lightGreyColor : whiteColor));
        binding.inputValueCase.setHintTextColor(isCase ? whiteColor : lightGreyColor);
        binding.inputUnits.setBackgroundResource(isCase ? R.drawable.rounded_keyboard_white : R.drawable.rounded_keyboard_light_grey);
        binding.labelUnits.setTextColor(!isCase ? whiteColor : lightGreyColor);
        binding.inputValueUnit.setTextColor(!isCase ? whiteColor : lightGreyColor);
        binding.inputValueUnit.setBackgroundTintList(ColorStateList.valueOf(!isCase ? lightGreyColor : whiteColor));
        binding.inputValueUnit.setHintTextColor(!isCase ? whiteColor : lightGreyColor);
    }

    /**
     * The bundle keys depend on isCodeSearch. In search mode only "code" is sent and item is not
     * read, so it may be null. Otherwise "quantity" and "weight" are sent.
     */
    private void returnResult(Struct_ItemKeypad item, String codeValue) {
        Bundle result = new Bundle();
        if (isCodeSearch) {
            result.putString("code", codeValue);
        } else {
            result.putDouble("quantity", item.quantity);
            result.putDouble("weight", item.weight);
        }
        getParentFragmentManager().setFragmentResult("KEYPAD", result);
        actionBack();
    }

    /**
     * The field is cleared before hiding so the old entry does not show when the fragment is shown
     * again. hide keeps the fragment attached, so its fields and item stay in memory.
     */
    private void actionBack() {
        binding.inputValue.setText("");
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.hide(this);
        transaction.commit();
    }

    /**
     * Plain data holder for the item on the keypad. quantity counts cases and may hold a
     * fractional part for loose units.
     */
    public static class Struct_ItemKeypad {
        public int cItemId = 0;
        public double quantity = 0;
        public double qtyRequest = 0;
        public int packSize = 0;
        public String itemCode = "";
        public String itemName = "";
        public double weight = 0;

        public Struct_ItemKeypad() {
        }

        /**
         * The cast truncates toward zero, so 2.5 gives 2 cases.
         */
        public int getQtyCases() {
            return (int) quantity;
        }

        /**
         * The fraction left after whole cases, times packSize, rounded: quantity 2.5 with packSize
         * 12 gives 6 units, and with packSize 0 it always gives 0.
         */
        public int getQtyUnits() {
            return (int) Math.round((quantity - getQtyCases()) * packSize);
        }
    }
}
