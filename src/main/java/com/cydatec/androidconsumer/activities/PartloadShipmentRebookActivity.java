/*
 * Lets a customer rebook a part-load shipment by adding one or more items, each with a material, a
 * count, dimensions, a weight and sometimes an invoice value, and then opening the fare screen.
 * onCreate first loads the purpose and industry lists, either from the application object or from
 * a network request. It then builds an EditBookingRequest from the intent extras and fetches the
 * booking's pickup and drop details; when that fetch succeeds, a route check runs and stores its
 * answer in checkRoute. Each confirmed item is added to itemTitles and shown in an expandable
 * list. On continue, the items are turned into a JSON array and an invoice total, and both are
 * sent on with the request and the route answer.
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
import com.cydatec.androidconsumer.adapters.ExpandListRebookAdapter;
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
 * Nearly all state lives in instance fields shared by the click handlers, dialogs and network
 * callbacks; the static choosedDateTime is also shared with the nested picker fragments.
 */
public class PartloadShipmentRebookActivity extends BaseActivity {


    public static final String TAG = PartloadShipmentRebookActivity.class.getSimpleName();
    /**
     * Static so the static nested AppDatePicker and AppTimePicker can read it in onCreateDialog
     * without an activity reference; it is created in initView, so a picker shown before initView
     * runs would find it null.
     */
    public static Calendar choosedDateTime;
    /**
     * Holds the epoch millis of the last date or time picked; both picker listeners write it.
     */
    long millisOfDateTime;
    @BindView(R.id.llPickupDateTime)
    LinearLayout llPickupDateTime;
    @BindView(R.id.cvItem)
    CardView cvItem;
    @BindView(R.id.llInvoiceDetails)
    LinearLayout llInvoiceDetails;
    @BindView(R.id.cvDateTime)
    CardView cvDateTime;
    @BindView(R.id.txtPickupDateTime)
    TextView txtPickupDateTime;
    @BindView(R.id.cvPurpose)
    CardView cvPurpose;
    @BindView(R.id.txtPurposeType)
    TextView txtPurposeType;
    @BindView(R.id.llPurposeType)
    public LinearLayout llPurposeType;
    @BindView(R.id.expandableListView)
    public ExpandableListView expandableListView;
    @BindView(R.id.txtDimentionValue)
    TextView txtDimentionValue;
    @BindView(R.id.edtNoOfItem)
    EditText edtNoOfItem;
    @BindView(R.id.llBottom)
    public LinearLayout llBottom;
    @BindView(R.id.btnAddMoreItem)
    Button btnAddMoreItem;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edtMaterialType)
    EditText edtMaterialType;
    @BindView(R.id.edtWeight)
    EditText edtWeight;
    @BindView(R.id.edtInvoiceValue)
    EditText edtInvoiceValue;
    @BindView(R.id.llSelectDimension)
    LinearLayout llSelectDimension;
    @BindView(R.id.svMain)
    public ScrollView svMain;
    @BindView(R.id.llTooltipInvoice)
    LinearLayout llTooltipInvoice;
    @BindView(R.id.imgYes)
    ImageView imgYes;
    UserPref userPref;
    AppPref appPref;
    /**
     * These three flags are declared with initial values, and none of the methods shown here reads
     * them again.
     */
    boolean isMultAdded = false;
    boolean isSignAdded = false;
    boolean isMultItem = false;
    AppTimePicker timePickerDailog;
    AppDatePicker datePickerDailog;
    /**
     * Keeps the date already in choosedDateTime and replaces only the hour and minute, then
     * refreshes the displayed pickup date through setDate.
     */
    TimePickerDialog.OnTimeSetListener timePicker = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
            choosedDateTime.set(choosedDateTime.get(Calendar.YEAR), choosedDateTime.get(Calendar.MONTH), choosedDateTime.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
            Date dateTime = choosedDateTime.getTime();
            millisOfDateTime = dateTime.getTime();
            setDate();
        }
    };
    /**
     * Calendar months are zero-based, so a March pick arrives as month 2; set(year, month, day)
     * leaves the hour and minute unchanged, and setDate then shows and stores the date as
     * dd-MM-yyyy.
     */
    DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            choosedDateTime.set(year, month, dayOfMonth);
            Date dateTime = choosedDateTime.getTime();
            millisOfDateTime = dateTime.getTime();
            setDate();
        }
    };
    CydatecApp cydatecApp;
    /**
     * Stays null until getBookingDetails and then checkRouteAvailable have both succeeded;
     * setBtnContinue refuses to go on while it is null.
     */
    CheckRoute checkRoute;
    EditBookingRequest bookingRequest;
    String selectedMaterial;
    /**
     * A single field is shared by the dimension, item-count, tooltip and user-type dialogs; each
     * save handler dismisses whatever dialog was assigned here last.
     */
    private AlertDialog alert;
    /**
     * Index into arr of the chosen item count, with -1 meaning none chosen yet; index i stands for
     * i + 1 items.
     */
    private int currWheelItem = -1;
    ExpandListRebookAdapter newExpandableListAdapter;
    /**
     * Request code for SelectMaterialActivity, matched again in onActivityResult.
     */
    public static final int SELECT_MATERIAL = 195;
    /**
     * Wheel labels: index 0 is "1 Item" and index 999 is "1000 Items". The loops that fill it run
     * in initView, setBtnAddMoreItem and showItemsAlert, each writing the same text.
     */
    String[] arr = new String[1000];
    PurposeList selectedPurposeList;
    IndustryList selectedIndustryList;
    MaterialList selectedMaterialCom;
    /**
     * These accessors read and write the lists cached on the application object, so any screen
     * that shares that object sees the same lists.
     */
    public ArrayList<IndustryList> getIndustryListArrayList() {
        return cydatecApp.getIndustryTypeArrayList();
    }

    public void setIndustryListArrayList(ArrayList<IndustryList> industryList) {
        cydatecApp.setIndustryTypeArrayList(industryList);
    }

    public ArrayList<PurposeList> getPurposeListArrayList() {
        return cydatecApp.getPurposeTypeArrayList();
    }

    public void setPurposeListArrayList(ArrayList<PurposeList> purposeList) {
        cydatecApp.setPurposeTypeArrayList(purposeList);
    }

    ArrayList<IndustryList> industryLists = new ArrayList<>();
    ArrayList<PurposeList> purposeLists = new ArrayList<>();
    /**
     * Dimension values kept as text from the last save in the dimension dialog; setBtnAddMoreItem
     * clears them for the next item.
     */
    String height = "", width = "", length = "", unit = "";
    /**
     * isDimen is "" until the dimension dialog is saved, "1" when sizes were given and "2" when no
     * dimension was chosen; validateDimension rejects "".
     */
    String isDimen = "", dimType = "", companyName = "";
    int companyType;
    /**
     * itemArray and invoiceValue are rebuilt from itemTitles on every call to validateItemArray
     * and are then passed to the fare screen.
     */
    JSONArray itemArray = new JSONArray();
    int invoiceValue = 0;
    JSONArray mulItemArray = new JSONArray();
    /**
     * True once "no dimension" is saved; it is copied into each ItemDetails as no_dimension.
     */
    boolean isDimenDisable = false;
    ArrayList<ItemTitle> itemTitles = new ArrayList<>();
    ArrayList<ItemDetails> itemDetailses = new ArrayList<>();
    /**
     * Position of the group opened last, or -1; onGroupExpand uses it so only one group stays open
     * at a time.
     */
    private int lastExpandedPosition = -1;
    TooltipPref tooltipPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. getIntentData must run before getBookingDetails and initView,
        // because both use bookingRequest. getArrayListData must run before initView, so that
        // cached purpose lists are present when the purpose is looked up. ButterKnife.bind must
        // come before any bound view is touched.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partload_shipment_rebook);
        ButterKnife.bind(this);
        cydatecApp = (CydatecApp) getApplication();
        userPref = new UserPref(mContext);
        appPref = new AppPref(mContext);
        tooltipPref = new TooltipPref(mContext);
        setUpToolbar();
        getArrayListData();
        getIntentData();
        getBookingDetails();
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
     * Uses the lists cached on the application object when both are present; otherwise it starts
     * the network request, whose callback fills the lists and selects the purpose later.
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
        // The adapter is built from itemTitles as it stands after getIntentData, which is the list
        // of items passed in the intent under "material".
        newExpandableListAdapter = new ExpandListRebookAdapter(
                mContext, itemTitles);
        expandableListView.setAdapter(newExpandableListAdapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Taking total height of listview items and setting to listview parent
                int totalHeight = 0;
                for (int i = 0; i < expandableListView.getChildCount(); i++) {
                    totalHeight += expandableListView.getChildAt(i).getMeasuredHeight() + expandableListView.getDividerHeight();

                }
                ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
                params.height = (totalHeight + 6) * 10;
                llBottom.setVisibility(View.GONE);
                // Collapse last opened Group if exist
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;

            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
                params.height = 220;
                llBottom.setVisibility(View.VISIBLE);
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
        // A disabled layout does not deliver clicks, so the purpose cannot be changed from here
        // unless something enables it again.
        llPurposeType.setEnabled(false);
        selectedIndustryList = new IndustryList();
        selectedPurposeList = new PurposeList();
        // The material field cannot take focus or bring up a keyboard, but it stays enabled so
        // that a tap still reaches setEdtMaterialType, which opens the material picker.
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
        // Shows the pickup date from the intent, which validateDateTime later requires to be
        // non-empty.
        txtPickupDateTime.setText(bookingRequest.getPickup_date());
        try {
            // Matches the intent's subservice_id against each purpose id, ignoring case, and keeps
            // the last match. If the lists are still loading nothing matches here, and the network
            // callback sets the purpose instead. If the extra is missing, the compare throws, the
            // catch absorbs it, and the selection stays empty.
            for (int i = 0; i < purposeLists.size(); i++) {
                if (getIntent().getStringExtra("subservice_id").equalsIgnoreCase(purposeLists.get(i).getId())) {
                    PurposeList d = new PurposeList();
                    d.setId(purposeLists.get(i).getId());
                    d.setId(purposeLists.get(i).getId());
                    d.setName(purposeLists.get(i).getName());
                    selectedPurposeList = d;
                    Log.d("Vehicle Name", purposeLists.get(i).getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        txtPurposeType.setText(selectedPurposeList.getName());

        // Starts the pickers at the current moment; the date listener then edits this same
        // instance.
        choosedDateTime = Calendar.getInstance();
        datePickerDailog = new AppDatePicker(datePicker);
        timePickerDailog = new AppTimePicker(timePicker, true);
    }

    private void getIntentData() {
        try {
            bookingRequest = new EditBookingRequest();
            bookingRequest.setService_type("1");
            // Each field becomes null when its extra is absent. Service type is fixed to "1", and
            // checkRouteAvailable later sends it as service_type.
            bookingRequest.setDistance(getIntent().hasExtra("distance") ? getIntent().getStringExtra("distance") : null);
            bookingRequest.setPickup_date(getIntent().hasExtra("pickup_date") ? getIntent().getStringExtra("pickup_date") : null);
            bookingRequest.setGoods_weight(getIntent().hasExtra("goods_weight") ? getIntent().getStringExtra("goods_weight") : null);
            bookingRequest.setPurpose_id(getIntent().hasExtra("subservice_id") ? getIntent().getStringExtra("subservice_id") : null);
            // The cast holds when the extra is an ArrayList of ItemTitle; any exception here is
            // caught and printed, and itemTitles then keeps whatever value it held before this
            // line.
            itemTitles = (ArrayList<ItemTitle>) getIntent().getSerializableExtra("material");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @OnClick(R.id.llPickupDateTime)
    public void setLlPickupDateTime() {
        openDateAndTimePicker();
    }

    private void openDateAndTimePicker() {
        // Only the date picker is shown from here; the chosen date reaches the screen through the
        // datePicker listener and setDate.
        datePickerDailog.show(getSupportFragmentManager(), "datepicker");
    }

    @OnClick(R.id.llPurposeType)
    public void setLlPurposeType() {
        try {
            // Refreshes the local lists from the application cache before the chooser opens, or
            // starts a fetch; the chooser then opens at once with whatever purposeLists holds at
            // that moment.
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
        PurposeListAdapter adapter = new PurposeListAdapter(mContext, selectedPurposeList, purposeLists);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View customTitleView = getLayoutInflater().inflate(R.layout.title_alert, null);
        builder.setCustomTitle(customTitleView);
        TextView title = (TextView) customTitleView.findViewById(R.id.txtTitle);
        title.setText(R.string.purpose_type);

        // which is the tapped row index, used directly into purposeLists, so the adapter must list
        // the purposes in the same order. Choosing purpose id "1" shows the invoice section; any
        // other id hides it.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PurposeList c = purposeLists.get(which);
                selectedPurposeList = c;
                txtPurposeType.setText(c.getName());
                bookingRequest.setPurpose_id(selectedPurposeList.getId());
                if (selectedPurposeList.getId().equalsIgnoreCase("1"))
                    llInvoiceDetails.setVisibility(View.VISIBLE);
                else
                    llInvoiceDetails.setVisibility(View.GONE);
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.imgYes)
    public void setImgYes() {
        // The validators short-circuit left to right, so only the first failing check shows its
        // toast. A non-empty edtNoOfItem implies showItemsAlert has set currWheelItem, which arr
        // is indexed with below.
        if (validateDateTime() && validatePurpose() && validateMaterial() && validateDimension() && validateItems() && validateWeight()) {
            // Purpose "1" also needs an invoice value, which is stored as goods_amount; other
            // purposes store an empty goods_amount, which validateItemArray leaves out of the
            // total.
            if (selectedPurposeList.getId().equalsIgnoreCase("1")) {
                if (validateInvoiceValue()) {
                    cvItem.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    ArrayList<ItemTitle> titles = new ArrayList<>();
                    ArrayList<ItemDetails> items = new ArrayList<>();
                    ItemTitle itemTitle = new ItemTitle();
                    itemTitle.setTitle(String.valueOf(edtMaterialType.getText()));
                    ItemDetails itemDetails = new ItemDetails();
                    itemDetails.setMaterial(edtMaterialType.getText().toString());
                    // Takes the count part of the wheel label: "3 Items" splits on the space to
                    // give "3".
                    itemDetails.setNo_of_item(arr[currWheelItem].split(" ")[0]);
                    itemDetails.setLength(length);
                    itemDetails.setWidth(width);
                    itemDetails.setHeight(height);
                    itemDetails.setUnit(unit);
                    itemDetails.setWeight(edtWeight.getText().toString());
                    itemDetails.setGoods_amount(edtInvoiceValue.getText().toString());
                    itemDetails.setNo_dimension(isDimenDisable);
                    items.add(itemDetails);
                    itemTitle.setItems(items);
                    // Each confirmed entry becomes its own ItemTitle holding exactly one
                    // ItemDetails, which is the shape validateItemArray reads by always taking
                    // index 0.
                    itemTitles.add(itemTitle);
                    newExpandableListAdapter.notifyDataSetChanged();
                    Utils.hideKeypad(PartloadShipmentRebookActivity.this);
                    llPurposeType.setEnabled(false);
                }

            } else {
                // Same item construction as the branch above, but without the invoice check and
                // with an empty goods amount.
                cvItem.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                ArrayList<ItemTitle> titles = new ArrayList<>();
                ArrayList<ItemDetails> items = new ArrayList<>();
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
                itemDetails.setGoods_amount("");
                itemDetails.setNo_dimension(isDimenDisable);
                items.add(itemDetails);
                itemTitle.setItems(items);
                itemTitles.add(itemTitle);
                newExpandableListAdapter.notifyDataSetChanged();
                Utils.hideKeypad(PartloadShipmentRebookActivity.this);
                llPurposeType.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.imgNo)
    public void setImgNo() {
        // Closes the item form without saving anything and brings back the bottom buttons.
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

    private void showConfirmSuccessAlert() {
        // Builds the dimension dialog. It is pre-filled from the saved length, width, height and
        // unit, and on save it writes those fields back and updates the on-screen summary through
        // setDimensions.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setTitle("");
        alertBuilder.setCancelable(true);

        View customLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_dimensions, null);
        alertBuilder.setView(customLayout);
        TextView txtDimenError = (TextView) customLayout.findViewById(R.id.txtDimenError);
        TextInputLayout tilLength = (TextInputLayout) customLayout.findViewById(R.id.tilLength);
        EditText etLength = (EditText) customLayout.findViewById(R.id.etLength);
        TextView txtLengthUnit = (TextView) customLayout.findViewById(R.id.txtLengthUnit);
        TextInputLayout tilWidth = (TextInputLayout) customLayout.findViewById(R.id.tilWidth);
        EditText etWidth = (EditText) customLayout.findViewById(R.id.etWidth);
        TextView txtWidthUnit = (TextView) customLayout.findViewById(R.id.txtWidthUnit);
        TextInputLayout tilHeight = (TextInputLayout) customLayout.findViewById(R.id.tilHeight);
        EditText etHeight = (EditText) customLayout.findViewById(R.id.etHeight);
        TextView txtHeightUnit = (TextView) customLayout.findViewById(R.id.txtHeightUnit);
        RadioGroup rgDimenType = (RadioGroup) customLayout.findViewById(R.id.rgDimenType);
        RadioButton rbDimension = (RadioButton) customLayout.findViewById(R.id.rbDimension);
        RadioButton rbNoDimension = (RadioButton) customLayout.findViewById(R.id.rbNoDimension);
        RadioGroup rgUnitType = (RadioGroup) customLayout.findViewById(R.id.rgUnitType);
        RadioButton rbCm = (RadioButton) customLayout.findViewById(R.id.rbCm);
        RadioButton rbMm = (RadioButton) customLayout.findViewById(R.id.rbMm);
        RadioButton rbInch = (RadioButton) customLayout.findViewById(R.id.rbInch);
        RadioButton rbFoot = (RadioButton) customLayout.findViewById(R.id.rbFoot);
        Button btnSave = (Button) customLayout.findViewById(R.id.btnSave);

        rgDimenType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing dimensions enables the unit buttons, lets the three size fields take
                // focus again and moves each cursor to the end of its text; choosing no dimension
                // disables the units and makes the fields unfocusable.
                switch (i) {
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
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Copies the chosen unit's label into all three unit captions; the save handler
                // later reads the unit back from the height caption, so the label text itself
                // becomes the stored unit.
                switch (i) {
                    case R.id.rbInch:
                        txtHeightUnit.setText(rbInch.getText().toString());
                        txtLengthUnit.setText(rbInch.getText().toString());
                        txtWidthUnit.setText(rbInch.getText().toString());
                        txtDimenError.setVisibility(View.GONE);
                        break;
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
                tilHeight.setError(null);
                tilHeight.setErrorEnabled(false);
                tilLength.setError(null);
                tilLength.setErrorEnabled(false);
                tilWidth.setError(null);
                tilWidth.setErrorEnabled(false);


                String sHeight = etHeight.getText().toString().trim();
                String sLength = etLength.getText().toString().trim();
                String sWidth = etWidth.getText().toString().trim();
                String sUnit = txtHeightUnit.getText().toString().trim();

                // When neither type button is checked, the save does nothing and the dialog stays
                // open.
                if (rgDimenType.getCheckedRadioButtonId() == rbDimension.getId()) {
                    // An empty unit only shows the unit error; because the checks form one else-if
                    // chain, the sizes are then not checked or saved. The size checks stop at the
                    // first failing field in the order length, width, height.
                    if (TextUtils.isEmpty(sUnit)) {
                        txtDimenError.setVisibility(View.VISIBLE);
                    } else if (TextUtils.isEmpty(sLength)) {
                        tilLength.setError("Plase enter length");
                        return;
                    } else if (!isValidInteger(sLength)) {
                        tilLength.setError("Plase enter valid length");
                        return;
                    } else if (TextUtils.isEmpty(sWidth)) {
                        tilWidth.setError("Plase enter width");
                        return;
                    } else if (!isValidInteger(sWidth)) {
                        tilWidth.setError("Plase enter valid width");
                        return;
                    } else if (TextUtils.isEmpty(sHeight)) {
                        tilHeight.setError("Plase enter height");
                        return;
                    } else if (!isValidInteger(sHeight)) {
                        tilHeight.setError("Plase enter valid height");
                        return;
                    } else {
                        txtDimenError.setVisibility(View.GONE);
                        // Values go through Double and back to text, so an input of "10" is stored
                        // as "10.0" and shown by setDimensions as "10.0 L X 5.0 W X 2.0 H" when
                        // width is 5 and height is 2.
                        height = String.valueOf(Double.parseDouble(sHeight));
                        width = String.valueOf(Double.parseDouble(sWidth));
                        length = String.valueOf(Double.parseDouble(sLength));
                        unit = sUnit;
                        isDimen = "1";
                        // Unit labels map to dimType codes IN to 1, CM to 2, FT to 3 and MM to 4,
                        // ignoring case; any other label leaves dimType as it was.
                        if (unit.equalsIgnoreCase("IN"))
                            dimType = "1";
                        else if (unit.equalsIgnoreCase("CM"))
                            dimType = "2";
                        else if (unit.equalsIgnoreCase("MM"))
                            dimType = "4";
                        else if (unit.equalsIgnoreCase("FT"))
                            dimType = "3";
                        alert.dismiss();
                        setDimensions();
                    }
                } else if (rgDimenType.getCheckedRadioButtonId() == rbNoDimension.getId()) {
                    // No dimension keeps any earlier sizes in the fields but marks the item
                    // through isDimen "2", which setDimensions turns into isDimenDisable.
                    alert.dismiss();
                    isDimen = "2";
                    setDimensions();
                }
            }
        });
        // Pre-fills the dialog with the last saved sizes, all empty for a new item, and puts each
        // cursor at the end of its text.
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

        // Checking the saved unit's button fires the unit listener above, which refills the three
        // unit captions before the dialog appears.
        if (unit.equalsIgnoreCase("IN"))
            rbInch.setChecked(true);
        else if (unit.equalsIgnoreCase("CM"))
            rbCm.setChecked(true);
        else if (unit.equalsIgnoreCase("MM"))
            rbMm.setChecked(true);
        else if (unit.equalsIgnoreCase("FT"))
            rbFoot.setChecked(true);

        alert = alertBuilder.create();
        alert.show();
    }

    private void setDimensions() {
        // isDimen "1" writes the L x W x H summary, "2" clears it and shows a hint instead, and ""
        // leaves the text untouched.
        if (isDimen.equalsIgnoreCase("1")) {
            isDimenDisable = false;
            txtDimentionValue.setText(length + " L X " + width + " W X " + height + " H");
        } else if (isDimen.equalsIgnoreCase("2")) {
            isDimenDisable = true;
            txtDimentionValue.setText("");
            txtDimentionValue.setHint("No dimention selected");
        }
    }

    @OnClick(R.id.btnAddMoreItem)
    public void setBtnAddMoreItem() {
            // Resets every per-item field so that the next item starts blank, including the
            // dimension state read by validateDimension and setImgYes.
            cvItem.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            edtInvoiceValue.setText("");
            selectedMaterial = "";
            edtMaterialType.setText("");
            edtWeight.setText("");
            edtNoOfItem.setText("");
            isDimen = "";
            dimType = "";
            isDimenDisable = false;
            txtDimentionValue.setText("");
            txtDimentionValue.setHint("Dimensions L x H x W");
            height = "";
            width = "";
            length = "";
            unit = "";
        // These dialog views are inflated here but never attached to a dialog or window, so the
        // calls on them below change nothing on screen.
        View customLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_dimensions, null);
        TextInputLayout tilLength = (TextInputLayout) customLayout.findViewById(R.id.tilLength);
        EditText etLength = (EditText) customLayout.findViewById(R.id.etLength);
        TextView txtLengthUnit = (TextView) customLayout.findViewById(R.id.txtLengthUnit);
        TextInputLayout tilWidth = (TextInputLayout) customLayout.findViewById(R.id.tilWidth);
        EditText etWidth = (EditText) customLayout.findViewById(R.id.etWidth);
        TextView txtWidthUnit = (TextView) customLayout.findViewById(R.id.txtWidthUnit);
        TextInputLayout tilHeight = (TextInputLayout) customLayout.findViewById(R.id.tilHeight);
        EditText etHeight = (EditText) customLayout.findViewById(R.id.etHeight);
        TextView txtHeightUnit = (TextView) customLayout.findViewById(R.id.txtHeightUnit);
        RadioGroup rgDimenType = (RadioGroup) customLayout.findViewById(R.id.rgDimenType);
        RadioButton rbDimension = (RadioButton) customLayout.findViewById(R.id.rbDimension);
        RadioButton rbNoDimension = (RadioButton) customLayout.findViewById(R.id.rbNoDimension);

        etLength.setText("");
        etHeight.setText("");
        etWidth.setText("");

        View viewResend = LayoutInflater.from(mContext).inflate(R.layout.dialog_items, null);
        AbstractWheel wvItems = (AbstractWheel) viewResend.findViewById(R.id.wvItems);
        wvItems.setVisibleItems(5);
        for (int i = 0; i < arr.length; i++) {
            if (i == 0) {
                arr[i] = (i + 1) + " Item";
            } else {
                arr[i] = (i + 1) + " Items";
            }
        }

        wvItems.setViewAdapter(new WheelAdapter(mContext, arr));
        wvItems.setCyclic(false);
        // Resetting to -1 makes the next showItemsAlert open the wheel at index 0 ("1 Item").
        currWheelItem = -1;
        wvItems.setCurrentItem(currWheelItem);
    }

    /**
     * Renders each wheel row from the item_wheel layout using the inherited inflater; cachedView
     * is ignored, so every call inflates a fresh row.
     */
    class WheelAdapter extends ArrayWheelAdapter<String> {

        public WheelAdapter(Context context, String[] items) {
            super(context, items);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_wheel, null);
            TextView textView = (TextView) view.findViewById(R.id.txtWheel);
            textView.setText(getItemText(index));
            return view;
        }
    }

    @OnClick(R.id.edtMaterialType)
    public void setEdtMaterialType() {
        // The selected material comes back through onActivityResult under request code
        // SELECT_MATERIAL.
        startActivityForResult(new Intent(mContext, SelectMaterialActivity.class), SELECT_MATERIAL);
    }

    @OnClick(R.id.llTooltipInvoice)
    public void setLlTooltipInvoice() {
        CommanAlert();
    }

    private void CommanAlert() {
        try {
            AlertDialog.Builder builders = new AlertDialog.Builder(PartloadShipmentRebookActivity.this);
            builders.setTitle("");
            builders.setCancelable(true);
            // The message text comes from the tooltips saved through tooltipPref.saveFrom after
            // the common-list request succeeds.
            builders.setMessage(tooltipPref.getEnter_invoice_value());
            builders.setPositiveButton("Close", null);
            alert = builders.create();
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnContinue)
    public void setBtnContinue() {
        // validateItemArray runs last because it also rebuilds itemArray and invoiceValue, which
        // the intents below read.
        if (validateDateTime() && validatePurpose() && validateItemArray()) {
            // checkRoute is filled only by the route check that runs after the booking's pickup
            // and drop details arrive, so tapping before both requests finish ends here.
            if (checkRoute == null) {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                return;
            }
            // Purpose "3" goes on without an "InvoiceValue" extra. All other purposes include the
            // summed invoice value. checkRoute is set once the route check answers.
            if (selectedPurposeList.getId().equalsIgnoreCase("3"))
                startActivity(new Intent(mContext, PartloadShipmentFareRebookActivity.class).putExtra("PartloadBookingRequest", bookingRequest).putExtra("CheckrouteResponse", checkRoute).putExtra("Itemarray", itemArray.toString()));
            else
                startActivity(new Intent(mContext, PartloadShipmentFareRebookActivity.class).putExtra("PartloadBookingRequest", bookingRequest).putExtra("CheckrouteResponse", checkRoute).putExtra("InvoiceValue", invoiceValue).putExtra("Itemarray", itemArray.toString()));

        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.partload_shipment_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home arrow finishes the screen, yet true is returned for every item, so no
        // other menu item reaches default handling.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    private void setDate() {
        try {
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date dateTime = choosedDateTime.getTime();
            String strDate = sdf.format(dateTime);
            txtPickupDateTime.setText(strDate);
            bookingRequest.setPickup_date(strDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the name, any positive decimal passes: "2.5" is valid, while "0", "-1", "abc" and ""
     * are not. The caught parse error only prints its stack trace.
     */
    private boolean isValidInteger(String heightToCheck) {
        boolean valid = false;
        if (!heightToCheck.isEmpty()) {
            try {
                double value = Double.parseDouble(heightToCheck);
                if (value > 0) {
                    valid = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                valid = false;
            }
        }
        return valid;
    }

    private boolean validateDateTime() {
        // Checks only that some text is shown; the text comes from the intent's pickup_date or
        // from setDate.
        if (txtPickupDateTime != null && !txtPickupDateTime.getText().toString().equalsIgnoreCase("")) {
            return true;
        } else {
            Utils.showToast(mContext, "Please select date.");
            Utils.hideKeypad(PartloadShipmentRebookActivity.this);
            return false;
        }
    }

    private boolean validateIndustry() {
        // Passes only when the selected industry has a non-empty id, otherwise it toasts and hides
        // the keyboard.
        if (selectedIndustryList.getId() != null && !selectedIndustryList.getId().equalsIgnoreCase("")) {
            return true;
        } else {
            Utils.showToast(mContext, "Please select industry type.");
            Utils.hideKeypad(PartloadShipmentRebookActivity.this);
            return false;
        }
    }

    private boolean validatePurpose() {
        // selectedPurposeList starts as an empty PurposeList in initView, so a null id here means
        // no purpose was matched or chosen.
        if (selectedPurposeList.getId() != null && !selectedPurposeList.getId().equalsIgnoreCase("")) {
            return true;
        } else {
            Utils.showToast(mContext, "Please select purpose.");
            Utils.hideKeypad(PartloadShipmentRebookActivity.this);
            return false;
        }
    }

    private boolean validateDimension() {
        // isDimen stays "" until the dimension dialog is saved for the current item.
        if (isDimen.equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select item dimension.");
            Utils.hideKeypad(PartloadShipmentRebookActivity.this);
            return false;
        } else {
            return true;
        }
    }

    private boolean validateItems() {
        // edtNoOfItem is filled only by the item-count wheel dialog.
        if (edtNoOfItem.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select no of items..");
            Utils.hideKeypad(PartloadShipmentRebookActivity.this);
            return false;
        } else {
            return true;
        }
    }

    private boolean validateWeight() {
        if (edtWeight.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select weight.");
            Utils.hideKeypad(PartloadShipmentRebookActivity.this);
            return false;
        } else {
            return true;
        }
    }

    private boolean validateMaterial() {
        if (edtMaterialType.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Enter material type.");
            Utils.hideKeypad(PartloadShipmentRebookActivity.this);
            return false;
        } else {
            return true;
        }
    }

    private boolean validateInvoiceValue() {
        if (edtInvoiceValue.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Enter invoice value.");
            Utils.hideKeypad(PartloadShipmentRebookActivity.this);
            return false;
        } else {
            return true;
        }
    }

    private boolean validateUserType() {
        // User type "0" always asks the user to choose, type "2" asks only when no company name is
        // saved, and every other type passes.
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
        } else {
            return true;
        }
    }

    private boolean validateItemArray() {
        // Starts from empty each time, so items removed from itemTitles since the last call are
        // not sent. Only the first ItemDetails of each title is read, which matches how setImgYes
        // builds one detail per title.
        itemArray = new JSONArray();
        invoiceValue = 0;
        try {
            Log.d("itm size", String.valueOf(itemTitles.size()));
            for (int i = 0; i < itemTitles.size(); i++) {
                ArrayList<ItemDetails> items = itemTitles.get(i).getItems();
                Log.d("itm detail size", String.valueOf(items.size()));
                itemArray.put(new JSONObject().
                        put("material", items.get(0).getMaterial()).
                        put("no_of_item", items.get(0).getNo_of_item()).
                        put("length", items.get(0).getLength()).
                        put("width", items.get(0).getWidth()).
                        put("height", items.get(0).getHeight()).
                        put("unit", items.get(0).getUnit()).
                        put("weight", items.get(0).getWeight()).
                        put("goods_amount", items.get(0).getGoods_amount()).
                        put("no_dimension", items.get(0).isNo_dimension()));
                // Items added without an invoice carry an empty goods amount
                if (!TextUtils.isEmpty(items.get(0).getGoods_amount())) {
                    // Adds only the whole-number part: amounts "1500.75" and "200" give 1500 + 200
                    // = 1700. A non-numeric amount throws, and the catch keeps any objects already
                    // added, so the check below can still pass with a shorter array.
                    invoiceValue += Integer.parseInt(items.get(0).getGoods_amount().split("\\.")[0]);
                }
            }
            Log.d("JsonArrayValue cont: ", String.valueOf(itemArray));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON array's length is the count of items that reached it; zero means no item was
        // added.
        if (itemArray != null && itemArray.length() > 0)
            return true;
        else {
            Utils.showToast(mContext, "Please add item.");
            Utils.hideKeypad(PartloadShipmentRebookActivity.this);
            return false;
        }
    }

    private void showItemsAlert() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setTitle("");
        alertBuilder.setCancelable(true);

        View customLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_items, null);
        alertBuilder.setView(customLayout);
        final AbstractWheel wvItemsd = (AbstractWheel) customLayout.findViewById(R.id.wvItems);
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
        // Opens on the previous choice, or on the first entry when none was made.
        wvItemsd.setCurrentItem(currWheelItem == -1 ? 0 : currWheelItem);
        Button btnSave = (Button) customLayout.findViewById(R.id.btnSave);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the wheel index and shows its label, for example index 2 shows "3 Items";
                // setImgYes later turns that back into the count "3".
                alert.dismiss();
                currWheelItem = wvItemsd.getCurrentItem();
                edtNoOfItem.setText(arr[currWheelItem]);
            }
        });
        alert = alertBuilder.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_MATERIAL) {
            try {
                // A full material object arrives under "selectedmaterial" and a plain name under
                // "selectedmaterialSingle". A null data intent, as when the picker returns
                // nothing, throws inside the try and leaves the field unchanged.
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
        } else if (requestCode == ExpandListRebookAdapter.SELECT_MATERIAL) {
            newExpandableListAdapter.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void getIndustryListData() {
        HashMap<String, String> params = new HashMap<>();

        params.put("customer_id", "1");
        // The request asks for the common lists; on success it stores payment, material, purpose
        // and industry lists plus tooltips on the application object and in preferences, then
        // reselects the purpose from the intent.
        GetCommonListTask<JSONObject> getCommonListTask = new GetCommonListTask<JSONObject>(mContext, 2, params, null, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result errorResult) {
                CommonAlert.showSnackBarNotification(mContext, errorResult.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject resultObject) {
                try {
                    Gson gson = new Gson();
                    Type paymentTypeListType = new TypeToken<List<PaymentType>>() {
                    }.getType();
                    List<PaymentType> paymentTypeList = gson.fromJson(resultObject.getJSONArray("payment_type").toString(), paymentTypeListType);
                    ArrayList<PaymentType> paymentArry = new ArrayList<>(paymentTypeList);
                    Type materialListType = new TypeToken<List<MaterialList>>() {
                    }.getType();
                    List<MaterialList> materialList = gson.fromJson(resultObject.getJSONArray("material_list").toString(), materialListType);
                    ArrayList<MaterialList> materialArry = new ArrayList<>(materialList);
                    Type purposeListType = new TypeToken<List<PurposeList>>() {
                    }.getType();
                    List<PurposeList> purposeList = gson.fromJson(resultObject.getJSONArray("purpose_list").toString(), purposeListType);
                    ArrayList<PurposeList> purposeArry = new ArrayList<>(purposeList);
                    Type industryListType = new TypeToken<List<IndustryList>>() {
                    }.getType();
                    List<IndustryList> industryList = gson.fromJson(resultObject.getJSONArray("industry_list").toString(), industryListType);
                    ArrayList<IndustryList> industryArry = new ArrayList<>(industryList);
                    // Tooltips are optional in the response; when they are absent, Gson is given
                    // null and tooltips ends up null before being stored.
                    JSONObject tooltipObject = resultObject.has("tooltips") ? resultObject.getJSONObject("tooltips") : null;
                    Tooltips tooltips=gson.fromJson((tooltipObject != null ? tooltipObject.toString() : null),Tooltips.class);
                    // When a promocode object is present, both of its keys are read, and a missing
                    // key throws into the catch below, which also skips the list storage after it.
                    JSONObject promoCodeObj = resultObject.has("promocode") ? resultObject.getJSONObject("promocode") : null;
                    if (promoCodeObj != null) {
                        appPref.setFullloadPromo(promoCodeObj.getString("fullload"));
                        appPref.setPartloadPromo(promoCodeObj.getString("partload"));
                    }
                    cydatecApp.setPaymentTypeArrayList(paymentArry);
                    cydatecApp.setMaterialTypeArrayList(materialArry);
                    cydatecApp.setPurposeTypeArrayList(purposeArry);
                    cydatecApp.setIndustryTypeArrayList(industryArry);
                    cydatecApp.setTooltips(tooltips);
                    tooltipPref.saveFrom(tooltips);
                    setIndustryListArrayList(industryArry);
                    setPurposeListArrayList(purposeArry);
                    industryLists = industryArry;
                    purposeLists = purposeArry;
                    // Runs after the async load, so it covers the case where initView found no
                    // cached lists; here the matched list entry itself is kept rather than a copy.
                    for (int i = 0; i < purposeLists.size(); i++) {
                        if (getIntent().getStringExtra("subservice_id").equalsIgnoreCase(purposeLists.get(i).getId())) {
                            selectedPurposeList = purposeLists.get(i);
                            txtPurposeType.setText(selectedPurposeList.getName());
                        }
                    }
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
        };

        getCommonListTask.execute();
    }

    private void showUserSelectionAlert() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setTitle("");
        alertBuilder.setCancelable(true);

        View customLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_type, null);
        alertBuilder.setView(customLayout);
        LinearLayout llCompanyName = (LinearLayout) customLayout.findViewById(R.id.llCompanyName);
        TextInputLayout tilCompanyName = (TextInputLayout) customLayout.findViewById(R.id.tilCompanyName);
        EditText etCompanyName = (EditText) customLayout.findViewById(R.id.etCompanyName);
        RadioGroup rgUserType = (RadioGroup) customLayout.findViewById(R.id.rgUserType);
        RadioButton rbIndividual = (RadioButton) customLayout.findViewById(R.id.rbIndividual);
        RadioButton rbCompany = (RadioButton) customLayout.findViewById(R.id.rbCompany);
        Button btnSave = (Button) customLayout.findViewById(R.id.btnSave);

        // The company-name field is shown only while the company option is checked.
        rgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbCompany:
                        llCompanyName.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbIndividual:
                        llCompanyName.setVisibility(View.GONE);
                        break;
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tilCompanyName.setError(null);
                tilCompanyName.setErrorEnabled(false);

                String sCompanyName = etCompanyName.getText().toString().trim();

                // A company needs a non-empty name before anything is sent. In this branch the
                // company button is checked, so companyType becomes 2.
                if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
                    if (TextUtils.isEmpty(sCompanyName)) {
                        tilCompanyName.setError("Plase enter company name");
                    } else {
                        companyName = sCompanyName;
                        if (rgUserType.getCheckedRadioButtonId() == rbIndividual.getId())
                            companyType = 1;
                        else if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId())
                            companyType = 2;
                        updateProfile(String.valueOf(companyType), companyName);
                        alert.dismiss();
                    }
                } else {
                    // With the individual button checked, companyType becomes 1; with neither
                    // checked, companyType keeps its previous value, which is 0 until first set,
                    // and that value is sent.
                    if (rgUserType.getCheckedRadioButtonId() == rbIndividual.getId())
                        companyType = 1;
                    else if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId())
                        companyType = 2;
                    updateProfile(String.valueOf(companyType), "");
                    alert.dismiss();
                }
            }
        });
        // Pre-fills the last entered company name and puts the cursor at its end.
        etCompanyName.setText(companyName);
        try {
            etCompanyName.setSelection(etCompanyName.getText().toString().trim().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        alert = alertBuilder.create();
        alert.show();
    }

    private void updateProfile(String iCompanyType, String iCompanyName) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> fileParams = new HashMap<>();
        // company_name is sent only when a name was given; user_type is always sent.
        if (iCompanyName.equalsIgnoreCase("")) {
            params.put("user_type", iCompanyType);
        } else {
            params.put("user_type", iCompanyType);
            params.put("company_name", iCompanyName);
        }
        // Every request here authenticates with the saved API token as a bearer header.
        header.put("Authorization", "Bearer " + userPref.getApi_token());
        ProfileUpdateTask<User> profileTask = new ProfileUpdateTask<>(mContext, 2, params, header, fileParams, new APIListener<User>() {
            @Override
            public void onSuccess(Result result, User profileResponse) {
                Toast.makeText(mContext, "User type updated successfully", Toast.LENGTH_SHORT).show();
                UserPref pref = new UserPref(mContext);
                pref.saveFromProfile(profileResponse);
                // After the new profile is saved, continue is tried again with the same
                // validations and route check.
                setBtnContinue();
            }

            @Override
            public void onError(Result errorResult) {
                CommonAlert.showSnackBarNotification(mContext, errorResult.getMessages(), "", null);
            }

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }
        });

        profileTask.execute();
    }

    private void checkRouteAvailable() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + userPref.getApi_token());
        params.put("customer_id", userPref.getUser_id());
        // All pickup and drop fields come from bookingRequest, which getBookingDetails fills just
        // before this call, so this must not run before that callback.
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
        // sub_service_id is always "1" here, whatever purpose was chosen on screen.
        params.put("sub_service_id", "1");
        CheckRouteTask<CheckRoute> checkRouteTask = new CheckRouteTask<>(mContext, 2, params, header, new APIListener<CheckRoute>() {
            @Override
            public void onSuccess(Result result, CheckRoute checkRouteResponse) {
                // Only success sets checkRoute; on error or failure it stays null, and continue
                // then reports a server error.
                checkRoute = checkRouteResponse;
            }

            @Override
            public void onError(Result errorResult) {
                CommonAlert.showSnackBarNotification(mContext, errorResult.getMessages(), "", null);
            }

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }
        });

        checkRouteTask.execute();
    }

    private void getBookingDetails() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        // The booking id must be passed in the intent; service type is fixed to "1" to match
        // getIntentData.
        params.put("booking_id", getIntent().getStringExtra("booking_id"));
        params.put("service_type", "1");
        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        GetPickupDropTask<PickupDrop> getPickupDropTask = new GetPickupDropTask<>(mContext, 2, params, headers, new APIListener<PickupDrop>() {
            @Override
            public void onSuccess(Result result, PickupDrop pickupDropdet) {
                // Copies all sixteen pickup and drop fields into the shared request and only then
                // starts the route check, so the check always sees the fetched locations.
                bookingRequest.setPickup_area(pickupDropdet.getPickup_area());
                bookingRequest.setPickup_lat(pickupDropdet.getPickup_lat());
                bookingRequest.setPickup_lng(pickupDropdet.getPickup_lng());
                bookingRequest.setPickup_locality(pickupDropdet.getPickup_locality());
                bookingRequest.setPickup_sublocality(pickupDropdet.getPickup_sublocality());
                bookingRequest.setPickup_administrative_area_level_1(pickupDropdet.getPickup_administrative_area_level_1());
                bookingRequest.setPickup_administrative_area_level_2(pickupDropdet.getPickup_administrative_area_level_2());
                bookingRequest.setPickup_administrative_area_level_3(pickupDropdet.getPickup_administrative_area_level_3());
                bookingRequest.setDrop_area(pickupDropdet.getDrop_area());
                bookingRequest.setDrop_lat(pickupDropdet.getDrop_lat());
                bookingRequest.setDrop_lng(pickupDropdet.getDrop_lng());
                bookingRequest.setDrop_locality(pickupDropdet.getDrop_locality());
                bookingRequest.setDrop_sublocality(pickupDropdet.getDrop_sublocality());
                bookingRequest.setDrop_administrative_area_level_1(pickupDropdet.getDrop_administrative_area_level_1());
                bookingRequest.setDrop_administrative_area_level_2(pickupDropdet.getDrop_administrative_area_level_2());
                bookingRequest.setDrop_administrative_area_level_3(pickupDropdet.getDrop_administrative_area_level_3());
                checkRouteAvailable();
            }

            @Override
            public void onError(Result errorResult) {
                CommonAlert.showSnackBarNotification(mContext, errorResult.getMessages(), "", null);
            }

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }
        });

        getPickupDropTask.execute();
    }

    /**
     * A DialogFragment with a constructor that takes arguments; the listener and flag exist only
     * on instances built through it.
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
            // Opens at the hour and minute already held in choosedDateTime and uses the 24-hour
            // format.
            int hour = choosedDateTime.get(Calendar.HOUR_OF_DAY);
            int minute = choosedDateTime.get(Calendar.MINUTE);
            return new TimePickerDialog(getContext(), listener, hour, minute, true);
        }
    }

    @SuppressLint("ValidFragment")
    public static class AppDatePicker extends DialogFragment {
        DatePickerDialog.OnDateSetListener listener;

        /**
         * A no-argument constructor is what the framework uses to recreate a fragment; the
         * listener is then null, and onCreateDialog takes it from the hosting activity.
         */
        public AppDatePicker() {
        }

        public AppDatePicker(DatePickerDialog.OnDateSetListener listener) {
            this.listener = listener;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Falls back to the activity's datePicker listener when the fragment was recreated
            // without one.
            if (listener == null && getActivity() instanceof PartloadShipmentRebookActivity)
                listener = ((PartloadShipmentRebookActivity) getActivity()).datePicker;
            int year = choosedDateTime.get(Calendar.YEAR);
            int month = choosedDateTime.get(Calendar.MONTH);
            int day = choosedDateTime.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog fragment = new DatePickerDialog(getContext(), listener, year, month, day);
            // The earliest selectable day is set from ten seconds before now, so past days cannot
            // be chosen.
            fragment.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);
            return fragment;
        }
    }
}
