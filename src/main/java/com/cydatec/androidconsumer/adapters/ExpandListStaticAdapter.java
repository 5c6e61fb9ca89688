/*
 * Shows a two-level list of parcel groups in an expandable list view, and lets each child row edit
 * its dimensions, item count and material through dialogs and a separate picker activity.
 * getChildView wires every handler for the row it binds. Each handler captures that row's item and
 * group position, so edits write back into the item objects held in the list given to the
 * constructor. The dimension dialogs also share adapter-wide state: the last saved length, width,
 * height and unit, the isDimen and dimType codes, and the alert field that every save button
 * dismisses. The material flow runs in two steps. A tap records the row in materialItem and starts
 * the picker, and the host must then pass its result to onActivityResult, which writes the chosen
 * name into that row and refreshes the list.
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
 * Adapter for the parcel list: each group is an ItemTitle and each child is one ItemDetails row
 * with dimension, item-count, material and invoice fields. The dimension, unit and item-count
 * choices live on the adapter, so every row's dialog shares them; a save also stores them in the
 * row's item.
 */
public class ExpandListStaticAdapter extends BaseExpandableListAdapter {
    /**
     * Serves as the source of inflaters and dialog builders, and is also cast to Activity and to
     * PartloadShipmentActivity by the row handlers.
     */
    private Context mContext;
    /**
     * Stored as passed in, not copied, so removing a group from the row's cancel icon also changes
     * the caller's list.
     */
    ArrayList<ItemTitle> itemTitles;
    /**
     * Request code sent with the material picker's intent; onActivityResult acts only when it is
     * called with this same value.
     */
    public static final int SELECT_MATERIAL = 195;
    /**
     * Name of the material from the most recent picker result that onActivityResult read.
     */
    String selectedMaterial;
    /**
     * The item of the row whose material picker was opened last.
     */
    private ItemDetails materialItem;
    /**
     * Last saved dimensions as text from String.valueOf(double), so an entry of "12" is kept as
     * "12.0". Every dimension dialog is prefilled from these, whichever row opened it.
     */
    String height = "", width = "", length = "";
    /**
     * Unit label of the last save, which the dialog uses to preselect a unit button; any case of
     * "IN", "CM", "MM" or "FT" picks the matching button.
     */
    String unit = "IN";
    /**
     * isDimen is "1" after a save with dimensions and "2" after a save with no dimensions. dimType
     * codes the unit: IN gives "1", CM "2", FT "3" and MM "4".
     */
    String isDimen = "", dimType = "";

    /**
     * Set to true by a no-dimension save and to false by a save with dimensions.
     */
    boolean isDimenDisable = false;

    /**
     * Group ids come from the group objects (see getGroupId), so they follow the item itself, not
     * its position. Child ids are positions within their group.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    public ExpandListStaticAdapter(Context context, ArrayList<ItemTitle> itemTitles) {
        this.mContext = context;
        this.itemTitles = itemTitles;
    }


    /**
     * Looks up the group first and then the child within it. Both are plain list indexes, so a
     * position out of range fails on the lookup.
     */
    @Override
    public Object getChild(int listPosition, int expandedListPosition) {
        return this.itemTitles.get(listPosition).getItems().get(expandedListPosition);
    }

    /**
     * The position doubles as the id, so the same slot in any group has the same child id.
     */
    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        return expandedListPosition;
    }

    /**
     * Binds one ItemDetails row and attaches fresh listeners on every call. setOnClickListener
     * replaces the listener from an earlier bind, so a reused view always acts on the item and
     * group position captured here.
     */
    @Override
    public View getChildView(final int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ItemDetails expandedListText =
                (ItemDetails) getChild(listPosition, expandedListPosition);
        // Inflates only when there is no view to reuse. A null parent means the layout's root
        // layout parameters are not applied.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item, null);
        }

        LinearLayout llSelectDimension = (LinearLayout) convertView.findViewById(R.id.llSelectDimension);

        TextView txtDimentionValue = (TextView) convertView.findViewById(R.id.txtDimentionValue);

        EditText edtNoOfItem = (EditText) convertView.findViewById(R.id.edtNoOfItem);



        EditText edtWeight = (EditText) convertView.findViewById(R.id.edtWeight);
        EditText edtMaterialType = (EditText) convertView.findViewById(R.id.edtMaterialType);
        EditText edtInvoiceValue = (EditText) convertView.findViewById(R.id.edtInvoiceValue);

        ImageView imgYes = (ImageView) convertView.findViewById(R.id.imgYes);
        ImageView imgNo = (ImageView) convertView.findViewById(R.id.imgNo);

        // Builds the dimension summary from the item. For example, length "12.0", width "8.0" and
        // height "5.0" give "12.0 L X 8.0 W X 5.0 H".
        txtDimentionValue.setText(expandedListText.getLength()+" L X "+expandedListText.getWidth()+" W X "+expandedListText.getHeight()+" H");
        // Shows the stored count with a fixed suffix, so "3" reads "3 Items". The count dialog
        // later reads this text back to choose its starting wheel position.
        edtNoOfItem.setText(expandedListText.getNo_of_item()+" Items");
        edtWeight.setText(expandedListText.getWeight());
        edtMaterialType.setText(expandedListText.getMaterial());
        edtInvoiceValue.setText(expandedListText.getGoods_amount());
        // Opens the dimension dialog for this row. The dialog's save handler writes to both the
        // adapter-wide fields and this row's item.
        llSelectDimension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("");
                builder.setCancelable(true);
                LayoutInflater factory = LayoutInflater.from(mContext);
                final View myView = factory.inflate(R.layout.dialog_dimensions, null);
                builder.setView(myView);

                final TextInputLayout tilLength = (TextInputLayout) myView.findViewById(R.id.tilLength);
                final EditText etLength = (EditText) myView.findViewById(R.id.etLength);
                final TextView txtLengthUnit = (TextView) myView.findViewById(R.id.txtLengthUnit);
                final TextInputLayout tilWidth = (TextInputLayout) myView.findViewById(R.id.tilWidth);
                final EditText etWidth = (EditText) myView.findViewById(R.id.etWidth);
                final TextView txtWidthUnit = (TextView) myView.findViewById(R.id.txtWidthUnit);
                final TextInputLayout tilHeight = (TextInputLayout) myView.findViewById(R.id.tilHeight);
                final EditText etHeight = (EditText) myView.findViewById(R.id.etHeight);
                final TextView txtHeightUnit = (TextView) myView.findViewById(R.id.txtHeightUnit);

                final RadioGroup rgDimenType = (RadioGroup) myView.findViewById(R.id.rgDimenType);
                final RadioButton rbDimension = (RadioButton) myView.findViewById(R.id.rbDimension);
                final RadioButton rbNoDimension = (RadioButton) myView.findViewById(R.id.rbNoDimension);

                final RadioGroup rgUnitType = (RadioGroup) myView.findViewById(R.id.rgUnitType);
                final RadioButton rbCm = (RadioButton) myView.findViewById(R.id.rbCm);
                final RadioButton rbMm = (RadioButton) myView.findViewById(R.id.rbMm);
                final RadioButton rbInch = (RadioButton) myView.findViewById(R.id.rbInch);
                final RadioButton rbFoot = (RadioButton) myView.findViewById(R.id.rbFoot);

                final Button btnSave = (Button) myView.findViewById(R.id.btnSave);

                // Choosing "dimension" re-enables the unit buttons and makes the three fields
                // editable by touch. Choosing "no dimension" disables the unit buttons and makes
                // the fields unfocusable.
                rgDimenType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.rbDimension:
                                rbCm.setEnabled(true);
                                rbMm.setEnabled(true);
                                rbInch.setEnabled(true);
                                rbFoot.setEnabled(true);
                                etLength.setFocusableInTouchMode(true);
                                etLength.setCursorVisible(true);
                                etLength.setSelection(etLength.getText().length()); // to move text cursor at last position always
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
                            default:
                                break;
                        }
                    }
                });
                // Copies the checked unit button's label into all three unit labels. The save
                // handler later reads the height label as the unit, so the label text is the unit
                // that gets stored.
                rgUnitType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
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

                            default:
                                break;
                        }
                    }
                });

                // Validates and stores the dialog's values. If any check fails, the dialog stays
                // open with an error on the first failing field.
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears errors from the last attempt first, so a field that is now valid
                        // loses its old message.
                        tilHeight.setError(null);
                        tilHeight.setErrorEnabled(false);

                        tilLength.setError(null);
                        tilLength.setErrorEnabled(false);

                        tilWidth.setError(null);
                        tilWidth.setErrorEnabled(false);
                        // This local unit hides the adapter field of the same name, which is why
                        // the field is written through ExpandListStaticAdapter.this below.
                        String sHeight, sLength, sWidth, unit;

                        sHeight = etHeight.getText().toString().trim();
                        sLength = etLength.getText().toString().trim();
                        sWidth = etWidth.getText().toString().trim();
                        unit = txtHeightUnit.getText().toString().trim();

                        // Checks run in the order length, width, height, with emptiness before
                        // value for each. Only the first failure is shown per click.
                        if (rgDimenType.getCheckedRadioButtonId() == rbDimension.getId()) {

                            if (TextUtils.isEmpty(sLength)) {
                                tilLength.setError("Plase enter length");
                            } else if (!isValidInteger(sLength)) {
                                tilLength.setError("Plase enter valid length");
                            } else if (TextUtils.isEmpty(sWidth)) {
                                tilWidth.setError("Plase enter width");
                            } else if (!isValidInteger(sWidth)) {
                                tilWidth.setError("Plase enter valid width");
                            } else if (TextUtils.isEmpty(sHeight)) {
                                tilHeight.setError("Plase enter height");
                            } else if (!isValidInteger(sHeight)) {
                                tilHeight.setError("Plase enter valid height");
                            } else {

                                // Normalises each value through double parsing, so "7.50" is
                                // stored as "7.5" and "3" as "3.0".
                                height = String.valueOf(Double.parseDouble(sHeight));
                                width = String.valueOf(Double.parseDouble(sWidth));
                                length = String.valueOf(Double.parseDouble(sLength));
                                ExpandListStaticAdapter.this.unit = unit;
                                isDimen = "1";
                                // The row's item keeps what was saved, so a rebind shows it.
                                expandedListText.setLength(length);
                                expandedListText.setWidth(width);
                                expandedListText.setHeight(height);
                                expandedListText.setUnit(unit);
                                expandedListText.setNo_dimension(false);
                                // Maps the unit label to its code. A label matching none of the
                                // four leaves dimType at its previous value.
                                if (ExpandListStaticAdapter.this.unit.equalsIgnoreCase("IN")) {
                                    dimType = "1";
                                } else if (ExpandListStaticAdapter.this.unit.equalsIgnoreCase("CM")) {
                                    dimType = "2";
                                } else if (ExpandListStaticAdapter.this.unit.equalsIgnoreCase("MM")) {
                                    dimType = "4";
                                } else if (ExpandListStaticAdapter.this.unit.equalsIgnoreCase("FT")) {
                                    dimType = "3";
                                }
                                // Dismisses whichever dialog alert holds at click time, which is
                                // the one most recently created by this adapter.
                                alert.dismiss();
                                // isDimen was just set to "1", so this branch always runs here and
                                // shows the adapter-wide values that were just saved.
                                if (isDimen.equalsIgnoreCase("1")) {
                                    isDimenDisable = false;
                                    txtDimentionValue.setText(ExpandListStaticAdapter.this.length + " L X " + ExpandListStaticAdapter.this.width + " W X " + ExpandListStaticAdapter.this.height + " H");
                                } else if (isDimen.equalsIgnoreCase("2")) {
                                    isDimenDisable = true;
                                    txtDimentionValue.setText("");
                                    txtDimentionValue.setHint("No dimention selected");
                                }
                            }
                        } else if (rgDimenType.getCheckedRadioButtonId() == rbNoDimension.getId()) {
                            // The no-dimension choice skips validation. It keeps the adapter's and
                            // the item's stored lengths, and only flags the item and blanks the
                            // summary.
                            alert.dismiss();
                            isDimen = "2";
                            expandedListText.setNo_dimension(true);
                            // isDimen is "2" at this point, so only the second branch takes
                            // effect: the summary text is cleared and the hint is shown in its
                            // place.
                            if (isDimen.equalsIgnoreCase("1")) {
                                isDimenDisable = false;
                                txtDimentionValue.setText(ExpandListStaticAdapter.this.length + " L X " + ExpandListStaticAdapter.this.width + " W X " + ExpandListStaticAdapter.this.height + " H");
                            } else if (isDimen.equalsIgnoreCase("2")) {
                                isDimenDisable = true;
                                txtDimentionValue.setText("");
                                txtDimentionValue.setHint("No dimention selected");
                            }
                        }

                    }
                });

                // Here unit is the adapter field, since this outer click handler has no local
                // variable of that name. An empty value falls back to inches before a unit button
                // is preselected.
                if(unit.equalsIgnoreCase("")){
                    unit = "IN";
                }
                // Prefills from the adapter-wide last save, not from this row's item, so a second
                // row's dialog first shows the values saved on the previous row.
                etHeight.setText(height);
                etLength.setText(length);
                etWidth.setText(width);

                // If placing the cursor throws, the exception is printed and the dialog is still
                // built and shown.
                try {
                    etHeight.setSelection(etHeight.getText().toString().trim().length()); // move cursor to last position
                    etLength.setSelection(etLength.getText().toString().trim().length()); // move cursor to last position
                    etWidth.setSelection(etWidth.getText().toString().trim().length()); // move cursor to last position
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The unit listener is registered above, so checking a button here also fills the
                // three unit labels. Doing these steps in the other order would leave the labels
                // unset.
                if(unit.equalsIgnoreCase("IN")){
                    rbInch.setChecked(true);
                }else if(unit.equalsIgnoreCase("CM")) {
                    rbCm.setChecked(true);
                }else if(unit.equalsIgnoreCase("MM")) {
                    rbMm.setChecked(true);
                }else if(unit.equalsIgnoreCase("FT")) {
                    rbFoot.setChecked(true);
                }
                // The save handler reads alert when it is clicked, so this assignment must happen
                // before the user can press save.
                alert = builder.create();
                alert.show();
            }
        });

        // Opens a wheel of counts from 1 to 1000 for this row.
        edtNoOfItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("");
                builder.setCancelable(true);
                LayoutInflater factory = LayoutInflater.from(mContext);
                final View myView = factory.inflate(R.layout.dialog_items, null);
                builder.setView(myView);

                 final AbstractWheel wvItems = (AbstractWheel) myView.findViewById(R.id.wvItems);
                // Shows five wheel rows at a time.
                wvItems.setVisibleItems(5);

                // Rewrites the shared arr on every open. Index 0 becomes "1 Item", index 4 becomes
                // "5 Items", and the last index becomes "1000 Items".
                for (int a = 0; a < arr.length; a++) {
                    if (a == 0) {
                        arr[a] = a + 1 + " Item";
                    } else {
                        arr[a] = a + 1 + " Items";
                    }
                }

                WheelAdapter adapter = new WheelAdapter(mContext, arr);
                wvItems.setViewAdapter(adapter);
                // Non-cyclic, so scrolling stops at "1 Item" and at "1000 Items" instead of
                // wrapping around.
                wvItems.setCyclic(false);


                // Starts at this row's own count, or at "1 Item".
                wvItems.setCurrentItem(Utils.wheelIndexOf(edtNoOfItem.getText().toString(), arr.length));

                Button btnSave = (Button) myView.findViewById(R.id.btnSave);

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the wheel index plus one as the count. For example, index 2 shows
                        // "3 Items" and stores "3".
                        alert.dismiss();
                        currWheelItem = wvItems.getCurrentItem();
                        edtNoOfItem.setText(arr[currWheelItem]);
                        expandedListText.setNo_of_item(String.valueOf(currWheelItem + 1));
                    }
                });

                alert = builder.create();
                alert.show();
            }
        });

        // Opens the material picker. The result comes back later, asynchronously, through
        // onActivityResult.
        edtMaterialType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting mContext to Activity requires the adapter to be built with an Activity
                // context. The chosen material arrives through onActivityResult, for this row.
                materialItem = expandedListText;
                Intent intent = new Intent(mContext, SelectMaterialActivity.class);
                ((Activity) mContext).startActivityForResult(intent, SELECT_MATERIAL);
            }
        });

        // Only shows a toast naming the row's material.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, expandedListText.getMaterial() + " Clicked ..", Toast.LENGTH_SHORT).show();
            }
        });

        // Cancels this row.
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the whole group at listPosition, not just this child. When it was the
                // only group and the host is a PartloadShipmentActivity, its bottom bar is shown
                // again.
                if(itemTitles.size() == 1){
                    // listPosition is the group position captured at bind time.
                    // notifyDataSetChanged makes the list rebind with the shortened data.
                    itemTitles.remove(listPosition);
                    notifyDataSetChanged();
                    // The instanceof check guards the cast, so a host of any other type just skips
                    // the bottom bar.
                    if (mContext instanceof PartloadShipmentActivity)
                        ((PartloadShipmentActivity) mContext).llBottom.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, expandedListText.getMaterial() + " Cancelled ..", Toast.LENGTH_SHORT).show();

                }else{
                    itemTitles.remove(listPosition);
                    notifyDataSetChanged();
                    Toast.makeText(mContext, expandedListText.getMaterial() + " Cancelled ..", Toast.LENGTH_SHORT).show();

                }
            }
        });

        return convertView;
    }

    /**
     * Counts the children of the group at that position; an invalid position fails on the group
     * lookup.
     */
    @Override
    public int getChildrenCount(int listPosition) {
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

    /**
     * Uses the group object's identity hash, so a group keeps its id when groups before it are
     * removed.
     */
    @Override
    public long getGroupId(int listPosition) {
        return System.identityHashCode(itemTitles.get(listPosition));
    }

    /**
     * Binds the group header text, reusing the old view when one is given.
     */
    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ItemTitle listTitle = (ItemTitle) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView listTitleTextView = (TextView) convertView
                .findViewById(R.id.listTitle);
        // Sets the normal style on every bind, so a reused header never carries over a different
        // style.
        listTitleTextView.setTypeface(null, Typeface.NORMAL);
        listTitleTextView.setText(listTitle.getTitle());
        return convertView;
    }


    /**
     * Every child row can be selected.
     */
    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Shows the same dimension dialog as a row's dimension field, but not tied to any row. A save
     * here updates only the adapter-wide dimension, unit and code fields, never an item or a row's
     * summary text.
     */
    private void showConfirmSuccessAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);
        LayoutInflater factory = LayoutInflater.from(mContext);
        final View myView = factory.inflate(R.layout.dialog_dimensions, null);
        builder.setView(myView);

        final TextInputLayout tilLength = (TextInputLayout) myView.findViewById(R.id.tilLength);
        final EditText etLength = (EditText) myView.findViewById(R.id.etLength);
        final TextView txtLengthUnit = (TextView) myView.findViewById(R.id.txtLengthUnit);
        final TextInputLayout tilWidth = (TextInputLayout) myView.findViewById(R.id.tilWidth);
        final EditText etWidth = (EditText) myView.findViewById(R.id.etWidth);
        final TextView txtWidthUnit = (TextView) myView.findViewById(R.id.txtWidthUnit);
        final TextInputLayout tilHeight = (TextInputLayout) myView.findViewById(R.id.tilHeight);
        final EditText etHeight = (EditText) myView.findViewById(R.id.etHeight);
        final TextView txtHeightUnit = (TextView) myView.findViewById(R.id.txtHeightUnit);

        final RadioGroup rgDimenType = (RadioGroup) myView.findViewById(R.id.rgDimenType);
        final RadioButton rbDimension = (RadioButton) myView.findViewById(R.id.rbDimension);
        final RadioButton rbNoDimension = (RadioButton) myView.findViewById(R.id.rbNoDimension);

        final RadioGroup rgUnitType = (RadioGroup) myView.findViewById(R.id.rgUnitType);
        final RadioButton rbCm = (RadioButton) myView.findViewById(R.id.rbCm);
        final RadioButton rbMm = (RadioButton) myView.findViewById(R.id.rbMm);
        final RadioButton rbInch = (RadioButton) myView.findViewById(R.id.rbInch);
        final RadioButton rbFoot = (RadioButton) myView.findViewById(R.id.rbFoot);

        final Button btnSave = (Button) myView.findViewById(R.id.btnSave);

        rgDimenType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbDimension:
                        rbCm.setEnabled(true);
                        rbMm.setEnabled(true);
                        rbInch.setEnabled(true);
                        rbFoot.setEnabled(true);
                        etLength.setFocusableInTouchMode(true);
                        etLength.setCursorVisible(true);
                        etLength.setSelection(etLength.getText().length()); // to move text cursor at last position always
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
                    default:
                        break;
                }
            }
        });
        rgUnitType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

                    default:
                        break;
                }
            }
        });

        // Validation matches the row dialog: length, width, then height, each must be present and
        // positive, and only the first failure is shown.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tilHeight.setError(null);
                tilHeight.setErrorEnabled(false);

                tilLength.setError(null);
                tilLength.setErrorEnabled(false);

                tilWidth.setError(null);
                tilWidth.setErrorEnabled(false);
                String sHeight, sLength, sWidth, unit;

                sHeight = etHeight.getText().toString().trim();
                sLength = etLength.getText().toString().trim();
                sWidth = etWidth.getText().toString().trim();
                unit = txtHeightUnit.getText().toString().trim();

                // After a valid save the values are kept in normalised double form, with isDimen
                // set to "1", before the dialog closes.
                if (rgDimenType.getCheckedRadioButtonId() == rbDimension.getId()) {

                    if (TextUtils.isEmpty(sLength)) {
                        tilLength.setError("Plase enter length");
                    } else if (!isValidInteger(sLength)) {
                        tilLength.setError("Plase enter valid length");
                    } else if (TextUtils.isEmpty(sWidth)) {
                        tilWidth.setError("Plase enter width");
                    } else if (!isValidInteger(sWidth)) {
                        tilWidth.setError("Plase enter valid width");
                    } else if (TextUtils.isEmpty(sHeight)) {
                        tilHeight.setError("Plase enter height");
                    } else if (!isValidInteger(sHeight)) {
                        tilHeight.setError("Plase enter valid height");
                    } else {

                        height = String.valueOf(Double.parseDouble(sHeight));
                        width = String.valueOf(Double.parseDouble(sWidth));
                        length = String.valueOf(Double.parseDouble(sLength));
                        ExpandListStaticAdapter.this.unit = unit;
                        isDimen = "1";
                        if (ExpandListStaticAdapter.this.unit.equalsIgnoreCase("IN")) {
                            dimType = "1";
                        } else if (ExpandListStaticAdapter.this.unit.equalsIgnoreCase("CM")) {
                            dimType = "2";
                        } else if (ExpandListStaticAdapter.this.unit.equalsIgnoreCase("MM")) {
                            dimType = "4";
                        } else if (ExpandListStaticAdapter.this.unit.equalsIgnoreCase("FT")) {
                            dimType = "3";
                        }
                        alert.dismiss();
                        setDimensions();
                    }
                } else if (rgDimenType.getCheckedRadioButtonId() == rbNoDimension.getId()) {
                    alert.dismiss();
                    isDimen = "2";
                    setDimensions();
                }

            }
        });

        // As in the row dialog, an empty unit falls back to inches before a button is preselected.
        // The unit listener above then fills the labels.
        if(unit.equalsIgnoreCase("")){
            unit = "IN";
        }
        etHeight.setText(height);
        etLength.setText(length);
        etWidth.setText(width);

        try {
            etHeight.setSelection(etHeight.getText().toString().trim().length()); // move cursor to last position
            etLength.setSelection(etLength.getText().toString().trim().length()); // move cursor to last position
            etWidth.setSelection(etWidth.getText().toString().trim().length()); // move cursor to last position
        }catch (Exception e){
            e.printStackTrace();
        }
        if(unit.equalsIgnoreCase("IN")){
            rbInch.setChecked(true);
        }else if(unit.equalsIgnoreCase("CM")) {
            rbCm.setChecked(true);
        }else if(unit.equalsIgnoreCase("MM")) {
            rbMm.setChecked(true);
        }else if(unit.equalsIgnoreCase("FT")) {
            rbFoot.setChecked(true);
        }
        // Stored in the shared alert field, which the save handler dismisses.
        alert = builder.create();
        alert.show();
    }

    private void setDimensions() {

    }

    /**
     * Returns true for any text Double.parseDouble accepts with a value above zero. So "2.5"
     * passes, while "0", "-3" and "abc" fail; a parse failure is printed and treated as false.
     */
    private boolean isValidInteger(String sLength) {
        if (!sLength.isEmpty()) {
            try {
                double value = Double.parseDouble(sLength);
                if (value > 0)
                    return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Holds the dialog created most recently by any of the three dialog builders in this adapter.
     */
    private AlertDialog alert;

    /**
     * Fills in the material for the row whose picker was opened last. The result code is not
     * checked, and the method must be called by the host because the adapter is not an Activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == SELECT_MATERIAL) {
            try {
                // A serialised MaterialList under "selectedmaterial" supplies its name; without
                // that extra the plain string "selectedmaterialSingle" is used. Any exception,
                // such as one from a null intent, is printed and the row keeps its material.
                selectedMaterial = data.hasExtra("selectedmaterial") ? ((MaterialList) data.getSerializableExtra("selectedmaterial")).getName() : data.getStringExtra("selectedmaterialSingle");
                materialItem.setMaterial(selectedMaterial);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Draws each wheel entry with the item_wheel layout.
     */
    class WheelAdapter extends ArrayWheelAdapter<String> {

        public WheelAdapter(Context context, String[] items) {
            super(context, items);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Inflates a new view on each call, ignoring cachedView; inflater comes from the base
            // adapter.
            View view = inflater.inflate(R.layout.item_wheel, null);
            TextView txtWheel = (TextView) view.findViewById(R.id.txtWheel);
            txtWheel.setText(getItemText(index));
            return view;
        }
    }
    /**
     * Holds -1 until the first count save, and afterwards the wheel index that was saved.
     */
    private int currWheelItem = -1;
    /**
     * Holds 1000 wheel labels, shared by every count dialog and refilled each time one opens.
     */
    String[] arr = new String[1000];
}
