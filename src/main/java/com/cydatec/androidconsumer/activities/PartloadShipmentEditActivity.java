/*
 * Lets a customer edit a part-load shipment booking. It builds a booking request from the
 * launching intent's extras, fetches the booking's pickup and drop locations, checks the route,
 * and lets the user change the pickup date and add material items before moving on to the fare
 * screen. Data flows from intent extras and two server calls into the shared bookingRequest and
 * checkRoute fields. Items collected in a card form are appended to itemTitles, which an
 * expandable list displays. On continue, validateItemArray turns itemTitles into a JSON array plus
 * an invoice total, and everything is passed to PartloadShipmentFareEditActivity.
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
import com.cydatec.androidconsumer.adapters.ExpandListEditAdapter;
import com.cydatec.androidconsumer.adapters.PurposeListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.EditBookingRequest;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.ItemDetails;
import com.cydatec.androidconsumer.api.models.ItemTitle;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PaymentType;
import com.cydatec.androidconsumer.api.models.PickupDrop;
import com.cydatec.androidconsumer.api.models.PurposeList;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.Tooltips;
import com.cydatec.androidconsumer.api.models.User;
import com.cydatec.androidconsumer.api.tasks.CheckRouteTask;
import com.cydatec.androidconsumer.api.tasks.GetCommonListTask;
import com.cydatec.androidconsumer.api.tasks.GetPickupDropTask;
import com.cydatec.androidconsumer.api.tasks.ProfileUpdateTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.TooltipPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.io.File;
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
 * Most of the screen's state lives in fields shared by click handlers, dialog callbacks and
 * network callbacks, so each handler depends on what earlier steps stored there.
 */
public class PartloadShipmentEditActivity extends BaseActivity {
    public static final String TAG = "PartloadShipmentEditActivity";

    /**
     * Request code for SelectMaterialActivity. onActivityResult reads the chosen material only for
     * this code and hands every other code to the superclass.
     */
    public static final int SELECT_MATERIAL = 195;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtPickupDateTime)
    TextView txtPickupDateTime;
    @BindView(R.id.llPickupDateTime)
    LinearLayout llPickupDateTime;


    @BindView(R.id.txtPurposeType)
    TextView txtPurposeType;
    @BindView(R.id.llPurposeType)
    public LinearLayout llPurposeType;

    @BindView(R.id.txtDimentionValue)
    TextView txtDimentionValue;
    @BindView(R.id.llSelectDimension)
    LinearLayout llSelectDimension;

    @BindView(R.id.edtNoOfItem)
    EditText edtNoOfItem;


    @BindView(R.id.edtWeight)
    EditText edtWeight;

    @BindView(R.id.edtMaterialType)
    EditText edtMaterialType;

    @BindView(R.id.edtInvoiceValue)
    EditText edtInvoiceValue;

    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.expandableListView)
    public ExpandableListView expandableListView;

    /**
     * Holds the most recently created dialog. The dimension, item-count and user-type dialogs
     * dismiss whatever this points to, so each dialog assigns itself here before it is shown.
     */
    private AlertDialog alert;

    /**
     * Static so the static AppDatePicker and AppTimePicker fragments can read it when they build
     * their dialogs. initView sets it to the current moment, and the picker listeners then change
     * it in place.
     */
    public static Calendar choosedDateTime;

    /**
     * Both fragments are built in initView around the datePicker and timePicker listeners declared
     * further down. openDateAndTimePicker shows the date fragment.
     */
    AppDatePicker datePickerDailog;
    AppTimePicker timePickerDailog;

    UserPref userPref;
    AppPref appPref;
    TooltipPref tooltipPref;
    CydatecApp cydatecApp;

    /**
     * Current selections. initView replaces the purpose with a copy of the entry whose id matches
     * the intent's subservice_id, and the purpose chooser can replace it again.
     */
    IndustryList selectedIndustryList;
    PurposeList selectedPurposeList;
    MaterialList selectedMaterialCom;

    @BindView(R.id.llInvoiceDetails)
    LinearLayout llInvoiceDetails;

    @BindView(R.id.llTooltipInvoice)
    LinearLayout llTooltipInvoice;

    @BindView(R.id.svMain)
    public ScrollView svMain;

    boolean isMultAdded = false;
    boolean isSignAdded = false;

    boolean isMultItem = false;
    @BindView(R.id.cvItem)
    CardView cvItem;
    /**
     * Index into arr of the item count last picked on the wheel, or -1 when none has been picked
     * since the form was reset. showItemsAlert starts the wheel at index 0 in that case.
     */
    private int currWheelItem = -1;
    /**
     * Labels for the item-count wheel. Index i holds the text for i + 1 items, so index 0 is "1
     * Item" and index 4 is "5 Items". Several methods refill it with the same text before building
     * a wheel.
     */
    String[] arr = new String[1000];

    @BindView(R.id.cvPurpose)
    CardView cvPurpose;
    @BindView(R.id.cvDateTime)
    CardView cvDateTime;

    @BindView(R.id.imgYes)
    ImageView imgYes;
    @BindView(R.id.llBottom)
    public LinearLayout llBottom;

    @BindView(R.id.btnAddMoreItem)
    Button btnAddMoreItem;

    /**
     * Working copies of the cached lists. getArrayListData and setLlPurposeType fill them from the
     * application object when both caches exist.
     */
    ArrayList<IndustryList> industryLists = new ArrayList<IndustryList>();
    ArrayList<PurposeList> purposeLists = new ArrayList<PurposeList>();

    /**
     * Dimension values saved by the dimension dialog, kept as strings. They are copied into each
     * item when it is added, and setBtnAddMoreItem clears them.
     */
    String height = "";
    String width = "";
    String length = "";
    String unit = "";
    /**
     * "1" after dimensions were entered, "2" after the no-dimension option was saved, and empty
     * before any choice. setDimensions reads it to update the summary text.
     */
    String isDimen = "";
    /**
     * Numeric code for the unit: IN maps to "1", CM to "2", FT to "3" and MM to "4".
     */
    String dimType = "";

    /**
     * Values chosen in the user-type dialog. companyType is 1 for individual and 2 for company,
     * and it keeps its previous value when neither option is checked.
     */
    int companyType;
    String companyName = "";

    /**
     * Rebuilt from itemTitles by validateItemArray on every continue, together with invoiceValue.
     * Both are passed to the fare screen.
     */
    JSONArray itemArray = new JSONArray();
    int invoiceValue = 0;

    /**
     * Stays null until the route check's success callback stores its response.
     */
    CheckRoute checkRoute;

    JSONArray mulItemArray = new JSONArray();

    /**
     * True when the current item was saved with no dimensions. It is copied into the item's
     * no_dimension flag.
     */
    boolean isDimenDisable = false;

    /**
     * Created in getIntentData. The location fields are later filled by getBookingDetails, and the
     * pickup date is rewritten by setDate.
     */
    EditBookingRequest bookingRequest;
    String selectedMaterial;

    /**
     * The list behind the expandable list adapter. getIntentData replaces it with the items
     * carried by the intent, and setImgYes appends one ItemTitle holding a single ItemDetails per
     * added item.
     */
    ArrayList<ItemTitle> itemTitles = new ArrayList<ItemTitle>();
    ArrayList<ItemDetails> itemDetailses = new ArrayList<ItemDetails>();

    ExpandListEditAdapter newExpandableListAdapter;
    /**
     * Group currently expanded, or -1. It lets the expand listener collapse the previous group so
     * only one stays open.
     */
    private int lastExpandedPosition = -1;

    /**
     * These accessors read and write lists held on the application object rather than in this
     * activity. Values fetched by getIndustryListData therefore reach this screen through here.
     */
    public ArrayList<IndustryList> getIndustryListArrayList() {
        return cydatecApp.getIndustryTypeArrayList();
    }

    public void setIndustryListArrayList(ArrayList<IndustryList> industryListArrayList) {
        cydatecApp.setIndustryTypeArrayList(industryListArrayList);
    }

    public ArrayList<PurposeList> getPurposeListArrayList() {
        return cydatecApp.getPurposeTypeArrayList();
    }

    public void setPurposeListArrayList(ArrayList<PurposeList> purposeListArrayList) {
        cydatecApp.setPurposeTypeArrayList(purposeListArrayList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partload_shipment_edit);
        ButterKnife.bind(this);

        // The preference helpers must exist before getBookingDetails, because that method reads
        // the user id and API token from userPref.
        cydatecApp = ((CydatecApp) getApplication());
        userPref = new UserPref(mContext);
        appPref = new AppPref(mContext);
        tooltipPref = new TooltipPref(mContext);

        setUpToolbar();
        getArrayListData();
        // Must run before getBookingDetails and initView. It creates bookingRequest, which the
        // booking callback fills, and it sets itemTitles, which initView hands to the adapter.
        getIntentData();
        // Starts an asynchronous request. Its result arrives after initView has finished, so the
        // location fields in bookingRequest are empty at first.
        getBookingDetails();
        initView();
    }

    /**
     * Requests the booking's pickup and drop details with service type "1". On success it copies
     * every area, coordinate and administrative level into bookingRequest, then starts the route
     * check. On error or failure nothing is copied and no route check is made, so checkRoute stays
     * null.
     */
    private void getBookingDetails() {
        HashMap<String, String> params;
        params = new HashMap<>();
        HashMap<String, String> headers;
        headers = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        params.put("booking_id", getIntent().getStringExtra("booking_id"));
        params.put("service_type", "1");
        // The API token is sent as a bearer token. The route check and the profile update send the
        // same header.
        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        APIListener<PickupDrop> listener = new APIListener<PickupDrop>() {
            @Override
            public void onSuccess(Result result, PickupDrop data) {

                bookingRequest.setPickup_area(data.getPickup_area());
                bookingRequest.setPickup_lat(data.getPickup_lat());
                bookingRequest.setPickup_lng(data.getPickup_lng());
                bookingRequest.setPickup_locality(data.getPickup_locality());
                bookingRequest.setPickup_sublocality(data.getPickup_sublocality());
                bookingRequest.setPickup_administrative_area_level_1(data.getPickup_administrative_area_level_1());
                bookingRequest.setPickup_administrative_area_level_2(data.getPickup_administrative_area_level_2());
                bookingRequest.setPickup_administrative_area_level_3(data.getPickup_administrative_area_level_3());
                bookingRequest.setDrop_area(data.getDrop_area());
                bookingRequest.setDrop_lat(data.getDrop_lat());
                bookingRequest.setDrop_lng(data.getDrop_lng());
                bookingRequest.setDrop_locality(data.getDrop_locality());
                bookingRequest.setDrop_sublocality(data.getDrop_sublocality());
                bookingRequest.setDrop_administrative_area_level_1(data.getDrop_administrative_area_level_1());
                bookingRequest.setDrop_administrative_area_level_2(data.getDrop_administrative_area_level_2());
                bookingRequest.setDrop_administrative_area_level_3(data.getDrop_administrative_area_level_3());

                // Runs only here, after the locations are in bookingRequest, because
                // checkRouteAvailable sends exactly those fields.
                checkRouteAvailable();


            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }


        };
        new GetPickupDropTask<PickupDrop>(mContext, 2, params, headers, listener).execute();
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
     * Uses the cached industry and purpose lists when both exist. Otherwise it starts
     * getIndustryListData, whose result fills the application cache and these fields.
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

    private void initView() {
        // The adapter holds the itemTitles list set by getIntentData. Items later added to that
        // same list show up after notifyDataSetChanged.
        newExpandableListAdapter = new ExpandListEditAdapter(mContext, itemTitles);
        expandableListView.setAdapter(newExpandableListAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Sums the measured height of each visible row plus one divider, adds 6, and
                // multiplies by 10. For example, three rows of 50 px with 2 px dividers give 156 +
                // 6 = 162, so 1620 px.
                int height = 0;
                for (int i = 0; i < expandableListView.getChildCount(); i++) {
                    height += expandableListView.getChildAt(i).getMeasuredHeight() + expandableListView.getDividerHeight();
                }
                // The new height is written into the view's existing layout params object.
                ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
                height = height + 6;
                params.height = height * 10;

                // The bottom bar is hidden while a group is open, and the collapse listener shows
                // it again.
                llBottom.setVisibility(View.GONE);

                // Keep only one group expanded at a time
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // On collapse the list returns to a fixed height of 220 and the bottom bar
                // reappears.
                int height = 220;
                ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
                params.height = height;
                llBottom.setVisibility(View.VISIBLE);
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false leaves child clicks to the list's default handling.
                return false;
            }
        });

        // The purpose row starts disabled, which stops it from taking taps. setImgYes disables it
        // again after each added item.
        llPurposeType.setEnabled(false);


        selectedIndustryList = new IndustryList();
        selectedPurposeList = new PurposeList();

        // Not focusable but still enabled, so a tap reaches setEdtMaterialType and opens the
        // material picker instead of the keyboard.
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
        // Shows the pickup date from the intent. validateDateTime later checks only this text.
        txtPickupDateTime.setText(bookingRequest.getPickup_date());
        try {
            // Copies the id and name of the purpose whose id matches the intent's subservice_id.
            // If none matches, the empty PurposeList from above stays selected. An exception in
            // the loop, such as a missing extra, is caught and leaves that empty selection.
            for (int i = 0; i < purposeLists.size(); i++) {
                if (getIntent().getStringExtra("subservice_id").equalsIgnoreCase(purposeLists.get(i).getId())) {
                    PurposeList purposeList = new PurposeList();
                    purposeList.setId(purposeLists.get(i).getId());
                    purposeList.setId(purposeLists.get(i).getId());
                    purposeList.setName(purposeLists.get(i).getName());
                    selectedPurposeList = purposeList;

                    Log.d("Vehicle Name", purposeLists.get(i).getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        txtPurposeType.setText(selectedPurposeList.getName());

        // The pickers open at the current moment, not at the booking's stored date.
        choosedDateTime = Calendar.getInstance();
        datePickerDailog = new AppDatePicker(datePicker);
        timePickerDailog = new AppTimePicker(timePicker, true);
    }

    /**
     * Starts a fresh request with service type "1". Each optional extra becomes null when it is
     * absent.
     */
    private void getIntentData() {
        try {
            bookingRequest = new EditBookingRequest();
            bookingRequest.setService_type("1");
            bookingRequest.setDistance(getIntent().hasExtra("distance") ? getIntent().getStringExtra("distance") : null);
            bookingRequest.setPickup_date(getIntent().hasExtra("pickup_date") ? getIntent().getStringExtra("pickup_date") : null);
            bookingRequest.setGoods_weight(getIntent().hasExtra("goods_weight") ? getIntent().getStringExtra("goods_weight") : null);
            bookingRequest.setPurpose_id(getIntent().hasExtra("subservice_id") ? getIntent().getStringExtra("subservice_id") : null);

            // Replaces the list with the one carried in the "material" extra. The adapter and
            // later item additions then work on this list.
            itemTitles = (ArrayList<ItemTitle>) getIntent().getSerializableExtra("material");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.llPickupDateTime)
    public void setLlPickupDateTime() {
        openDateAndTimePicker();
    }

    /**
     * Shows only the date picker. Its listener updates choosedDateTime and calls setDate.
     */
    private void openDateAndTimePicker() {
        datePickerDailog.show(getSupportFragmentManager(), "datepicker");
    }

    /**
     * Refreshes the lists from the cache, or starts a fetch, before opening the chooser. A fetch
     * returns later, so the chooser opens with whatever lists are already held.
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

    private void openChooserPurposeType() {
        // The adapter gets the same purposeLists instance that the click handler indexes, so which
        // maps to the tapped row.
        PurposeListAdapter adapter = new PurposeListAdapter(mContext, selectedPurposeList, purposeLists);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View titleView = getLayoutInflater().inflate(R.layout.title_alert, null);
        builder.setCustomTitle(titleView);
        TextView txtTitle = (TextView) titleView.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.purpose_type);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                PurposeList purposeList = purposeLists.get(which);
                selectedPurposeList = purposeList;

                txtPurposeType.setText(purposeList.getName());

                // The chosen id goes straight into the request sent to the fare screen.
                bookingRequest.setPurpose_id(selectedPurposeList.getId());

                // Only purpose id "1" shows the invoice section. Every other id hides it.
                if (selectedPurposeList.getId().equalsIgnoreCase("1")) {
                    llInvoiceDetails.setVisibility(View.VISIBLE);
                } else {
                    llInvoiceDetails.setVisibility(View.GONE);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @OnClick(R.id.imgYes)
    public void setImgYes() {

        // Checks run in a fixed order: date, purpose, material, dimension, item count, weight,
        // then invoice value when the purpose is "1". The first failure shows its toast and stops
        // the add.
        if (!validateDateTime()) {
            return;
        }

        if (!validatePurpose()) {
            return;
        }

        if (!validateMaterial()) {
            return;
        }

        if (!validateDimension()) {
            return;
        }

        if (!validateItems()) {
            return;
        }

        if (!validateWeight()) {
            return;
        }

        // Purpose "1" requires an invoice value and stores it as the item's goods amount. The else
        // branch stores an empty amount instead.
        if (selectedPurposeList.getId().equalsIgnoreCase("1")) {
            if (!validateInvoiceValue()) {
                return;
            }

            // The entry card is hidden and the bottom bar is shown again, as when the entry is
            // cancelled with imgNo.
            cvItem.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            List<String> material = new ArrayList<>();

            ArrayList<ItemDetails> itemDetailsArrayList = new ArrayList<ItemDetails>();
            ItemTitle itemTitle = new ItemTitle();
            itemTitle.setTitle(String.valueOf(edtMaterialType.getText()));

            ItemDetails itemDetails = new ItemDetails();
            itemDetails.setMaterial(edtMaterialType.getText().toString());
            // Turns the wheel label back into a count. Index 4 gives "5 Items", which splits to
            // "5".
            itemDetails.setNo_of_item(arr[currWheelItem].split(" ")[0]);
            itemDetails.setLength(length);
            itemDetails.setWidth(width);
            itemDetails.setHeight(height);
            itemDetails.setUnit(unit);
            itemDetails.setWeight(edtWeight.getText().toString());
            itemDetails.setGoods_amount(edtInvoiceValue.getText().toString());
            itemDetails.setNo_dimension(isDimenDisable);

            itemDetailsArrayList.add(itemDetails);
            itemTitle.setItems(itemDetailsArrayList);

            // The new title is appended to the adapter's list, so notifyDataSetChanged is enough
            // to show it.
            itemTitles.add(itemTitle);
            newExpandableListAdapter.notifyDataSetChanged();

            Utils.hideKeypad(this);
            // The purpose row is disabled once an item exists.
            llPurposeType.setEnabled(false);

        } else {
            cvItem.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);

            List<String> material = new ArrayList<>();

            ArrayList<ItemDetails> itemDetailsArrayList = new ArrayList<ItemDetails>();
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
            // The amount is empty, and validateItemArray skips empty amounts when it builds the
            // invoice total.
            itemDetails.setGoods_amount("");
            itemDetails.setNo_dimension(isDimenDisable);

            itemDetailsArrayList.add(itemDetails);
            itemTitle.setItems(itemDetailsArrayList);

            itemTitles.add(itemTitle);

            newExpandableListAdapter.notifyDataSetChanged();

            Utils.hideKeypad(this);
            llPurposeType.setEnabled(false);
        }
    }

    /**
     * Closes the entry card without saving anything.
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
     * Builds the dimension dialog around the current field values. Save either stores validated
     * dimensions or the no-dimension choice, then refreshes the summary through setDimensions.
     */
    private void showConfirmSuccessAlert() {
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("");
            builder.setCancelable(true);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_dimensions, null);

            TextView txtDimenError;
            TextInputLayout tilLength, tilWidth, tilHeight;
            EditText etLength, etWidth, etHeight;
            Button btnSave;
            RadioGroup rgDimenType, rgUnitType;
            RadioButton rbDimension, rbNoDimension, rbCm, rbMm, rbInch, rbFoot;
            TextView txtLengthUnit, txtWidthUnit, txtHeightUnit;

            txtDimenError = (TextView) view.findViewById(R.id.txtDimenError);

            tilLength = (TextInputLayout) view.findViewById(R.id.tilLength);
            etLength = (EditText) view.findViewById(R.id.etLength);
            txtLengthUnit = (TextView) view.findViewById(R.id.txtLengthUnit);

            tilWidth = (TextInputLayout) view.findViewById(R.id.tilWidth);
            etWidth = (EditText) view.findViewById(R.id.etWidth);
            txtWidthUnit = (TextView) view.findViewById(R.id.txtWidthUnit);

            tilHeight = (TextInputLayout) view.findViewById(R.id.tilHeight);
            etHeight = (EditText) view.findViewById(R.id.etHeight);
            txtHeightUnit = (TextView) view.findViewById(R.id.txtHeightUnit);

            rgDimenType = (RadioGroup) view.findViewById(R.id.rgDimenType);
            rbDimension = (RadioButton) view.findViewById(R.id.rbDimension);
            rbNoDimension = (RadioButton) view.findViewById(R.id.rbNoDimension);

            rgUnitType = (RadioGroup) view.findViewById(R.id.rgUnitType);
            rbCm = (RadioButton) view.findViewById(R.id.rbCm);
            rbMm = (RadioButton) view.findViewById(R.id.rbMm);
            rbInch = (RadioButton) view.findViewById(R.id.rbInch);
            rbFoot = (RadioButton) view.findViewById(R.id.rbFoot);

            btnSave = (Button) view.findViewById(R.id.btnSave);

            // Choosing dimensions enables the unit buttons, makes the three fields editable and
            // moves each cursor to its end. Choosing no dimension disables the units and makes the
            // fields unfocusable.
            rgDimenType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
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

            // Copies the chosen unit button's label into all three unit labels and hides the unit
            // error. On save, the unit is read back from txtHeightUnit.
            rgUnitType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    switch (checkedId) {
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
                public void onClick(View v) {

                    // Clears earlier errors so only the problem found on this attempt is shown.
                    tilHeight.setError(null);
                    tilHeight.setErrorEnabled(false);
                    tilLength.setError(null);
                    tilLength.setErrorEnabled(false);
                    tilWidth.setError(null);
                    tilWidth.setErrorEnabled(false);

                    String heightStr = etHeight.getText().toString().trim();
                    String lengthStr = etLength.getText().toString().trim();
                    String widthStr = etWidth.getText().toString().trim();

                    String unitStr = txtHeightUnit.getText().toString().trim();

                    // Checks run in order: unit, length, width, height. Only the first problem is
                    // reported, and the dialog stays open until every value passes.
                    if (rgDimenType.getCheckedRadioButtonId() == rbDimension.getId()) {

                        if (TextUtils.isEmpty(unitStr)) {
                            txtDimenError.setVisibility(View.VISIBLE);
                        } else if (TextUtils.isEmpty(lengthStr)) {
                            tilLength.setError("Plase enter length");
                        } else if (!isValidInteger(lengthStr)) {
                            tilLength.setError("Plase enter valid length");
                        } else if (TextUtils.isEmpty(widthStr)) {
                            tilWidth.setError("Plase enter width");
                        } else if (!isValidInteger(widthStr)) {
                            tilWidth.setError("Plase enter valid width");
                        } else if (TextUtils.isEmpty(heightStr)) {
                            tilHeight.setError("Plase enter height");
                        } else if (!isValidInteger(heightStr)) {
                            tilHeight.setError("Plase enter valid height");
                        } else {

                            txtDimenError.setVisibility(View.GONE);

                            // Values pass through Double, so "12" is stored as "12.0" and "7.5"
                            // stays "7.5".
                            height = String.valueOf(Double.parseDouble(heightStr));
                            width = String.valueOf(Double.parseDouble(widthStr));
                            length = String.valueOf(Double.parseDouble(lengthStr));
                            unit = unitStr;
                            isDimen = "1";

                            // Compares the unit label without regard to case. A label matching
                            // none of these leaves dimType unchanged.
                            if (unit.equalsIgnoreCase("IN")) {
                                dimType = "1";
                            } else if (unit.equalsIgnoreCase("CM")) {
                                dimType = "2";
                            } else if (unit.equalsIgnoreCase("MM")) {
                                dimType = "4";
                            } else if (unit.equalsIgnoreCase("FT")) {
                                dimType = "3";
                            }
                            // The dialog is dismissed through the shared alert field, which still
                            // points at this dialog because it was assigned when the dialog was
                            // shown.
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

            // Pre-fills the fields from the saved values, so reopening the dialog shows the last
            // saved numbers, or blanks after a reset.
            String heightValue = height;
            etHeight.setText(heightValue);
            String lengthValue = length;
            etLength.setText(lengthValue);
            String widthValue = width;
            etWidth.setText(widthValue);

            try {
                etHeight.setSelection(etHeight.getText().toString().trim().length());
                etLength.setSelection(etLength.getText().toString().trim().length());
                etWidth.setSelection(etWidth.getText().toString().trim().length());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Re-checks the saved unit's button. In a RadioGroup this fires the unit listener,
            // which refills the unit labels.
            if (unit.equalsIgnoreCase("IN")) {
                rbInch.setChecked(true);
            } else if (unit.equalsIgnoreCase("CM")) {
                rbCm.setChecked(true);
            } else if (unit.equalsIgnoreCase("MM")) {
                rbMm.setChecked(true);
            } else if (unit.equalsIgnoreCase("FT")) {
                rbFoot.setChecked(true);
            }


            builder.setView(view);
            alert = builder.create();
            alert.show();
        }
    }

    /**
     * Updates the summary from isDimen. For "1" with length 12.0, width 8.0 and height 5.0 the
     * text reads "12.0 L X 8.0 W X 5.0 H". For "2" the text is cleared, a hint is shown, and the
     * item is flagged as having no dimensions.
     */
    private void setDimensions() {

        if (isDimen.equalsIgnoreCase("1")) {
            isDimenDisable = false;
            txtDimentionValue.setText(length + " L X " + width + " W X " + height + " H");
        } else if (isDimen.equalsIgnoreCase("2")) {
            isDimenDisable = true;
            txtDimentionValue.setText("");
            txtDimentionValue.setHint("No dimention selected");
        }

    }

    /**
     * Opens the entry card for a new item and clears every field and all dimension state left by
     * the previous item.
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

        // Resets the dimension state so the next dimension dialog opens blank with no unit
        // checked.
        isDimen = "";
        dimType = "";
        isDimenDisable = false;
        txtDimentionValue.setText("");
        txtDimentionValue.setHint("Dimensions L x H x W");

        height = "";
        width = "";
        length = "";
        unit = "";
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_dimensions, null);

        TextInputLayout tilLength;
        EditText etLength;
        TextView txtLengthUnit;

        TextInputLayout tilWidth;
        EditText etWidth;
        TextView txtWidthUnit;

        TextInputLayout tilHeight;
        EditText etHeight;
        TextView txtHeightUnit;
        RadioGroup rgDimenType;
        RadioButton rbDimension, rbNoDimension;

        tilLength = (TextInputLayout) view.findViewById(R.id.tilLength);
        etLength = (EditText) view.findViewById(R.id.etLength);
        txtLengthUnit = (TextView) view.findViewById(R.id.txtLengthUnit);

        tilWidth = (TextInputLayout) view.findViewById(R.id.tilWidth);
        etWidth = (EditText) view.findViewById(R.id.etWidth);
        txtWidthUnit = (TextView) view.findViewById(R.id.txtWidthUnit);

        tilHeight = (TextInputLayout) view.findViewById(R.id.tilHeight);
        etHeight = (EditText) view.findViewById(R.id.etHeight);
        txtHeightUnit = (TextView) view.findViewById(R.id.txtHeightUnit);

        rgDimenType = (RadioGroup) view.findViewById(R.id.rgDimenType);
        rbDimension = (RadioButton) view.findViewById(R.id.rbDimension);
        rbNoDimension = (RadioButton) view.findViewById(R.id.rbNoDimension);

        etLength.setText("");
        etHeight.setText("");
        etWidth.setText("");

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_items, null);
        final AbstractWheel wvItemsd = (AbstractWheel) dialogView.findViewById(R.id.wvItems);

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

        // Sets currWheelItem to -1, so the next item-count dialog starts at index 0.
        int itemi = -1;
        currWheelItem = itemi;
        wvItemsd.setCurrentItem(itemi);
    }


    /**
     * Opens the material picker. Its result arrives in onActivityResult under SELECT_MATERIAL.
     */
    @OnClick(R.id.edtMaterialType)
    public void setEdtMaterialType() {
        Intent intent = new Intent(mContext, SelectMaterialActivity.class);
        startActivityForResult(intent, SELECT_MATERIAL);
    }

    @OnClick(R.id.llTooltipInvoice)
    public void setLlTooltipInvoice() {
        CommanAlert();
    }

    /**
     * Shows the stored invoice tooltip text in a dialog with a single Close button. The dialog is
     * kept in the shared alert field.
     */
    private void CommanAlert() {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);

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
     * Checks the date and purpose, then builds the item payload and opens the fare screen.
     * updateProfile also calls this after a successful profile update.
     */
    @OnClick(R.id.btnContinue)
    public void setBtnContinue() {

        if (!validateDateTime()) {
            return;
        }

        if (!validatePurpose()) {
            return;
        }

        // Besides checking, this rebuilds itemArray and invoiceValue, so it must run before the
        // intents below read them.
        if (!validateItemArray()) {
            return;
        }

        if (checkRoute == null) {
            CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            return;
        }

        // Purpose "3" leaves out the InvoiceValue extra. Every other purpose sends the total
        // computed by validateItemArray.
        if (selectedPurposeList.getId().equalsIgnoreCase("3")) {
            // checkRoute is whatever the route check last stored.
            startActivity(new Intent(mContext, PartloadShipmentFareEditActivity.class)
                    .putExtra("booking_id", getIntent().getStringExtra("booking_id"))
                    .putExtra("PartloadBookingRequest", bookingRequest)
                    .putExtra("CheckrouteResponse", checkRoute)
                    .putExtra("Itemarray", itemArray.toString()));
        } else {
            startActivity(new Intent(mContext, PartloadShipmentFareEditActivity.class)
                    .putExtra("booking_id", getIntent().getStringExtra("booking_id"))
                    .putExtra("PartloadBookingRequest", bookingRequest)
                    .putExtra("CheckrouteResponse", checkRoute)
                    .putExtra("InvoiceValue", invoiceValue)
                    .putExtra("Itemarray", itemArray.toString()));
        }

    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.partload_shipment_activity);
    }

    /**
     * Home finishes the activity. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Receives its listener through the constructor rather than through arguments. The lint
     * annotation silences the warning about fragments with a non-default constructor.
     */
    @SuppressLint("ValidFragment")
    public static class AppDatePicker extends DialogFragment {
        DatePickerDialog.OnDateSetListener listener;

        public AppDatePicker() {
        }

        public AppDatePicker(DatePickerDialog.OnDateSetListener listener) {
            this.listener = listener;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (listener == null && getActivity() instanceof PartloadShipmentEditActivity) {
                listener = ((PartloadShipmentEditActivity) getActivity()).datePicker;
            }
            // Start the picker at the currently chosen date
            int year = choosedDateTime.get(Calendar.YEAR);
            int month = choosedDateTime.get(Calendar.MONTH);
            int day = choosedDateTime.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(getContext(), listener, year, month, day);
            // The minimum is set slightly before the current moment, so today stays selectable
            // while earlier days are blocked.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);
            return dialog;
        }

    }


    /**
     * Opens a 24-hour time picker at the hour and minute held in choosedDateTime. The setMinTime
     * flag is stored but not read in onCreateDialog.
     */
    @SuppressLint("ValidFragment")
    public static class AppTimePicker extends DialogFragment {
        TimePickerDialog.OnTimeSetListener listener;
        boolean setMinTime = false;

        public AppTimePicker(TimePickerDialog.OnTimeSetListener listener, boolean setMinTime) {
            this.listener = listener;
            this.setMinTime = setMinTime;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Start the picker at the currently chosen time
            int hourOfDay = choosedDateTime.get(Calendar.HOUR_OF_DAY);
            int minute = choosedDateTime.get(Calendar.MINUTE);

            return new TimePickerDialog(getContext(), listener, hourOfDay, minute, true);
        }
    }


    /**
     * Keeps the chosen year, month and day and replaces only the hour and minute, then refreshes
     * the displayed date.
     */
    TimePickerDialog.OnTimeSetListener timePicker = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            choosedDateTime.set(choosedDateTime.get(Calendar.YEAR), choosedDateTime.get(Calendar.MONTH),
                    choosedDateTime.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
            Date date = choosedDateTime.getTime();
            millisOfDateTime = date.getTime();
            setDate();
        }
    };

    long millisOfDateTime;

    /**
     * Replaces only the year, month and day and keeps the time of day. The picker's month is
     * zero-based, as Calendar expects.
     */
    DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            choosedDateTime.set(year, month, dayOfMonth);
            Date date = choosedDateTime.getTime();
            millisOfDateTime = date.getTime();
            setDate();

        }
    };

    /**
     * Formats choosedDateTime as a two-digit day, a two-digit month and a four-digit year
     * separated by dashes. The same text goes to the label and to bookingRequest's pickup date,
     * and the time of day is dropped.
     */
    private void setDate() {
        try {
            Date date = choosedDateTime.getTime();
            SimpleDateFormat sdfDisplay = new SimpleDateFormat("dd-MM-yyyy");
            String stringDisplay = sdfDisplay.format(date);
            txtPickupDateTime.setText(stringDisplay);

            bookingRequest.setPickup_date(stringDisplay);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates a new row for every index, ignoring convertView, and shows that index's label from
     * arr.
     */
    class WheelAdapter extends ArrayWheelAdapter<String> {

        public WheelAdapter(Context context, String items[]) {
            super(context, items);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_wheel, null);
            TextView tv = (TextView) view.findViewById(R.id.txtWheel);
            tv.setText(getItemText(index));

            return view;
        }
    }

    /**
     * Accepts any positive number, decimals included. "5" and "2.5" pass, while "0", "-3" and
     * "abc" fail, with the parse error only logged.
     */
    private boolean isValidInteger(String num) {
        if (!num.isEmpty()) {
            try {
                double parsed = Double.parseDouble(num);
                if (parsed > 0) {
                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean validateDateTime() {
        // A null label or empty text counts as no date. The text comes from the intent or from
        // setDate.
        if (txtPickupDateTime == null || txtPickupDateTime.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select date.");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }

    private boolean validateIndustry() {
        if (selectedIndustryList.getId() == null || selectedIndustryList.getId().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select industry type.");
            Utils.hideKeypad(this);
            return false;
        }

        return true;
    }

    private boolean validatePurpose() {
        // An id that is null or empty means no purpose is chosen. The purpose lookup in initView
        // leaves exactly that state when nothing matches.
        if (selectedPurposeList.getId() == null || selectedPurposeList.getId().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select purpose.");
            Utils.hideKeypad(this);
            return false;
        }

        return true;
    }

    private boolean validateDimension() {
        // Checks the choice that the dimension dialog saves.
        if (isDimen.equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select item dimension.");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }

    private boolean validateItems() {
        // The count text is set only by the item-count dialog, since tapping the field opens that
        // dialog.
        if (edtNoOfItem.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select no of items..");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }

    private boolean validateWeight() {
        if (edtWeight.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select weight.");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }

    private boolean validateMaterial() {
        if (edtMaterialType.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Enter material type.");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }

    private boolean validateInvoiceValue() {
        if (edtInvoiceValue.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Enter invoice value.");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }

    /**
     * User type "0" always opens the user-type dialog. Type "2" opens it only when no company name
     * is stored. Any other type passes.
     */
    private boolean validateUserType() {
        if (userPref.getUser_type().equalsIgnoreCase("0")) {
            showUserSelectionAlert();
            return false;
        } else if (userPref.getUser_type().equalsIgnoreCase("2")) {
            if (userPref.getUser_company_name().equalsIgnoreCase("")) {
                showUserSelectionAlert();
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Rebuilds the JSON payload from itemTitles, taking only the first ItemDetails of each title.
     * The invoice total is summed only when the purpose is not "2".
     */
    private boolean validateItemArray() {
        itemArray = new JSONArray();
        invoiceValue = 0;
        try {
            Log.d("itm size", String.valueOf(itemTitles.size()));
            for (int i = 0; i < itemTitles.size(); i++) {
                ArrayList<ItemDetails> itemDetailsArrayListt = itemTitles.get(i).getItems();
                Log.d("itm detail size", String.valueOf(itemDetailsArrayListt.size()));
                itemArray.put(new JSONObject()
                        .put("material", itemDetailsArrayListt.get(0).getMaterial())
                        .put("no_of_item", itemDetailsArrayListt.get(0).getNo_of_item())
                        .put("length", itemDetailsArrayListt.get(0).getLength())
                        .put("width", itemDetailsArrayListt.get(0).getWidth())
                        .put("height", itemDetailsArrayListt.get(0).getHeight())
                        .put("unit", itemDetailsArrayListt.get(0).getUnit())
                        .put("weight", itemDetailsArrayListt.get(0).getWeight())
                        .put("goods_amount", itemDetailsArrayListt.get(0).getGoods_amount())
                        .put("no_dimension", itemDetailsArrayListt.get(0).isNo_dimension()));

                if (!selectedPurposeList.getId().equalsIgnoreCase("2")) {
                    // Keeps the whole-number part, so "1500.75" adds 1500 to the total. A
                    // non-numeric amount throws, and the catch below ends the loop with the items
                    // added so far.
                    String amount = itemDetailsArrayListt.get(0).getGoods_amount().split("\\.")[0];
                    // Items without an invoice value do not add to the total
                    if (!TextUtils.isEmpty(amount)) {
                        invoiceValue += Integer.parseInt(amount);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Succeeds only if at least one item made it into the array. An empty item list shows the
        // add-item toast.
        if (itemArray != null && itemArray.length() > 0) {
            return true;
        } else {
            Utils.showToast(mContext, "Please add item.");
            Utils.hideKeypad(this);
            return false;
        }
    }


    /**
     * Builds a non-cyclic wheel showing five labels from arr. It starts at the last picked index,
     * or at 0 when none is picked. Save stores the index and writes the matching label into the
     * count field.
     */
    private void showItemsAlert() {
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("");
            builder.setCancelable(true);


            final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_items, null);

            final AbstractWheel wvItemsd = (AbstractWheel) view.findViewById(R.id.wvItems);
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
            int i = 0;
            if (currWheelItem != -1) {
                i = currWheelItem;
            }
            wvItemsd.setCurrentItem(i);

            final Button btnSave;
            btnSave = (Button) view.findViewById(R.id.btnSave);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();

                    // The index is stored first so setImgYes can later split arr at the same
                    // position to get the count.
                    currWheelItem = wvItemsd.getCurrentItem();
                    edtNoOfItem.setText(arr[currWheelItem]);
                }
            });
            builder.setView(view);
            alert = builder.create();
            alert.show();
        }
    }

    /**
     * The picker returns either a MaterialList object, whose name is shown, or a plain string. If
     * data is null, as when the picker closes without a result, the call throws and is caught,
     * leaving the field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == SELECT_MATERIAL) {
            try {
                if (data.hasExtra("selectedmaterial")) {
                    selectedMaterialCom = data.hasExtra("selectedmaterial") ? (MaterialList) data.getSerializableExtra("selectedmaterial") : null;
                    edtMaterialType.setText(selectedMaterialCom.getName());
                } else if (data.hasExtra("selectedmaterialSingle")) {
                    selectedMaterial = data.getStringExtra("selectedmaterialSingle");
                    edtMaterialType.setText(selectedMaterial);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == ExpandListEditAdapter.SELECT_MATERIAL) {
            newExpandableListAdapter.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Fetches the shared lists with a fixed customer_id of "1" and no headers. It parses the
     * payment, material, purpose and industry arrays with Gson, reads the optional tooltips and
     * the promo codes, then stores everything on the application object and in preferences.
     */
    private void getIndustryListData() {
        HashMap<String, String> params;

        params = new HashMap<>();

        params.put("customer_id", "1");


        APIListener<JSONObject> listener = new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject data) {

                // These locals shadow the activity's fields, so the fields are assigned
                // explicitly below.
                ArrayList<PaymentType> paymentTypes = null;
                ArrayList<MaterialList> materialLists = null;
                ArrayList<PurposeList> purposeLists = null;
                ArrayList<IndustryList> industryLists = null;
                Tooltips tooltips = null;

                try {
                    Type listType;
                    Gson gson = new Gson();


                    listType = new TypeToken<List<PaymentType>>() {
                    }.getType();
                    paymentTypes = new ArrayList<>((List<PaymentType>) gson.fromJson(data.getJSONArray("payment_type").toString(), listType));

                    listType = new TypeToken<List<MaterialList>>() {
                    }.getType();
                    materialLists = new ArrayList<>((List<MaterialList>) gson.fromJson(data.getJSONArray("material_list").toString(), listType));

                    listType = new TypeToken<List<PurposeList>>() {
                    }.getType();
                    purposeLists = new ArrayList<>((List<PurposeList>) gson.fromJson(data.getJSONArray("purpose_list").toString(), listType));

                    listType = new TypeToken<List<IndustryList>>() {
                    }.getType();
                    industryLists = new ArrayList<>((List<IndustryList>) gson.fromJson(data.getJSONArray("industry_list").toString(), listType));


                    // When tooltips are absent, Gson is given a null string and yields null
                    // tooltips.
                    JSONObject tooltipsObj = data.has("tooltips") ? data.getJSONObject("tooltips") : null;

                    tooltips = (Tooltips) gson.fromJson(tooltipsObj != null ? tooltipsObj.toString() : null, Tooltips.class);


                    // The next two calls read the promo code object when it is present. Any
                    // exception up to the setters below skips every cache update, because all of
                    // these steps share one try block.
                    JSONObject promocode = data.has("promocode") ? data.getJSONObject("promocode") : null;
                    if (promocode != null) {
                        appPref.setFullloadPromo(promocode.getString("fullload"));
                        appPref.setPartloadPromo(promocode.getString("partload"));
                    }

                    cydatecApp.setPaymentTypeArrayList(paymentTypes);
                    cydatecApp.setMaterialTypeArrayList(materialLists);
                    cydatecApp.setPurposeTypeArrayList(purposeLists);
                    cydatecApp.setIndustryTypeArrayList(industryLists);
                    cydatecApp.setTooltips(tooltips);
                    tooltipPref.saveFrom(tooltips);

                    setIndustryListArrayList(industryLists);
                    setPurposeListArrayList(purposeLists);

                    PartloadShipmentEditActivity.this.industryLists = industryLists;
                    PartloadShipmentEditActivity.this.purposeLists = purposeLists;
                    for (int i = 0; i < purposeLists.size(); i++) {
                        if (purposeLists.get(i).getId().equalsIgnoreCase(bookingRequest.getPurpose_id())) {
                            selectedPurposeList = purposeLists.get(i);
                            txtPurposeType.setText(selectedPurposeList.getName());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // The loading hooks are overridden as no-ops for this request.
        GetCommonListTask<JSONObject> getIndustryList = new GetCommonListTask<JSONObject>(mContext, 2, params, null, listener) {
            @Override
            protected void onLoadingStarted() {
            }

            @Override
            protected void onLoadingFinished() {
            }

        };

        getIndustryList.execute();
    }

    /**
     * Asks whether the user is an individual or a company. Picking company shows the name field
     * and requires a name. Save sends the chosen type, plus the name for companies, through
     * updateProfile and closes the dialog.
     */
    private void showUserSelectionAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_type, null);
        builder.setView(view);

        LinearLayout llCompanyName;
        TextInputLayout tilCompanyName;
        EditText etCompanyName;
        RadioGroup rgUserType;
        RadioButton rbIndividual, rbCompany;
        Button btnSave;

        llCompanyName = (LinearLayout) view.findViewById(R.id.llCompanyName);
        tilCompanyName = (TextInputLayout) view.findViewById(R.id.tilCompanyName);
        etCompanyName = (EditText) view.findViewById(R.id.etCompanyName);
        rgUserType = (RadioGroup) view.findViewById(R.id.rgUserType);
        rbIndividual = (RadioButton) view.findViewById(R.id.rbIndividual);
        rbCompany = (RadioButton) view.findViewById(R.id.rbCompany);
        btnSave = (Button) view.findViewById(R.id.btnSave);


        rgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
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
            public void onClick(View v) {
                tilCompanyName.setError(null);
                tilCompanyName.setErrorEnabled(false);
                String companyNameStr = etCompanyName.getText().toString().trim();

                // With company checked, an empty name keeps the dialog open with an error.
                // Otherwise the name is stored and type 2 is sent.
                if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
                    if (TextUtils.isEmpty(companyNameStr)) {
                        tilCompanyName.setError("Plase enter company name");
                    } else {
                        companyName = companyNameStr;

                        if (rgUserType.getCheckedRadioButtonId() == rbIndividual.getId()) {
                            companyType = 1;
                        } else if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
                            companyType = 2;
                        }
                        updateProfile(String.valueOf(companyType), companyName);

                        alert.dismiss();
                    }
                } else {
                    // Without company checked, no name is sent. companyType becomes 1 for
                    // individual and keeps its previous value when nothing is checked.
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

        // Pre-fills the name from the last saved companyName and moves the cursor to the end.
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
     * Sends user_type, plus company_name only when it is non-empty, with an empty photo map. On
     * success it saves the returned profile to preferences and calls setBtnContinue to resume the
     * continue flow.
     */
    private void updateProfile(String Usertype, String usercompanyName) {
        HashMap<String, String> params;
        HashMap<String, String> headers;
        HashMap<String, String> photoParams;
        params = new HashMap<>();
        headers = new HashMap<>();
        photoParams = new HashMap<>();

        if (usercompanyName.equalsIgnoreCase("")) {
            params.put("user_type", Usertype);
        } else {
            params.put("user_type", Usertype);
            params.put("company_name", usercompanyName);
        }

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        APIListener<User> listener = new APIListener<User>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, User data) {
                Toast.makeText(mContext, "User type updated successfully", Toast.LENGTH_SHORT).show();
                UserPref userPref = new UserPref(mContext);
                userPref.saveFromProfile(data);
                setBtnContinue();
            }
        };


        ProfileUpdateTask<User> profileUpdateTask = new ProfileUpdateTask<User>(mContext, 2, params, headers, photoParams, listener);
        profileUpdateTask.execute();
    }

    /**
     * Sends every pickup and drop field from bookingRequest, with the service type from the
     * request and a fixed sub_service_id of "1". On success it stores the response in checkRoute
     * for the fare screen. Errors and failures only show a snackbar.
     */
    private void checkRouteAvailable() {
        HashMap<String, String> params;
        HashMap<String, String> headers;
        headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        params = new HashMap<>();

        params.put("customer_id", userPref.getUser_id());
        params.put("pickup_area", bookingRequest.getPickup_area());
        params.put("pickup_lat", bookingRequest.getPickup_lat());
        params.put("pickup_lng", bookingRequest.getPickup_lng());
        params.put("pickup_locality", bookingRequest.getPickup_locality());
        params.put("pickup_sublocality", bookingRequest.getPickup_sublocality());
        params.put("pickup_administrative_area_level_1", bookingRequest.getPickup_administrative_area_level_1());
        params.put("pickup_administrative_area_level_2", bookingRequest.getPickup_administrative_area_level_2());
        params.put("pickup_administrative_area_level_3", bookingRequest.getPickup_administrative_area_level_3());
        params.put("drop_area", bookingRequest.getDrop_area());
        params.put("drop_lat", bookingRequest.getDrop_lat());
        params.put("drop_lng", bookingRequest.getDrop_lng());
        params.put("drop_locality", bookingRequest.getDrop_locality());
        params.put("drop_sublocality", bookingRequest.getDrop_sublocality());
        params.put("drop_administrative_area_level_1", bookingRequest.getDrop_administrative_area_level_1());
        params.put("drop_administrative_area_level_2", bookingRequest.getDrop_administrative_area_level_2());
        params.put("drop_administrative_area_level_3", bookingRequest.getDrop_administrative_area_level_3());
        params.put("service_type", bookingRequest.getService_type());
        params.put("sub_service_id", "1");

        APIListener<CheckRoute> listener = new APIListener<CheckRoute>() {
            @Override
            public void onSuccess(Result result, CheckRoute data) {

                checkRoute = data;


            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }
        };

        CheckRouteTask<CheckRoute> checkRouteTask = new CheckRouteTask<CheckRoute>(mContext, 2, params, headers, listener);
        checkRouteTask.execute();
    }
}
