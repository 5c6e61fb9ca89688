/*
 * Drives an expandable list whose groups are ItemTitle entries and whose children are each group's
 * ItemDetails rows, each shown as an editable form. Binding a child copies the item into its views
 * and into per-row arrays. Pickers then edit the row: a dimensions dialog updates the row arrays
 * and summary text, a wheel dialog sets the item count text, and the material field starts
 * SelectMaterialActivity, whose result comes back through this adapter's onActivityResult into the
 * remembered field. The ItemDetails object changes only when imgYes copies the views and row
 * arrays into it, while imgNo removes the whole group from the shared list. Length, width, height
 * and unit act as scratch space shared by every row and every dialog, so each picker reloads them
 * before use.
 */
package com.cydatec.androidconsumer.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.PartloadShipmentActivity;
import com.cydatec.androidconsumer.activities.SelectMaterialActivity;
import com.cydatec.androidconsumer.api.models.ItemDetails;
import com.cydatec.androidconsumer.api.models.ItemTitle;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.commonutils.Utils;

import java.util.ArrayList;

/**
 * Extends BaseExpandableListAdapter, so the list calls the group and child methods below to count,
 * identify and draw its rows.
 */
public class ExpandListAdapter extends BaseExpandableListAdapter {

    /**
     * Used as a plain Context for inflating views and building dialogs. It is also cast to
     * Activity to start the material picker, and to PartloadShipmentActivity to reach the host's
     * list, scroll view and bottom bar.
     */
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so a group removed by imgNo is also gone from
     * the caller's list.
     */
    ArrayList<ItemTitle> itemTitles;
    /**
     * Holds the dialog created most recently by any picker. Every save button reads this field at
     * click time, so it closes whichever dialog was created last.
     */
    private AlertDialog alert;
    /**
     * Remembers which row's material field started the picker, since the chosen name only arrives
     * later in onActivityResult. It stays null until a material field is tapped.
     */
    private EditText materialTarget;
    /**
     * These fields are shared by every row, not kept per row. getChildView overwrites length,
     * width, height and unit each time a row is bound, and the dimension dialog overwrites them on
     * save. Each row keeps its own copy, which is what imgYes writes into an item.
     */
    String height = "", width = "", length = "", unit = "IN", isDimen = "", dimType = "", selectedMaterial;
    /**
     * True when the row bound or edited last has no dimensions. getChildView resets it on every
     * bind, so it only seeds each row's own flag and is not per-row state.
     */
    boolean isDimenDisable = false;
    /**
     * Index of the last wheel choice saved, or -1 before any save; like the dimension fields, it
     * is shared by all rows.
     */
    private int currWheelItem = -1;
    /**
     * Labels for the count wheel, refilled each time that dialog opens. Index i holds the text for
     * i + 1 items, so the wheel offers 1 to 1000.
     */
    String arr[] = new String[1000];
    /**
     * Request code passed to startActivityForResult for the material picker and matched again in
     * onActivityResult.
     */
    public static final int SELECT_MATERIAL = 198;

    /**
     * Builds the same dimensions dialog as the row-level picker, but its save stores the result
     * only in the shared fields and then calls setDimensions; no row's own copy or summary text is
     * touched here.
     */
    private void showConfirmSuccessAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle("");

        alertDialogBuilder
                .setCancelable(true);

        LayoutInflater li = LayoutInflater.from(mContext);
        View dialogtimetableid = li.inflate(R.layout.dialog_dimensions, null);
        alertDialogBuilder.setView(dialogtimetableid);

        final TextInputLayout tilLength = (TextInputLayout) dialogtimetableid.findViewById(R.id.tilLength);
        final EditText etLength = (EditText) dialogtimetableid.findViewById(R.id.etLength);
        final TextView txtLengthUnit = (TextView) dialogtimetableid.findViewById(R.id.txtLengthUnit);

        final TextInputLayout tilWidth = (TextInputLayout) dialogtimetableid.findViewById(R.id.tilWidth);
        final EditText etWidth = (EditText) dialogtimetableid.findViewById(R.id.etWidth);
        final TextView txtWidthUnit = (TextView) dialogtimetableid.findViewById(R.id.txtWidthUnit);

        final TextInputLayout tilHeight = (TextInputLayout) dialogtimetableid.findViewById(R.id.tilHeight);
        final EditText etHeight = (EditText) dialogtimetableid.findViewById(R.id.etHeight);
        final TextView txtHeightUnit = (TextView) dialogtimetableid.findViewById(R.id.txtHeightUnit);

        final RadioGroup rgDimenType = (RadioGroup) dialogtimetableid.findViewById(R.id.rgDimenType);
        final RadioButton rbDimension = (RadioButton) dialogtimetableid.findViewById(R.id.rbDimension);
        final RadioButton rbNoDimension = (RadioButton) dialogtimetableid.findViewById(R.id.rbNoDimension);

        RadioGroup rgUnitType = (RadioGroup) dialogtimetableid.findViewById(R.id.rgUnitType);
        final RadioButton rbCm = (RadioButton) dialogtimetableid.findViewById(R.id.rbCm);
        final RadioButton rbMm = (RadioButton) dialogtimetableid.findViewById(R.id.rbMm);
        final RadioButton rbInch = (RadioButton) dialogtimetableid.findViewById(R.id.rbInch);
        final RadioButton rbFoot = (RadioButton) dialogtimetableid.findViewById(R.id.rbFoot);

        final Button btnSave = (Button) dialogtimetableid.findViewById(R.id.btnSave);

        rgDimenType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing dimensions re-enables the unit buttons and makes the three fields
                // editable again, with the cursor at the end. Choosing none disables the units and
                // makes the fields non-focusable, but it leaves their text in place.
                switch (checkedId) {
                    case R.id.rbDimension:
                        rbCm.setEnabled(true);
                        rbMm.setEnabled(true);
                        rbInch.setEnabled(true);
                        rbFoot.setEnabled(true);
                        etLength.setFocusableInTouchMode(true);
                        etLength.setCursorVisible(true);
                        etLength.setSelection(etLength.getText().length());

                        etWidth.setFocusableInTouchMode(true);
                        etWidth.setCursorVisible(true);
                        etWidth.setSelection(etWidth.getText().length());

                        etHeight.setFocusableInTouchMode(true);
                        etHeight.setCursorVisible(true);
                        etHeight.setSelection(etHeight.getText().length());
                        break;

                    case R.id.rbNoDimension:
                        rbCm.setEnabled(false);
                        rbMm.setEnabled(false);
                        rbInch.setEnabled(false);
                        rbFoot.setEnabled(false);
                        etLength.setFocusable(false);
                        etWidth.setFocusable(false);
                        etHeight.setFocusable(false);
                        break;
                }
            }
        });
        rgUnitType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Copies the chosen button's label into all three unit labels; save later reads
                // the unit from the height label, so this label text is what gets stored.
                switch (checkedId) {
                    case R.id.rbCm:
                        txtHeightUnit.setText(rbCm.getText().toString());
                        txtLengthUnit.setText(rbCm.getText().toString());
                        txtWidthUnit.setText(rbCm.getText().toString());
                        break;

                    case R.id.rbMm:
                        txtHeightUnit.setText(rbMm.getText().toString());
                        txtLengthUnit.setText(rbMm.getText().toString());
                        txtWidthUnit.setText(rbMm.getText().toString());
                        break;

                    case R.id.rbInch:
                        txtHeightUnit.setText(rbInch.getText().toString());
                        txtLengthUnit.setText(rbInch.getText().toString());
                        txtWidthUnit.setText(rbInch.getText().toString());
                        break;

                    case R.id.rbFoot:
                        txtHeightUnit.setText(rbFoot.getText().toString());
                        txtLengthUnit.setText(rbFoot.getText().toString());
                        txtWidthUnit.setText(rbFoot.getText().toString());
                        break;
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Errors from an earlier failed attempt are cleared first, so only the current
                // problem shows.
                tilHeight.setError(null);
                tilHeight.setErrorEnabled(false);
                tilLength.setError(null);
                tilLength.setErrorEnabled(false);
                tilWidth.setError(null);
                tilWidth.setErrorEnabled(false);

                String Height = etHeight.getText().toString().trim();
                String Length = etLength.getText().toString().trim();
                String Width = etWidth.getText().toString().trim();
                String Unit = txtHeightUnit.getText().toString().trim();
                // If neither type button is checked, save neither closes the dialog nor changes
                // any field.
                if (rgDimenType.getCheckedRadioButtonId() == rbDimension.getId()) {
                    // Fields are checked in the order length, width, height, and only the first
                    // problem is shown while the dialog stays open. For example, an empty width
                    // together with a bad height reports only the width.
                    if (TextUtils.isEmpty(Length)) {
                        tilLength.setError("Plase enter length");
                    } else if (!isValidInteger(Length)) {
                        tilLength.setError("Plase enter valid length");
                    } else if (TextUtils.isEmpty(Width)) {
                        tilWidth.setError("Plase enter width");
                    } else if (!isValidInteger(Width)) {
                        tilWidth.setError("Plase enter valid width");
                    } else if (TextUtils.isEmpty(Height)) {
                        tilHeight.setError("Plase enter height");
                    } else if (!isValidInteger(Height)) {
                        tilHeight.setError("Plase enter valid height");
                    } else {
                        // Values pass through Double, so "12" is stored as "12.0" and "07.50" as
                        // "7.5".
                        height = String.valueOf(Double.parseDouble(Height));
                        width = String.valueOf(Double.parseDouble(Width));
                        length = String.valueOf(Double.parseDouble(Length));
                        unit = Unit;
                        isDimen = "1";
                        // Unit text maps to a type code without regard to case: IN gives 1, CM 2,
                        // FT 3 and MM 4. Any other text leaves dimType at its previous value.
                        if(unit.equalsIgnoreCase("IN")){
                            dimType = "1";
                        }else if(unit.equalsIgnoreCase("CM")){
                            dimType="2";
                        }else if(unit.equalsIgnoreCase("MM")){
                            dimType="4";
                        }else if(unit.equalsIgnoreCase("FT")){
                            dimType="3";
                        }
                        alert.dismiss();
                        setDimensions();
                    }
                } else if (rgDimenType.getCheckedRadioButtonId() == rbNoDimension.getId()) {
                    // The no-dimension path only sets isDimen to "2"; the shared length, width,
                    // height and unit keep what they held.
                    alert.dismiss();
                    isDimen = "2";
                    setDimensions();
                }
            }
        });
        // The shared unit is empty when the stored item has none, so inches become the default
        // choice.
        if (unit.equalsIgnoreCase("")) {
            unit = "IN";
        }
        etHeight.setText(height);
        etLength.setText(length);
        etWidth.setText(width);
        // Places the cursor after any prefilled value; a failure is only printed, and the dialog
        // still opens.
        try {
            etHeight.setSelection(etHeight.getText().toString().trim().length());
            etLength.setSelection(etLength.getText().toString().trim().length());
            etWidth.setSelection(etWidth.getText().toString().trim().length());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the unit listener is attached, so checking a button here also fills the three
        // unit labels. A unit matching none of these texts leaves every unit button unchecked by
        // this code.
        if (unit.equalsIgnoreCase("IN")) {
            rbInch.setChecked(true);
        } else if (unit.equalsIgnoreCase("CM")) {
            rbCm.setChecked(true);
        } else if (unit.equalsIgnoreCase("MM")) {
            rbMm.setChecked(true);
        } else if (unit.equalsIgnoreCase("FT")) {
            rbFoot.setChecked(true);
        }

        // create alert dialog
        alert = alertDialogBuilder.create();

        // show it
        alert.show();
    }

    /**
     * Accepts any text that parses as a double greater than zero, not only whole numbers. "2.5"
     * and "1e3" pass, while "0", "-4" and "abc" fail; the last prints its parse error first.
     */
    private boolean isValidInteger(String str) {
        if (str.isEmpty()) {
            return false;
        }
        try {
            double d = Double.parseDouble(str);
            if (d > 0) {
                return true;
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return false;
    }

    /**
     * Both arguments are kept as given; groups are read from listTitles on every call, so later
     * changes to that list show once notifyDataSetChanged runs.
     */
    public ExpandListAdapter(Context context, ArrayList<ItemTitle> listTitles) {
        mContext = context;
        itemTitles = listTitles;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children are the group's own ItemDetails objects, so the object handed out here is the
        // same one imgYes later edits in place.
        ArrayList<ItemDetails> itemDetailses = itemTitles.get(groupPosition).getItems();
        return itemDetailses.get(childPosition);
    }

    /**
     * Child ids are positions within their group; group ids come from the group objects.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int listPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The row's item is looked up again on each bind, and every listener below captures this
        // object and this bind's views.
        final ItemDetails itemDetails = (ItemDetails) getChild(listPosition, childPosition);

        // A recycled row keeps its views, but each listener is attached again below, replacing the
        // one left by the item it showed before.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null);
        }
        LinearLayout llSelectDimension = (LinearLayout) convertView.findViewById(R.id.llSelectDimension);
        final TextView txtDimentionValue = (TextView) convertView.findViewById(R.id.txtDimentionValue);
        final EditText edtNoOfItem = (EditText) convertView.findViewById(R.id.edtNoOfItem);
        final EditText edtWeight = (EditText) convertView.findViewById(R.id.edtWeight);
        final EditText edtMaterialType = (EditText) convertView.findViewById(R.id.edtMaterialType);
        final EditText edtInvoiceValue = (EditText) convertView.findViewById(R.id.edtInvoiceValue);
        ImageView imgYes = (ImageView) convertView.findViewById(R.id.imgYes);
        ImageView imgNo = (ImageView) convertView.findViewById(R.id.imgNo);

        // Built straight from the stored item: for example, 10, 4 and 2 give "10 L X 4 W X 2 H",
        // while an item with empty values shows " L X  W X  H".
        txtDimentionValue.setText(itemDetails.getLength() + " L X " + itemDetails.getWidth() + " W X " + itemDetails.getHeight() + " H");
        // The " Items" suffix is added for display only; imgYes saves the number in front of it.
        edtNoOfItem.setText(itemDetails.getNo_of_item() + " Items");
        edtWeight.setText(itemDetails.getWeight());
        edtMaterialType.setText(itemDetails.getMaterial());
        edtInvoiceValue.setText(itemDetails.getGoods_amount());
        // After the list is drawn, these shared fields hold the values of whichever row was bound
        // last, which is why the dimension picker reloads them from its row before use.
        length=itemDetails.getLength();
        width=itemDetails.getWidth();
        height=itemDetails.getHeight();
        unit=itemDetails.getUnit();

        // An empty stored length is the only signal that an item has no dimensions. isDimenDisable
        // is recomputed here on every bind and seeds this row's no_dimension flag.
        if(length.equalsIgnoreCase("")){
            isDimenDisable=true;
        }else{
            isDimenDisable=false;
        }
        // One-element arrays let the listeners, which can only capture final locals, update this
        // row's state. They are created again on each bind, so dimension edits not yet stored by
        // imgYes are replaced by the item's stored values when the row is bound again.
        final String[] rowDims = {length, width, height, unit};
        final boolean[] rowNoDim = {isDimenDisable};
        llSelectDimension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads this row's values into the shared fields first, so the dialog opens with
                // this row's dimensions rather than those of the last row bound.
                length = rowDims[0];
                width = rowDims[1];
                height = rowDims[2];
                unit = rowDims[3];
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setTitle("");

                alertDialogBuilder
                        .setCancelable(true);

                LayoutInflater li = LayoutInflater.from(mContext);
                View dialogtimetableid = li.inflate(R.layout.dialog_dimensions, null);
                alertDialogBuilder.setView(dialogtimetableid);

                final TextInputLayout tilLength = (TextInputLayout) dialogtimetableid.findViewById(R.id.tilLength);
                final EditText etLength = (EditText) dialogtimetableid.findViewById(R.id.etLength);
                final TextView txtLengthUnit = (TextView) dialogtimetableid.findViewById(R.id.txtLengthUnit);

                final TextInputLayout tilWidth = (TextInputLayout) dialogtimetableid.findViewById(R.id.tilWidth);
                final EditText etWidth = (EditText) dialogtimetableid.findViewById(R.id.etWidth);
                final TextView txtWidthUnit = (TextView) dialogtimetableid.findViewById(R.id.txtWidthUnit);

                final TextInputLayout tilHeight = (TextInputLayout) dialogtimetableid.findViewById(R.id.tilHeight);
                final EditText etHeight = (EditText) dialogtimetableid.findViewById(R.id.etHeight);
                final TextView txtHeightUnit = (TextView) dialogtimetableid.findViewById(R.id.txtHeightUnit);

                final RadioGroup rgDimenType = (RadioGroup) dialogtimetableid.findViewById(R.id.rgDimenType);
                final RadioButton rbDimension = (RadioButton) dialogtimetableid.findViewById(R.id.rbDimension);
                final RadioButton rbNoDimension = (RadioButton) dialogtimetableid.findViewById(R.id.rbNoDimension);

                RadioGroup rgUnitType = (RadioGroup) dialogtimetableid.findViewById(R.id.rgUnitType);
                final RadioButton rbCm = (RadioButton) dialogtimetableid.findViewById(R.id.rbCm);
                final RadioButton rbMm = (RadioButton) dialogtimetableid.findViewById(R.id.rbMm);
                final RadioButton rbInch = (RadioButton) dialogtimetableid.findViewById(R.id.rbInch);
                final RadioButton rbFoot = (RadioButton) dialogtimetableid.findViewById(R.id.rbFoot);

                final Button btnSave = (Button) dialogtimetableid.findViewById(R.id.btnSave);

                rgDimenType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // As in the standalone dialog, this switch only toggles editability. It
                        // never clears the entered values, so switching back to dimensions shows
                        // them again.
                        switch (checkedId) {
                            case R.id.rbDimension:
                                rbCm.setEnabled(true);
                                rbMm.setEnabled(true);
                                rbInch.setEnabled(true);
                                rbFoot.setEnabled(true);
                                etLength.setFocusableInTouchMode(true);
                                etLength.setCursorVisible(true);
                                etLength.setSelection(etLength.getText().length());

                                etWidth.setFocusableInTouchMode(true);
                                etWidth.setCursorVisible(true);
                                etWidth.setSelection(etWidth.getText().length());

                                etHeight.setFocusableInTouchMode(true);
                                etHeight.setCursorVisible(true);
                                etHeight.setSelection(etHeight.getText().length());
                                break;

                            case R.id.rbNoDimension:
                                rbCm.setEnabled(false);
                                rbMm.setEnabled(false);
                                rbInch.setEnabled(false);
                                rbFoot.setEnabled(false);
                                etLength.setFocusable(false);
                                etWidth.setFocusable(false);
                                etHeight.setFocusable(false);
                                break;
                        }
                    }
                });
                rgUnitType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The unit stored on save is whatever text this sets. The button labels
                        // therefore have to match the IN, CM, MM and FT checks for the type code
                        // and the preselection to work.
                        switch (checkedId) {
                            case R.id.rbCm:
                                txtHeightUnit.setText(rbCm.getText().toString());
                                txtLengthUnit.setText(rbCm.getText().toString());
                                txtWidthUnit.setText(rbCm.getText().toString());
                                break;

                            case R.id.rbMm:
                                txtHeightUnit.setText(rbMm.getText().toString());
                                txtLengthUnit.setText(rbMm.getText().toString());
                                txtWidthUnit.setText(rbMm.getText().toString());
                                break;

                            case R.id.rbInch:
                                txtHeightUnit.setText(rbInch.getText().toString());
                                txtLengthUnit.setText(rbInch.getText().toString());
                                txtWidthUnit.setText(rbInch.getText().toString());
                                break;

                            case R.id.rbFoot:
                                txtHeightUnit.setText(rbFoot.getText().toString());
                                txtLengthUnit.setText(rbFoot.getText().toString());
                                txtWidthUnit.setText(rbFoot.getText().toString());
                                break;
                        }
                    }
                });
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tilHeight.setError(null);
                        tilHeight.setErrorEnabled(false);
                        tilLength.setError(null);
                        tilLength.setErrorEnabled(false);
                        tilWidth.setError(null);
                        tilWidth.setErrorEnabled(false);

                        String Height = etHeight.getText().toString().trim();
                        String Length = etLength.getText().toString().trim();
                        String Width = etWidth.getText().toString().trim();
                        String Unit = txtHeightUnit.getText().toString().trim();
                        // Validation matches the standalone dialog. On success only this row's
                        // copy and summary change, and the item itself waits for imgYes.
                        if (rgDimenType.getCheckedRadioButtonId() == rbDimension.getId()) {
                            if (TextUtils.isEmpty(Length)) {
                                tilLength.setError("Plase enter length");
                            } else if (!isValidInteger(Length)) {
                                tilLength.setError("Plase enter valid length");
                            } else if (TextUtils.isEmpty(Width)) {
                                tilWidth.setError("Plase enter width");
                            } else if (!isValidInteger(Width)) {
                                tilWidth.setError("Plase enter valid width");
                            } else if (TextUtils.isEmpty(Height)) {
                                tilHeight.setError("Plase enter height");
                            } else if (!isValidInteger(Height)) {
                                tilHeight.setError("Plase enter valid height");
                            } else {
                                // For example, entries 12, 5 and 3 become "12.0", "5.0" and "3.0",
                                // and the summary then reads "12.0 L X 5.0 W X 3.0 H".
                                height = String.valueOf(Double.parseDouble(Height));
                                width = String.valueOf(Double.parseDouble(Width));
                                length = String.valueOf(Double.parseDouble(Length));
                                unit = Unit;
                                isDimen = "1";
                                if(unit.equalsIgnoreCase("IN")){
                                    dimType = "1";
                                }else if(unit.equalsIgnoreCase("CM")){
                                    dimType="2";
                                }else if(unit.equalsIgnoreCase("MM")){
                                    dimType="4";
                                }else if(unit.equalsIgnoreCase("FT")){
                                    dimType="3";
                                }
                                // Here alert is this dimensions dialog: it is assigned after this
                                // listener is attached, but before any click can reach it.
                                alert.dismiss();

                                // isDimen was just set to "1", so the first branch runs. The row's
                                // copy takes the new values and its flag is cleared, so imgYes
                                // will store them with no_dimension false.
                                if (isDimen.equalsIgnoreCase("1")) {
                                    isDimenDisable = false;
                                    rowDims[0] = length;
                                    rowDims[1] = width;
                                    rowDims[2] = height;
                                    rowDims[3] = unit;
                                    rowNoDim[0] = false;
                                    txtDimentionValue.setText(length+ " L X " + width + " W X "  + height +  " H");
                                } else if (isDimen.equalsIgnoreCase("2")) {
                                    isDimenDisable = true;
                                    txtDimentionValue.setText("");
                                    txtDimentionValue.setHint("No dimention selected");
                                }
                            }
                        } else if (rgDimenType.getCheckedRadioButtonId() == rbNoDimension.getId()) {
                            alert.dismiss();
                            // isDimen is "2" here, so the hint branch runs and the row shows no
                            // dimension text. isDimenDisable and this row's flag become true, which
                            // imgYes saves as no_dimension.
                            isDimen = "2";
                            // rowDims keeps the last dimensions it held, so imgYes still writes
                            // them to the item alongside the no-dimension flag.
                            rowNoDim[0] = true;
                            if (isDimen.equalsIgnoreCase("1")) {
                                isDimenDisable = false;
                                txtDimentionValue.setText(length+ " L X " + width + " W X "  + height +  " H" );
                            } else if (isDimen.equalsIgnoreCase("2")) {
                                isDimenDisable = true;
                                txtDimentionValue.setText("");
                                txtDimentionValue.setHint("No dimention selected");
                            }
                        }
                    }
                });
                // Same defaulting as the standalone dialog. It runs after the row's unit was
                // copied in, so an item stored with no unit opens on inches.
                if (unit.equalsIgnoreCase("")) {
                    unit = "IN";
                }
                etHeight.setText(height);
                etLength.setText(length);
                etWidth.setText(width);
                try {
                    etHeight.setSelection(etHeight.getText().toString().trim().length());
                    etLength.setSelection(etLength.getText().toString().trim().length());
                    etWidth.setSelection(etWidth.getText().toString().trim().length());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (unit.equalsIgnoreCase("IN")) {
                    rbInch.setChecked(true);
                } else if (unit.equalsIgnoreCase("CM")) {
                    rbCm.setChecked(true);
                } else if (unit.equalsIgnoreCase("MM")) {
                    rbMm.setChecked(true);
                } else if (unit.equalsIgnoreCase("FT")) {
                    rbFoot.setChecked(true);
                }

                // create alert dialog
                alert = alertDialogBuilder.create();

                // show it
                alert.show();
            }
        });
        edtNoOfItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                alertDialogBuilder.setTitle("");

                alertDialogBuilder
                        .setCancelable(true);

                LayoutInflater li = LayoutInflater.from(mContext);
                View dialogtimetableid = li.inflate(R.layout.dialog_items, null);
                alertDialogBuilder.setView(dialogtimetableid);
                final AbstractWheel wvItemsd = (AbstractWheel) dialogtimetableid.findViewById(R.id.wvItems);
                Button btnSave = (Button) dialogtimetableid.findViewById(R.id.btnSave);

                // Five labels are visible at a time, and with setCyclic(false) below, scrolling
                // stops at "1 Item" and "1000 Items" instead of wrapping.
                wvItemsd.setVisibleItems(5);

                // Only index 0 gets the singular label: arr[0] is "1 Item", arr[1] is "2 Items"
                // and arr[999] is "1000 Items". The array is shared, but every row fills it with
                // the same text.
                for (int i = 0; i < arr.length; i++) {
                    if (i == 0) {
                        arr[i] = (i + 1) + " Item";
                    } else {
                        arr[i] = (i + 1) + " Items";
                    }
                }
                // Each time the dialog opens, a new wheel adapter wraps the same label array.
                wvItemsd.setViewAdapter(new WheelAdapter(mContext, arr));
                wvItemsd.setCyclic(false);
                // Starts at this row's own count, or at "1 Item".
                wvItemsd.setCurrentItem(Utils.wheelIndexOf(edtNoOfItem.getText().toString(), arr.length));

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen index is read only when save is pressed; index 4 puts "5
                        // Items" in the field, which imgYes later stores as "5". Closing the
                        // dialog any other way leaves the count unchanged.
                        alert.dismiss();
                        currWheelItem = wvItemsd.getCurrentItem();
                        edtNoOfItem.setText(arr[currWheelItem]);
                    }
                });

                // create alert dialog
                alert = alertDialogBuilder.create();

                // show it
                alert.show();
            }
        });

        edtMaterialType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the picker starts, so that onActivityResult writes into this row's
                // field and not into the last row bound.
                materialTarget = edtMaterialType;
                // The adapter is not an activity, so the result goes to the host first and reaches
                // this adapter only when the host passes it to onActivityResult below.
                Intent selMat = new Intent(mContext, SelectMaterialActivity.class);
                ((Activity) mContext).startActivityForResult(selMat, SELECT_MATERIAL);
            }
        });

        // mContext must be a PartloadShipmentActivity for these casts. Length, width, height and
        // unit come from this row's own copy, not from its views.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemDetails.setMaterial(edtMaterialType.getText().toString());
                // Only the text before the first space is stored: "5 Items" gives "5", and a value
                // with no space in it is stored whole.
                itemDetails.setNo_of_item(edtNoOfItem.getText().toString().split(" ")[0]);
                itemDetails.setLength(rowDims[0]);
                itemDetails.setWidth(rowDims[1]);
                itemDetails.setHeight(rowDims[2]);
                itemDetails.setUnit(rowDims[3]);
                // Weight and invoice value are stored exactly as typed, with no checks at this
                // point.
                itemDetails.setWeight(edtWeight.getText().toString());
                itemDetails.setGoods_amount(edtInvoiceValue.getText().toString());
                itemDetails.setNo_dimension(rowNoDim[0]);

                Toast.makeText(mContext, itemDetails.getMaterial() + " Saved ..", Toast.LENGTH_SHORT).show();

                // The keypad is hidden and the group collapsed only after the item holds the row's
                // values.
                Utils.hideKeypad((PartloadShipmentActivity) mContext);
                ((PartloadShipmentActivity) mContext).expandableListView.collapseGroup(listPosition);
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is tested before removal. Removing the only group leaves the list
                // empty, so the bottom bar is shown and llPurposeType is enabled again; otherwise
                // the host scroll view jumps to the top.
                if (itemTitles.size() == 1) {
                    // Removes the whole group at this position, along with its items, from the
                    // caller's list, then redraws the list.
                    itemTitles.remove(listPosition);
                    notifyDataSetChanged();
                    ((PartloadShipmentActivity) mContext).llBottom.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, itemDetails.getMaterial() + " Cancelled ..", Toast.LENGTH_SHORT).show();

                    Utils.hideKeypad((PartloadShipmentActivity) mContext);
                    ((PartloadShipmentActivity) mContext).expandableListView.collapseGroup(listPosition);
                    ((PartloadShipmentActivity) mContext).llPurposeType.setEnabled(true);
                } else {
                    itemTitles.remove(listPosition);
                    notifyDataSetChanged();
                    ((PartloadShipmentActivity) mContext).svMain.fullScroll(ScrollView.FOCUS_UP);
                    Toast.makeText(mContext, itemDetails.getMaterial() + " Cancelled ..", Toast.LENGTH_SHORT).show();

                    Utils.hideKeypad((PartloadShipmentActivity) mContext);
                    ((PartloadShipmentActivity) mContext).expandableListView.collapseGroup(listPosition);
                }
            }
        });

        // The same view is returned whether it was fresh or recycled; its listeners now belong to
        // this item.
        return convertView;
    }

    private void setDimensions() {
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the same item list that getChild reads, so the two agree for every
        // group.
        ArrayList<ItemDetails> itemDetailses = itemTitles.get(groupPosition).getItems();
        return itemDetailses.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The position maps straight into the list; a position past the end throws from ArrayList.
        return itemTitles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Drops to zero once imgNo removes the last group.
        return itemTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id depends on which object the group is, not on its title or items.
        return System.identityHashCode(itemTitles.get(groupPosition));
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemTitle itemTitle = (ItemTitle) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }
        TextView txtListTitle = (TextView) convertView.findViewById(R.id.listTitle);
        // Style and text are set on every call, because a recycled group view arrives with
        // whatever the previous group left in it.
        txtListTitle.setTypeface(null, Typeface.NORMAL);
        txtListTitle.setText(itemTitle.getTitle());
        return convertView;
    }

    /**
     * Group ids follow the group objects, so a group keeps its id when another is removed.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list treat child rows as clickable items.
        return true;
    }

    /**
     * Supplies the count wheel's rows from the shared label array, inflating item_wheel for each
     * one.
     */
    class WheelAdapter extends ArrayWheelAdapter<String> {

        /**
         * Constructor
         */

        public WheelAdapter(Context context, String[] items) {
            super(context, items);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // convertView is ignored and a new row is inflated on every call; inflater is
            // inherited from the wheel library's base adapter.
            convertView = inflater.inflate(R.layout.item_wheel, null);
            TextView txtWheel = (TextView) convertView.findViewById(R.id.txtWheel);
            // getItemText returns the label the base adapter holds at that index, so index 0 shows
            // "1 Item".
            txtWheel.setText(getItemText(index));
            return convertView;
        }
    }

    /**
     * Only SELECT_MATERIAL is handled. The picker returns a MaterialList under "selectedmaterial"
     * or plain text under "selectedmaterialSingle". If data is null, the exception is caught and
     * selectedMaterial keeps its old value.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so the host can forward all of its results here.
        if (requestCode == SELECT_MATERIAL) {
            try {
                // A MaterialList extra yields its name. Without that extra, the plain string is
                // used, which is null when neither extra is present.
                selectedMaterial = data.hasExtra("selectedmaterial") ? ((MaterialList) data.getSerializableExtra("selectedmaterial")).getName() : data.getStringExtra("selectedmaterialSingle");
                // The text goes only to the field remembered when the picker started. If no field
                // was remembered, the resulting exception is caught and nothing changes.
                materialTarget.setText(selectedMaterial);
            }catch (Exception ex){
            ex.printStackTrace();
            }
        }
    }

}
