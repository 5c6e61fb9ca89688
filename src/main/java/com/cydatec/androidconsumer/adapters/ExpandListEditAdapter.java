/*
 * Shows ItemTitle groups and their ItemDetails rows as an expandable list in which each row is a
 * shipment item the user edits in place. Dimensions are edited in a dialog, the count on a wheel
 * dialog, and the material in SelectMaterialActivity. imgYes copies the edits into the row's
 * ItemDetails and imgNo removes the whole group. The dimension values live in adapter fields
 * shared by all rows, and loadDimensions fills them from one row at a time. The host must be a
 * PartloadShipmentEditActivity and must pass its results to onActivityResult, which writes the
 * chosen material into the field recorded in materialField.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.PartloadShipmentEditActivity;
import com.cydatec.androidconsumer.activities.SelectMaterialActivity;
import com.cydatec.androidconsumer.api.models.ItemDetails;
import com.cydatec.androidconsumer.api.models.ItemTitle;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.commonutils.Utils;

import java.util.ArrayList;

public class ExpandListEditAdapter extends BaseExpandableListAdapter {
	/**
	 * Request code passed to startActivityForResult when a row's material field is tapped;
	 * onActivityResult acts only on this code.
	 */
	public static final int SELECT_MATERIAL = 198;
	/**
	 * Dialog shown most recently. Every save button dismisses the dialog through this field when
	 * it is clicked, so each dialog is stored here before show() and before any click can happen.
	 */
	private AlertDialog alert;
	private Context mContext;
	/**
	 * The caller's list, stored by reference. imgNo removes groups from it directly, so the caller
	 * sees the removals.
	 */
	ArrayList<ItemTitle> itemTitles;
	/**
	 * The four fields below hold the dimensions of the row recorded in dimenItem, or the values
	 * last saved from the dimension dialog; every row's dialog and imgYes read them.
	 */
	String height = "";
	String width = "";
	String length = "";
	String unit = "";
	/**
	 * Set only by the dimension dialog: "1" after saving with dimensions, "2" after choosing no
	 * dimension. dimType holds the code of the saved unit.
	 */
	String isDimen = "";
	String dimType = "";
	/**
	 * True when the shared length is empty. imgYes copies it into the row's no_dimension flag.
	 */
	boolean isDimenDisable = false;
	/**
	 * Wheel index last confirmed in the item-count dialog.
	 */
	private int currWheelItem = -1;

	/**
	 * Row whose dimensions the shared fields hold, or null before any row has been loaded.
	 */
	private ItemDetails dimenItem;

	/**
	 * Material field of the row that last opened the material selection.
	 */
	private EditText materialField;

	/**
	 * Material text from the last SELECT_MATERIAL result.
	 */
	String selectedMaterial;
	/**
	 * Labels for the count wheel. They are refilled each time the count dialog opens, so index i
	 * always reads as i + 1 items.
	 */
	String[] arr = new String[1000];

	public ExpandListEditAdapter(Context context,
			ArrayList<ItemTitle> itemTitles) {
		this.mContext = context;
		this.itemTitles = itemTitles;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looks a row up directly by group and child position; it adds no bounds check of its own.
		return this.itemTitles.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are plain positions, unlike group ids, which follow the group objects.
		return childPosition;
	}

	@Override
	public View getChildView(final int listPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Listeners are attached again on every bind, so a recycled convertView never keeps
		// closures from the row it showed before.
		final ItemDetails expandedListItem = (ItemDetails) getChild(
				listPosition, childPosition);
		// Inflates list_item only when the list has no recycled view to reuse.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.list_item, null);
		}

		final LinearLayout llDimention = (LinearLayout) convertView
				.findViewById(R.id.llSelectDimension);
		final TextView txtDimentionValue = (TextView) convertView
				.findViewById(R.id.txtDimentionValue);
		final EditText edtNoOfItem = (EditText) convertView
				.findViewById(R.id.edtNoOfItem);
		final EditText edtWeight = (EditText) convertView
				.findViewById(R.id.edtWeight);
		final EditText edtMaterialType = (EditText) convertView
				.findViewById(R.id.edtMaterialType);
		final EditText edtInvoiceValue = (EditText) convertView
				.findViewById(R.id.edtInvoiceValue);
		ImageView imgYes = (ImageView) convertView.findViewById(R.id.imgYes);
		ImageView imgNo = (ImageView) convertView.findViewById(R.id.imgNo);

		// Builds a summary such as "10.0 L X 5.0 W X 2.0 H" from the row's stored strings.
		txtDimentionValue.setText(expandedListItem.getLength() + " L X "
				+ expandedListItem.getWidth() + " W X "
				+ expandedListItem.getHeight() + " H");

		// The count is shown as, for example, "3 Items". imgYes later keeps only the text before
		// the first space.
		edtNoOfItem.setText(expandedListItem.getNo_of_item() + " Items");
		edtWeight.setText(expandedListItem.getWeight());
		edtMaterialType.setText(expandedListItem.getMaterial());
		edtInvoiceValue.setText(expandedListItem.getGoods_amount());

		// Each child bind loads this row's values into the shared fields when they hold another
		// row. The dimension dialog and imgYes load the tapped row the same way before use.
		loadDimensions(expandedListItem);

		// Recomputed from the shared length, which now holds this row's values. An empty length
		// marks the row as having no dimensions.
		if (length.equalsIgnoreCase("")) {
			isDimenDisable = true;

		} else {
			isDimenDisable = false;
		}

		llDimention.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reloads before opening the dialog, because binding another row (for example
				// while scrolling) may have replaced the shared fields since this row was bound.
				loadDimensions(expandedListItem);

				AlertDialog.Builder builder = new AlertDialog.Builder(
						ExpandListEditAdapter.this.mContext);

				// Set the dialog title
				builder.setTitle("");
				builder.setCancelable(true);
				View layout = LayoutInflater.from(
						ExpandListEditAdapter.this.mContext).inflate(
						R.layout.dialog_dimensions, null);
				builder.setView(layout);

				final TextInputLayout tilLength = (TextInputLayout) layout
						.findViewById(R.id.tilLength);
				final EditText etLength = (EditText) layout
						.findViewById(R.id.etLength);
				final TextView txtLengthUnit = (TextView) layout
						.findViewById(R.id.txtLengthUnit);

				final TextInputLayout tilWidth = (TextInputLayout) layout
						.findViewById(R.id.tilWidth);
				final EditText etWidth = (EditText) layout
						.findViewById(R.id.etWidth);
				final TextView txtWidthUnit = (TextView) layout
						.findViewById(R.id.txtWidthUnit);

				final TextInputLayout tilHeight = (TextInputLayout) layout
						.findViewById(R.id.tilHeight);
				final EditText etHeight = (EditText) layout
						.findViewById(R.id.etHeight);
				final TextView txtHeightUnit = (TextView) layout
						.findViewById(R.id.txtHeightUnit);

				RadioGroup rgDimenType = (RadioGroup) layout
						.findViewById(R.id.rgDimenType);
				RadioButton rbDimension = (RadioButton) layout
						.findViewById(R.id.rbDimension);
				RadioButton rbNoDimension = (RadioButton) layout
						.findViewById(R.id.rbNoDimension);

				RadioGroup rgUnitType = (RadioGroup) layout
						.findViewById(R.id.rgUnitType);

				final RadioButton rbCm = (RadioButton) layout
						.findViewById(R.id.rbCm);
				final RadioButton rbMm = (RadioButton) layout
						.findViewById(R.id.rbMm);
				final RadioButton rbInch = (RadioButton) layout
						.findViewById(R.id.rbInch);
				final RadioButton rbFoot = (RadioButton) layout
						.findViewById(R.id.rbFoot);

				Button saveBtn = (Button) layout.findViewById(R.id.btnSave);

				RadioGroup.OnCheckedChangeListener rgUnitChnageListener;

				// Turning dimensions on re-enables the unit radios and makes the three fields
				// focusable by touch, with the cursor at the end. Turning them off disables the
				// radios and makes the fields unfocusable.
				rgDimenType
						.setOnCheckedChangeListener(new OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								switch (checkedId) {
								case R.id.rbDimension:

									rbCm.setEnabled(true);
									rbMm.setEnabled(true);
									rbInch.setEnabled(true);
									rbFoot.setEnabled(true);

									etLength.setFocusableInTouchMode(true);
									etLength.setCursorVisible(true);
									etLength.setSelection(etLength.getText()
											.length());
									etWidth.setFocusableInTouchMode(true);
									etWidth.setCursorVisible(true);
									etWidth.setSelection(etWidth.getText()
											.length());
									etHeight.setFocusableInTouchMode(true);
									etHeight.setCursorVisible(true);
									etHeight.setSelection(etHeight.getText()
											.length());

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

				// Copies the checked radio's text into all three unit labels. Save reads the unit
				// from txtHeightUnit, so this text becomes the stored unit.
				rgUnitType
						.setOnCheckedChangeListener(rgUnitChnageListener = new OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {
								switch (checkedId) {
								case R.id.rbCm:
									txtHeightUnit.setText(rbCm.getText()
											.toString());
									txtLengthUnit.setText(rbCm.getText()
											.toString());
									txtWidthUnit.setText(rbCm.getText()
											.toString());
									break;

								case R.id.rbInch:
									txtHeightUnit.setText(rbInch.getText()
											.toString());
									txtLengthUnit.setText(rbInch.getText()
											.toString());
									txtWidthUnit.setText(rbInch.getText()
											.toString());

									break;
								case R.id.rbFoot:
									txtHeightUnit.setText(rbFoot.getText()
											.toString());
									txtLengthUnit.setText(rbFoot.getText()
											.toString());
									txtWidthUnit.setText(rbFoot.getText()
											.toString());

									break;
								case R.id.rbMm:
									txtHeightUnit.setText(rbMm.getText()
											.toString());
									txtLengthUnit.setText(rbMm.getText()
											.toString());
									txtWidthUnit.setText(rbMm.getText()
											.toString());

									break;
								}
							}
						});

				saveBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Clears errors left from an earlier attempt, so only the problem found
						// now is shown.
						tilHeight.setError(null);
						tilHeight.setErrorEnabled(false);

						tilLength.setError(null);
						tilLength.setErrorEnabled(false);

						tilWidth.setError(null);
						tilWidth.setErrorEnabled(false);

						String strHeight = etHeight.getText().toString().trim();
						String strLength = etLength.getText().toString().trim();
						String strWidth = etWidth.getText().toString().trim();
						String strUnit = txtHeightUnit.getText().toString()
								.trim();

						// Checks length, then width, then height, and stops at the first empty or
						// non-positive value. For example, an empty width with a valid length
						// marks only tilWidth.
						if (rgDimenType.getCheckedRadioButtonId() == rbDimension
								.getId()) {

							if (TextUtils.isEmpty(strLength)) {
								tilLength.setError("Plase enter length");

							} else if (!isValidInteger(strLength)) {
								tilLength.setError("Plase enter valid length");

							} else if (TextUtils.isEmpty(strWidth)) {
								tilWidth.setError("Plase enter width");

							} else if (!isValidInteger(strWidth)) {
								tilWidth.setError("Plase enter valid width");

							} else if (TextUtils.isEmpty(strHeight)) {
								tilHeight.setError("Plase enter height");

							} else if (!isValidInteger(strHeight)) {
								tilHeight.setError("Plase enter valid height");

							} else {
								// Passes each value through Double, so "12" is stored as "12.0"
								// and appears in that form in the summary and in the row.
								height = String.valueOf(Double
										.parseDouble(strHeight));
								width = String.valueOf(Double
										.parseDouble(strWidth));
								length = String.valueOf(Double
										.parseDouble(strLength));
								unit = strUnit;
								isDimen = "1";

								// Maps the unit label to a code: IN 1, CM 2, FT 3, MM 4. Any other
								// label leaves dimType as it was.
								if (unit.equalsIgnoreCase("IN")) {
									dimType = "1";
								} else if (unit.equalsIgnoreCase("CM")) {
									dimType = "2";
								} else if (unit.equalsIgnoreCase("MM")) {
									dimType = "4";
								} else if (unit.equalsIgnoreCase("FT")) {
									dimType = "3";
								}
								// Closes the dialog, then updates this row's summary straight from
								// the values just saved.
								alert.dismiss();

								if (isDimen.equalsIgnoreCase("1")) {

									isDimenDisable = false;
									txtDimentionValue.setText(length + " L X "
											+ width + " W X " + height + " H");
								}

								else if (isDimen.equalsIgnoreCase("2")) {

									isDimenDisable = true;
									txtDimentionValue.setText("");
									txtDimentionValue
											.setHint("No dimention selected");
								}

							}

						} else if (rgDimenType.getCheckedRadioButtonId() == rbNoDimension
								.getId()) {
							// Choosing no dimension keeps the shared length, width and height as
							// they were, but clears the summary, shows the hint and marks the row
							// as having no dimensions.
							alert.dismiss();
							isDimen = "2";
							if (isDimen.equalsIgnoreCase("1")) {

								isDimenDisable = false;
								txtDimentionValue.setText(length + " L X "
										+ width + " W X " + height + " H");
							}

							else if (isDimen.equalsIgnoreCase("2")) {

								isDimenDisable = true;
								txtDimentionValue.setText("");
								txtDimentionValue
										.setHint("No dimention selected");
							}
						}
					}
				});

				// Pre-fills the dialog from the shared fields, which hold this row's loaded or
				// last saved values.
				etHeight.setText(height);
				etLength.setText(length);
				etWidth.setText(width);

				// Puts each cursor at the end of the pre-filled text.
				try {
					etHeight.setSelection(etHeight.getText().toString().trim()
							.length());
					etLength.setSelection(etLength.getText().toString().trim()
							.length());
					etWidth.setSelection(etWidth.getText().toString().trim()
							.length());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Runs after the unit listener is attached, so checking a radio also sets the
				// three unit labels. A unit that matches none of the four checks nothing and keeps
				// the layout's labels.
				if (unit.equalsIgnoreCase("IN")) {
					rbInch.setChecked(true);
				} else if (unit.equalsIgnoreCase("CM")) {
					rbCm.setChecked(true);
				} else if (unit.equalsIgnoreCase("MM")) {
					rbMm.setChecked(true);
				} else if (unit.equalsIgnoreCase("FT")) {
					rbFoot.setChecked(true);
				}

				alert = builder.create();
				alert.show();

			}
		});

		// Opens a wheel from 1 to 1000 items. Only the row's text field changes; the ItemDetails
		// is updated when imgYes is tapped.
		edtNoOfItem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ExpandListEditAdapter.this.mContext);

				// Set the dialog title
				builder.setTitle("");
				builder.setCancelable(true);
				View layout = LayoutInflater.from(
						ExpandListEditAdapter.this.mContext).inflate(
						R.layout.dialog_items, null);
				builder.setView(layout);

				final AbstractWheel wvItemsd = (AbstractWheel) layout
						.findViewById(R.id.wvItems);
				wvItemsd.setVisibleItems(5);

				// For example, arr[0] is "1 Item" and arr[2] is "3 Items".
				for (int j = 0; j < arr.length; j++) {
					if (j == 0) {
						arr[j] = (j + 1 + " Item");
					} else {
						arr[j] = (j + 1 + " Items");
					}
				}

				WheelAdapter adapter = new WheelAdapter(
						ExpandListEditAdapter.this.mContext, arr);

				wvItemsd.setViewAdapter(adapter);
				// The wheel does not wrap, so it stops at "1 Item" and "1000 Items".
				wvItemsd.setCyclic(false);

				// Starts at this row's own count, or at the first entry ("1 Item").
				wvItemsd.setCurrentItem(Utils.wheelIndexOf(edtNoOfItem.getText().toString(), arr.length));

				Button btnSave = (Button) layout.findViewById(R.id.btnSave);
				btnSave.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						alert.dismiss();

						// Turns the index back into a label; index 4 gives "5 Items".
						currWheelItem = wvItemsd.getCurrentItem();
						edtNoOfItem.setText(arr[currWheelItem]);

					}
				});

				alert = builder.create();
				alert.show();

			}
		});

		edtMaterialType.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Records this row's field so that onActivityResult writes the picked material
				// into the row that opened the picker.
				materialField = edtMaterialType;
				Intent i = new Intent(ExpandListEditAdapter.this.mContext,
						SelectMaterialActivity.class);
				((Activity) ExpandListEditAdapter.this.mContext)
						.startActivityForResult(i, SELECT_MATERIAL);

			}
		});

		imgYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Makes sure the shared fields hold this row before they are copied. If they
				// already hold it, values saved in the dialog but not yet applied are kept and
				// written below.
				loadDimensions(expandedListItem);

				expandedListItem.setMaterial(edtMaterialType.getText()
						.toString());
				// Keeps the number before the first space, so "5 Items" is stored as "5".
				expandedListItem.setNo_of_item(edtNoOfItem.getText().toString().split(" ")[0]);
				expandedListItem.setLength(length);
				expandedListItem.setWidth(width);
				expandedListItem.setHeight(height);
				expandedListItem.setUnit(unit);
				expandedListItem.setWeight(edtWeight.getText().toString());
				expandedListItem.setGoods_amount(edtInvoiceValue.getText()
						.toString());
				expandedListItem.setNo_dimension(isDimenDisable);

				Toast.makeText(ExpandListEditAdapter.this.mContext,
						expandedListItem.getMaterial() + " Saved ..",
						Toast.LENGTH_SHORT).show();

				// Both tap handlers cast the context to PartloadShipmentEditActivity, so the
				// adapter works only inside that activity.
				Utils.hideKeypad((PartloadShipmentEditActivity) ExpandListEditAdapter.this.mContext);
				((PartloadShipmentEditActivity) ExpandListEditAdapter.this.mContext).expandableListView
						.collapseGroup(listPosition);

			}
		});

		imgNo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both branches remove the tapped group, refresh the list and show llBottom. With
				// one group left, llPurposeType is enabled again; otherwise svMain scrolls to the
				// top.
				if (itemTitles.size() == 1) {
					itemTitles.remove(listPosition);
					// Refreshing right after the removal makes the list rebind with the shifted
					// positions, so later taps use the new listPosition values.
					notifyDataSetChanged();

					((PartloadShipmentEditActivity) mContext).llBottom
							.setVisibility(View.VISIBLE);

					Toast.makeText(mContext,
							expandedListItem.getMaterial() + " Cancelled ..",
							Toast.LENGTH_SHORT).show();
					Utils.hideKeypad((PartloadShipmentEditActivity) mContext);
					((PartloadShipmentEditActivity) mContext).expandableListView
							.collapseGroup(listPosition);

					((PartloadShipmentEditActivity) mContext).llPurposeType
							.setEnabled(true);

				} else {
					itemTitles.remove(listPosition);
					notifyDataSetChanged();

					((PartloadShipmentEditActivity) mContext).svMain
							.fullScroll(ScrollView.FOCUS_UP);
					((PartloadShipmentEditActivity) mContext).llBottom
							.setVisibility(View.VISIBLE);

					Toast.makeText(mContext,
							expandedListItem.getMaterial() + " Cancelled ..",
							Toast.LENGTH_SHORT).show();
					Utils.hideKeypad((PartloadShipmentEditActivity) mContext);
					((PartloadShipmentEditActivity) mContext).expandableListView
							.collapseGroup(listPosition);

				}

			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count comes straight from the group's item list.
		return itemTitles.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return itemTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.itemTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids follow the group objects, so they stay put when another group is removed.
		return System.identityHashCode(itemTitles.get(groupPosition));
	}

	@Override
	public View getGroupView(final int listPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Group rows show only the title. They are inflated from list_group when no recycled view
		// is passed in.
		ItemTitle listTitle = (ItemTitle) getGroup(listPosition);
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this.mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.list_group, null);
		}
		TextView listTitleTextView = (TextView) convertView
				.findViewById(R.id.listTitle);
		// Sets the style back to normal on every bind, so a recycled title view never keeps a
		// different style.
		listTitleTextView.setTypeface(null, Typeface.NORMAL);
		listTitleTextView.setText(listTitle.getTitle());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// The list may rely on these ids to keep expansion state. Group ids follow object
		// identity, while child ids are positions.
		return true;
	}

	@Override
	public boolean isChildSelectable(int listPosition, int expandedListPosition) {
		return true;
	}

	/**
	 * Builds the same dimension dialog as a row does, but for no particular row. It shows the
	 * shared values as they stand and does not reload them.
	 */
	private void showConfirmSuccessAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		// Set the dialog title
		builder.setTitle("");
		builder.setCancelable(true);
		View layout = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_dimensions, null);
		builder.setView(layout);

		final TextInputLayout tilLength = (TextInputLayout) layout
				.findViewById(R.id.tilLength);
		final EditText etLength = (EditText) layout.findViewById(R.id.etLength);
		final TextView txtLengthUnit = (TextView) layout
				.findViewById(R.id.txtLengthUnit);

		final TextInputLayout tilWidth = (TextInputLayout) layout
				.findViewById(R.id.tilWidth);
		final EditText etWidth = (EditText) layout.findViewById(R.id.etWidth);
		final TextView txtWidthUnit = (TextView) layout
				.findViewById(R.id.txtWidthUnit);

		final TextInputLayout tilHeight = (TextInputLayout) layout
				.findViewById(R.id.tilHeight);
		final EditText etHeight = (EditText) layout.findViewById(R.id.etHeight);
		final TextView txtHeightUnit = (TextView) layout
				.findViewById(R.id.txtHeightUnit);

		RadioGroup rgDimenType = (RadioGroup) layout
				.findViewById(R.id.rgDimenType);
		RadioButton rbDimension = (RadioButton) layout
				.findViewById(R.id.rbDimension);
		RadioButton rbNoDimension = (RadioButton) layout
				.findViewById(R.id.rbNoDimension);

		RadioGroup rgUnitType = (RadioGroup) layout
				.findViewById(R.id.rgUnitType);

		final RadioButton rbCm = (RadioButton) layout.findViewById(R.id.rbCm);
		final RadioButton rbMm = (RadioButton) layout.findViewById(R.id.rbMm);
		final RadioButton rbInch = (RadioButton) layout
				.findViewById(R.id.rbInch);
		final RadioButton rbFoot = (RadioButton) layout
				.findViewById(R.id.rbFoot);

		Button saveBtn = (Button) layout.findViewById(R.id.btnSave);

		rgDimenType.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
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

		rgUnitType
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.rbCm:
							txtHeightUnit.setText(rbCm.getText().toString());
							txtLengthUnit.setText(rbCm.getText().toString());
							txtWidthUnit.setText(rbCm.getText().toString());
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
						case R.id.rbMm:
							txtHeightUnit.setText(rbMm.getText().toString());
							txtLengthUnit.setText(rbMm.getText().toString());
							txtWidthUnit.setText(rbMm.getText().toString());

							break;
						}
					}
				});

		saveBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				tilHeight.setError(null);
				tilHeight.setErrorEnabled(false);

				tilLength.setError(null);
				tilLength.setErrorEnabled(false);

				tilWidth.setError(null);
				tilWidth.setErrorEnabled(false);

				String strHeight = etHeight.getText().toString().trim();
				String strLength = etLength.getText().toString().trim();
				String strWidth = etWidth.getText().toString().trim();
				String strUnit = txtHeightUnit.getText().toString().trim();

				if (rgDimenType.getCheckedRadioButtonId() == rbDimension
						.getId()) {

					if (TextUtils.isEmpty(strLength)) {
						tilLength.setError("Plase enter length");

					} else if (!isValidInteger(strLength)) {
						tilLength.setError("Plase enter valid length");

					} else if (TextUtils.isEmpty(strWidth)) {
						tilWidth.setError("Plase enter width");

					} else if (!isValidInteger(strWidth)) {
						tilWidth.setError("Plase enter valid width");

					} else if (TextUtils.isEmpty(strHeight)) {
						tilHeight.setError("Plase enter height");

					} else if (!isValidInteger(strHeight)) {
						tilHeight.setError("Plase enter valid height");

					} else {
						height = String.valueOf(Double.parseDouble(strHeight));
						width = String.valueOf(Double.parseDouble(strWidth));
						length = String.valueOf(Double.parseDouble(strLength));
						unit = strUnit;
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

				} else if (rgDimenType.getCheckedRadioButtonId() == rbNoDimension
						.getId()) {
					alert.dismiss();
					isDimen = "2";
					setDimensions();
				}
			}
		});

		// Writes "IN" into the shared unit when it is empty, so the Inch radio is checked and that
		// unit stays in the field afterward.
		if (unit.equalsIgnoreCase("")) {
			unit = "IN";
		}

		etHeight.setText(height);
		etLength.setText(length);
		etWidth.setText(width);

		try {
			etHeight.setSelection(etHeight.getText().toString().trim()
					.length());
			etLength.setSelection(etLength.getText().toString().trim()
					.length());
			etWidth.setSelection(etWidth.getText().toString().trim()
					.length());
		} catch (Exception e) {
			e.printStackTrace();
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

		alert = builder.create();
		alert.show();

	}

	private void setDimensions() {
	}

	/**
	 * Compares by identity. The first call, when dimenItem is null, always loads. If row A is
	 * bound again, values saved in its dialog are kept. After row B is bound, A's stored
	 * ItemDetails values are loaded again. The item's length must not be null, because
	 * equalsIgnoreCase is called on it.
	 */
	private void loadDimensions(ItemDetails item) {
		if (dimenItem == item) {
			return;
		}
		dimenItem = item;
		length = item.getLength();
		width = item.getWidth();
		height = item.getHeight();
		unit = item.getUnit();
		isDimenDisable = length.equalsIgnoreCase("");
	}

	/**
	 * Accepts any text that Double.parseDouble reads as a value above zero. "2.5" and "3" pass,
	 * while "0", "-1" and "abc" fail. Empty text fails without being parsed.
	 */
	private boolean isValidInteger(String string) {
		if (!string.isEmpty()) {
			try {
				double length = Double.parseDouble(string);
				if (length > 0)
					return true;
			} catch (NumberFormatException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Wheel adapter for the count labels. The inflater field comes from ArrayWheelAdapter.
	 */
	class WheelAdapter extends ArrayWheelAdapter<String> {

		public WheelAdapter(Context context, String[] items) {
			super(context, items);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Inflates a new item_wheel view for each index rather than using cachedView, and
			// shows that index's label text.
			View view = inflater.inflate(R.layout.item_wheel, null);

			TextView txtWheel = (TextView) view.findViewById(R.id.txtWheel);
			txtWheel.setText(getItemText(index));

			return view;
		}

	}

	/**
	 * Must be called by the host activity. It stores the chosen material in selectedMaterial and
	 * shows it in the material field of the row that opened the selection. The picker returns a
	 * MaterialList under "selectedmaterial" or plain text under "selectedmaterialSingle". A null
	 * data throws, and the catch below absorbs it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Check which request we're responding to
		if (requestCode == SELECT_MATERIAL) {
			try {
				selectedMaterial = data.hasExtra("selectedmaterial") ? ((MaterialList) data.getSerializableExtra("selectedmaterial")).getName() : data.getStringExtra("selectedmaterialSingle");
				// If no row has opened the picker yet, materialField is null; the exception this
				// throws is absorbed by the catch below.
				materialField.setText(selectedMaterial);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
