/*
 * Binds a list of groups (ItemTitle), each holding item rows (ItemDetails), to an expandable list
 * where each child row lets the user edit dimensions, item count, material, weight and invoice
 * value, then save or cancel the row. Edits go through dialogs: a dimension dialog with
 * dimension/no-dimension and unit radios, a wheel dialog for the count, and
 * SelectMaterialActivity, whose result the host must pass to onActivityResult. Dimension values
 * sit in adapter-wide fields that every row shares, so dimenItem records which item they hold and
 * loadDimensions reloads them before a row reads them. The Yes button writes the row's fields and
 * the shared dimension values into its ItemDetails and collapses the group. The No button removes
 * the whole group from the list. The Yes and No handlers cast the context to
 * PartloadShipmentRebookActivity, so the adapter only works when that activity hosts it.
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
import com.cydatec.androidconsumer.activities.PartloadShipmentRebookActivity;
import com.cydatec.androidconsumer.activities.SelectMaterialActivity;
import com.cydatec.androidconsumer.api.models.ItemDetails;
import com.cydatec.androidconsumer.api.models.ItemTitle;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.commonutils.Utils;

import java.util.ArrayList;

/**
 * Group views show each ItemTitle's title, and child views are editable forms bound to one
 * ItemDetails each. Every child listener is created afresh on each bind and captures that bind's
 * positions and item.
 */
public class ExpandListRebookAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate layouts and build dialogs, and cast to an Activity when starting the
     * material picker.
     */
    private Context mContext;
    /**
     * Holds the caller's list by reference, so removing a group through the No button also removes
     * it from the list the caller passed in.
     */
    ArrayList<ItemTitle> itemTitles;
    public ExpandListRebookAdapter(Context context, ArrayList<ItemTitle> titles) {
        this.mContext = context;
        this.itemTitles = titles;
    }

    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        // A child is the ItemDetails at expandedListPosition within the group's items, read live
        // from itemTitles on each call.
        return this.itemTitles.get(listPosition).getItems().get(expandedListPosition);

    }
    /**
     * These dimension fields are shared by every row, not kept per row. Each getChildView call
     * overwrites them with the item being bound. dimenItem records which item they belong to, so
     * the dimension dialog and the Yes button reload a row's own values when they belong to
     * another item.
     */
    String height = "";
    String width = "";
    String length = "";
    String unit = "IN";
    /**
     * Set to "1" after a save with dimensions and "2" after a save with no dimensions.
     * loadDimensions never resets it.
     */
    String isDimen = "";
    /**
     * A code string chosen from the unit on a dimensioned save. It keeps its previous value when
     * the unit matches none of IN, CM, MM or FT.
     */
    String dimType = "";

    /**
     * True when the item has an empty length or the user chose no dimensions. The Yes button
     * stores it as the item's no_dimension flag.
     */
    boolean isDimenDisable = false;
    /**
     * Compared by reference (!=) with a row's item, so two equal but distinct ItemDetails objects
     * still count as different owners.
     */
    ItemDetails dimenItem;

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The id is only the position inside the group, so the third item of any group gets id 2.
        return expandedListPosition;
    }
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    final public static int SELECT_MATERIAL = 198;
    /**
     * Last material name returned by the picker. It keeps its old value when the result can't be
     * read.
     */
    String selectedMaterial;
    /**
     * The material field of the row whose material field was tapped last. onActivityResult writes
     * the chosen name into it.
     */
    EditText edtMaterialTarget;

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Row data for this position. Each listener below captures this exact object, so later
        // taps act on this item even after other rows are bound.
        final ItemDetails expandedListItems = (ItemDetails) getChild(listPosition, expandedListPosition);

        // A recycled row view is reused as is. A fresh one is inflated without a parent.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item, null);
        }

        LinearLayout llSelectDimension = (LinearLayout) convertView.findViewById(R.id.llSelectDimension);
        final TextView txtDimentionValue = (TextView) convertView.findViewById(R.id.txtDimentionValue);
        final EditText edtNoOfItem = (EditText)convertView.findViewById(R.id.edtNoOfItem);

        final EditText edtWeight = (EditText)convertView.findViewById(R.id.edtWeight);
        final EditText edtMaterialType = (EditText)convertView.findViewById(R.id.edtMaterialType);
        final EditText edtInvoiceValue = (EditText)convertView.findViewById(R.id.edtInvoiceValue);

        ImageView imgYes = (ImageView) convertView.findViewById(R.id.imgYes);
        ImageView imgNo = (ImageView) convertView.findViewById(R.id.imgNo);

        // Builds the summary from the item's strings, e.g. length "10", width "5", height "2" give
        // "10 L X 5 W X 2 H".
        txtDimentionValue.setText(expandedListItems.getLength() + " L X " + expandedListItems.getWidth() + " W X " + expandedListItems.getHeight() + " H");
        // The count is shown with an " Items" suffix, e.g. "3" becomes "3 Items". The Yes button
        // splits on the space to get the number back.
        edtNoOfItem.setText(expandedListItems.getNo_of_item() + " Items");
        edtWeight.setText(expandedListItems.getWeight());
        edtMaterialType.setText(expandedListItems.getMaterial());
        edtInvoiceValue.setText(expandedListItems.getGoods_amount());
        // Loads this row's dimensions into the shared fields, replacing whatever the previously
        // bound row left there. Length must be non-null, since equalsIgnoreCase is called on it
        // below.
        length = expandedListItems.getLength();
        width = expandedListItems.getWidth();
        height = expandedListItems.getHeight();
        unit = expandedListItems.getUnit();
        // An empty length marks the item as having no dimensions, e.g. "" gives true and "10"
        // gives false.
        if(length.equalsIgnoreCase("")){
            isDimenDisable = true;
        }else{
            isDimenDisable = false;
        }
        // Marks the shared fields as holding this item's values, until another row is bound or a
        // dialog reloads them.
        dimenItem = expandedListItems;

        llSelectDimension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Other rows may have been bound since this one, overwriting the shared fields.
                // Reloading here makes the dialog open with this row's own values.
                if (dimenItem != expandedListItems) loadDimensions(expandedListItems);

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle("");
                alertDialog.setCancelable(true);
                View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_dimensions, null);
                alertDialog.setView(v);

                final TextInputLayout tilLength = (TextInputLayout)v.findViewById(R.id.tilLength);
                final EditText etLength = (EditText)v.findViewById(R.id.etLength);
                final TextView txtLengthUnit = (TextView)v.findViewById(R.id.txtLengthUnit);

                final TextInputLayout tilWidth = (TextInputLayout)v.findViewById(R.id.tilWidth);
                final EditText etWidth = (EditText)v.findViewById(R.id.etWidth);
                final TextView txtWidthUnit = (TextView)v.findViewById(R.id.txtWidthUnit);

                final TextInputLayout tilHeight = (TextInputLayout)v.findViewById(R.id.tilHeight);
                final EditText etHeight = (EditText)v.findViewById(R.id.etHeight);
                final TextView txtHeightUnit = (TextView)v.findViewById(R.id.txtHeightUnit);

                final RadioGroup rgDimenType = (RadioGroup)v.findViewById(R.id.rgDimenType);
                final RadioButton rbDimension = (RadioButton)v.findViewById(R.id.rbDimension);
                final RadioButton rbNoDimension = (RadioButton)v.findViewById(R.id.rbNoDimension);

                final RadioGroup rgUnitType = (RadioGroup)v.findViewById(R.id.rgUnitType);
                final RadioButton rbCm = (RadioButton)v.findViewById(R.id.rbCm);
                final RadioButton rbMm = (RadioButton)v.findViewById(R.id.rbMm);
                final RadioButton rbInch = (RadioButton)v.findViewById(R.id.rbInch);
                final RadioButton rbFoot = (RadioButton)v.findViewById(R.id.rbFoot);

                final Button btnSave = (Button)v.findViewById(R.id.btnSave);

                // Choosing Dimension re-enables the unit buttons and makes the three fields
                // editable, with the cursor at the end. Choosing No dimension disables the units
                // and stops the fields taking focus, but their text stays.
                rgDimenType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        switch (id) {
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

                // The label of the chosen unit button is copied into all three unit labels. Save
                // later reads the unit from txtHeightUnit, so this label text is what ends up
                // stored as the unit.
                rgUnitType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        switch (id) {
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
                    public void onClick(View view) {
                        // Clears errors from an earlier attempt so that only the current first
                        // failure is shown.
                        tilHeight.setError(null);
                        tilHeight.setErrorEnabled(false);
                        tilLength.setError(null);
                        tilLength.setErrorEnabled(false);
                        tilWidth.setError(null);
                        tilWidth.setErrorEnabled(false);

                        String str_height = etHeight.getText().toString().trim();
                        String str_length = etLength.getText().toString().trim();
                        String str_width = etWidth.getText().toString().trim();
                        // The unit comes from the label rather than the radio group, so it is
                        // whatever the unit listener last wrote there.
                        String str_type = txtHeightUnit.getText().toString().trim();

                        // Fields are checked in the order length, width, height, and only the
                        // first failure gets an error. The dialog stays open on any failure
                        // because dismiss runs only on success. If neither type button is checked,
                        // Save does nothing.
                        if (rgDimenType.getCheckedRadioButtonId() == rbDimension.getId()) {
                            if (TextUtils.isEmpty(str_length))
                                tilLength.setError("Plase enter length");
                            else if (!isValidInteger(str_length))
                                tilLength.setError("Plase enter valid length");
                            else if (TextUtils.isEmpty(str_width))
                                tilWidth.setError("Plase enter width");
                            else if (!isValidInteger(str_width))
                                tilWidth.setError("Plase enter valid width");
                            else if (TextUtils.isEmpty(str_height))
                                tilHeight.setError("Plase enter height");
                            else if (!isValidInteger(str_height))
                                tilHeight.setError("Plase enter valid height");
                            else {
                                // Each value goes through Double and back, so "10" is stored as
                                // "10.0", "2.50" as "2.5" and "1e3" as "1000.0".
                                height = String.valueOf(Double.parseDouble(str_height));
                                width = String.valueOf(Double.parseDouble(str_width));
                                length = String.valueOf(Double.parseDouble(str_length));
                                unit = str_type;
                                isDimen = "1";
                                // Records that the shared fields now hold this item's edited
                                // values, so the Yes button saves them without reloading.
                                dimenItem = expandedListItems;

                                // Turns the unit label into a code string. For a label matching
                                // none of these, dimType keeps its old value.
                                if (unit.equalsIgnoreCase("IN")) {
                                    dimType = "1";
                                } else if (unit.equalsIgnoreCase("CM")) {
                                    dimType = "2";
                                } else if (unit.equalsIgnoreCase("MM")) {
                                    dimType = "4";
                                } else if (unit.equalsIgnoreCase("FT")) {
                                    dimType = "3";
                                }
                                // alert points to the dialog created when this dialog opened,
                                // unless another dialog has been created since.
                                alert.dismiss();
                                // isDimen was just set to "1", so the summary is rebuilt from the
                                // new values, e.g. "12.0 L X 4.0 W X 3.0 H".
                                if (isDimen.equalsIgnoreCase("1")) {
                                    isDimenDisable = false;
                                    txtDimentionValue.setText(length + " L X " + width + " W X " + height + " H");

                                }else if (isDimen.equalsIgnoreCase("2")) {
                                    isDimenDisable = true;
                                    txtDimentionValue.setText("");
                                    txtDimentionValue.setHint("No dimention selected");
                                }
                            }
                        } else if (rgDimenType.getCheckedRadioButtonId() == rbNoDimension.getId()) {
                            // The no-dimension path skips validation. It keeps this row's stored
                            // length, width and height and only blanks the summary text and shows
                            // the hint.
                            alert.dismiss();
                            // Reloads this row's values first, so that the shared isDimenDisable
                            // set below applies to this row's values and not to another row's.
                            if (dimenItem != expandedListItems) loadDimensions(expandedListItems);
                            isDimen = "2";

                            if (isDimen.equalsIgnoreCase("1")) {
                                isDimenDisable = false;
                                txtDimentionValue.setText(length + " L X " + width + " W X " + height + " H");
                            }else if (isDimen.equalsIgnoreCase("2")) {
                                isDimenDisable = true;
                                txtDimentionValue.setText("");
                                txtDimentionValue.setHint("No dimention selected");
                            }
                        }
                    }
                });

                // An item with an empty unit opens the dialog with inches selected.
                if (unit.equalsIgnoreCase(""))
                    unit = "IN";

                // Prefills the fields with the shared values, which at this point belong to the
                // tapped row.
                etHeight.setText(height);
                etLength.setText(length);
                etWidth.setText(width);

                // A failure while moving the cursor is only printed, and the dialog still opens.
                try {
                    etHeight.setSelection(etHeight.getText().toString().trim().length());
                    etLength.setSelection(etLength.getText().toString().trim().length());
                    etWidth.setSelection(etWidth.getText().toString().trim().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The unit listener is registered above, so checking a button here also fills the
                // three unit labels. A unit matching none of these leaves every unit button
                // unchecked and the labels as the layout defines them.
                if (unit.equalsIgnoreCase("IN"))
                    rbInch.setChecked(true);
                else if (unit.equalsIgnoreCase("CM"))
                    rbCm.setChecked(true);
                else if (unit.equalsIgnoreCase("MM"))
                    rbMm.setChecked(true);
                else if (unit.equalsIgnoreCase("FT"))
                    rbFoot.setChecked(true);

                // Stored in the shared field before showing, because the Save handler dismisses
                // through that field.
                alert = alertDialog.create();
                alert.show();
            }
        });

        // Opens a wheel for picking the row's item count.
        edtNoOfItem.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                                                    alertDialog.setTitle("");
                                                    alertDialog.setCancelable(true);
                                                    View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_items, null);
                                                    alertDialog.setView(v);
                                                    final AbstractWheel wvItemsd = (AbstractWheel) v.findViewById(R.id.wvItems);
                                                    // Shows five entries of the wheel at a time.
                                                    wvItemsd.setVisibleItems(5);

                                                    // Fills the shared array with labels, index i
                                                    // holding i + 1, e.g. index 0 gives "1 Item" and
                                                    // index 2 gives "3 Items", up to "1000 Items". The
                                                    // array is rewritten each time the dialog opens.
                                                    for (int i = 0; i < arr.length; i++) {

                                                        if (i == 0)
                                                            arr[i] = (i + 1) + " Item";
                                                        else
                                                            arr[i] = (i + 1) + " Items";

                                                    }

                                                    wvItemsd.setViewAdapter(new WheelAdapter(mContext, arr));
                                                    // The wheel stops at "1 Item" and "1000 Items"
                                                    // instead of wrapping around.
                                                    wvItemsd.setCyclic(false);
                                                    // Starts at this row's own count, or at "1 Item".
                                                    wvItemsd.setCurrentItem(Utils.wheelIndexOf(edtNoOfItem.getText().toString(), arr.length));
                                                    (v.findViewById(R.id.btnSave)).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // Writes the label at the wheel's index into the
                                                            // row, e.g. index 4 writes "5 Items". The count
                                                            // reaches the item only when Yes is tapped.
                                                            alert.dismiss();
                                                            // Kept in an adapter-wide field, so it holds the
                                                            // index chosen in the last save, whichever row that
                                                            // was.
                                                            currWheelItem = wvItemsd.getCurrentItem();
                                                            edtNoOfItem.setText(arr[currWheelItem]);
                                                        }
                                                    });

                                                    alert = alertDialog.create();
                                                    alert.show();
                                                }
                                            });
        edtMaterialType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers this row's field so the picker's result lands in it. The cast means
                // the host context must be an Activity.
                edtMaterialTarget = edtMaterialType;
                Intent i  = new Intent(mContext, SelectMaterialActivity.class);
                ((Activity)mContext).startActivityForResult(i, SELECT_MATERIAL);
            }
        });

        // Commits every edit of this row into its ItemDetails. Until this runs, the edits live
        // only in the row's views and in the shared dimension fields.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandedListItems.setMaterial(edtMaterialType.getText().toString());
                // Keeps the text before the first space, e.g. "12 Items" stores "12".
                expandedListItems.setNo_of_item(edtNoOfItem.getText().toString().split(" ")[0]);
                // Another row may have been bound or edited since this row's last dimension save.
                // Reloading here stops that row's dimensions being written into this item.
                if (dimenItem != expandedListItems) loadDimensions(expandedListItems);
                expandedListItems.setLength(length);
                expandedListItems.setWidth(width);
                expandedListItems.setHeight(height);
                expandedListItems.setUnit(unit);
                expandedListItems.setWeight(edtWeight.getText().toString());
                expandedListItems.setGoods_amount(edtInvoiceValue.getText().toString());
                // Stores whether this row was left without dimensions. The length, width and
                // height set above are written either way.
                expandedListItems.setNo_dimension(isDimenDisable);

                Toast.makeText(mContext,expandedListItems.getMaterial()+" Saved ..",Toast.LENGTH_SHORT).show();
                // Closes the keyboard and then collapses the group that holds this row, at the
                // position captured when the row was bound.
                Utils.hideKeypad((PartloadShipmentRebookActivity) mContext);
                ((PartloadShipmentRebookActivity) mContext).expandableListView.collapseGroup(listPosition);
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the last group is removed, the bottom bar is shown and purpose type is
                // enabled again. Otherwise the view scrolls to the top. When other groups remain,
                // the group is collapsed before it is removed. In both cases the data set change
                // is signalled right after removal, before any further UI work.
                if(itemTitles.size()==1) {
                    // notifyDataSetChanged right after removal makes the list re-bind its rows, so
                    // new listeners capture the shifted group positions.
                    itemTitles.remove(listPosition);
                    notifyDataSetChanged();
                    ((PartloadShipmentRebookActivity) mContext).llBottom.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext,expandedListItems.getMaterial()+" Cancelled ..",Toast.LENGTH_SHORT).show();
                    Utils.hideKeypad((PartloadShipmentRebookActivity) mContext);
                    ((PartloadShipmentRebookActivity) mContext).expandableListView.collapseGroup(listPosition);
                    ((PartloadShipmentRebookActivity) mContext).llPurposeType.setEnabled(true);
                }else {
                    ((PartloadShipmentRebookActivity) mContext).expandableListView.collapseGroup(listPosition);
                    itemTitles.remove(listPosition);
                    notifyDataSetChanged();
                    ((PartloadShipmentRebookActivity) mContext).svMain.fullScroll(ScrollView.FOCUS_UP);
                    Toast.makeText(mContext,expandedListItems.getMaterial()+" Cancelled ..",Toast.LENGTH_SHORT).show();
                    Utils.hideKeypad((PartloadShipmentRebookActivity) mContext);
                }

            }
        });

        // The returned row carries fresh listeners bound to this item.
        return convertView;
    }
    /**
     * Labels for the count wheel, filled when the count dialog opens. It stays all nulls until
     * then.
     */
    String[] arr = new String[1000];
    /**
     * Starts at -1, meaning no count has been saved through the wheel yet.
     */
    private int currWheelItem = -1;
    /**
     * Shows each wheel entry in the item_wheel layout, with the text the base adapter holds for
     * that index.
     */
    class WheelAdapter extends ArrayWheelAdapter<String> {

        public WheelAdapter(Context context, String[] items) {
            super(context, items);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // A new view is inflated for each index, and cachedView is not reused.
            View view = inflater.inflate(R.layout.item_wheel, null);
            TextView lbl = (TextView) view.findViewById(R.id.txtWheel);
            lbl.setText(getItemText(index));
            return view;
        }
    }
    @Override
    public int getChildrenCount(int listPosition) {
        // Group and child counts are read live from itemTitles, so they change as soon as a group
        // is removed.
        return this.itemTitles.get(listPosition).getItems().size();

    }

    @Override
    public Object getGroup(int listPosition) {
        return this.itemTitles.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.itemTitles.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        // The group object's identity hash is used as the id, so each group keeps its id when
        // another group is removed.
        return System.identityHashCode(itemTitles.get(listPosition));
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows show only the title of their ItemTitle.
        ItemTitle listTitle = (ItemTitle) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView listTitleTextView = (TextView) convertView.findViewById(R.id.listTitle);
        // Sets the title's typeface back to normal on each bind, so a reused view always shows the
        // normal style.
        listTitleTextView.setTypeface(null, Typeface.NORMAL);
        listTitleTextView.setText(listTitle.getTitle());
        return convertView;
    }
    /**
     * Builds the same dimension dialog as the row listener and writes to the same shared fields,
     * but it isn't tied to an item. It doesn't set dimenItem or update any row's summary, and on
     * save it calls setDimensions instead.
     */
    private void showConfirmSuccessAlert() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("");
        alertDialog.setCancelable(true);
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_dimensions, null);
        alertDialog.setView(v);

        final TextInputLayout tilLength = (TextInputLayout)v.findViewById(R.id.tilLength);
        final EditText etLength = (EditText)v.findViewById(R.id.etLength);
        final TextView txtLengthUnit = (TextView)v.findViewById(R.id.txtLengthUnit);

        final TextInputLayout tilWidth = (TextInputLayout)v.findViewById(R.id.tilWidth);
        final EditText etWidth = (EditText)v.findViewById(R.id.etWidth);
        final TextView txtWidthUnit = (TextView)v.findViewById(R.id.txtWidthUnit);

        final TextInputLayout tilHeight = (TextInputLayout)v.findViewById(R.id.tilHeight);
        final EditText etHeight = (EditText)v.findViewById(R.id.etHeight);
        final TextView txtHeightUnit = (TextView)v.findViewById(R.id.txtHeightUnit);

        final RadioGroup rgDimenType = (RadioGroup)v.findViewById(R.id.rgDimenType);
        final RadioButton rbDimension = (RadioButton)v.findViewById(R.id.rbDimension);
        final RadioButton rbNoDimension = (RadioButton)v.findViewById(R.id.rbNoDimension);

        final RadioGroup rgUnitType = (RadioGroup)v.findViewById(R.id.rgUnitType);
        final RadioButton rbCm = (RadioButton)v.findViewById(R.id.rbCm);
        final RadioButton rbMm = (RadioButton)v.findViewById(R.id.rbMm);
        final RadioButton rbInch = (RadioButton)v.findViewById(R.id.rbInch);
        final RadioButton rbFoot = (RadioButton)v.findViewById(R.id.rbFoot);

        final Button btnSave = (Button)v.findViewById(R.id.btnSave);

        rgDimenType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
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
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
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
            public void onClick(View view) {
                tilHeight.setError(null);
                tilHeight.setErrorEnabled(false);
                tilLength.setError(null);
                tilLength.setErrorEnabled(false);
                tilWidth.setError(null);
                tilWidth.setErrorEnabled(false);

                String str_height = etHeight.getText().toString().trim();
                String str_length = etLength.getText().toString().trim();
                String str_width = etWidth.getText().toString().trim();
                String str_type = txtHeightUnit.getText().toString().trim();

                if (rgDimenType.getCheckedRadioButtonId() == rbDimension.getId()) {
                    if (TextUtils.isEmpty(str_length))
                        tilLength.setError("Plase enter length");
                    else if (!isValidInteger(str_length))
                        tilLength.setError("Plase enter valid length");
                    else if (TextUtils.isEmpty(str_width))
                        tilWidth.setError("Plase enter width");
                    else if (!isValidInteger(str_width))
                        tilWidth.setError("Plase enter valid width");
                    else if (TextUtils.isEmpty(str_height))
                        tilHeight.setError("Plase enter height");
                    else if (!isValidInteger(str_height))
                        tilHeight.setError("Plase enter valid height");
                    else {
                        height = String.valueOf(Double.parseDouble(str_height));
                        width = String.valueOf(Double.parseDouble(str_width));
                        length = String.valueOf(Double.parseDouble(str_length));
                        unit = str_type;
                        // Only the shared fields change here, so no row's item is updated unless a
                        // Yes button later saves it.
                        isDimen = "1";

                        if (unit.equalsIgnoreCase("IN")) {
                            dimType = "1";
                        } else if (unit.equalsIgnoreCase("CM")) {
                            dimType = "2";
                        } else if (unit.equalsIgnoreCase("MM")) {
                            dimType = "4";
                        } else if (unit.equalsIgnoreCase("FT")) {
                            dimType = "3";
                        }
                        alert.dismiss();
                        setDimensions();
                    }
                } else if (rgDimenType.getCheckedRadioButtonId() == rbNoDimension.getId()) {
                    // The no-dimension path sets isDimen to "2" without validating or changing the
                    // stored values.
                    alert.dismiss();
                    isDimen = "2";
                    setDimensions();
                }
            }
        });

        // Defaults to inches when no unit is held, as the row dialog does.
        if (unit.equalsIgnoreCase(""))
            unit = "IN";

        etHeight.setText(height);
        etLength.setText(length);
        etWidth.setText(width);

        try {
            etHeight.setSelection(etHeight.getText().toString().trim().length());
            etLength.setSelection(etLength.getText().toString().trim().length());
            etWidth.setSelection(etWidth.getText().toString().trim().length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checking a unit button here fires the unit listener registered above, which fills the
        // unit labels.
        if (unit.equalsIgnoreCase("IN"))
            rbInch.setChecked(true);
        else if (unit.equalsIgnoreCase("CM"))
            rbCm.setChecked(true);
        else if (unit.equalsIgnoreCase("MM"))
            rbMm.setChecked(true);
        else if (unit.equalsIgnoreCase("FT"))
            rbFoot.setChecked(true);

        // Stored before showing so the Save handler can dismiss it through the shared field.
        alert = alertDialog.create();
        alert.show();
    }

    /**
     * One field serves every dialog the adapter opens, so it always refers to the one created
     * last.
     */
    private AlertDialog alert;

    @Override
    public boolean hasStableIds() {
        // Group ids come from the group objects' identity hashes, and child ids are positions
        // within a group.
        return true;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Every child row can be selected, which lets its fields and buttons receive taps.
        return true;
    }
    private void setDimensions() {

    }

    /**
     * Copies one item's dimensions into the shared fields and tags them with that item. isDimen
     * and dimType are left as they were.
     */
    private void loadDimensions(ItemDetails item) {
        length = item.getLength();
        width = item.getWidth();
        height = item.getHeight();
        unit = item.getUnit();
        // Same rule as in getChildView: an empty length means no dimensions.
        isDimenDisable = length.equalsIgnoreCase("");
        dimenItem = item;
    }
    /**
     * Accepts any text Double.parseDouble reads as a number above zero, so whole numbers aren't
     * required, e.g. "2.5" and "1e3" pass while "0", "-3" and "abc" fail. A parse failure is
     * printed and counts as invalid.
     */
    private boolean isValidInteger(String value) {
        if (!value.isEmpty()) {
            try {
                double db_value = Double.parseDouble(value);
                if (db_value > 0)
                    return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
    /**
     * Must be forwarded by the host activity. It stores the chosen material and shows it in the
     * material field that was last tapped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code is ignored. resultCode isn't checked, so a result without data
        // goes through the try block below.
        if(requestCode == SELECT_MATERIAL){
            try
            {
                // The picker returns a MaterialList under "selectedmaterial" or plain text under
                // "selectedmaterialSingle". If data is null, for example when the picker is
                // cancelled, the resulting exception is caught and selectedMaterial stays unchanged.
                selectedMaterial = data.hasExtra("selectedmaterial") ? ((MaterialList) data.getSerializableExtra("selectedmaterial")).getName() : data.getStringExtra("selectedmaterialSingle");
                // The chosen name is only written to the screen here. It reaches the item when
                // that row's Yes button copies the field's text.
                if (selectedMaterial != null && edtMaterialTarget != null)
                    edtMaterialTarget.setText(selectedMaterial);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
