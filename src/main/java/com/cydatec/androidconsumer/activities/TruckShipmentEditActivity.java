/*
 * Lets the user edit an existing truck shipment booking before moving on to fare editing. onCreate
 * seeds an EditBookingRequest from Intent extras, then fetches the booking's pickup and drop
 * details; once those arrive, it runs a route check and keeps the result. The screen shows up to
 * three vehicle types in fixed slots, and the highlighted slot writes its id and max load into the
 * request. Material, weight unit, industry and date pickers also write into the same request.
 * Continue validates the fields in a fixed order and passes the request, the booking id and the
 * route-check result to TruckShipmentFareEditActivity.
 */
package com.cydatec.androidconsumer.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.IndustryListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.EditBookingRequest;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PaymentType;
import com.cydatec.androidconsumer.api.models.PickupDrop;
import com.cydatec.androidconsumer.api.models.Tooltips;
import com.cydatec.androidconsumer.api.models.User;
import com.cydatec.androidconsumer.api.models.VehicleList;
import com.cydatec.androidconsumer.api.tasks.CheckRouteTask;
import com.cydatec.androidconsumer.api.tasks.GetCommonListTask;
import com.cydatec.androidconsumer.api.tasks.GetPickupDropTask;
import com.cydatec.androidconsumer.api.tasks.ProfileUpdateTask;
import com.cydatec.androidconsumer.api.tasks.VehicleListTask;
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
import java.util.Locale;

import org.json.JSONObject;

public class TruckShipmentEditActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtPickupDateTime)
    TextView txtPickupDateTime;
    @BindView(R.id.btnWeightSelector)
    Button btnWeightSelector;
    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.edtWeight)
    EditText edtWeight;

    @BindView(R.id.edtMaterialType)
    EditText edtMaterialType;

    @BindView(R.id.imgVehicle1)
    ImageView imgVehicle1;
    @BindView(R.id.txtVehicle1)
    TextView txtVehicle1;
    @BindView(R.id.llPickupDateTime)
    LinearLayout llPickupDateTime;
    @BindView(R.id.tilWeight)
    TextInputLayout tilWeight;

    @BindView(R.id.llAll)
    LinearLayout llAll;

    @BindView(R.id.imgVehicle2)
    ImageView imgVehicle2;
    @BindView(R.id.txtVehicle2)
    TextView txtVehicle2;

    @BindView(R.id.imgVehicle3)
    ImageView imgVehicle3;
    @BindView(R.id.txtVehicle3)
    TextView txtVehicle3;

    @BindView(R.id.llVehicleBar)
    LinearLayout llVehicleBar;
    @BindView(R.id.llVehicle1)
    LinearLayout llVehicle1;
    @BindView(R.id.llVehicle2)
    LinearLayout llVehicle2;
    @BindView(R.id.llVehicle3)
    LinearLayout llVehicle3;

    @BindView(R.id.txtNoData)
    TextView txtNoData;


    public static final String TAG = "TruckShipmentEditActivity";

    UserPref userPref;
    CydatecApp cydatecApp;
    /**
     * Static so that the static AppDatePicker and AppTimePicker fragments can read it in
     * onCreateDialog to preset their fields. initView resets it to the current time, and the two
     * listeners below write the user's choice back into it. Because it is static, every instance
     * of this activity shares it.
     */
    public static Calendar choosedDateTime;
    long millisOfDateTime;
    /**
     * Created in initView with the datePicker listener, so that listener field must already be
     * initialised; field initialisers run before onCreate, so it is.
     */
    AppDatePicker datePickerDailog;
    AppTimePicker timePickerDailog;

    /**
     * Mode flag for setLlVehicle1. 1 means lay the slots out around selectedVehicleType (set at
     * start-up and after returning from the vehicle list). 0, set by clicks on slots 2 and 3 and
     * once the selection is drawn in slot 2 or 3, makes a slot-1 click select list item 0 instead.
     */
    int selectVehicleIntent;
    /**
     * The vehicle type whose slot is highlighted. Each slot setter compares its argument's id with
     * this value to decide the highlight and to copy that type's id and max load into
     * bookingRequest.
     */
    VehicleList selectedVehicleType;
    /**
     * Request code shared by gotoSelectVehicle and the matching branch in onActivityResult.
     */
    public static final int SELECT_VEHICLE = 197;

    /**
     * Ordered vehicle types; slots 1 to 3 show positions 0 to 2 unless the selected type is moved
     * into slot 1.
     */
    ArrayList<VehicleList> allVehicleTypeArrayList = new ArrayList<>();
    /**
     * The single request object every picker and validator writes into. It is created in
     * getIntentData, so any method that touches it must run after that.
     */
    EditBookingRequest bookingRequest;

    String selectedMaterial;
    /**
     * Label text for the unit button. openChooserWeightSelector overwrites it with the radio label
     * the user chose.
     */
    String weight = "Ton   ▼";
    MaterialList selectedMaterialCom;
    /**
     * Weight unit: 0 is none, 1 is KG and 2 is Ton. initView always sets it to 1 or 2, and
     * validateWeight uses it to pick the limit check.
     */
    int weightType = 0;
    /**
     * Radio label picked in the weight dialog. It stays empty until a radio changes, and the Set
     * button copies it into weight.
     */
    String chooserWeight = "";
    /**
     * Last company name entered, used to prefill the company field each time the user-type dialog
     * opens.
     */
    String companyName = "";
    int companyType;
    AppPref appPref;
    TooltipPref tooltipPref;
    /**
     * Response of the last route check. It stays null until checkRouteAvailable's success callback
     * runs, and setBtnContinue passes it on as is.
     */
    CheckRoute checkRoute;
    /**
     * Starts as an empty IndustryList so the industry adapter has a non-null selection; it is
     * replaced when a row is tapped.
     */
    IndustryList selectedIndustryList;
    ArrayList<IndustryList> industryLists = new ArrayList<>();

    /**
     * These four accessors read and write the lists held on the application object, so lists
     * loaded once survive across activities.
     */
    public ArrayList<VehicleList> getVehicleListArrayList() {
        return cydatecApp.getVehicleTypeArrayList();
    }

    public void setVehicleListArrayList(ArrayList<VehicleList> vehicleListArrayList) {
        cydatecApp.setVehicleTypeArrayList(vehicleListArrayList);
    }


    public ArrayList<IndustryList> getIndustryListArrayList() {
        return cydatecApp.getIndustryTypeArrayList();
    }

    public void setIndustryListArrayList(ArrayList<IndustryList> industryTypeArrayList) {
        cydatecApp.setIndustryTypeArrayList(industryTypeArrayList);
    }


    /**
     * The order of calls matters. getIntentData must run before getBookingDetails and initView,
     * because both use bookingRequest and initView reads its weight type straight away.
     * getBookingDetails only starts an asynchronous task, so initView runs before any pickup or
     * drop data arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_shipment_edit);
        ButterKnife.bind(this);
        cydatecApp = (CydatecApp) getApplication();
        userPref = new UserPref(mContext);
        appPref = new AppPref(mContext);
        tooltipPref = new TooltipPref(mContext);
        selectedIndustryList = new IndustryList();
        selectedVehicleType = new VehicleList();

        setUpToolbar();

        // Uses the cached industry list if the application object has one; otherwise it starts a
        // background fetch.
        getArrayListData();

        getIntentData();

        getBookingDetails();

        initView();
    }

    /**
     * Asks the server for the booking's pickup and drop locations, keyed by customer id,
     * booking_id from the Intent and service type "2", with the saved API token as a Bearer
     * header. Success fills bookingRequest and then chains the route check.
     */
    private void getBookingDetails() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        params.put("booking_id", getIntent().getStringExtra("booking_id"));
        params.put("service_type", "2");
        header.put("Authorization", "Bearer " + userPref.getApi_token());

        new GetPickupDropTask<PickupDrop>(mContext, 2, params, header, new APIListener<PickupDrop>() {
            @Override
            public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, PickupDrop pickupAndDropDetails) {
                // Copies every pickup and drop field into the request, because checkRouteAvailable
                // builds its parameters from bookingRequest and not from this response.
                bookingRequest.setPickup_area(pickupAndDropDetails.getPickup_area());
                bookingRequest.setPickup_lat(pickupAndDropDetails.getPickup_lat());
                bookingRequest.setPickup_lng(pickupAndDropDetails.getPickup_lng());
                bookingRequest.setPickup_locality(pickupAndDropDetails.getPickup_locality());
                bookingRequest.setPickup_sublocality(pickupAndDropDetails.getPickup_sublocality());
                bookingRequest.setPickup_administrative_area_level_1(pickupAndDropDetails.getPickup_administrative_area_level_1());
                bookingRequest.setPickup_administrative_area_level_2(pickupAndDropDetails.getPickup_administrative_area_level_2());
                bookingRequest.setPickup_administrative_area_level_3(pickupAndDropDetails.getPickup_administrative_area_level_3());

                bookingRequest.setDrop_area(pickupAndDropDetails.getDrop_area());
                bookingRequest.setDrop_lat(pickupAndDropDetails.getDrop_lat());
                bookingRequest.setDrop_lng(pickupAndDropDetails.getDrop_lng());
                bookingRequest.setDrop_locality(pickupAndDropDetails.getDrop_locality());
                bookingRequest.setDrop_sublocality(pickupAndDropDetails.getDrop_sublocality());
                bookingRequest.setDrop_administrative_area_level_1(pickupAndDropDetails.getDrop_administrative_area_level_1());
                bookingRequest.setDrop_administrative_area_level_2(pickupAndDropDetails.getDrop_administrative_area_level_2());
                bookingRequest.setDrop_administrative_area_level_3(pickupAndDropDetails.getDrop_administrative_area_level_3());

                // Run only after the fields are set, so the route check always sees this booking's
                // locations. By then initView has already run, so sub_service_id reflects the
                // highlighted vehicle.
                checkRouteAvailable();

            }

            // Both handlers are empty: on error or failure no message appears, checkRouteAvailable
            // is never called, and checkRoute stays null.
            @Override
            public void onError(com.cydatec.androidconsumer.api.models.Result result) {

            }

            @Override
            public void onFail() {

            }
        }).execute();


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
     * Exceptions are only printed; if the cache is null, industryLists keeps its empty initial
     * list while getIndustryListData loads in the background.
     */
    private void getArrayListData() {
        try {
            if (getIndustryListArrayList() != null) {
                industryLists = getIndustryListArrayList();
            } else {
                getIndustryListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the vehicle list, finds the booked vehicle by the sub_service_id extra, lays out the
     * vehicle slots, then restores the weight unit, date, material and weight fields from
     * bookingRequest. It ends by resetting choosedDateTime and building the picker fragments.
     */
    private void initView() {

        try {
            // When the application object has no list, the fetch is asynchronous, so the loop
            // below sees only the empty initial list.
            if (getVehicleListArrayList() != null) {
                allVehicleTypeArrayList = getVehicleListArrayList();
            } else {
                getVehicleListData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Scans the whole list with a case-insensitive id match; if several entries match, the
            // last one wins. If none match, selectedVehicleType keeps the empty VehicleList
            // created in onCreate.
            for (int i = 0; i < allVehicleTypeArrayList.size(); i++) {
                if (getIntent().getStringExtra("sub_service_id").equalsIgnoreCase(allVehicleTypeArrayList.get(i).getId())) {
                    // Builds a new VehicleList with only the six fields the slots and the
                    // selection screen read, instead of keeping the list element itself.
                    VehicleList vehicleType = new VehicleList();
                    vehicleType.setId(allVehicleTypeArrayList.get(i).getId());
                    vehicleType.setMax_load_capacity(allVehicleTypeArrayList.get(i).getMax_load_capacity());
                    vehicleType.setSub_service_img_url(allVehicleTypeArrayList.get(i).getSub_service_img_url());
                    vehicleType.setSub_service_img_url_hover(allVehicleTypeArrayList.get(i).getSub_service_img_url_hover());
                    vehicleType.setSub_service_name(allVehicleTypeArrayList.get(i).getSub_service_name());
                    vehicleType.setSub_service_short_name(allVehicleTypeArrayList.get(i).getSub_service_short_name());
                    selectedVehicleType = vehicleType;
                    Log.d("Vehicle Name", allVehicleTypeArrayList.get(i).getSub_service_name());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Called directly, not through a click, to draw the initial slots with the booked vehicle
        // highlighted. A short list or an unmatched booking is drawn in list order instead, and an
        // empty list is drawn when the pending fetch returns.
        if (allVehicleTypeArrayList.size() > 2 && selectedVehicleType.getId() != null) {
            // Puts setLlVehicle1 in "show the selected type" mode for the first layout.
            selectVehicleIntent = 1;
            setLlVehicle1();
        } else if (allVehicleTypeArrayList.size() > 0) {
            manageVehicleDetailsVisibility();
        }

        // Weight type "1" shows KG and "2" shows Ton. Any other string falls back to KG, so
        // weightType always ends at 1 or 2 and validateWeightType's 0 case is not reached from
        // here.
        if ("1".equalsIgnoreCase(bookingRequest.getWeight_type())) {
            btnWeightSelector.setText("KG   ▼");
            weightType = 1;
        } else if ("2".equalsIgnoreCase(bookingRequest.getWeight_type())) {
            btnWeightSelector.setText("Ton   ▼");
            weightType = 2;
        } else {
            btnWeightSelector.setText("KG   ▼");
            weightType = 1;
        }

        txtPickupDateTime.setText(bookingRequest.getPickup_date());
        edtMaterialType.setText(bookingRequest.getMaterial());
        edtWeight.setText(bookingRequest.getGoods_weight());
        // Not focusable, so no keyboard opens; a tap reaches the @OnClick handler that launches
        // the material picker instead.
        edtMaterialType.setFocusable(false);
        edtMaterialType.setEnabled(true);
        edtMaterialType.setFocusableInTouchMode(false);

        // Presets both pickers to now. Picker callbacks then change only the chosen parts of this
        // calendar.
        choosedDateTime = Calendar.getInstance();
        datePickerDailog = new AppDatePicker(datePicker);
        timePickerDailog = new AppTimePicker(timePicker, true);


    }

    /**
     * Lays out three slots. In mode 1, selectedVehicleType goes into the slot whose list position
     * (0, 1 or 2) has the same id, and the other slots show their list items. For example, if the
     * selected id equals item 2's id, slots 1 and 2 show items 0 and 1 and slot 3 shows and
     * highlights the selection. A selected type that is not among the first three replaces item 0
     * in slot 1. A selection drawn in slot 2 or 3 switches to mode 0. In mode 0, a click here
     * selects item 0. Slots with no list item are hidden.
     */
    @OnClick(R.id.llVehicle1)
    public void setLlVehicle1() {
        VehicleList vehicletype;
        if (selectVehicleIntent == 1) {
            if (selectedVehicleType.getId().equalsIgnoreCase(String.valueOf(allVehicleTypeArrayList.get(0).getId()))) {
                setFirstVehicleDetails(selectedVehicleType);
                setSecondVehicleDetails(vehicleAt(1));
                setThirdVehicleDetails(vehicleAt(2));
            } else if (vehicleAt(1) != null && selectedVehicleType.getId().equalsIgnoreCase(String.valueOf(vehicleAt(1).getId()))) {
                selectVehicleIntent = 0;
                setFirstVehicleDetails(vehicleAt(0));
                setSecondVehicleDetails(selectedVehicleType);
                setThirdVehicleDetails(vehicleAt(2));
            } else if (vehicleAt(2) != null && selectedVehicleType.getId().equalsIgnoreCase(String.valueOf(vehicleAt(2).getId()))) {
                selectVehicleIntent = 0;
                setFirstVehicleDetails(vehicleAt(0));
                setSecondVehicleDetails(vehicleAt(1));
                setThirdVehicleDetails(selectedVehicleType);
            } else {
                // Covers a selected type from further down the list, such as one picked on the
                // full vehicle screen: it is shown in slot 1 and item 0 is not shown.
                setFirstVehicleDetails(selectedVehicleType);
                setSecondVehicleDetails(vehicleAt(1));
                setThirdVehicleDetails(vehicleAt(2));
            }
        } else {
            // Mode 0 is reached after slot 2 or 3 was clicked or drawn with the selection; a slot-1
            // click then selects list item 0.
            vehicletype = vehicleAt(0);
            selectedVehicleType = vehicletype;
            setFirstVehicleDetails(selectedVehicleType);
            setSecondVehicleDetails(vehicleAt(1));
            setThirdVehicleDetails(vehicleAt(2));
        }
    }

    /**
     * Selects list item 1 and redraws all three slots so only slot 2 is highlighted. Setting mode
     * 0 makes a later slot-1 click pick item 0 rather than re-apply a previous selection.
     */
    @OnClick(R.id.llVehicle2)
    public void setLlVehicle2() {
        VehicleList vehicletype;
        selectVehicleIntent = 0;
        vehicletype = vehicleAt(1);
        selectedVehicleType = vehicletype;
        setFirstVehicleDetails(vehicleAt(0));
        setSecondVehicleDetails(selectedVehicleType);
        setThirdVehicleDetails(vehicleAt(2));
    }

    /**
     * Same as setLlVehicle2 but for list item 2 in slot 3.
     */
    @OnClick(R.id.llVehicle3)
    public void setLlVehicle3() {
        VehicleList vehicletype;
        selectVehicleIntent = 0;
        vehicletype = vehicleAt(2);
        selectedVehicleType = vehicletype;
        setFirstVehicleDetails(vehicleAt(0));
        setSecondVehicleDetails(vehicleAt(1));
        setThirdVehicleDetails(selectedVehicleType);
    }

    private VehicleList vehicleAt(int index) {
        return allVehicleTypeArrayList != null && index < allVehicleTypeArrayList.size() ? allVehicleTypeArrayList.get(index) : null;
    }

    /**
     * Opens the full vehicle list; the choice returns through onActivityResult with
     * SELECT_VEHICLE.
     */
    @OnClick(R.id.llAll)
    public void setLlAll() {
        gotoSelectVehicle();
    }

    /**
     * Starts a fresh request with service type "2" and copies each known extra. A missing extra
     * becomes null rather than an empty string, so later reads of these fields see null.
     */
    private void getIntentData() {
        try {

            bookingRequest = new EditBookingRequest();
            bookingRequest.setService_type("2");
            bookingRequest.setWeight_type(getIntent().hasExtra("weight_type") ? getIntent().getStringExtra("weight_type") : null);
            bookingRequest.setDistance(getIntent().hasExtra("distance") ? getIntent().getStringExtra("distance") : null);
            bookingRequest.setSub_service_id(getIntent().hasExtra("sub_service_id") ? getIntent().getStringExtra("sub_service_id") : null);
            bookingRequest.setMax_load(getIntent().hasExtra("max_load_capacity") ? getIntent().getStringExtra("max_load_capacity") : null);
            bookingRequest.setPickup_date(getIntent().hasExtra("pickup_date") ? getIntent().getStringExtra("pickup_date") : null);
            bookingRequest.setGoods_weight(getIntent().hasExtra("goods_weight") ? getIntent().getStringExtra("goods_weight") : null);
            bookingRequest.setMaterial(getIntent().hasExtra("material") ? getIntent().getStringExtra("material") : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the material screen with request code 195; the result is handled in onActivityResult.
     */
    @OnClick(R.id.edtMaterialType)
    public void setEdtMaterialType() {
        Intent intent = new Intent(mContext, SelectMaterialActivity.class);
        startActivityForResult(intent, 195);
    }

    /**
     * Request 195 returns a material either as a serialised MaterialList or as a plain string;
     * both set the field text and bookingRequest's material. SELECT_VEHICLE returns a VehicleList
     * that becomes the selection in mode 1. resultCode is not checked, and each branch sits in a
     * try block, so a null data Intent only prints a stack trace.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 195) {
            try {
                // The object extra is checked first, so if both extras are present, the
                // MaterialList name wins.
                if (data.hasExtra("selectedmaterial")) {
                    selectedMaterialCom = data.hasExtra("selectedmaterial") ? (MaterialList) data.getSerializableExtra("selectedmaterial") : null;
                    edtMaterialType.setText(selectedMaterialCom.getName());
                    bookingRequest.setMaterial(selectedMaterialCom.getName());
                } else if (data.hasExtra("selectedmaterialSingle")) {
                    selectedMaterial = data.getStringExtra("selectedmaterialSingle");
                    edtMaterialType.setText(selectedMaterial);
                    bookingRequest.setMaterial(selectedMaterial);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == SELECT_VEHICLE) {
            try {
                selectedVehicleType = (VehicleList) data.getSerializableExtra("selectedvehicle");
                // Mode 1 makes setLlVehicle1 place the returned type in its matching slot, or in
                // slot 1 when it is not among the first three.
                selectVehicleIntent = 1;
                setLlVehicle1();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.llPickupDateTime)
    public void setLlPickupDateTime() {
        openDateAndTimePicker();
    }

    /**
     * Only the date fragment is shown here. Its listener formats and stores the date through
     * setDate.
     */
    private void openDateAndTimePicker() {
        datePickerDailog.show(getSupportFragmentManager(), "datepicker");
    }

    @OnClick(R.id.llIndustryType)
    public void setLlIndustryType() {
        openChooserIndustryType();
    }

    @OnClick(R.id.btnWeightSelector)
    public void setBtnWeightSelector() {
        openChooserWeightSelector();
    }

    /**
     * Shared by the weight and user-type dialogs. Each assigns it just before showing, and its
     * inner buttons dismiss whichever dialog was created last.
     */
    private AlertDialog alert;

    /**
     * Builds the KG/Ton dialog. The unit takes effect as soon as a radio changes: weightType and
     * bookingRequest's weight type are updated there. Set only copies the radio label onto the
     * button, recolours it and closes. Cancelling the dialog restores the unit and label choice it
     * opened with.
     */
    private void openChooserWeightSelector() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);
        View alertLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_weight, null);
        builder.setView(alertLayout);
        final RadioGroup rgWeightType = (RadioGroup) alertLayout.findViewById(R.id.rgWeightType);
        final RadioButton rbKg = (RadioButton) alertLayout.findViewById(R.id.rbKg);
        final RadioButton rbTon = (RadioButton) alertLayout.findViewById(R.id.rbTon);
        final Button btnSet = (Button) alertLayout.findViewById(R.id.btnSet);
        final int previousWeightType = weightType;
        final String previousWeightTypeCode = bookingRequest.getWeight_type();
        final String previousChooserWeight = chooserWeight;
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                weightType = previousWeightType;
                bookingRequest.setWeight_type(previousWeightTypeCode);
                chooserWeight = previousChooserWeight;
            }
        });
        // Writes the unit into the request as "1" for KG or "2" for Ton, the same codes initView
        // reads back.
        rgWeightType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbKg:
                        chooserWeight = rbKg.getText().toString();
                        weightType = 1;
                        bookingRequest.setWeight_type(String.valueOf(weightType));//                          KG
                        break;
                    case R.id.rbTon:

                        chooserWeight = rbTon.getText().toString();
                        weightType = 2;
                        bookingRequest.setWeight_type(String.valueOf(weightType));//                          TON
                        break;
                }
            }
        });

        // If no radio changed since the activity started, chooserWeight is still empty and the
        // button shows only the arrow.
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weight = chooserWeight;
                btnWeightSelector.setText(weight + "   ▼");
                btnWeightSelector.setTextColor(getResources().getColor(R.color.cydatecPrimaryColor));
                alert.dismiss();
            }
        });
        alert = builder.create();
        alert.show();
    }

    /**
     * Lists industryLists in a dialog with a custom title. The adapter gets the current selection,
     * so a fresh adapter is built on each open.
     */
    private void openChooserIndustryType() {
        IndustryListAdapter adapter = new IndustryListAdapter(mContext, selectedIndustryList, industryLists);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View customTitleView = getLayoutInflater().inflate(R.layout.title_alert, null);
        builder.setCustomTitle(customTitleView);
        TextView text = (TextView) customTitleView.findViewById(R.id.txtTitle);
        text.setText(R.string.select_industry_type);

        // The tapped row's position indexes industryLists directly; the adapter is built from that
        // same list, so the row and the index agree.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                IndustryList industryList = industryLists.get(which);
                selectedIndustryList = industryList;
                bookingRequest.setIndustry_id(selectedIndustryList.getId());
            }
        });
        builder.create().show();
    }

    /**
     * Runs the checks in order (date, material, weight unit, weight, user type) and stops at the
     * first failure, each showing its own message. Only when all pass is the typed weight copied
     * into the request and the fare edit screen started. It is also called again from
     * updateProfile's success callback, so the flow resumes after a user-type update.
     */
    @OnClick(R.id.btnContinue)
    public void setBtnContinue() {
        try {
            if (validateDateTime()) {
                if (validateMaterial()) {
                    if (validateWeightType()) {
                        if (validateWeight()) {
                            if (validateUserType()) {
                                // The weight text is copied only here, so bookingRequest holds the
                                // typed value only after validation passes.
                                bookingRequest.setGoods_weight(edtWeight.getText().toString());
                                // Passes the same booking_id this screen received, the filled
                                // request and the route-check result, which is null if that check
                                // has not succeeded.
                                startActivity(new Intent(mContext, TruckShipmentFareEditActivity.class).putExtra("booking_id", getIntent().getStringExtra("booking_id")).putExtra("TruckBookingRequest", bookingRequest).putExtra("CheckrouteResponse", checkRoute));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The home arrow this enables is handled in onOptionsItemSelected.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.truck_shipment_activity);
    }

    /**
     * Every item returns true, so no menu event reaches the superclass.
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
     * Formats only day, month and year, zero-padded with English locale, and writes the same
     * string to the label and to bookingRequest. Calendar months are zero-based, so a calendar
     * holding month index 2 and day 5 prints as "05-03-" followed by the year.
     */
    private void setDate() {
        try {
            Date mDate = choosedDateTime.getTime();
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            String finalDate = outputFormat.format(mDate);
            txtPickupDateTime.setText(finalDate);
            bookingRequest.setPickup_date(finalDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the calendar's year, month and day and replaces hour and minute. setDate then shows
     * only the date part, so the label text does not show the time.
     */
    TimePickerDialog.OnTimeSetListener timePicker = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            choosedDateTime.set(choosedDateTime.get(Calendar.YEAR), choosedDateTime.get(Calendar.MONTH), choosedDateTime.get(Calendar.DAY_OF_MONTH), hour, minute);
            Date mDate = choosedDateTime.getTime();
            millisOfDateTime = mDate.getTime();
            setDate();
        }
    };

    /**
     * Receives the zero-based month from the picker and sets it straight into the calendar, which
     * uses the same zero-based months.
     */
    DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // This three-argument set changes only year, month and day, so the hour and minute
            // from initView or the time listener are kept.
            choosedDateTime.set(year, month, day);
            Date mDate = choosedDateTime.getTime();
            millisOfDateTime = mDate.getTime();
            setDate();
        }
    };

    /**
     * Checks only that the label is non-empty. The label is prefilled from the pickup_date extra,
     * so an unchanged booking passes without opening the picker.
     */
    private boolean validateDateTime() {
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

    /**
     * Checks only for an empty string; whitespace counts as a material.
     */
    private boolean validateMaterial() {
        if (edtMaterialType.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Enter material type.");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }

    /**
     * An empty field fails first. For KG, more than six characters fails; otherwise the value is
     * compared as an integer with the request's max load, which was set by the highlighted vehicle
     * slot. For Ton, the max load is divided by 1000. For example, a max load of "9000" allows
     * 9000 KG or 9.0 Ton: "9500" in KG fails, "8.5" in Ton passes and "9.5" in Ton shows "Input
     * weight below 9.0 TON". A value that cannot be parsed shows a message and fails.
     */
    private boolean validateWeight() {
        if (edtWeight.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select weight.");
            Utils.hideKeypad(this);
            return false;
        } else if (weightType == 1) {
            // With six characters or fewer, the value stays well inside int range for the parseInt
            // below. For example, "1234567" is rejected here before any parsing.
            if (edtWeight.getText().toString().length() > 6) {
                Toast.makeText(mContext, "Input weight below " + bookingRequest.getMax_load() + " KG", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                try {
                    if (Integer.parseInt(edtWeight.getText().toString()) > Integer.parseInt(bookingRequest.getMax_load())) {
                        Toast.makeText(mContext, "Input weight below " + bookingRequest.getMax_load() + " KG", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } catch (NumberFormatException e) {
                    Utils.showToast(mContext, "Please enter a valid weight.");
                    Utils.hideKeypad(this);
                    return false;
                }
            }
        } else if (weightType == 2) {
            // The max load is parsed as an integer first, so a decimal max load string throws
            // here.
            try {
                double maxLoadTon = (Double.valueOf(Integer.parseInt(bookingRequest.getMax_load()))) / (Double.valueOf(1000));
                if (Double.parseDouble(edtWeight.getText().toString()) > maxLoadTon) {
                    Toast.makeText(mContext, "Input weight below " + maxLoadTon + " TON", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (NumberFormatException e) {
                Utils.showToast(mContext, "Please enter a valid weight.");
                Utils.hideKeypad(this);
                return false;
            }
        }
        return true;
    }

    /**
     * Only 0 fails; 1, 2 and any other value pass.
     */
    private boolean validateWeightType() {
        if (weightType == 0) {
            Utils.showToast(mContext, "Please select weight type.");
            Utils.hideKeypad(this);
            return false;
        } else if (weightType == 1) {
            return true;
        } else if (weightType == 2) {
            return true;
        }
        return true;
    }

    /**
     * User type "0" always prompts for a type. Type "2" prompts only when the stored company name
     * is empty. Every other type passes straight through.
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
        }
        return true;
    }

    /**
     * Fetches shared lookup data with customer_id "1" and no headers: payment types, materials,
     * industries, tooltips and promo codes. It stores them on the application object and in
     * preferences. It also updates the industryLists field, so the industry dialog shows the
     * fetched list.
     */
    private void getIndustryListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", "1");
        new GetCommonListTask<JSONObject>(mContext, 2, params, null, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(TruckShipmentEditActivity.this.mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(com.cydatec.androidconsumer.api.models.Result result) {
                CommonAlert.showSnackBarNotification(TruckShipmentEditActivity.this.mContext, result.getMessages(), "", null);

            }

            @Override
            public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, JSONObject response) {
                try {
                    Gson gson = new Gson();
                    Type paymentType = new TypeToken<List<PaymentType>>() {
                    }.getType();
                    // Each array is parsed by Gson through a TypeToken, because a plain List class
                    // would lose the element type and give untyped maps.
                    List<PaymentType> paymentTypeList = gson.fromJson(response.getJSONArray("payment_type").toString(), paymentType);
                    ArrayList<PaymentType> paymentTypesList = new ArrayList<>(paymentTypeList);

                    Type materialType = new TypeToken<List<MaterialList>>() {
                    }.getType();
                    List<MaterialList> arrayMaterials = gson.fromJson(response.getJSONArray("material_list").toString(), materialType);
                    ArrayList<MaterialList> materialsList = new ArrayList<>(arrayMaterials);

                    Type industryArrayListType = new TypeToken<List<IndustryList>>() {
                    }.getType();
                    List<IndustryList> industryArrayListList = gson.fromJson(response.getJSONArray("industry_list").toString(), industryArrayListType);
                    ArrayList<IndustryList> industryArrayList = new ArrayList<>(industryArrayListList);


                    // A missing "tooltips" key passes null to Gson, which yields a null Tooltips.
                    JSONObject objTool = response.has("tooltips") ? response.getJSONObject("tooltips") : null;
                    Tooltips tooltips = gson.fromJson(objTool != null ? objTool.toString() : null, Tooltips.class);

                    JSONObject objPromocode = response.has("promocode") ? response.getJSONObject("promocode") : null;
                    // The promo strings are saved, when present, before the application-object
                    // stores below. An exception here, or in any parse above, leaves those cached
                    // lists unchanged.
                    if (objPromocode != null) {
                        appPref.setFullloadPromo(objPromocode.getString("fullload"));
                        appPref.setPartloadPromo(objPromocode.getString("partload"));
                    }

                    // All three lists and the tooltips are stored together, after every parse has
                    // succeeded.
                    cydatecApp.setPaymentTypeArrayList(paymentTypesList);
                    cydatecApp.setMaterialTypeArrayList(materialsList);
                    cydatecApp.setIndustryTypeArrayList(industryArrayList);
                    cydatecApp.setTooltips(tooltips);
                    tooltipPref.saveFrom(tooltips);
                    setIndustryListArrayList(industryArrayList);
                    industryLists = industryArrayList;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            // Loads silently, without the task's loading indicator
            @Override
            protected void onLoadingFinished() {
            }

            @Override
            protected void onLoadingStarted() {
            }
        }.execute();
    }

    /**
     * Asks whether the user is an individual or a company. The company-name row is shown only
     * while Company is checked. Save either flags an empty company name on the field, which keeps
     * the dialog open, or sends the choice through updateProfile and closes. The field is
     * prefilled with the last name entered, and the cursor is placed after its trimmed length.
     */
    private void showUserSelectionAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);
        View alertLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_type, null);

        builder.setView(alertLayout);
        final LinearLayout llCompanyName = (LinearLayout) alertLayout.findViewById(R.id.llCompanyName);
        final TextInputLayout tilCompanyName = (TextInputLayout) alertLayout.findViewById(R.id.tilCompanyName);
        final EditText etCompanyName = (EditText) alertLayout.findViewById(R.id.etCompanyName);
        final RadioGroup rgUserType = (RadioGroup) alertLayout.findViewById(R.id.rgUserType);
        final RadioButton rbIndividual = (RadioButton) alertLayout.findViewById(R.id.rbIndividual);
        final RadioButton rbCompany = (RadioButton) alertLayout.findViewById(R.id.rbCompany);
        final Button btnSave = (Button) alertLayout.findViewById(R.id.btnSave);
        // Toggles the company-name row only; the type itself is read from the group when Save is
        // pressed.
        rgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
            public void onClick(View view) {
                tilCompanyName.setError(null);
                tilCompanyName.setErrorEnabled(false);
                String nameInput = etCompanyName.getText().toString().trim();
                // Company with a blank or whitespace-only name stops here with an error and the
                // dialog stays open. A valid name is trimmed before it is stored and sent.
                if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
                    if (TextUtils.isEmpty(nameInput)) {
                        tilCompanyName.setError("Plase enter company name");
                    } else {
                        companyName = nameInput;
                        if (rgUserType.getCheckedRadioButtonId() == rbIndividual.getId()) {
                            companyType = 1;
                        } else if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
                            companyType = 2;
                        }
                        updateProfile(String.valueOf(companyType), companyName);
                        alert.dismiss();
                    }
                } else {
                    // Covers Individual and also no radio checked. In the second case companyType
                    // keeps its previous value, 0 on first use, and "0" is sent.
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

        // Set after the listeners are attached and before create, so the dialog opens with the
        // last name entered.
        etCompanyName.setText(companyName);

        try {
            // The selection length comes from the trimmed text. When the text has trailing spaces,
            // the cursor lands before them.
            etCompanyName.setSelection(etCompanyName.getText().toString().trim().length());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The builder is stored in the shared alert field, so the Save handler's alert.dismiss()
        // closes this dialog.
        alert = builder.create();
        alert.show();
    }

    /**
     * Sends user_type, and company_name only when it is non-empty, with the Bearer token and an
     * empty file map. On success the returned user is saved to preferences and setBtnContinue runs
     * again, so the validation chain re-checks the user type and can go on to the fare screen.
     */
    private void updateProfile(String type, String company_name) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> files = new HashMap<>();
        if (company_name.equalsIgnoreCase("")) {
            params.put("user_type", type);
        } else {
            params.put("user_type", type);
            params.put("company_name", company_name);
        }
        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        new ProfileUpdateTask<User>(mContext, 2, params, headers, files, new APIListener<User>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(TruckShipmentEditActivity.this.mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(com.cydatec.androidconsumer.api.models.Result result) {
                CommonAlert.showSnackBarNotification(TruckShipmentEditActivity.this.mContext, result.getMessages(), "", null);

            }

            @Override
            public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, User userForProfile) {
                Toast.makeText(mContext, "User type updated successfully", Toast.LENGTH_SHORT).show();
                UserPref userPref = new UserPref(mContext);
                userPref.saveFromProfile(userForProfile);
                // Re-running the full validation means a changed date, material or weight is
                // checked again before leaving.
                setBtnContinue();
            }
        }).execute();
    }

    /**
     * Sends the pickup and drop fields copied in getBookingDetails, plus service type and
     * sub_service_id, with the Bearer token. Only success stores a result; errors show a snackbar
     * and leave checkRoute as it was.
     */
    private void checkRouteAvailable() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + userPref.getApi_token());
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
        // This is the sub_service_id in bookingRequest when the check runs, which the slot setters
        // may already have replaced with the highlighted vehicle's id. A later vehicle change does
        // not trigger a new check.
        params.put("sub_service_id", bookingRequest.getSub_service_id());
        new CheckRouteTask<CheckRoute>(mContext, 2, params, header, new APIListener<CheckRoute>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(TruckShipmentEditActivity.this.mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(com.cydatec.androidconsumer.api.models.Result result) {
                CommonAlert.showSnackBarNotification(TruckShipmentEditActivity.this.mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, CheckRoute checkRouteResponse) {
                // The result is only stored; it is read when Continue starts the fare screen.
                checkRoute = checkRouteResponse;
            }
        }).execute();
    }

    private void setVehicleDetailsView() {
        txtNoData.setVisibility(View.GONE);
        manageVehicleDetailsVisibility();
    }

    /**
     * Fetches vehicle types with customer_id "1" and no headers. On success it stores the list and
     * redraws the slots from list order.
     */
    private void getVehicleListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", "1");
        new VehicleListTask<ArrayList<VehicleList>>(mContext, 2, params, null, new APIListener<ArrayList<VehicleList>>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(TruckShipmentEditActivity.this.mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(com.cydatec.androidconsumer.api.models.Result result) {
                CommonAlert.showSnackBarNotification(TruckShipmentEditActivity.this.mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, ArrayList<VehicleList> vehicleTypesList) {
                TruckShipmentEditActivity.this.setVehicleListArrayList(vehicleTypesList);
                allVehicleTypeArrayList = TruckShipmentEditActivity.this.getVehicleListArrayList();
                // Redraws slots in plain list order; the highlight still follows
                // selectedVehicleType inside each setter. An empty list only shows the no-data
                // text, without requesting again.
                if (allVehicleTypeArrayList == null || allVehicleTypeArrayList.size() == 0) {
                    txtNoData.setVisibility(View.VISIBLE);
                    setFirstVehicleDetails(null);
                    setSecondVehicleDetails(null);
                    setThirdVehicleDetails(null);
                } else {
                    manageVehicleDetailsVisibility();
                }
            }
        }).execute();
    }

    /**
     * Shows up to three slots by list size. Three or more fill all slots, two hide slot 3, and one
     * hides slots 2 and 3. An empty or null list shows the no-data text, hides every slot and
     * requests the list again; that request's success handler calls back here only for a
     * non-empty list.
     */
    private void manageVehicleDetailsVisibility() {
        txtNoData.setVisibility(View.GONE);
        if (allVehicleTypeArrayList == null || allVehicleTypeArrayList.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
            setFirstVehicleDetails(null);
            setSecondVehicleDetails(null);
            setThirdVehicleDetails(null);
            getVehicleListData();
        } else if (allVehicleTypeArrayList.size() > 2) {
            // Only positions 0 to 2 are shown; further types are reachable only through the full
            // vehicle list.
            setFirstVehicleDetails(allVehicleTypeArrayList.get(0));
            setSecondVehicleDetails(allVehicleTypeArrayList.get(1));
            setThirdVehicleDetails(allVehicleTypeArrayList.get(2));
        } else if (allVehicleTypeArrayList.size() > 1) {
            setFirstVehicleDetails(allVehicleTypeArrayList.get(0));
            setSecondVehicleDetails(allVehicleTypeArrayList.get(1));
            setThirdVehicleDetails(null);
        } else if (allVehicleTypeArrayList.size() > 0) {
            setFirstVehicleDetails(allVehicleTypeArrayList.get(0));
            setSecondVehicleDetails(null);
            setThirdVehicleDetails(null);
        }
    }

    /**
     * Null hides the slot. Otherwise it shows the short name, and if the id matches
     * selectedVehicleType, colours it, loads the hover image and writes that type's id and max
     * load into bookingRequest. This write is what makes the highlighted slot decide the vehicle
     * and weight limit used later. Image failures are caught and only printed.
     */
    private void setFirstVehicleDetails(VehicleList vehicleType) {
        if (vehicleType != null) {
            llVehicle1.setVisibility(View.VISIBLE);
            txtVehicle1.setText(vehicleType.getSub_service_short_name());
            // Ids are compared ignoring case. A null selectedVehicleType skips the highlight, so
            // none of the setters changes the request.
            if (selectedVehicleType != null && selectedVehicleType.getId() != null && selectedVehicleType.getId().equalsIgnoreCase(vehicleType.getId())) {
                txtVehicle1.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                bookingRequest.setSub_service_id(vehicleType.getId());
                bookingRequest.setMax_load(vehicleType.getMax_load_capacity());
                try {
                    Picasso.with(mContext).load(selectedVehicleType.getSub_service_img_url_hover()).placeholder(R.drawable.eicher_hover).error(R.drawable.eicher_hover).into(imgVehicle1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    txtVehicle1.setTextColor(ContextCompat.getColor(mContext, R.color.cydatecTextContent));
                    try {
                        // The unhighlighted image always comes from list position 0, not from the
                        // argument.
                        Picasso.with(mContext).load(allVehicleTypeArrayList.get(0).getSub_service_img_url()).placeholder(R.drawable.eicher).error(R.drawable.eicher).into(imgVehicle1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            llVehicle1.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setFirstVehicleDetails for slot 2, except that both images come from list position
     * 1, not from the argument.
     */
    private void setSecondVehicleDetails(VehicleList vehicleType) {
        if (vehicleType != null) {
            llVehicle2.setVisibility(View.VISIBLE);
            txtVehicle2.setText(vehicleType.getSub_service_short_name());
            if (selectedVehicleType != null && selectedVehicleType.getId() != null && selectedVehicleType.getId().equalsIgnoreCase(vehicleType.getId())) {
                txtVehicle2.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                bookingRequest.setSub_service_id(vehicleType.getId());
                bookingRequest.setMax_load(vehicleType.getMax_load_capacity());
                try {
                    // The hover image is loaded from list position 1, so for a selected type shown
                    // here its own image URL is not used.
                    Picasso.with(mContext).load(allVehicleTypeArrayList.get(1).getSub_service_img_url_hover()).placeholder(R.drawable.eicher_hover).error(R.drawable.eicher_hover).into(imgVehicle2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                txtVehicle2.setTextColor(ContextCompat.getColor(mContext, R.color.cydatecTextContent));
                try {
                    Picasso.with(mContext).load(allVehicleTypeArrayList.get(1).getSub_service_img_url()).placeholder(R.drawable.eicher).error(R.drawable.eicher).into(imgVehicle2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            llVehicle2.setVisibility(View.GONE);
        }
    }

    /**
     * Same as the slot 2 setter for slot 3, with both images taken from list position 2.
     */
    private void setThirdVehicleDetails(VehicleList vehicleType) {
        if (vehicleType != null) {
            llVehicle3.setVisibility(View.VISIBLE);
            txtVehicle3.setText(vehicleType.getSub_service_short_name());
            if (selectedVehicleType != null && selectedVehicleType.getId() != null && selectedVehicleType.getId().equalsIgnoreCase(vehicleType.getId())) {
                txtVehicle3.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                bookingRequest.setSub_service_id(vehicleType.getId());
                bookingRequest.setMax_load(vehicleType.getMax_load_capacity());
                try {
                    Picasso.with(mContext).load(allVehicleTypeArrayList.get(2).getSub_service_img_url_hover()).placeholder(R.drawable.eicher_hover).error(R.drawable.eicher_hover).into(imgVehicle3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                txtVehicle3.setTextColor(ContextCompat.getColor(mContext, R.color.cydatecTextContent));
                try {
                    Picasso.with(mContext).load(allVehicleTypeArrayList.get(2).getSub_service_img_url()).placeholder(R.drawable.eicher).error(R.drawable.eicher).into(imgVehicle3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            llVehicle3.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the whole list and the current selection to the selection screen. The chosen type
     * returns as "selectedvehicle" under SELECT_VEHICLE.
     */
    private void gotoSelectVehicle() {
        Intent intent = new Intent(mContext, SelectVehicleActivity.class);
        intent.putExtra("vehicle_list", allVehicleTypeArrayList);
        intent.putExtra("animate", true);
        intent.putExtra("selected_vehicle", selectedVehicleType);
        startActivityForResult(intent, SELECT_VEHICLE);
    }

    /**
     * Wraps a 24-hour TimePickerDialog preset from the static choosedDateTime. The lint
     * suppression covers the constructor with arguments, which DialogFragment lint otherwise
     * flags. setMinTime is stored, but onCreateDialog never reads it.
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
            // Reads the shared static calendar rather than fragment arguments, so the dialog opens
            // at whatever time the activity last stored.
            int hour = choosedDateTime.get(Calendar.HOUR_OF_DAY);
            int minute = choosedDateTime.get(Calendar.MINUTE);
            TimePickerDialog timePicker = new TimePickerDialog(getContext(), listener, hour, minute, true);
            return timePicker;
        }
    }

    /**
     * Wraps a DatePickerDialog preset from the static choosedDateTime, with the same
     * constructor-with-listener pattern as AppTimePicker.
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
            if (listener == null && getActivity() instanceof TruckShipmentEditActivity) {
                listener = ((TruckShipmentEditActivity) getActivity()).datePicker;
            }
            int year = choosedDateTime.get(Calendar.YEAR);
            int month = choosedDateTime.get(Calendar.MONTH);
            int day = choosedDateTime.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datepicker = new DatePickerDialog(getContext(), listener, year, month, day);
            // The minimum date is the current time minus 10000 milliseconds, so days before today
            // cannot be picked while today stays selectable.
            datepicker.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);
            return datepicker;
        }
    }
}
