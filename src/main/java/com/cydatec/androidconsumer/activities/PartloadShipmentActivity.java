/*
 * Collects the items of a part-load shipment and hands them to PartloadShipmentFareActivity. The
 * user sets a pickup date, a purpose and, for each item, a material, a count, dimensions, a weight
 * and possibly an invoice value. Each confirmed item becomes an ItemTitle row in the expandable
 * list. On Continue, validateItemArray turns those rows into a JSON array and sums their goods
 * amounts, and both are sent on with the booking request and route from the intent. State is
 * shared through fields: the dimension strings, currWheelItem, the one `alert` field reused by
 * several dialogs, and the static choosedDateTime read by the picker fragments. onCreate needs
 * views bound and cydatecApp set before the list lookup, and initView must create choosedDateTime
 * before any picker opens.
 */
package com.cydatec.androidconsumer.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.ExpandListAdapter;
import com.cydatec.androidconsumer.adapters.PurposeListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.ItemDetails;
import com.cydatec.androidconsumer.api.models.ItemTitle;
import com.cydatec.androidconsumer.api.models.MaterialHouseList;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PaymentType;
import com.cydatec.androidconsumer.api.models.PurposeList;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.Tooltips;
import com.cydatec.androidconsumer.api.models.User;
import com.cydatec.androidconsumer.api.tasks.GetCommonListTask;
import com.cydatec.androidconsumer.api.tasks.ProfileUpdateTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.TooltipPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single screen holds both the item entry form (cvItem) and the list of confirmed items.
 * setBtnAddMoreItem and setImgYes/setImgNo switch between the form and the bottom bar with the
 * Continue button.
 */
public class PartloadShipmentActivity extends BaseActivity {
    public static final String TAG = PartloadShipmentActivity.class.getSimpleName();
	boolean isMultAdded = false;
	boolean isSignAdded = false;
	boolean isMultItem = false;
	/**
	 * Index of the chosen row in arr, or -1 when none has been chosen yet. setImgYes reads the
	 * item count from arr[currWheelItem], and showItemsAlert opens the wheel at 0 while this is
	 * -1.
	 */
	private int currWheelItem = -1;
	/**
	 * Wheel labels: index 0 is "1 Item" and index i is "(i+1) Items", up to "1000 Items". The
	 * count is recovered by split(" ")[0], so "12 Items" yields "12".
	 */
	String[] arr = new String[1000];

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.svMain)
	public ScrollView svMain;

	@BindView(R.id.btnAddMoreItem)
	Button btnAddMoreItem;

	@BindView(R.id.edtWeight)
	EditText edtWeight;

	@BindView(R.id.tilWeight)
	TextInputLayout tilWeight;

	@BindView(R.id.txtDimentionValue)
	TextView txtDimentionValue;

	@BindView(R.id.edtInvoiceValue)
	EditText edtInvoiceValue;

	@BindView(R.id.txtPickupDateTime)
	TextView txtPickupDateTime;

	@BindView(R.id.llPickupDateTime)
	LinearLayout llPickupDateTime;

	@BindView(R.id.txtPurposeType)
	TextView txtPurposeType;

	@BindView(R.id.llPurposeType)
	public LinearLayout llPurposeType;

	@BindView(R.id.edtNoOfItem)
	EditText edtNoOfItem;

	@BindView(R.id.txtItemList)
	TextView txtItemList;

	@BindView(R.id.expandableListView)
	public ExpandableListView expandableListView;

	@BindView(R.id.cvItem)
	CardView cvItem;

	@BindView(R.id.vItem)
	View vItem;

	@BindView(R.id.llBottom)
	public LinearLayout llBottom;

	@BindView(R.id.cvDateTime)
	CardView cvDateTime;

	@BindView(R.id.cvPurpose)
	CardView cvPurpose;

	@BindView(R.id.llInvoiceDetails)
	LinearLayout llInvoiceDetails;

	@BindView(R.id.edtMaterialType)
	EditText edtMaterialType;

	@BindView(R.id.btnContinue)
	Button btnContinue;

	@BindView(R.id.llTooltipInvoice)
	LinearLayout llTooltipInvoice;

	@BindView(R.id.llSelectDimension)
	LinearLayout llSelectDimension;

	@BindView(R.id.imgYes)
	ImageView imgYes;

	/**
	 * Request codes that onActivityResult uses to tell which material picker returned.
	 */
	public static final int SELECT_MATERIAL = 195;

	public static final int SELECT_MATERIAL_HOUSE = 196;
	/**
	 * initView replaces both selections with empty objects. validatePurpose fails until a purpose
	 * is picked from the chooser.
	 */
	IndustryList selectedIndustryList;
	PurposeList selectedPurposeList;

	/**
	 * Both lists are read from the application object. getIndustryListData writes the fetched
	 * lists there, not into these fields.
	 */
	ArrayList<IndustryList> industryLists = new ArrayList<>();

	ArrayList<PurposeList> purposeLists = new ArrayList<>();

	/**
	 * Dimension strings filled by the dimension dialog's Save. They hold String.valueOf of a
	 * parsed double, so an entry of "12" is stored as "12.0".
	 */
	String height = "";
	String width = "";
	String length = "";
	String unit = "";
	/**
	 * "1" means dimensions were entered, "2" means "no dimension" was chosen, and "" means nothing
	 * was chosen since the last reset.
	 */
	String isDimen = "";
	/**
	 * Unit code set on Save: IN gives "1", CM gives "2", FT gives "3" and MM gives "4". Any other
	 * unit text leaves the previous code in place.
	 */
	String dimType = "";
	String companyName = "";

	/**
	 * Holds whichever dialog was created last: the dimension, item count, tooltip or user type
	 * dialog. The Save handlers dismiss through this field, so they close the dialog assigned here
	 * most recently.
	 */
	private AlertDialog alert;

	/**
	 * Rebuilt from itemTitles on every Continue and sent as a string extra.
	 */
	JSONArray itemArray = new JSONArray();

	/**
	 * Sum of the integer parts of the items' goods amounts. validateItemArray resets and
	 * recomputes it on each Continue.
	 */
	int invoiceValue = 0;
	/**
	 * Created in initView around the activity's datePicker listener.
	 */
	AppDatePicker datePickerDailog;
	AppTimePicker timePickerDailog;

	/**
	 * Supplies the invoice tooltip text and is refilled from the server response in
	 * getIndustryListData.
	 */
	TooltipPref tooltipPref;

	/**
	 * 1 for individual and 2 for company, as set by the user type dialog's Save.
	 */
	int companyType;


    JSONArray mulItemArray = new JSONArray();

    /**
     * True after "no dimension" is chosen. validateDimension then accepts an empty dimension
     * label, and the flag is copied into each ItemDetails as no_dimension.
     */
    boolean isDimenDisable = false;

	/**
	 * Backing list of the expandable list adapter. Each entry gets exactly one ItemDetails from
	 * setImgYes, and validateItemArray reads only index 0 of each.
	 */
	ArrayList<ItemTitle> itemTitles = new ArrayList<>();

	ArrayList<ItemDetails> itemDetailses = new ArrayList<>();

	ExpandListAdapter newExpandableListAdapter;

	/**
	 * Group that is currently expanded, or -1 if none, used to collapse the previous group when
	 * another one opens.
	 */
	private int lastExpandedPosition = -1;

	int mInitialHeight = 0;

	/**
	 * Arguments:
	 */
	BookingRequest bookingRequest;
	/**
	 * Route response from the intent. It is only passed on to the fare screen.
	 */
	CheckRoute checkRoute;

	/**
	 * Material chosen from the general list (purposes "1" and "2"). Only its name reaches the
	 * item.
	 */
	MaterialList selectedMaterialCom;

	/**
	 * Household material chosen for other purposes. setImgYes takes its id and vol weight into the
	 * item.
	 */
	MaterialHouseList selectedMaterialHouse;

	UserPref userPref;

    AppPref appPref;

    String selectedMaterial;

    CydatecApp cydatecApp;

	/**
	 * Order matters: views must be bound before any field is used, and cydatecApp must be set
	 * before getArrayListData reads the lists through it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_partload_shipment);

		ButterKnife.bind(this);

		cydatecApp = ((CydatecApp) getApplication());

		userPref = new UserPref(mContext);
        appPref = new AppPref(mContext);
		tooltipPref = new TooltipPref(mContext);

		setUpToolbar();

		// Must come after cydatecApp is assigned, since getIndustryListArrayList reads from the
		// application object.
		getArrayListData();

		getIntentData();

		initView();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Uses the cached lists only when both are present. Otherwise it starts a fetch whose result
	 * fills the application object, and the fields here stay as they are until setLlPurposeType
	 * reads them again.
	 */
	private void getArrayListData() {
        try {
            if (getIndustryListArrayList() != null && getPurposeListArrayList() != null) {
                industryLists = getIndustryListArrayList();
                purposeLists = getPurposeListArrayList();
            } else {
                getIndustryListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Wires the expandable list, the material field's click-only behaviour, the wheel labels and
	 * the date picker. The adapter wraps itemTitles itself, so after an item is added
	 * notifyDataSetChanged is enough to show it.
	 */
	private void initView() {

		newExpandableListAdapter = new ExpandListAdapter(mContext, itemTitles);
		// setting list adapter
		expandableListView.setAdapter(newExpandableListAdapter);

		expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			@Override
			public void onGroupExpand(int groupPosition) {

				// Sums the measured height of each child view currently attached (the rows on
				// screen, not all rows) plus one divider per row. The total is then scaled: two
				// 100 px rows with a 2 px divider give 204, and (204 + 6) * 10 = 2100.
				int height = 0;
				for (int i = 0; i < expandableListView.getChildCount(); i++) {
					height += expandableListView.getChildAt(i).getMeasuredHeight() + expandableListView.getDividerHeight();
				}

					expandableListView.getLayoutParams().height = ((height + 6) * 10);

				// The bottom bar with Continue stays hidden while a group is open and comes back
				// in onGroupCollapse.
				llBottom.setVisibility(View.GONE);

				// only one group stays expanded at a time
				if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
					expandableListView.collapseGroup(lastExpandedPosition);
				}

				lastExpandedPosition = groupPosition;
			}
		});

		expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {

				// The 250 set first is replaced with WRAP_CONTENT through the same params object,
				// so the list ends up wrapping its content. The cast requires the list's parent to
				// be a LinearLayout.
				expandableListView.getLayoutParams().height = 250;

				LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) expandableListView.getLayoutParams();
				llParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				expandableListView.setLayoutParams(llParams);
				expandableListView.refreshDrawableState();
				svMain.refreshDrawableState();
				llBottom.setVisibility(View.VISIBLE);
			}
		});

		// Returning false leaves child clicks to the list's default handling.
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				return false;
			}
		});

		// Placeholders so the validators and setEdtMaterialType have an object to call getId on
		// before any choice is made.
		selectedIndustryList = new IndustryList();

		selectedPurposeList = new PurposeList();

		// The material field works as a button: it is not focusable, so no keyboard opens, but it
		// stays enabled so a tap reaches setEdtMaterialType.
		edtMaterialType.setFocusable(false);

		edtMaterialType.setEnabled(true);

		edtMaterialType.setFocusableInTouchMode(false);

		for (int i = 0; i < arr.length; i++) {
			if (i == 0) {
				arr[i] = (i + 1) + " Item";
			} else {
				arr[i] = (i + 1) + " Items";
			}
		}

		// Starts at the current moment. It is static so the picker fragments can read it in
		// onCreateDialog, and it must exist before either picker is shown.
		choosedDateTime = Calendar.getInstance();

		// The listener is passed in here. When the fragment is recreated through its no-argument
		// constructor, onCreateDialog takes it from the host activity instead.
		datePickerDailog = new AppDatePicker(datePicker);


	}


	/**
	 * Sets a ListView's height to fit all of its rows. Each row is built and measured with
	 * unconstrained specs (measure(0, 0)), and one divider is added between each pair of rows:
	 * three 50 px rows with a 1 px divider give 150 + 2 = 152.
	 */
	private void setListViewHeightNew(ListView listView) {
		ListAdapter listAdap = listView.getAdapter();
		int totalHeight = 0;
		for (int i = 0; i < listAdap.getCount(); i++) {
			View listItem = listAdap.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdap.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}


	/**
	 * Predicts the list's height after `group` is toggled. Every group header is measured at the
	 * list's exact width. A group's children are added when it is expanded and is not `group` (it
	 * stays open), or when it is collapsed and is `group` (it is about to open).
	 */
	private void setListViewHeightNew(ExpandableListView listView, int group) {
		ExpandListAdapter listAdapter =
				(ExpandListAdapter) listView.getExpandableListAdapter();
		int totalHeight = 0;
		int desiredWidth =
				View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
						View.MeasureSpec.EXACTLY);
		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			View groupItem = listAdapter.getGroupView(i, false, null, listView);
			groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += groupItem.getMeasuredHeight();

			// Example: group 1 is expanded and group 2 is collapsed, and `group` is 2. Group 1's
			// children count because it stays open, and group 2's count because it is about to
			// open.
			if (((listView.isGroupExpanded(i)) && (i != group))
					|| ((!listView.isGroupExpanded(i)) && (i == group))) {

				for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
					View listItem = listAdapter.getChildView(i, j, false, null,
							listView);
					listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

					totalHeight += listItem.getMeasuredHeight();
				}
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
		// A total under 10 px, such as an empty adapter, is raised to 200 so the list keeps a
		// visible area.
		if (height < 10)
			height = 200;
		params.height = height;
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/**
	 * Same reset to wrap-content height that onGroupCollapse performs, without changing the bottom
	 * bar.
	 */
	private void setListHeightToWrap(){
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) expandableListView.getLayoutParams();
        llParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        expandableListView.setLayoutParams(llParams);
        expandableListView.refreshDrawableState();
        svMain.refreshDrawableState();
    }

	/**
	 * Same computation as setListViewHeightNew for an ExpandableListView: headers always count,
	 * and children count for groups that will be open after `group` is toggled. Under 10 px
	 * becomes 200.
	 */
	private void setListViewHeight(ExpandableListView listView, int group) {
		ExpandListAdapter listAdapter =
				(ExpandListAdapter) listView.getExpandableListAdapter();
		int totalHeight = 0;
		int desiredWidth =
				View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
						View.MeasureSpec.EXACTLY);
		for (int i = 0; i < listAdapter.getGroupCount(); i++) {
			View groupItem = listAdapter.getGroupView(i, false, null, listView);
			groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += groupItem.getMeasuredHeight();

			if (((listView.isGroupExpanded(i)) && (i != group))
					|| ((!listView.isGroupExpanded(i)) && (i == group))) {

				for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
					View listItem = listAdapter.getChildView(i, j, false, null,
							listView);
					listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
					totalHeight += listItem.getMeasuredHeight();
				}
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		int height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
		if (height < 10)
			height = 200;
		params.height = height;
		listView.setLayoutParams(params);
		listView.requestLayout();
	}


	/**
	 * Reads the booking request and route from the intent. A missing extra leaves the field null,
	 * and the catch keeps a failing cast from stopping onCreate.
	 */
	private void getIntentData() {

		try {

			bookingRequest = getIntent().hasExtra("PartloadBookingRequest") ? (BookingRequest) getIntent().getSerializableExtra("PartloadBookingRequest") : null;
			checkRoute = getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null;

            Log.d("Partship Exp Fare", checkRoute != null ? checkRoute.getExpress_base_fare() : null);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@OnClick(R.id.llPickupDateTime)
	public void setLlPickupDateTime() {
		openDateAndTimePicker();
	}


	/**
	 * The chosen date arrives through datePicker.onDateSet, which updates choosedDateTime and
	 * calls setDate.
	 */
	private void openDateAndTimePicker() {
		datePickerDailog.show(getSupportFragmentManager(), "datepicker");
	}

	/**
	 * Re-reads the lists from the application object on every tap, because a fetch started earlier
	 * stores its result only there. If they are still missing, another fetch starts and the
	 * chooser opens with the lists these fields already hold.
	 */
	@OnClick(R.id.llPurposeType)
	public void setLlPurposeType() {
        try {
            if (getIndustryListArrayList() != null && getPurposeListArrayList() != null) {
                industryLists = getIndustryListArrayList();
                purposeLists = getPurposeListArrayList();
            } else {
                getIndustryListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		openChooserPurposeType();
	}


	/**
	 * Dialog over purposeLists. The tapped position indexes purposeLists directly, so the
	 * adapter's rows must be in the same order as that list.
	 */
	private void openChooserPurposeType() {

		PurposeListAdapter purposeListAdapter = new PurposeListAdapter(mContext, selectedPurposeList, purposeLists);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		View view = getLayoutInflater().inflate(R.layout.title_alert, null);

		builder.setCustomTitle(view);

		TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);

		txtTitle.setText(R.string.purpose_type);

		builder.setAdapter(purposeListAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				PurposeList purpose = purposeLists.get(which);
				selectedPurposeList = purpose;
				txtPurposeType.setText(purpose.getName());
				// The material list depends on the purpose, so a material picked before is cleared.
				edtMaterialType.setText("");

				// Writes into the booking request from the intent. The fare screen receives it
				// with the purpose set.
				bookingRequest.setPurpose_id(selectedPurposeList.getId());

				// Id "1" shows the dimension, weight, item and invoice sections. Id "2" shows the
				// same but hides invoice. Any other id hides all four, and its goods amount then
				// comes from the household material.
				if (selectedPurposeList.getId().equalsIgnoreCase("1")) {

					llSelectDimension.setVisibility(View.VISIBLE);
					tilWeight.setVisibility(View.VISIBLE);
					vItem.setVisibility(View.VISIBLE);
					llInvoiceDetails.setVisibility(View.VISIBLE);

				} else if (selectedPurposeList.getId().equalsIgnoreCase("2")) {

					llSelectDimension.setVisibility(View.VISIBLE);
					tilWeight.setVisibility(View.VISIBLE);
					vItem.setVisibility(View.VISIBLE);
					llInvoiceDetails.setVisibility(View.GONE);

				} else {

					llSelectDimension.setVisibility(View.GONE);
					tilWeight.setVisibility(View.GONE);
					vItem.setVisibility(View.GONE);
					llInvoiceDetails.setVisibility(View.GONE);

				}

			}
		});


		// This local shadows the `alert` field, so the purpose dialog is never the one the Save
		// handlers dismiss.
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Confirms the item form as one list entry. The shared checks run in order and stop at the
	 * first failure, so only one toast shows. Then the purpose adds its own checks: "1" needs
	 * dimension, weight and invoice, "2" needs dimension and weight, and other ids need none.
	 */
	@OnClick(R.id.imgYes)
	public void setImgYes() {

		if (validateDateTime() && validatePurpose() && validateMaterial() && validateItems()) {

			if (selectedPurposeList.getId().equalsIgnoreCase("1")) {
				Log.d("purpose id", selectedPurposeList.getId());
				if (validateDimension() && validateWeight() && validateInvoiceValue()) {

					txtItemList.setVisibility(View.VISIBLE);
					cvItem.setVisibility(View.GONE);
					llBottom.setVisibility(View.VISIBLE);

					ArrayList<ItemDetails> itemDetailsArrayList = new ArrayList<>();

					ItemTitle itemTitle = new ItemTitle();
					itemTitle.setTitle(String.valueOf(edtMaterialType.getText()));

					ItemDetails itemDetails = new ItemDetails();
					itemDetails.setMaterial(edtMaterialType.getText().toString());
					// Count from the wheel label: index 4 is "5 Items", which yields "5". It
					// relies on currWheelItem having been set by showItemsAlert's Save.
					itemDetails.setNo_of_item(arr[currWheelItem].split(" ")[0]);
					itemDetails.setLength(length);
					itemDetails.setWidth(width);
					itemDetails.setHeight(height);
					itemDetails.setUnit(unit);
					itemDetails.setWeight(edtWeight.getText().toString());
					// For purpose "1" the goods amount is the invoice text, which
					// validateItemArray later sums.
					itemDetails.setGoods_amount(edtInvoiceValue.getText().toString());
					itemDetails.setNo_dimension(isDimenDisable);

					itemDetailsArrayList.add(itemDetails);

					itemTitle.setItems(itemDetailsArrayList);

					itemTitles.add(itemTitle);


					newExpandableListAdapter.notifyDataSetChanged();

					Utils.hideKeypad(PartloadShipmentActivity.this);

					// Locking the purpose row keeps all items under one purpose. validateItemArray
					// and setBtnContinue branch on the single selectedPurposeList.
					llPurposeType.setEnabled(false);
				}
			} else if (selectedPurposeList.getId().equalsIgnoreCase("2")) {
				Log.d("purpose id", selectedPurposeList.getId());

				if (validateDimension() && validateWeight()) {

					txtItemList.setVisibility(View.VISIBLE);
					cvItem.setVisibility(View.GONE);
					llBottom.setVisibility(View.VISIBLE);


					ArrayList<ItemDetails> itemDetailsArrayList = new ArrayList<>();

					ItemTitle itemTitle = new ItemTitle();
					itemTitle.setTitle(String.valueOf(edtMaterialType.getText()));

					ItemDetails itemDetails = new ItemDetails();
					itemDetails.setMaterial(edtMaterialType.getText().toString());
					itemDetails.setNo_of_item(arr[currWheelItem].split(" ")[0]);
					itemDetails.setLength(length);
					itemDetails.setWidth(width);
					itemDetails.setHeight(height);
					itemDetails.setUnit(unit);
					itemDetails.setWeight(edtWeight.getText().toString());
					// The invoice section is hidden for purpose "2", and validateItemArray does
					// not sum goods amounts for that purpose.
					itemDetails.setGoods_amount(edtInvoiceValue.getText().toString());
					itemDetails.setNo_dimension(isDimenDisable);

					itemDetailsArrayList.add(itemDetails);

					itemTitle.setItems(itemDetailsArrayList);

					itemTitles.add(itemTitle);


					newExpandableListAdapter.notifyDataSetChanged();

					Utils.hideKeypad(PartloadShipmentActivity.this);

					llPurposeType.setEnabled(false);


				}
			} else{

				// The last branch covers household items. Its dimension and weight sections are
				// hidden, so nothing beyond the shared checks is required. It depends on
				// selectedMaterialHouse having been set by onActivityResult.
				txtItemList.setVisibility(View.VISIBLE);
				cvItem.setVisibility(View.GONE);
				llBottom.setVisibility(View.VISIBLE);


				ArrayList<ItemDetails> itemDetailsArrayList = new ArrayList<>();

				ItemTitle itemTitle = new ItemTitle();
				itemTitle.setTitle(String.valueOf(edtMaterialType.getText()));

                Log.d("Selected Material Id", selectedMaterialHouse.getId());

				ItemDetails itemDetails = new ItemDetails();
                // Only this branch stores a material id. For the other purposes material_id is
                // whatever ItemDetails holds by default.
                itemDetails.setId(selectedMaterialHouse.getId());
				itemDetails.setMaterial(edtMaterialType.getText().toString());
				itemDetails.setNo_of_item(arr[currWheelItem].split(" ")[0]);
				itemDetails.setLength(length);
				itemDetails.setWidth(width);
				itemDetails.setHeight(height);
				itemDetails.setUnit(unit);
				itemDetails.setWeight(edtWeight.getText().toString());
				// The household material's vol weight becomes the goods amount, and
				// validateItemArray adds its integer part to invoiceValue.
				itemDetails.setGoods_amount(selectedMaterialHouse.getVol_weight());
				itemDetails.setNo_dimension(isDimenDisable);

				itemDetailsArrayList.add(itemDetails);

				itemTitle.setItems(itemDetailsArrayList);

				itemTitles.add(itemTitle);


				newExpandableListAdapter.notifyDataSetChanged();

				Utils.hideKeypad(PartloadShipmentActivity.this);

				llPurposeType.setEnabled(false);

			}
		}

	}

	/**
	 * Closes the item form without adding anything. Values already typed stay until
	 * setBtnAddMoreItem clears them.
	 */
	@OnClick(R.id.imgNo)
	public void setImgNo() {
		cvItem.setVisibility(View.GONE);
		llBottom.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.llSelectDimension)
	public void setLlSelectDimension() {

		showConfirmSuccessAlert();

	}


	@OnClick(R.id.edtNoOfItem)
	public void setEdtNoOfItem() {
		showItemsAlert();
	}


	/**
	 * Dimension dialog. The listeners are set before the fields and unit are filled from the last
	 * saved values, so checking the saved unit's radio button also fills the three unit labels.
	 * Save either stores positive length, width and height with a unit, or records "no dimension",
	 * and then calls setDimensions.
	 */
	private void showConfirmSuccessAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setTitle("");

		builder.setCancelable(true);

		LayoutInflater layoutInflater = LayoutInflater.from(mContext);

		View dailogLayout = layoutInflater.inflate(R.layout.dialog_dimensions, null);

		builder.setView(dailogLayout);

		final TextView txtDimenError = (TextView) dailogLayout.findViewById(R.id.txtDimenError);

		final TextInputLayout tilLength = (TextInputLayout) dailogLayout.findViewById(R.id.tilLength);

		final EditText etLength = (EditText) dailogLayout.findViewById(R.id.etLength);

		final TextView txtLengthUnit = (TextView) dailogLayout.findViewById(R.id.txtLengthUnit);

		final TextInputLayout tilWidth = (TextInputLayout) dailogLayout.findViewById(R.id.tilWidth);

		final EditText etWidth = (EditText) dailogLayout.findViewById(R.id.etWidth);

		final TextView txtWidthUnit = (TextView) dailogLayout.findViewById(R.id.txtWidthUnit);

		final TextInputLayout tilHeight = (TextInputLayout) dailogLayout.findViewById(R.id.tilHeight);

		final EditText etHeight = (EditText) dailogLayout.findViewById(R.id.etHeight);

		final TextView txtHeightUnit = (TextView) dailogLayout.findViewById(R.id.txtHeightUnit);

		final RadioGroup rgDimenType = (RadioGroup) dailogLayout.findViewById(R.id.rgDimenType);

		final RadioButton rbDimension = (RadioButton) dailogLayout.findViewById(R.id.rbDimension);

		final RadioButton rbNoDimension = (RadioButton) dailogLayout.findViewById(R.id.rbNoDimension);

		final RadioGroup rgUnitType = (RadioGroup) dailogLayout.findViewById(R.id.rgUnitType);

		final RadioButton rbCm = (RadioButton) dailogLayout.findViewById(R.id.rbCm);

		final RadioButton rbMm = (RadioButton) dailogLayout.findViewById(R.id.rbMm);

		final RadioButton rbInch = (RadioButton) dailogLayout.findViewById(R.id.rbInch);

		final RadioButton rbFoot = (RadioButton) dailogLayout.findViewById(R.id.rbFoot);

		Button btnSave = (Button) dailogLayout.findViewById(R.id.btnSave);

		// Selecting "dimension" re-enables the units and touch focus on the three fields with the
		// cursor at the end. Selecting "no dimension" disables the units and makes the fields
		// unfocusable.
		rgDimenType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int radioButtonID) {
				switch (radioButtonID) {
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


		// All three unit labels copy the checked radio button's text, and clear the "choose a
		// unit" error.
		rgUnitType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int radioButtonID) {

				switch (radioButtonID) {
					case R.id.rbCm:

						txtHeightUnit.setText(rbCm.getText().toString());
						txtLengthUnit.setText(rbCm.getText().toString());
						txtWidthUnit.setText(rbCm.getText().toString());

						txtDimenError.setVisibility(View.GONE);

						break;

					case R.id.rbMm:

						txtHeightUnit.setText(rbMm.getText().toString());
						txtLengthUnit.setText(rbMm.getText().toString());
						txtWidthUnit.setText(rbMm.getText().toString());
						txtDimenError.setVisibility(View.GONE);

						break;

					case R.id.rbInch:
						txtHeightUnit.setText(rbInch.getText().toString());
						txtLengthUnit.setText(rbInch.getText().toString());
						txtWidthUnit.setText(rbInch.getText().toString());
						txtDimenError.setVisibility(View.GONE);

						break;

					case R.id.rbFoot:
						txtHeightUnit.setText(rbFoot.getText().toString());
						txtLengthUnit.setText(rbFoot.getText().toString());
						txtWidthUnit.setText(rbFoot.getText().toString());
						txtDimenError.setVisibility(View.GONE);

						break;

				}
			}
		});


		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Clearing old errors first means only the first failing field shows an error
				// after this click.
				tilHeight.setError(null);
				tilHeight.setErrorEnabled(false);
				tilLength.setError(null);
				tilLength.setErrorEnabled(false);
				tilWidth.setError(null);
				tilWidth.setErrorEnabled(false);

				String _height = etHeight.getText().toString().trim();

				String _length = etLength.getText().toString().trim();

				String _width = etWidth.getText().toString().trim();

				// The unit is read back from the height label, so it is exactly the checked radio
				// button's text. It is empty until a unit is chosen.
				String _unit = txtHeightUnit.getText().toString().trim();

				int rbDimenType = rgDimenType.getCheckedRadioButtonId();

				// Checks run in order: unit, then length, width and height, each non-empty and a
				// positive number by isValidInteger. The first failure shows its error and the
				// dialog stays open.
				if (rbDimenType == rbDimension.getId()) {
					if (TextUtils.isEmpty(_unit)) {
						txtDimenError.setVisibility(View.VISIBLE);
					} else {
						if (TextUtils.isEmpty(_length)) {
							tilLength.setError("Please enter length");

						} else if (!isValidInteger(_length)) {
							tilLength.setError("Please enter valid length");

						} else if (TextUtils.isEmpty(_width)) {
							tilWidth.setError("Please enter width");

						} else if (!isValidInteger(_width)) {
							tilWidth.setError("Please enter valid width");

						} else if (TextUtils.isEmpty(_height)) {
							tilHeight.setError("Please enter height");

						} else if (!isValidInteger(_height)) {
							tilHeight.setError("Please enter valid height");

						} else {

							txtDimenError.setVisibility(View.GONE);

							// Stored in normalized double form: "12" becomes "12.0" and "1e2"
							// becomes "100.0".
							height = String.valueOf(Double.parseDouble(_height));

							width = String.valueOf(Double.parseDouble(_width));

							length = String.valueOf(Double.parseDouble(_length));

							unit = _unit;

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

							// Dismissing through the field works because this dialog is assigned
							// to `alert` when it is created.
							alert.dismiss();


							setDimensions();


						}
					}
				} else if (rbDimenType == rbNoDimension.getId()) {

					// "No dimension" keeps length, width, height and unit at their previous
					// values. Only isDimen changes, and setDimensions raises isDimenDisable.
					alert.dismiss();

					isDimen = "2";

					setDimensions();

				}


			}
		});

		// Prefills from the last saved values, which are empty after setBtnAddMoreItem resets
		// them.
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


		// Restores the saved unit. Because the unit listener is already set, the labels fill as
		// well. An empty unit checks nothing, so Save shows the unit error until one is picked.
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

	/**
	 * Applies the dialog's choice to the form. "1" writes, for example, "10.0 L X 5.0 W X 2.0 H"
	 * from length 10.0, width 5.0 and height 2.0. "2" empties the label and sets the flag. Any
	 * other isDimen value changes nothing.
	 */
	private void setDimensions() {

		if (isDimen.equalsIgnoreCase("1")) {

			isDimenDisable = false;

			txtDimentionValue.setText(length + " L X " +
					width + " W X " +
					height + " H");

		} else if (isDimen.equalsIgnoreCase("2")) {

			isDimenDisable = true;

			// Choosing "no dimension" leaves the text empty with only a hint shown, and
			// validateDimension accepts it through isDimenDisable.
			txtDimentionValue.setText("");

			txtDimentionValue.setHint("No dimention selected");

		}

	}


	/**
	 * Reopens the item form and resets every per-item value (texts, dimension state, unit and
	 * wheel index) so the next item starts empty. The items already added in itemTitles are kept.
	 */
	@OnClick(R.id.btnAddMoreItem)
	public void setBtnAddMoreItem() {
		cvItem.setVisibility(View.VISIBLE);
		llBottom.setVisibility(View.GONE);

		edtInvoiceValue.setText("");
		selectedMaterial = "";
		edtMaterialType.setText("");
		edtWeight.setText("");
		edtNoOfItem.setText("");

		// Resetting isDimen and isDimenDisable makes validateDimension require a new choice for
		// the next item.
		isDimen = "";
		dimType = "";

		isDimenDisable = false;

		txtDimentionValue.setText("");
		txtDimentionValue.setHint("Dimensions L x H x W");

		height = "";
		width = "";
		length = "";
		unit = "";


		LayoutInflater layoutInflater = LayoutInflater.from(mContext);

		View dailogLayout = layoutInflater.inflate(R.layout.dialog_dimensions, null);

		final TextInputLayout tilLength = (TextInputLayout) dailogLayout.findViewById(R.id.tilLength);

		final EditText etLength = (EditText) dailogLayout.findViewById(R.id.etLength);

		final TextView txtLengthUnit = (TextView) dailogLayout.findViewById(R.id.txtLengthUnit);

		final TextInputLayout tilWidth = (TextInputLayout) dailogLayout.findViewById(R.id.tilWidth);

		final EditText etWidth = (EditText) dailogLayout.findViewById(R.id.etWidth);

		final TextView txtWidthUnit = (TextView) dailogLayout.findViewById(R.id.txtWidthUnit);

		final TextInputLayout tilHeight = (TextInputLayout) dailogLayout.findViewById(R.id.tilHeight);

		final EditText etHeight = (EditText) dailogLayout.findViewById(R.id.etHeight);

		final TextView txtHeightUnit = (TextView) dailogLayout.findViewById(R.id.txtHeightUnit);

		final RadioGroup rgDimenType = (RadioGroup) dailogLayout.findViewById(R.id.rgDimenType);

		final RadioButton rbDimension = (RadioButton) dailogLayout.findViewById(R.id.rbDimension);

		final RadioButton rbNoDimension = (RadioButton) dailogLayout.findViewById(R.id.rbNoDimension);


		etLength.setText("");
		etHeight.setText("");
		etWidth.setText("");


		LayoutInflater inflater = LayoutInflater.from(mContext);

		// Create Custom View
		View customView = inflater.inflate(R.layout.dialog_items, null);

		AbstractWheel wvItemsd = (AbstractWheel) customView.findViewById(R.id.wvItems);
		wvItemsd.setVisibleItems(5);

		for (int i = 0; i < arr.length; i++) {
			if (i == 0) {
				arr[i] = (i + 1) + " Item";
			} else {
				arr[i] = (i + 1) + " Items";
			}
		}
		wvItemsd.setViewAdapter(new WheelAdapter(mContext, arr));


		wvItemsd.setCyclic(false);

		// With -1, showItemsAlert opens the wheel at its first label. edtNoOfItem was cleared
		// above, so validateItems also requires a new choice.
		currWheelItem = -1;

		wvItemsd.setCurrentItem(currWheelItem);


	}

	@OnClick(R.id.edtMaterialType)
	public void setEdtMaterialType() {

		// Purposes "1" and "2" open the general material list. Every other id, including ids not
		// listed, opens the household material list.
		if (selectedPurposeList.getId().equalsIgnoreCase("1") || selectedPurposeList.getId().equalsIgnoreCase("2")) {

			// This picker can return either a MaterialList under "selectedmaterial" or a plain
			// name under "selectedmaterialSingle". onActivityResult handles both.
			startActivityForResult(new Intent(mContext, SelectMaterialActivity.class), SELECT_MATERIAL);

		}else if(selectedPurposeList.getId().equalsIgnoreCase("3")){

			startActivityForResult(new Intent(mContext, SelectMaterialHouseholdActivity.class), SELECT_MATERIAL_HOUSE);

		} else {
			startActivityForResult(new Intent(mContext, SelectMaterialHouseholdActivity.class), SELECT_MATERIAL_HOUSE);
		}

	}


	@OnClick(R.id.llTooltipInvoice)
	public void setLlTooltipInvoice() {
		CommanAlert();
	}


	/**
	 * Shows the invoice tooltip text from TooltipPref with a Close button. The dialog is stored in
	 * `alert`.
	 */
	private void CommanAlert() {

		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("");

			builder.setCancelable(true);

			builder.setMessage(tooltipPref.getEnter_invoice_value());

			builder.setPositiveButton("Close", null);

			alert = builder.create();
			alert.show();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Final step before the fare screen. validateItemArray rebuilds itemArray and invoiceValue, so
	 * it must run before the extras read them. The && chain keeps that order and stops at the
	 * first failure. updateProfile's success callback also calls this method.
	 */
	@OnClick(R.id.btnContinue)
	public void setBtnContinue() {

		if (validateDateTime() && validatePurpose() && validateItemArray()) {

			// Purpose "3" sends no InvoiceValue extra. The other purposes send the summed integer
			// value.
			if (selectedPurposeList.getId().equalsIgnoreCase("3")) {

				startActivity(new Intent(mContext, PartloadShipmentFareActivity.class)
						.putExtra("PartloadBookingRequest", bookingRequest)
						.putExtra("CheckrouteResponse", checkRoute)
						.putExtra("Itemarray", itemArray.toString()));

			} else {

				startActivity(new Intent(mContext, PartloadShipmentFareActivity.class)
						.putExtra("PartloadBookingRequest", bookingRequest)
						.putExtra("CheckrouteResponse", checkRoute)
						.putExtra("InvoiceValue", invoiceValue)
						.putExtra("Itemarray", itemArray.toString()));

			}
		}

	}

	/**
	 * setSupportActionBar must come first, or getSupportActionBar returns null.
	 */
	private void setUpToolbar() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.partload_shipment_activity);
	}

	/**
	 * The up arrow closes the screen. Every menu item is reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		return true;
	}

    /**
     * Static, so it is shared by every instance of this activity and read by the static picker
     * fragments. initView replaces it with the current time.
     */
    public static Calendar choosedDateTime;
    long millisOfDateTime;
	/**
	 * Keeps the date part and replaces only hour and minute. Seconds and milliseconds stay as they
	 * were, and setDate still shows only the date.
	 */
	TimePickerDialog.OnTimeSetListener timePicker = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			choosedDateTime.set(
					choosedDateTime.get(Calendar.YEAR),
					choosedDateTime.get(Calendar.MONTH),
					choosedDateTime.get(Calendar.DAY_OF_MONTH),
					hourOfDay,
					minute);
			Date date = choosedDateTime.getTime();
			millisOfDateTime = date.getTime();
			setDate();
		}
	};

	/**
	 * Formats the chosen day as two-digit day, two-digit month and four-digit year joined by
	 * dashes, and writes it to the label and the booking request. The label is set first, so if
	 * bookingRequest is null the label is still filled when the catch runs.
	 */
	private void setDate() {
		try {
			Date date = choosedDateTime.getTime();
			SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
			String strDate = format.format(date);
			txtPickupDateTime.setText(strDate);
			bookingRequest.setPickup_date(strDate);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Changes only year, month and day (the month is zero-based, as DatePicker gives it) and keeps
	 * the time of day.
	 */
	DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker datePicker, int y, int m, int d) {
			choosedDateTime.set(y, m, d);
			Date date = choosedDateTime.getTime();
			millisOfDateTime = date.getTime();

			setDate();
		}
	};

	/**
	 * Accepts any text Double.parseDouble reads as greater than zero: "2.5" and "7" pass, while
	 * "0", "-1", "abc" and "" fail. Empty input skips parsing and returns false.
	 */
	private boolean isValidInteger(String input) {
		boolean isValid = false;
		if (!input.isEmpty()) {
			try {
				double value = Double.parseDouble(input);
				if (value > 0) {
					isValid = true;
				} else {
					isValid = false;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				isValid = false;
			}
		}

		return isValid;
	}

	/**
	 * Only setDate fills this label, so it is empty until a date is picked.
	 */
	private boolean validateDateTime() {

		if (txtPickupDateTime == null || txtPickupDateTime.getText().toString().equalsIgnoreCase("")) {
			Utils.showToast(mContext, "Please select date.");
			Utils.hideKeypad(PartloadShipmentActivity.this);
			return false;
		}

		return true;
	}

	/**
	 * Fails with a toast when no industry id has been chosen.
	 */
	private boolean validateIndustry() {
		if (selectedIndustryList.getId() == null || selectedIndustryList.getId().equalsIgnoreCase("")) {
			Utils.showToast(mContext, "Please select industry type.");
			Utils.hideKeypad(PartloadShipmentActivity.this);
			return false;
		}
		return true;
	}

	/**
	 * Fails with a toast while the purpose placeholder from initView still has no id.
	 */
	private boolean validatePurpose() {
		if (selectedPurposeList.getId() == null || selectedPurposeList.getId().equalsIgnoreCase("")) {
			Utils.showToast(mContext, "Please select purpose.");
			Utils.hideKeypad(PartloadShipmentActivity.this);
			return false;
		}
		return true;
	}

	/**
	 * Passes when "no dimension" was chosen or setDimensions has written text into the label.
	 */
	private boolean validateDimension() {
		if (!isDimenDisable && txtDimentionValue.getText().toString().equalsIgnoreCase("")) {
			Utils.showToast(mContext, "Please select item dimension.");
			Utils.hideKeypad(PartloadShipmentActivity.this);
			return false;
		}
		return true;
	}

	/**
	 * Checks only that a count was chosen. The number itself comes from currWheelItem.
	 */
	private boolean validateItems() {
		if (edtNoOfItem.getText().toString().equalsIgnoreCase("")) {
			Utils.showToast(mContext, "Please select no of items..");
			Utils.hideKeypad(PartloadShipmentActivity.this);
			return false;
		}
		return true;
	}

	/**
	 * Checks only that the weight is non-empty. The text is stored without parsing.
	 */
	private boolean validateWeight() {
		if (edtWeight.getText().toString().equalsIgnoreCase("")) {
			Utils.showToast(mContext, "Please select weight.");
			Utils.hideKeypad(PartloadShipmentActivity.this);
			return false;
		}
		return true;
	}

	private boolean validateMaterial() {

		if (edtMaterialType.getText().toString().equalsIgnoreCase("")) {
			Utils.showToast(mContext, "Enter material type.");
			Utils.hideKeypad(PartloadShipmentActivity.this);
			return false;
		}

		return true;

	}

	private boolean validateInvoiceValue() {

		if (edtInvoiceValue.getText().toString().equalsIgnoreCase("")) {
			Utils.showToast(mContext, "Enter invoice value.");
			Utils.hideKeypad(PartloadShipmentActivity.this);
			return false;
		}

		return true;

	}

	/**
	 * User type "0" opens the type dialog and returns false. Type "2" needs a stored company name,
	 * and without one it opens the dialog too. Any other type passes.
	 */
	private boolean validateUserType() {

		if (userPref.getUser_type().equalsIgnoreCase("0")) {

			showUserSelectionAlert();

			return false;

		} else if (userPref.getUser_type().equalsIgnoreCase("2")) {

			if (userPref.getUser_company_name().equalsIgnoreCase("")) {

				showUserSelectionAlert();

				return false;

			}

			return true;

		} else {

			return true;

		}

	}


	/**
	 * Builds one JSON object per list entry from its first ItemDetails, using keys material_id,
	 * material, no_of_item, length, width, height, unit, weight, goods_amount and no_dimension.
	 * Any exception, for example a goods amount that is not a number, shows "Please check item
	 * details." and returns false.
	 */
	private boolean validateItemArray() {

		// Resetting both outputs on every call keeps a second Continue from duplicating items or
		// doubling the total.
		itemArray = new JSONArray();

		invoiceValue = 0;

		try {

			for (int i = 0; i < itemTitles.size(); i++) {

				ArrayList<ItemDetails> itemDetailsArrayList = itemTitles.get(i).getItems();

				JSONObject item = new JSONObject()
						.put("material_id", itemDetailsArrayList.get(0).getId())
						.put("material", itemDetailsArrayList.get(0).getMaterial())
						.put("no_of_item", itemDetailsArrayList.get(0).getNo_of_item())
						.put("length", itemDetailsArrayList.get(0).getLength())
						.put("width", itemDetailsArrayList.get(0).getWidth())
						.put("height", itemDetailsArrayList.get(0).getHeight())
						.put("unit", itemDetailsArrayList.get(0).getUnit())
						.put("weight", itemDetailsArrayList.get(0).getWeight())
						.put("goods_amount", itemDetailsArrayList.get(0).getGoods_amount())
						.put("no_dimension", itemDetailsArrayList.get(0).isNo_dimension());

				itemArray.put(item);

				if (!selectedPurposeList.getId().equalsIgnoreCase("2")) {
					// Each item's goods amount is truncated at the decimal point before it is
					// summed, so "1500.75" adds 1500. A value that is not a number throws, and the
					// catch below stops the loop and blocks Continue. Purpose "2" adds nothing,
					// and for purpose "3" the
					// amount is the household material's vol weight.
					invoiceValue += Integer.parseInt((itemDetailsArrayList.get(0).getGoods_amount().split("\\.")[0]));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Utils.showToast(mContext, "Please check item details.");
			Utils.hideKeypad(PartloadShipmentActivity.this);
			return false;
		}

		// The check runs after the loop on purpose. An empty itemTitles list leaves itemArray
		// empty and blocks Continue.
		if (itemArray == null || itemArray.length() <= 0) {
			Utils.showToast(mContext, "Please add item.");
			Utils.hideKeypad(PartloadShipmentActivity.this);
			return false;
		}

		return true;
	}

	/**
	 * Item count dialog with a non-cyclic wheel over arr, five rows visible. It opens at the
	 * previous choice, or at the first row when none was made.
	 */
	private void showItemsAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setTitle("");

		builder.setCancelable(true);

		LayoutInflater layoutInflater = LayoutInflater.from(mContext);

		View dailogLayout = layoutInflater.inflate(R.layout.dialog_items, null);

		builder.setView(dailogLayout);

		final AbstractWheel wvItemsd = (AbstractWheel) dailogLayout.findViewById(R.id.wvItems);
		wvItemsd.setVisibleItems(5);

		for (int i = 0; i < arr.length; i++) {
			if (i == 0) {
				arr[i] = (i + 1) + " Item";
			} else {
				arr[i] = (i + 1) + " Items";
			}
		}
		wvItemsd.setViewAdapter(new WheelAdapter(mContext, arr));


		wvItemsd.setCyclic(false);

		wvItemsd.setCurrentItem(currWheelItem == -1 ? 0 : currWheelItem);

		Button btnSave = (Button) dailogLayout.findViewById(R.id.btnSave);

		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alert.dismiss();
				// Stores the index and shows its label: index 2 gives "3 Items", which setImgYes
				// later turns into "3".
				currWheelItem = wvItemsd.getCurrentItem();
				edtNoOfItem.setText(arr[currWheelItem]);
			}
		});

		alert = builder.create();

		alert.show();

	}

	/**
	 * Wheel adapter that inflates a fresh item_wheel row for every index, ignoring cachedView, and
	 * sets its text from getItemText.
	 */
	class WheelAdapter extends ArrayWheelAdapter<String> {

		public WheelAdapter(Context context, String[] allColors) {
			super(context, allColors);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View wheel = inflater.inflate(R.layout.item_wheel, null);
			final TextView text = (TextView) wheel
					.findViewById(R.id.txtWheel);

			text.setText(getItemText(index));

			return wheel;
		}

	}

	/**
	 * Routes each picker's result by request code without checking resultCode. When data is null,
	 * the call on it throws and the catch leaves the previous selection in place. Codes not
	 * handled here go to the list adapter or to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == SELECT_MATERIAL) {

			try {

				// Checked first, so a result with both extras is read as a MaterialList.
				if (data.hasExtra("selectedmaterial")) {

					selectedMaterialCom = data.hasExtra("selectedmaterial") ? (MaterialList) data.getSerializableExtra("selectedmaterial") : null;

					edtMaterialType.setText(selectedMaterialCom.getName());

				}else if(data.hasExtra("selectedmaterialSingle")){

                    selectedMaterial = data.getStringExtra("selectedmaterialSingle");

                    edtMaterialType.setText(selectedMaterial);

                }

			} catch (Exception e) {
				e.printStackTrace();
			}

		}else if (requestCode == SELECT_MATERIAL_HOUSE) {
            Log.d("Hello", "came inside");
			try {

				// A result without "selectedmaterial" sets the field to null, and getName then
				// throws into the catch.
				selectedMaterialHouse = data.hasExtra("selectedmaterial") ? (MaterialHouseList) data.getSerializableExtra("selectedmaterial") : null;

				edtMaterialType.setText(selectedMaterialHouse.getName());

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (requestCode == ExpandListAdapter.SELECT_MATERIAL) {
			// Results for pickers started from the list adapter are passed back to it.
			newExpandableListAdapter.onActivityResult(requestCode, resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}


	/**
	 * @ Fragment classes
	 */
	@SuppressLint("ValidFragment")
	public static class AppTimePicker extends DialogFragment {


		boolean setMinTime = false;
		TimePickerDialog.OnTimeSetListener listener;

		public AppTimePicker(TimePickerDialog.OnTimeSetListener listener, boolean setMinTime) {
			this.listener = listener;
			this.setMinTime = setMinTime;
		}

		/**
		 * 24-hour time picker fragment that opens at choosedDateTime's hour and minute and reports
		 * to the listener given in its constructor.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			int hour = choosedDateTime.get(Calendar.HOUR_OF_DAY);
			int minute = choosedDateTime.get(Calendar.MINUTE);

			return new TimePickerDialog(getContext(), listener, hour, minute, true);
		}
	}

	/**
	 * Date picker fragment. The no-argument constructor is used when the system recreates it, and
	 * onCreateDialog then takes the listener from the host activity.
	 */
	@SuppressLint("ValidFragment")
	public static class AppDatePicker extends DialogFragment {


		DatePickerDialog.OnDateSetListener listener;

		public AppDatePicker(DatePickerDialog.OnDateSetListener listener) {
			this.listener = listener;
		}

		public AppDatePicker() {
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (listener == null && getActivity() instanceof PartloadShipmentActivity) {
				listener = ((PartloadShipmentActivity) getActivity()).datePicker;
			}

			// Opens at the day stored in choosedDateTime, which initView sets to today.
			int year = choosedDateTime.get(Calendar.YEAR);
			int month = choosedDateTime.get(Calendar.MONTH);
			int day = choosedDateTime.get(Calendar.DAY_OF_MONTH);

			// The minimum date is ten seconds before the dialog is built, so today stays
			// selectable and earlier days do not.
			DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), listener, year, month, day);
			// past dates cannot be picked
			datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);

			return datePickerDialog;
		}
	}

	/**
	 * Fetches common lists with request type 2 and customer_id "1". On success, Gson parses the
	 * payment type, material, purpose and industry arrays plus optional tooltips and promo codes,
	 * and stores them in the application object and preferences. A missing array throws into the
	 * catch, and then nothing from this response is stored.
	 */
	private void getIndustryListData() {
		new GetCommonListTask<JSONObject>(mContext, 2, new HashMap<String, String>() {{
			put("customer_id", "1");
		}}, null, new APIListener<JSONObject>() {
			@Override
			public void onFail() {
				CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
			}

			@Override
			public void onError(Result result) {
				CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
			}

			@Override
			public void onSuccess(Result result, JSONObject obj) {
				try {

					Gson gson = new Gson();
					Type paymentTypeList = new TypeToken<List<PaymentType>>() {
					}.getType();
					List<PaymentType> paymentTypeList1 = gson.fromJson(obj.getJSONArray("payment_type").toString(), paymentTypeList);
					ArrayList<PaymentType> paymentTypes = new ArrayList<>(paymentTypeList1);

					Type materialList = new TypeToken<List<MaterialList>>() {
					}.getType();
					List<MaterialList> materialList1 = gson.fromJson(obj.getJSONArray("material_list").toString(), materialList);
					ArrayList<MaterialList> materials = new ArrayList<>(materialList1);

					Type purposeList = new TypeToken<List<PurposeList>>() {
					}.getType();
					List<PurposeList> purposeList1 = gson.fromJson(obj.getJSONArray("purpose_list").toString(), purposeList);
					// These locals shadow the activity fields of the same names. The fetched lists
					// reach the fields only through the application object.
					ArrayList<PurposeList> purposeLists = new ArrayList<>(purposeList1);

					Type industryList = new TypeToken<List<IndustryList>>() {
					}.getType();
					List<IndustryList> industryList1 = gson.fromJson(obj.getJSONArray("industry_list").toString(), industryList);
					ArrayList<IndustryList> industryLists = new ArrayList<>(industryList1);

					// Tooltips are optional. Without the key, Gson parses a null string and
					// tooltips is null.
					JSONObject jsonObject1 = obj.has("tooltips") ? obj.getJSONObject("tooltips") : null;
					Tooltips tooltips = gson.fromJson(jsonObject1 != null ? jsonObject1.toString() : null, Tooltips.class);

                    JSONObject jsonPromocode  = obj.has("promocode") ? obj.getJSONObject("promocode") : null;

					// The promocode object is optional. When it is absent, jsonPromocode is null
					// and the promo texts are left as they are.
					if (jsonPromocode != null) {
						appPref.setFullloadPromo(jsonPromocode.getString("fullload"));
						appPref.setPartloadPromo(jsonPromocode.getString("partload"));
					}


					// Keeps all lists in the application object so that other screens and later
					// taps here can read them without another request.
					cydatecApp.setPaymentTypeArrayList(paymentTypes);
					cydatecApp.setMaterialTypeArrayList(materials);
					cydatecApp.setPurposeTypeArrayList(purposeLists);
					cydatecApp.setIndustryTypeArrayList(industryLists);
					cydatecApp.setTooltips(tooltips);

					tooltipPref.saveFrom(tooltips);

					setIndustryListArrayList(industryLists);
					setPurposeListArrayList(purposeLists);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}) {
			@Override
			protected void onLoadingStarted() {

			}

			@Override
			protected void onLoadingFinished() {

			}
		}.execute();
	}

	/**
	 * getArrayListData and setLlPurposeType treat a null return here as "not loaded yet".
	 */
	public ArrayList<IndustryList> getIndustryListArrayList(){
		return cydatecApp.getIndustryTypeArrayList();
	}

	public void setIndustryListArrayList(ArrayList<IndustryList> industryLists){
        cydatecApp.setIndustryTypeArrayList(industryLists);
	}

	public ArrayList<PurposeList> getPurposeListArrayList(){
		return cydatecApp.getPurposeTypeArrayList();
	}

	public void setPurposeListArrayList(ArrayList<PurposeList>purposeListArrayList){
        cydatecApp.setPurposeTypeArrayList(purposeListArrayList);
	}

	/**
	 * Dialog to set the user type. Choosing company shows the name field, and Save then needs a
	 * non-empty name. Any other state sends the type without a name. Save calls updateProfile and
	 * then dismisses through `alert`, which holds this dialog.
	 */
	private void showUserSelectionAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setTitle("");

		builder.setCancelable(true);

		LayoutInflater layoutInflater = LayoutInflater.from(mContext);

		View dailogLayout = layoutInflater.inflate(R.layout.dialog_user_type, null);

		builder.setView(dailogLayout);

		final LinearLayout llCompanyName = (LinearLayout) dailogLayout.findViewById(R.id.llCompanyName);

		final TextInputLayout tilCompanyName = (TextInputLayout) dailogLayout.findViewById(R.id.tilCompanyName);


		final EditText etCompanyName = (EditText) dailogLayout.findViewById(R.id.etCompanyName);

		final RadioGroup rgUserType = (RadioGroup) dailogLayout.findViewById(R.id.rgUserType);

		final RadioButton rbIndividual = (RadioButton) dailogLayout.findViewById(R.id.rbIndividual);

		final RadioButton rbCompany = (RadioButton) dailogLayout.findViewById(R.id.rbCompany);

		Button btnSave = (Button) dailogLayout.findViewById(R.id.btnSave);

		rgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int radioButtonID) {
				switch (radioButtonID) {
					case R.id.rbIndividual:
						llCompanyName.setVisibility(View.GONE);
						break;

					case R.id.rbCompany:
						llCompanyName.setVisibility(View.VISIBLE);
						break;
				}
			}
		});


		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				tilCompanyName.setError(null);
				tilCompanyName.setErrorEnabled(false);

				String _name = etCompanyName.getText().toString().trim();

				int rbUserType = rgUserType.getCheckedRadioButtonId();

				// In this branch the company button is checked, so companyType is always 2 here.
				if (rbUserType == rbCompany.getId()) {
					if (TextUtils.isEmpty(_name)) {
						tilCompanyName.setError("Plase enter company name");
					} else {

						companyName = _name;

						if (rgUserType.getCheckedRadioButtonId() == rbIndividual.getId()) {
							companyType = 1;
						} else if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
							companyType = 2;
						}

						updateProfile(String.valueOf(companyType), companyName);

						alert.dismiss();
					}
				} else {

					// If neither button is checked, companyType keeps its previous value, which is
					// 0 before any save, and that value is sent.
					if (rgUserType.getCheckedRadioButtonId() == rbIndividual.getId()) {
						companyType = 1;
					} else if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
						companyType = 2;
					}

					updateProfile(String.valueOf(companyType), "");

					alert.dismiss();
				}

			}
		});

		// Prefills the last company name entered in this screen.
		etCompanyName.setText(companyName);


		try {
			etCompanyName.setSelection(etCompanyName.getText().toString().trim().length());
		} catch (Exception e) {
			e.printStackTrace();
		}


		alert = builder.create();
		alert.show();


	}

	/**
	 * Sends user_type, adds company_name only when it is non-empty, and authenticates with the
	 * stored API token as a bearer header.
	 */
	private void updateProfile(String userType, String companyName) {

		HashMap<String, String> params = new HashMap<>();

		HashMap<String, String> headers = new HashMap<>();

		HashMap<String, String> extras = new HashMap<>();

		if (companyName.equalsIgnoreCase("")) {

			params.put("user_type", userType);

		} else {

			params.put("user_type", userType);

			params.put("company_name", companyName);

		}

		headers.put("Authorization", "Bearer " + userPref.getApi_token());

		new ProfileUpdateTask<>(mContext, 2, params, headers, extras,
				new APIListener<User>() {
					@Override
					public void onFail() {
						CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
					}

					@Override
					public void onError(Result result) {
						CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
					}

					@Override
					public void onSuccess(Result result, User obj) {

						Toast.makeText(mContext, "User type updated successfully", Toast.LENGTH_SHORT).show();

						new UserPref(mContext).saveFromProfile(obj);

						// After the profile is saved, Continue runs again, so every validation
						// repeats before the fare screen opens.
						setBtnContinue();

					}
				}).execute();

	}

}
