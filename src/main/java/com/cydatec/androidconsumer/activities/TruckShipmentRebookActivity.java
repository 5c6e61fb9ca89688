/*
 * Lets a user rebook an earlier truck shipment and then hands the edited booking to the fare
 * screen. onCreate fills an EditBookingRequest from intent extras and draws up to three vehicle
 * slots from a vehicle list cached on the application object. It then fetches the booking's pickup
 * and drop details, which in turn start a route check. The slot setters, the material, date and
 * weight pickers, and the network callbacks all write into that one shared bookingRequest.
 * Continue runs the validators in a fixed order, may first force a user-type profile update, and
 * then starts TruckShipmentFareRebookActivity with the request and the route-check result.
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
import com.cydatec.androidconsumer.api.models.Result;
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

/**
 * mContext, used throughout without a declaration here, is inherited from BaseActivity. Every view
 * field below is bound by ButterKnife in onCreate, so none of them may be touched before that bind
 * call.
 */
public class TruckShipmentRebookActivity extends BaseActivity {

    public static final String TAG = "TruckShipmentRebookActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnContinue)
    Button btnContinue;

    @BindView(R.id.tilWeight)
    TextInputLayout tilWeight;
    @BindView(R.id.edtWeight)
    EditText edtWeight;
    @BindView(R.id.edtMaterialType)
    EditText edtMaterialType;

    @BindView(R.id.txtPickupDateTime)
    TextView txtPickupDateTime;
    @BindView(R.id.llPickupDateTime)
    LinearLayout llPickupDateTime;
    @BindView(R.id.btnWeightSelector)
    Button btnWeightSelector;

    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.llAll)
    LinearLayout llAll;

    @BindView(R.id.llVehicle1)
    LinearLayout llVehicle1;
    @BindView(R.id.llVehicle2)
    LinearLayout llVehicle2;
    @BindView(R.id.llVehicle3)
    LinearLayout llVehicle3;

    @BindView(R.id.txtVehicle1)
    TextView txtVehicle1;
    @BindView(R.id.txtVehicle2)
    TextView txtVehicle2;
    @BindView(R.id.txtVehicle3)
    TextView txtVehicle3;

    @BindView(R.id.imgVehicle1)
    ImageView imgVehicle1;
    @BindView(R.id.imgVehicle2)
    ImageView imgVehicle2;
    @BindView(R.id.imgVehicle3)
    ImageView imgVehicle3;

    @BindView(R.id.llVehicleBar)
    LinearLayout llVehicleBar;

    /**
     * Request code that gotoSelectVehicle passes to startActivityForResult and that
     * onActivityResult matches to accept the picked vehicle.
     */
    final public static int SELECT_VEHICLE = 197;

    /**
     * Backing list for the three slots: list positions 0, 1 and 2 feed slots 1, 2 and 3. It is
     * replaced by the application-level list, either at once in initView or when
     * getVehicleListData returns.
     */
    ArrayList<VehicleList> allVehicleTypeArrayList = new ArrayList<>();

    /**
     * Starts in onCreate as an empty VehicleList whose id is null, so no slot is highlighted until
     * something assigns a real entry. It is assigned by the id match in initView, by slot taps and
     * by the picker result. Each slot setter compares ids against it.
     */
    VehicleList selectedVehicleType;
    /**
     * Mode flag for setLlVehicle1. When it is 1, setLlVehicle1 places the existing
     * selectedVehicleType by matching its id. When it is 0, a tap on slot 1 selects the first list
     * entry instead. initView and the SELECT_VEHICLE result set it to 1.
     */
    int selectVehicleIntent;

    IndustryList selectedIndustryList;
    String selectedMaterial;
    MaterialList selectedMaterialCom;
    /**
     * Label copied onto the weight button when Set is pressed in the weight dialog. The arrow is
     * appended again at that point.
     */
    String weight = "Ton   ▼";
    /**
     * Weight unit code. 1 is shown as KG and 2 as Ton. 0 makes validateWeightType fail. Every
     * branch of initView sets it to 1 or 2.
     */
    int weightType = 0;
    /**
     * Label of the radio button last checked in the weight dialog. Set copies it into weight, and
     * cancelling the dialog restores its earlier value.
     */
    String chooserWeight = "";
    /**
     * Last company name entered in the user-type dialog. It prefills that dialog the next time it
     * opens.
     */
    String companyName = "";
    /**
     * User type code chosen in the user-type dialog: 1 for individual, 2 for company. It starts at
     * 0 and keeps its last value when Save is pressed with no button checked.
     */
    int companyType;


    CydatecApp cydatecApp;
    UserPref userPref;
    TooltipPref tooltipPref;
    /**
     * Holds whichever dialog was shown last, either the weight chooser or the user-type dialog.
     * Their button listeners close the dialog through this field.
     */
    private AlertDialog alert;
    /**
     * These accessors read and write the lists held on the application object, so a list fetched
     * once is reused by later screens. A null list means it has not been fetched yet.
     */
    public ArrayList<VehicleList> getVehicleListArrayList() {
        return cydatecApp.getVehicleTypeArrayList();
    }

    public void setVehicleListArrayList(ArrayList<VehicleList> vehicleListArrayList) {
        this.cydatecApp.setVehicleTypeArrayList(vehicleListArrayList);
    }

    public ArrayList<IndustryList> getIndustryListArrayList() {
        return cydatecApp.getIndustryTypeArrayList();
    }

    public void setIndustryListArrayList(ArrayList<IndustryList> industryListArrayList) {
        this.cydatecApp.setIndustryTypeArrayList(industryListArrayList);
    }

    /**
     * Rows of the industry chooser. It stays empty until getArrayListData finds the cached list or
     * the industry fetch succeeds.
     */
    ArrayList<IndustryList> industryLists = new ArrayList<>();

    /**
     * Order matters. ButterKnife.bind must precede any view access. getIntentData must run before
     * initView, because initView reads the weight type, pickup date, goods weight and material
     * from bookingRequest. It must also run before the booking-details callback, which writes the
     * pickup and drop fields into that same object.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_shipment_rebook);
        ButterKnife.bind(this);
        cydatecApp = (CydatecApp) getApplication();
        userPref = new UserPref(mContext);
        tooltipPref = new TooltipPref(mContext);

        // Placeholders with null ids. They let the id checks in initView and in the slot setters
        // run without a null object, while matching nothing.
        selectedIndustryList = new IndustryList();
        selectedVehicleType = new VehicleList();

        setUpToolbar();
        getArrayListData();
        getIntentData();
        getBookingDetails();
        initView();

    }

    /**
     * Request built up on this screen and sent to the fare screen as "TruckBookingRequest".
     * checkRoute holds the route-check response sent as "CheckrouteResponse". It stays null until
     * checkRouteAvailable succeeds, so a Continue tap before then passes null.
     */
    EditBookingRequest bookingRequest;
    CheckRoute checkRoute;

    /**
     * Posts the customer id, the booking id from the intent, service type "2" and a bearer token.
     * On success it copies every pickup and drop address part into bookingRequest and then chains
     * the route check. The error and failure handlers do nothing, so in those cases checkRoute is
     * never set.
     */
    private void getBookingDetails() {
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        map.put("customer_id",userPref.getUser_id());
        map.put("booking_id",getIntent().getStringExtra("booking_id"));
        map.put("service_type",("2"));
        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        new GetPickupDropTask<>(mContext, 2, map, headers, new APIListener<PickupDrop>() {
            @Override
            public void onSuccess(Result result, PickupDrop response) {

                bookingRequest.setPickup_area(response.getPickup_area());
                bookingRequest.setPickup_lat(response.getPickup_lat());
                bookingRequest.setPickup_lng(response.getPickup_lng());
                bookingRequest.setPickup_locality(response.getPickup_locality());
                bookingRequest.setPickup_sublocality(response.getPickup_sublocality());
                bookingRequest.setPickup_administrative_area_level_1(response.getPickup_administrative_area_level_1());
                bookingRequest.setPickup_administrative_area_level_2(response.getPickup_administrative_area_level_2());
                bookingRequest.setPickup_administrative_area_level_3(response.getPickup_administrative_area_level_3());

                bookingRequest.setDrop_area(response.getDrop_area());
                bookingRequest.setDrop_lat(response.getDrop_lat());
                bookingRequest.setDrop_lng(response.getDrop_lng());
                bookingRequest.setDrop_locality(response.getDrop_locality());
                bookingRequest.setDrop_sublocality(response.getDrop_sublocality());
                bookingRequest.setDrop_administrative_area_level_1(response.getDrop_administrative_area_level_1());
                bookingRequest.setDrop_administrative_area_level_2(response.getDrop_administrative_area_level_2());
                bookingRequest.setDrop_administrative_area_level_3(response.getDrop_administrative_area_level_3());

                // Must run after the copies above, because checkRouteAvailable builds its
                // parameters from these pickup and drop fields.
                checkRouteAvailable();

            }

            @Override
            public void onError(Result result) {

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
     * Reuses the industry list cached on the application object when there is one. Otherwise it
     * starts a fetch whose result goes into that cache and into industryLists.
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
     * Resolves which vehicle the booking used and draws the slots. It then restores the weight
     * unit, pickup date, material and weight from the intent values, and creates the picker
     * fragments.
     */
    private void initView() {
        try {
            // When there is no cached list, the fetch is asynchronous, so the matching loop below
            // still sees the empty list and matches nothing. Drawing then happens in the fetch
            // callback.
            if (this.getVehicleListArrayList() != null) {
                allVehicleTypeArrayList = getVehicleListArrayList();
            } else {
                getVehicleListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Copies the fields of the list entry whose id equals the "sub_service_id" extra into
            // a new VehicleList. For example, with ids "4", "7", "9" and extra "7", the selection
            // becomes a copy of "7". If the extra is absent, equalsIgnoreCase throws a
            // NullPointerException. That exception is caught below and leaves the placeholder in
            // place.
            for(int i=0;i<allVehicleTypeArrayList.size();i++) {
                if(getIntent().getStringExtra("sub_service_id").equalsIgnoreCase(allVehicleTypeArrayList.get(i).getId())) {
                    VehicleList vehicleList = new VehicleList();
                    vehicleList.setId(allVehicleTypeArrayList.get(i).getId());
                    vehicleList.setMax_load_capacity(allVehicleTypeArrayList.get(i).getMax_load_capacity());
                    vehicleList.setSub_service_img_url(allVehicleTypeArrayList.get(i).getSub_service_img_url());
                    vehicleList.setSub_service_img_url_hover(allVehicleTypeArrayList.get(i).getSub_service_img_url_hover());
                    vehicleList.setSub_service_name(allVehicleTypeArrayList.get(i).getSub_service_name());
                    vehicleList.setSub_service_short_name(allVehicleTypeArrayList.get(i).getSub_service_short_name());
                    selectedVehicleType = vehicleList;
                    Log.d("Vehicle Name",allVehicleTypeArrayList.get(i).getSub_service_name());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placing the vehicles in their slots needs the rebooked vehicle in a list of at least
        // three. A short list or an unmatched booking is drawn in list order instead, and an empty
        // list is drawn when the pending fetch returns.
        if (allVehicleTypeArrayList.size() > 2 && selectedVehicleType.getId() != null) {
            selectVehicleIntent = 1;
            setLlVehicle1();
        } else if (allVehicleTypeArrayList.size() > 0) {
            manageVehicleDetailsVisibility();
        }
        // Maps the intent weight type to the button label and weightType. "1" gives KG, "2" gives
        // Ton, and anything else, including null, falls back to KG with weightType 1. That
        // fallback leaves bookingRequest's own weight type unchanged.
        if ("1".equalsIgnoreCase(bookingRequest.getWeight_type())) {
            btnWeightSelector.setText("KG   \u25BC");
            weightType = 1;
        } else if ("2".equalsIgnoreCase(bookingRequest.getWeight_type())) {
            btnWeightSelector.setText("Ton   \u25BC");
            weightType = 2;
        } else {
            btnWeightSelector.setText("KG   \u25BC");
            weightType = 1;
        }

        // Prefills the form from the intent values copied in getIntentData. An absent extra shows
        // as empty text, which the Continue validators then reject.
        txtPickupDateTime.setText(bookingRequest.getPickup_date());
        edtMaterialType.setText(bookingRequest.getMaterial());
        edtWeight.setText(bookingRequest.getGoods_weight());

        // Not focusable, so a tap does not open the keyboard. It stays enabled, so the tap still
        // reaches setEdtMaterialType, which opens the material picker.
        edtMaterialType.setFocusable(false);
        edtMaterialType.setEnabled(true);
        edtMaterialType.setFocusableInTouchMode(false);


        // choosedDateTime is static and is read by the static picker fragments in onCreateDialog.
        // Resetting it to now here makes the date picker open on today.
        choosedDateTime = Calendar.getInstance();
        datePickerDailog = new AppDatePicker(datePicker);
        timePickerDailog = new AppTimePicker(timePicker,true);
    }


    @OnClick(R.id.llVehicle1)
    public void setLlVehicle1() {
        if (selectVehicleIntent == 1) {
            // Reads list index 0 directly, unlike the vehicleAt calls. initView enters this mode
            // only with at least three entries.
            if (selectedVehicleType.getId().equalsIgnoreCase(String.valueOf(allVehicleTypeArrayList.get(0).getId()))) {
                setFirstVehicleDetails(selectedVehicleType);
                setSecondVehicleDetails(vehicleAt(1));
                setThirdVehicleDetails(vehicleAt(2));
            } else if (vehicleAt(1) != null && selectedVehicleType.getId().equalsIgnoreCase(String.valueOf(vehicleAt(1).getId()))) {
                // Clearing the mode here means a later tap on slot 1 selects list entry 0 rather
                // than re-placing this vehicle.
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
                setFirstVehicleDetails(selectedVehicleType);
                setSecondVehicleDetails(vehicleAt(1));
                setThirdVehicleDetails(vehicleAt(2));
            }
        } else {
            // Plain tap on slot 1: the first list entry becomes the selection and all three slots
            // are redrawn in list order.
            selectedVehicleType = vehicleAt(0);
            setFirstVehicleDetails(selectedVehicleType);
            setSecondVehicleDetails(vehicleAt(1));
            setThirdVehicleDetails(vehicleAt(2));
        }
    }


    @OnClick(R.id.llVehicle2)
    public void setLlVehicle2() {

        // Selecting slot 2 redraws the slots strictly in list order. A vehicle from the full
        // picker that was shown in slot 1 is therefore replaced by list entry 0.
        selectVehicleIntent = 0;
        selectedVehicleType = vehicleAt(1);

        setFirstVehicleDetails(vehicleAt(0));
        setSecondVehicleDetails(selectedVehicleType);
        setThirdVehicleDetails(vehicleAt(2));
    }


    @OnClick(R.id.llVehicle3)
    public void setLlVehicle3() {
        selectVehicleIntent = 0;
        selectedVehicleType = vehicleAt(2);

        setFirstVehicleDetails(vehicleAt(0));
        setSecondVehicleDetails(vehicleAt(1));
        setThirdVehicleDetails(selectedVehicleType);
    }

    /**
     * Returns null for a null list or an index past its end. The slot setters hide a slot that
     * receives null, so lists shorter than three draw fewer slots.
     */
    private VehicleList vehicleAt(int index) {
        return allVehicleTypeArrayList != null && index < allVehicleTypeArrayList.size() ? allVehicleTypeArrayList.get(index) : null;
    }


    @OnClick(R.id.llAll)
    public void setLlAll() {
        // Opens the full vehicle picker, whose result comes back through onActivityResult under
        // SELECT_VEHICLE.
        gotoSelectVehicle();
    }


    /**
     * Starts a fresh request with service type "2" and copies each listed extra, or null when it
     * is absent. Sub-service id and max load are later overwritten by whichever slot setter
     * highlights a vehicle. max_load is what validateWeight parses, so an absent extra with no
     * highlighted slot fails the weight check.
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
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    @OnClick(R.id.edtMaterialType)
    public void setEdtMaterialType() {
        // Request code 195 is matched by onActivityResult, which accepts the chosen material.
        Intent intent = new Intent(mContext, SelectMaterialActivity.class);
        startActivityForResult(intent, 195);
    }

    /**
     * The result code is never checked. A picker closed without a result delivers null data, whose
     * hasExtra call throws inside the try. The exception is only logged, so the current values
     * stay as they were. Both handled request codes bypass the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 195) {
            try {
                // Accepts either of two result shapes: a serialized MaterialList under
                // "selectedmaterial", whose name is used, or a plain string under
                // "selectedmaterialSingle". Either one updates both the field and bookingRequest.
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
                // Mode 1 makes setLlVehicle1 place the picked vehicle by id among the first three
                // entries, or in slot 1 when it is not among them.
                selectedVehicleType = (VehicleList) data.getSerializableExtra("selectedvehicle");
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
     * Static so that the static nested picker fragments can read it without holding a reference to
     * this activity. It is shared by every instance of the activity.
     */
    public static Calendar choosedDateTime;
    long millisOfDateTime;
    AppTimePicker timePickerDailog;
    AppDatePicker datePickerDailog;

    /**
     * Sets the hour and minute and keeps the date already chosen. setDate formats only day, month
     * and year, so the time never shows in the text or in pickup_date.
     */
    TimePickerDialog.OnTimeSetListener timePicker = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            choosedDateTime.set(choosedDateTime.get(Calendar.YEAR), choosedDateTime.get(Calendar.MONTH), choosedDateTime.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
            millisOfDateTime = choosedDateTime.getTime().getTime();
            setDate();
        }
    };

    /**
     * Calendar.set with three arguments keeps the hour and minute already in choosedDateTime. The
     * zero-based month from the picker matches Calendar's own numbering, so no adjustment is
     * needed.
     */
    DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            choosedDateTime.set(year, monthOfYear, dayOfMonth);
            millisOfDateTime = choosedDateTime.getTime().getTime();
            setDate();
        }
    };


    private void openDateAndTimePicker() {
        // Only the date picker is shown here. Its listener calls setDate, which updates both the
        // row text and bookingRequest.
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
     * Both radio buttons update weightType and bookingRequest as soon as one is checked. Set only
     * copies the label onto the button; cancelling the dialog restores the unit it opened with.
     */
    private void openChooserWeightSelector() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View dialogView = inflater.inflate(R.layout.dialog_weight, null);
        builder.setView(dialogView);


        RadioGroup rgWeightType = (RadioGroup) dialogView.findViewById(R.id.rgWeightType);
        final RadioButton rbKg = (RadioButton) dialogView.findViewById(R.id.rbKg);
        final RadioButton rbTon = (RadioButton) dialogView.findViewById(R.id.rbTon);
        Button btnSet = (Button) dialogView.findViewById(R.id.btnSet);
        // Snapshots taken before any radio change. The radio listener mutates state immediately,
        // so these are what the cancel listener needs to restore.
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

        // Fires only when the checked button changes. No button is checked in code, so the dialog
        // does not preselect the current weightType.
        rgWeightType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbKg:
                        chooserWeight = rbKg.getText().toString();
                        weightType = 1;
                        bookingRequest.setWeight_type(String.valueOf(weightType));
                        break;
                    case R.id.rbTon:
                        chooserWeight = rbTon.getText().toString();
                        weightType = 2;
                        bookingRequest.setWeight_type(String.valueOf(weightType));
                        break;
                }

            }
        });

        // Dismisses through the alert field. That field is assigned below before the dialog is
        // shown, so it is set by the time a click can happen.
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weight = chooserWeight;
                btnWeightSelector.setText(weight + "   \u25BC");
                btnWeightSelector.setTextColor(getResources().getColor(R.color.cydatecPrimaryColor));
                alert.dismiss();
            }
        });

        alert = builder.create();
        alert.show();
    }

    /**
     * Builds the adapter over the current industryLists and selection. A tap stores the row and
     * puts its id into bookingRequest. The row index maps straight into industryLists, which is
     * the same list the adapter was given. An empty list gives a dialog with no rows.
     */
    private void openChooserIndustryType() {

        final IndustryListAdapter industryListAdapter = new IndustryListAdapter(mContext, selectedIndustryList, industryLists);


        AlertDialog.Builder builder = new AlertDialog.Builder(TruckShipmentRebookActivity.this);

        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.title_alert, null);
        builder.setCustomTitle(dialogView);
        TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.select_industry_type);

        builder.setAdapter(industryListAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                IndustryList item = industryLists.get(which);
                selectedIndustryList = item;
                bookingRequest.setIndustry_id(selectedIndustryList.getId());
            }
        });


        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * The validators short-circuit left to right: date, material, unit, then weight, so only the
     * first failure shows a toast. The goods weight is copied from the field only here, so edits
     * made after the prefill are sent. For example, in KG mode "12.5" makes parseInt throw, and
     * the handler below asks for a valid weight. A null or non-integer max load reaches the same
     * handler.
     */
    @OnClick(R.id.btnContinue)
    public void setBtnContinue() {
        try {
            if (validateDateTime() && validateMaterial() && validateWeightType() && validateWeight()) {
                // Returns false after opening the user-type dialog. A successful profile update
                // calls this method again, so the user does not need to tap Continue twice.
                if (validateUserType()) {
                    bookingRequest.setGoods_weight(edtWeight.getText().toString());
                    startActivity(new Intent(mContext, TruckShipmentFareRebookActivity.class)
                            .putExtra("booking_id",getIntent().getStringExtra("booking_id"))
                            .putExtra("TruckBookingRequest", bookingRequest)
                            .putExtra("CheckrouteResponse", checkRoute));

                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Utils.showToast(mContext, "Please enter a valid weight.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.truck_shipment_activity);

    }

    /**
     * Up finishes the screen. Returning true for every item consumes all menu events here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Formats as dd-MM-yyyy with an English locale so the digits stay ASCII. The same string goes
     * to the row text and to pickup_date.
     */
    private void setDate() {
        try {
            Date date = choosedDateTime.getTime();
            String dateFormate = "dd-MM-yyyy";
            SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormate, Locale.ENGLISH);
            String string = dateFormat.format(date);
            txtPickupDateTime.setText(string);
            bookingRequest.setPickup_date(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks only that some text is present. The text may be the prefilled intent value, whose
     * format is not checked.
     */
    private boolean validateDateTime() {
        if (txtPickupDateTime != null && !txtPickupDateTime.getText().toString().equalsIgnoreCase("")) {
            return true;
        } else {
            Utils.showToast(mContext, "Please select date.");
            Utils.hideKeypad(this);
            return false;
        }
    }

    private boolean validateIndustry() {
        if (selectedIndustryList.getId() != null && !selectedIndustryList.getId().equalsIgnoreCase("")) {
            return true;
        } else {
            Utils.showToast(mContext, "Please select industry type.");
            Utils.hideKeypad(this);
            return false;
        }
    }

    private boolean validateMaterial() {
        if (edtMaterialType.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Enter material type.");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }


    /**
     * KG mode compares whole kilograms against max load. For example, max "9000" lets "8500" pass,
     * while "9500" gets "Input weight below 9000 KG". Ton mode divides max load by 1000, so "9000"
     * gives 9.0. "8.5" then passes and "9.5" is rejected with a 9.0 TON message.
     */
    private boolean validateWeight() {
        if (edtWeight.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select weight.");
            Utils.hideKeypad(this);
            return false;
        } else if (weightType == 1) {
            // Limiting the length to six characters keeps the parse within int range, since 999999
            // fits. Longer input is rejected without parsing.
            if (edtWeight.getText().toString().length() <= 6) {
                // parseInt throws on a decimal or non-numeric value. That exception ends the whole
                // check in setBtnContinue, which then asks for a valid weight.
                if (Integer.parseInt(edtWeight.getText().toString()) > Integer.parseInt(bookingRequest.getMax_load())) {
                    Toast.makeText(mContext, "Input weight below " + bookingRequest.getMax_load() + " KG", Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            } else {
                Toast.makeText(mContext, "Input weight below " + bookingRequest.getMax_load() + " KG", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (weightType == 2) {
            // Max load is read as kilograms in both modes. Dividing by 1000 converts it to tons
            // for this comparison.
            double d = Integer.parseInt(bookingRequest.getMax_load());
            d = d / 1000;
            // parseDouble accepts decimals in Ton mode. Non-numeric text throws
            // NumberFormatException, which setBtnContinue turns into a toast.
            if (Double.parseDouble(edtWeight.getText().toString()) > d) {
                Toast.makeText(mContext, "Input weight below " + d + " TON", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Only 0 fails. 1, 2 and any other value pass.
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
        } else {
            return true;
        }
    }

    /**
     * Type "0" always opens the dialog. Type "2" opens it only when the stored company name is
     * empty. Every other type passes.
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
     * Sends customer_id "1" with no headers. A successful response must carry the payment,
     * material and industry arrays. All parsing finishes before any setter runs, so one missing
     * array throws a JSONException and stores none of the lists. Tooltips are optional: when they
     * are absent, Gson gets a null string and returns null.
     */
    private void getIndustryListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", "1");
        new GetCommonListTask<JSONObject>(mContext, 2, map, null, new APIListener<JSONObject>() {
            @Override
            public void onSuccess(Result result, JSONObject response) {
                try {
                    Gson gson = new Gson();

                    Type pType = new TypeToken<List<PaymentType>>() {
                    }.getType();
                    List<PaymentType> t1 = gson.fromJson(response.getJSONArray("payment_type").toString(), pType);
                    ArrayList<PaymentType> paymentTypeList = new ArrayList<>(t1);


                    Type matType = new TypeToken<List<MaterialList>>() {
                    }.getType();
                    List<MaterialList> t2 = gson.fromJson(response.getJSONArray("material_list").toString(), matType);
                    ArrayList<MaterialList> materialTypeList = new ArrayList<>(t2);


                    Type indType = new TypeToken<List<IndustryList>>() {
                    }.getType();
                    List<IndustryList> t3 = gson.fromJson(response.getJSONArray("industry_list").toString(), indType);
                    ArrayList<IndustryList> industryTypeList = new ArrayList<>(t3);

                    JSONObject tooltips = response.has("tooltips") ? response.getJSONObject("tooltips") : null;
                    Tooltips tooltipsList = gson.fromJson(tooltips != null ? tooltips.toString() : null, Tooltips.class);


                    cydatecApp.setPaymentTypeArrayList(paymentTypeList);
                    cydatecApp.setMaterialTypeArrayList(materialTypeList);
                    cydatecApp.setIndustryTypeArrayList(industryTypeList);
                    cydatecApp.setTooltips(tooltipsList);

                    tooltipPref.saveFrom(tooltipsList);

                    setIndustryListArrayList(industryTypeList);
                    // Updating this field lets a chooser opened later list the industries. A
                    // chooser that is already open keeps its own adapter.
                    industryLists = industryTypeList;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }
        }) {
            // These empty overrides replace the task's own loading hooks for this background
            // fetch.
            @Override
            protected void onLoadingStarted() {
            }

            @Override
            protected void onLoadingFinished() {
            }
        }.execute();
    }


    /**
     * Checking company reveals the name field and checking individual hides it. Save with company
     * checked requires a non-blank trimmed name and sends type 2 with that name. Any other state
     * sends the current companyType with an empty name. With nothing checked, that is the previous
     * value, which starts as 0.
     */
    private void showUserSelectionAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View dialogView = inflater.inflate(R.layout.dialog_user_type, null);
        builder.setView(dialogView);

        final LinearLayout llCompanyName = (LinearLayout) dialogView.findViewById(R.id.llCompanyName);
        final TextInputLayout tilCompanyName = (TextInputLayout) dialogView.findViewById(R.id.tilCompanyName);
        final EditText etCompanyName = (EditText) dialogView.findViewById(R.id.etCompanyName);

        final RadioGroup rgUserType = (RadioGroup) dialogView.findViewById(R.id.rgUserType);
        final RadioButton rbIndividual = (RadioButton) dialogView.findViewById(R.id.rbIndividual);
        final RadioButton rbCompany = (RadioButton) dialogView.findViewById(R.id.rbCompany);

        Button btnSave = (Button) dialogView.findViewById(R.id.btnSave);

        rgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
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
            public void onClick(View v) {
                tilCompanyName.setError(null);
                tilCompanyName.setErrorEnabled(false);

                String cName = etCompanyName.getText().toString().trim();

                if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId()) {

                    if (TextUtils.isEmpty(cName)) {
                        tilCompanyName.setError("Plase enter company name");
                    } else {
                        companyName = cName;
                        // Inside this branch the company button is checked, so companyType becomes
                        // 2.
                        if (rgUserType.getCheckedRadioButtonId() == rbIndividual.getId()) {
                            companyType = 1;
                        } else if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
                            companyType = 2;
                        }
                        updateProfile(String.valueOf(companyType), companyName);
                        alert.dismiss();
                    }
                } else {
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


        // Prefills the last name entered. The cursor goes to the trimmed length, which is never
        // past the end of the text.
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
     * user_type is always sent, and company_name only when it is non-empty. On success the
     * returned profile is saved to prefs before setBtnContinue runs again, so validateUserType
     * sees the new type. A profile that still fails that check opens the dialog again.
     */
    private void updateProfile(String company_type, String company_name) {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, String> extras = new HashMap<>();

        if (company_name.equalsIgnoreCase("")) {
            params.put("user_type", company_type);

        } else {
            params.put("user_type", company_type);
            params.put("company_name", company_name);
        }
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        new ProfileUpdateTask<>(mContext, 2, params, headers, extras, new APIListener<User>() {
            @Override
            public void onSuccess(Result result, User response) {
                Toast.makeText(mContext, "User type updated successfully", Toast.LENGTH_SHORT).show();

                new UserPref(mContext).saveFromProfile(response);
                setBtnContinue();
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }
        }).execute();
    }


    /**
     * Sends the pickup and drop parts copied in getBookingDetails, plus the service type and
     * sub-service id as they stand in bookingRequest. The response is kept only for the fare
     * screen.
     */
    private void checkRouteAvailable() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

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
        params.put("sub_service_id", bookingRequest.getSub_service_id());

        new CheckRouteTask<>(mContext, 2, params, headers, new APIListener<CheckRoute>() {
            @Override
            public void onSuccess(Result result, CheckRoute response) {
                checkRoute = response;
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }
        }).execute();
    }

    private void setVehicleDetailsView() {
        txtNoData.setVisibility(View.GONE);
        manageVehicleDetailsVisibility();
    }

    /**
     * Fetches the vehicle list and hands it on through this activity's vehicle-list accessors before
     * redrawing the slots.
     */
    private void getVehicleListData() {
        HashMap<String, String> map = new HashMap<>();
        // customer_id "1" is sent with no headers.
        map.put("customer_id", "1");
        new VehicleListTask<>(mContext, 2, map, null, new APIListener<ArrayList<VehicleList>>() {
            @Override
            public void onSuccess(Result result, ArrayList<VehicleList> response) {
                TruckShipmentRebookActivity.this.setVehicleListArrayList(response);
                allVehicleTypeArrayList = TruckShipmentRebookActivity.this.getVehicleListArrayList();

                // An empty or null response shows the no-data text and hides all three slots. It
                // does not call manageVehicleDetailsVisibility, whose empty branch would start
                // another fetch.
                if (allVehicleTypeArrayList == null || allVehicleTypeArrayList.size() == 0) {
                    txtNoData.setVisibility(View.VISIBLE);
                    setFirstVehicleDetails(null);
                    setSecondVehicleDetails(null);
                    setThirdVehicleDetails(null);
                } else {
                    manageVehicleDetailsVisibility();
                }

            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }
        }).execute();
    }

    /**
     * Fills slots from list order and hides the rest. An empty or null list shows the no-data text
     * and starts a fetch. An empty fetch result is handled in that callback, so this does not
     * loop.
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
            // ll 1 and txt 1 to show  and takes data from allVehicleTypeArrayList get 0
            // ll  2 and txt 2 to show  and takes data from allVehicleTypeArrayList get 1
            // ll  3 and txt 3 to show  and takes data from allVehicleTypeArrayList get 2

            setFirstVehicleDetails(allVehicleTypeArrayList.get(0));
            setSecondVehicleDetails(allVehicleTypeArrayList.get(1));
            setThirdVehicleDetails(allVehicleTypeArrayList.get(2));

        } else if (allVehicleTypeArrayList.size() > 1) {
            // ll 1 and txt 1 to show  and takes data from allVehicleTypeArrayList get 0
            // ll  2 and txt 2 to show  and takes data from allVehicleTypeArrayList get 1
            // ll  3 and txt 3 to hide


            setFirstVehicleDetails(allVehicleTypeArrayList.get(0));
            setSecondVehicleDetails(allVehicleTypeArrayList.get(1));
            setThirdVehicleDetails(null);

        } else if (allVehicleTypeArrayList.size() > 0) {
            // ll 1 and txt 1 to show  and takes data from allVehicleTypeArrayList get 0
            // ll  2 and txt 2 to hide
            // ll  3 and txt to hide

            setFirstVehicleDetails(allVehicleTypeArrayList.get(0));
            setSecondVehicleDetails(null);
            setThirdVehicleDetails(null);


        }
    }

    /**
     * Null hides the slot. Otherwise the slot shows the short name, highlighted when its id equals
     * the selection. A highlighted slot also writes its id and max load into bookingRequest, which
     * sets the limit validateWeight checks. A highlighted slot loads the hover image and an
     * unhighlighted one loads the plain image, each with bundled placeholder and error drawables.
     */
    private void setFirstVehicleDetails(VehicleList vehicleList) {
        if (vehicleList != null) {
            llVehicle1.setVisibility(View.VISIBLE);
            txtVehicle1.setText(vehicleList.getSub_service_short_name());

            if ((selectedVehicleType != null && selectedVehicleType.getId() != null && selectedVehicleType.getId().equalsIgnoreCase(vehicleList.getId()))) {
                txtVehicle1.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                bookingRequest.setSub_service_id(vehicleList.getId());
                bookingRequest.setMax_load(vehicleList.getMax_load_capacity());
                try {
                    Picasso.with(mContext).load(selectedVehicleType.getSub_service_img_url_hover()).placeholder(R.drawable.eicher_hover).error(R.drawable.eicher_hover).into(imgVehicle1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    txtVehicle1.setTextColor(ContextCompat.getColor(mContext, R.color.cydatecTextContent));
                    try {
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
     * Same rules as the first slot. The image URL is read from list index 1.
     */
    private void setSecondVehicleDetails(VehicleList vehicleList) {
        if (vehicleList != null) {
            llVehicle2.setVisibility(View.VISIBLE);
            txtVehicle2.setText(vehicleList.getSub_service_short_name());
            if (selectedVehicleType != null && selectedVehicleType.getId() != null && selectedVehicleType.getId().equalsIgnoreCase(vehicleList.getId())) {
                txtVehicle2.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                bookingRequest.setSub_service_id(vehicleList.getId());
                bookingRequest.setMax_load(vehicleList.getMax_load_capacity());
                try {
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
     * Same rules as the first slot. The image URL is read from list index 2.
     */
    private void setThirdVehicleDetails(VehicleList vehicleList) {
        if (vehicleList != null) {
            llVehicle3.setVisibility(View.VISIBLE);
            txtVehicle3.setText(vehicleList.getSub_service_short_name());
            if (selectedVehicleType != null && selectedVehicleType.getId() != null && selectedVehicleType.getId().equalsIgnoreCase(vehicleList.getId())) {
                txtVehicle3.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                bookingRequest.setSub_service_id(vehicleList.getId());
                bookingRequest.setMax_load(vehicleList.getMax_load_capacity());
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
     * Sends the whole list and the current selection as extras, with an "animate" flag set. The
     * picked vehicle returns under SELECT_VEHICLE.
     */
    private void gotoSelectVehicle() {
        Intent intent = new Intent(mContext, SelectVehicleActivity.class);
        intent.putExtra("vehicle_list", allVehicleTypeArrayList);
        intent.putExtra("animate", true);
        intent.putExtra("selected_vehicle", selectedVehicleType);
        startActivityForResult(intent, SELECT_VEHICLE);
    }

    /**
     * Receives its listener through the constructor. It opens at the hour and minute held in the
     * shared static calendar, in 24-hour format.
     */
    @SuppressLint("ValidFragment")
    public static class AppTimePicker extends DialogFragment
    {
        TimePickerDialog.OnTimeSetListener listener;
        boolean setMinTime=false;
        public AppTimePicker(TimePickerDialog.OnTimeSetListener listener, boolean setMinTime) {
        this.listener=listener;
        this.setMinTime=setMinTime;
    }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // start from the chosen time
            int hour = choosedDateTime.get(Calendar.HOUR_OF_DAY);
            int minute = choosedDateTime.get(Calendar.MINUTE);
            TimePickerDialog dialog = new TimePickerDialog(getContext(), listener, hour, minute, true);
            return dialog;
        }
    }

    /**
     * The no-argument constructor leaves the listener null. onCreateDialog then takes datePicker
     * from the hosting TruckShipmentRebookActivity.
     */
    @SuppressLint("ValidFragment")
    public static class AppDatePicker extends DialogFragment
    {
        DatePickerDialog.OnDateSetListener listener;
        public AppDatePicker() {
        }

        public AppDatePicker(DatePickerDialog.OnDateSetListener listener){
            this.listener=listener;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // start from the chosen date
            int year = choosedDateTime.get(Calendar.YEAR);
            int month = choosedDateTime.get(Calendar.MONTH);
            int day = choosedDateTime.get(Calendar.DAY_OF_MONTH);
            if (listener == null && getActivity() instanceof TruckShipmentRebookActivity) {
                listener = ((TruckShipmentRebookActivity) getActivity()).datePicker;
            }
            DatePickerDialog dialog = new DatePickerDialog(getContext(), listener, year, month, day);
            // The minimum is ten seconds before now. Past days cannot be chosen, while today stays
            // selectable.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis()-10000);
            return dialog;
        }
    }
}
