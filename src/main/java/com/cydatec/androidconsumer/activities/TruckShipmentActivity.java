/*
 * Collects the pickup date, material and weight for a truck shipment onto a BookingRequest taken
 * from the launching intent, then passes that request and the route result on to the fare screen.
 * onCreate binds the views, takes the industry, material and payment lists from the application
 * cache or fetches them, reads the intent extras, and then sets the defaults. The date and time
 * dialogs read and write the static choosedDateTime calendar, and a date pick refreshes the label
 * and the request's pickup date. Continue runs the validators in order. If the user type is unset,
 * a profile dialog opens, and a successful profile update calls the continue handler again.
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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.IndustryListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PaymentType;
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
import java.util.Locale;

import org.json.JSONObject;

/**
 * Screen for the shipment details step; most handlers write straight into bookingRequest, so it
 * must be non-null before any user action.
 */
public class TruckShipmentActivity extends BaseActivity {
    public static final String TAG = TruckShipmentActivity.class.getSimpleName();
    UserPref userPref;
    CydatecApp cydatecApp;
    AppPref appPref;
    TooltipPref tooltipPref;
    /**
     * Data
     */
    public static Calendar choosedDateTime;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set to 1 for an individual or 2 for a company from the profile dialog's radio choice, then
     * sent as user_type.
     */
    int companyType;
    /**
     * Last company name typed in the profile dialog; it is put back into the field whenever the
     * dialog reopens.
     */
    String companyName = "";
    @BindView(R.id.llPickupDateTime)
    LinearLayout llPickupDateTime;
    @BindView(R.id.txtPickupDateTime)
    TextView txtPickupDateTime;
    @BindView(R.id.edtMaterialType)
    EditText edtMaterialType;
    @BindView(R.id.edtWeight)
    EditText edtWeight;
    @BindView(R.id.tilWeight)
    TextInputLayout tilWeight;
    @BindView(R.id.btnWeightSelector)
    Button btnWeightSelector;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    AppTimePicker timePickerDailog;
    AppDatePicker datePickerDailog;
    /**
     * Epoch milliseconds of choosedDateTime, refreshed by both picker listeners.
     */
    long millisOfDateTime;
    /**
     * Button label including the arrow suffix; after a dialog choice, the arrow is appended to the
     * chosen unit text instead.
     */
    String weight = "Ton   ▼";
    /**
     * Weight unit code: 0 means none chosen, 1 is kilograms, 2 is tons; initView starts it at 2 to
     * match the "Ton" label.
     */
    int weightType = 0;
    String chooserWeight = "";
    /**
     * Backing list for the industry chooser; it stays empty until the cache or the fetch supplies
     * data.
     */
    ArrayList<IndustryList> industryLists = new ArrayList<>();
    /**
     * Starts as an empty IndustryList from onCreate, so the chooser adapter always receives a
     * non-null current selection.
     */
    IndustryList selectedIndustryList;
    MaterialList selectedMaterialCom;
    CheckRoute checkRoute;
    BookingRequest bookingRequest;
    String selectedMaterial;

    /**
     * Reads through to the application object, so a list fetched once is shared by later screens.
     */
    public ArrayList<IndustryList> getIndustryListArrayList() {
        return cydatecApp.getIndustryTypeArrayList();
    }

    public void setIndustryListArrayList(ArrayList<IndustryList> industryLists) {
        cydatecApp.setIndustryTypeArrayList(industryLists);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_shipment);
        ButterKnife.bind(this);

        // Everything below depends on the application object and prefs, so they are created first.
        cydatecApp = (CydatecApp) getApplication();
        userPref = new UserPref(mContext);
        appPref = new AppPref(mContext);
        tooltipPref = new TooltipPref(mContext);
        selectedIndustryList = new IndustryList();
        setUpToolbar();
        getArrayListData();
        // Must come before initView, which writes the default weight type into bookingRequest.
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

    private void getArrayListData() {
        try {
            // The lists fetched once are cached on the application object; when they are missing,
            // the fetch fills the application cache and this screen's copy once it succeeds.
            if (null != getIndustryListArrayList()) {
                industryLists = getIndustryListArrayList();
            } else {
                getIndustryListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the form defaults; it runs once per creation, after the intent extras are read.
     */
    private void initView() {
        // With focus disabled but the view still enabled, a tap reaches the click handler and
        // opens the material chooser instead of the keyboard.
        edtMaterialType.setFocusable(false);
        edtMaterialType.setEnabled(true);
        edtMaterialType.setFocusableInTouchMode(false);
        // Ton is the default unit, so validateWeightType passes even if the unit dialog is never
        // opened.
        weightType = 2;
        bookingRequest.setWeight_type(String.valueOf(weightType));
        btnWeightSelector.setText(weight);
        btnWeightSelector.setTextColor(getResources().getColor(R.color.cydatecPrimaryColor));
        // The pickers open on this calendar, so each creation starts them at the current moment.
        choosedDateTime = Calendar.getInstance();
        // The listeners are passed here; a fragment recreated through the no-argument constructor
        // gets them from the host activity in onCreateDialog instead.
        datePickerDailog = new AppDatePicker(datePicker);
        timePickerDailog = new AppTimePicker(timePicker, true);
    }

    /**
     * A missing extra leaves the matching field null; a cast or read failure is only logged.
     */
    private void getIntentData() {
        try {
            bookingRequest = getIntent().hasExtra("TruckBookingRequest") ?
                    (BookingRequest) getIntent().getSerializableExtra("TruckBookingRequest")
                    : null;
            checkRoute = getIntent().hasExtra("CheckrouteResponse") ?
                    (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse")
                    : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.edtMaterialType)
    public void setEdtMaterialType() {
        // Request code 195 is what onActivityResult matches to read the chosen material.
        startActivityForResult(new Intent(mContext, SelectMaterialActivity.class), 195);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code goes to the superclass unchanged.
        if (requestCode == 195) {
            try {
                // The chooser can return either a full MaterialList object or a plain name string;
                // both paths set the field text and the request's material name.
                if (data.hasExtra("selectedmaterial")) {
                    selectedMaterialCom = data.hasExtra("selectedmaterial") ?
                            (MaterialList) data.getSerializableExtra("selectedmaterial")
                            : null;
                    edtMaterialType.setText(selectedMaterialCom.getName());
                    bookingRequest.setMaterial(selectedMaterialCom.getName());
                } else if (data.hasExtra("selectedmaterialSingle")) {
                    Log.d("selectedmaterialSingle", data.getStringExtra("selectedmaterialSingle"));
                    selectedMaterial = data.getStringExtra("selectedmaterialSingle");
                    edtMaterialType.setText(selectedMaterial);
                    bookingRequest.setMaterial(selectedMaterial);
                }
            } catch (Exception e) {
                // A chooser closed with no result intent throws inside the try and is only logged,
                // so the material stays as it was.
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

    private void openDateAndTimePicker() {
        // The date dialog's listener writes the chosen day into choosedDateTime and then calls
        // setDate.
        datePickerDailog.show(getSupportFragmentManager(), "datepicker");

    }

    @OnClick(R.id.llIndustryType)
    public void setLlIndustryType() {
        openChooserIndustryType();
    }

    @OnClick(R.id.btnWeightSelector)
    public void setBtnWeightSelector() {
    }

    /**
     * Builds the kilogram/ton dialog. A radio change updates weightType and the request at once,
     * and Set only copies the chosen label onto the button.
     */
    private void openChooserWeightSelector() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_weight, null);
        builder.setView(view);
        //Radio Groups
        RadioGroup group = (RadioGroup) view.findViewById(R.id.rgWeightType);
        RadioButton rbKg = (RadioButton) view.findViewById(R.id.rbKg);
        RadioButton rbTon = (RadioButton) view.findViewById(R.id.rbTon);
        Button btnSet = (Button) view.findViewById(R.id.btnSet);

        // Only a change fires this listener; pressing Set with no new choice reuses the last
        // chooserWeight, which starts as an empty string.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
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
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After this, the weight field holds the plain unit text, without the arrow
                // suffix.
                weight = chooserWeight;
                btnWeightSelector.setText(weight + "   ▼");
                btnWeightSelector.setTextColor(getResources().getColor(R.color.cydatecPrimaryColor));
                // Dismisses through the shared alert field, which still points at this dialog
                // because it is assigned just before show.
                alert.dismiss();
            }
        });

        // Assigned before show so the Set listener can reach the dialog; showUserSelectionAlert
        // reuses the same field.
        alert = builder.create();
        alert.show();
    }

    private AlertDialog alert;

    /**
     * Lists the cached industries. Tapping a row records the selection and copies its id into the
     * request; if the fetch has not finished, the list is empty.
     */
    private void openChooserIndustryType() {
        IndustryListAdapter adapter = new IndustryListAdapter(mContext, selectedIndustryList, industryLists);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.title_alert, null);
        builder.setCustomTitle(view);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.select_industry_type);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                dialog.dismiss();
                // The position indexes industryLists directly, which is the same list the adapter
                // was built from.
                selectedIndustryList = industryLists.get(position);
                bookingRequest.setIndustry_id(selectedIndustryList.getId());
            }
        });
        builder.create().show();
    }

    /**
     * The validators short-circuit left to right, so only the first failing check shows a message.
     */
    @OnClick(R.id.btnContinue)
    public void setBtnContinue() {
        try {
            if (validateDateTime() && validateMaterial() &&
                    validateWeightType() && validateWeight() &&
                    validateUserType()) {
                // The weight is stored as the raw text typed; its unit travels separately as
                // weight_type.
                bookingRequest.setGoods_weight(edtWeight.getText().toString());
                // The fare screen receives the updated request and the route result under the same
                // keys this screen read them from.
                startActivity(new Intent(mContext, TruckShipmentFareActivity.class)
                        .putExtra("TruckBookingRequest", bookingRequest)
                        .putExtra("CheckrouteResponse", checkRoute));
            }
        } catch (NumberFormatException e) {
            // Parse failures inside validateWeight, such as text like "1.5" in kilogram mode, end
            // up here.
            e.printStackTrace();
            Utils.showToast(mContext, "Please enter a valid weight.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Set the toolbar
    private void setUpToolbar() {
        // Add a toolbar to replace the actionBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.truck_shipment_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen; the method returns true for every item, so no
        // item is passed on.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Formats only the day, month and year (two-digit day and month, four-digit year), so any hour
     * or minute in the calendar is not shown or sent.
     */
    private void setDate() {
        try {
            Date choosenDateTime = choosedDateTime.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            String date = sdf.format(choosenDateTime);
            txtPickupDateTime.setText(date);
            bookingRequest.setPickup_date(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean validateDateTime() {
        // An empty label is how a missing date is detected, because setDate is what fills it.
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

    private boolean validateMaterial() {
        if (edtMaterialType.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Enter material type.");
            Utils.hideKeypad(this);
            return false;
        }
        return true;
    }

    /**
     * Checks the weight against the request's max_load, read as an integer in kilograms. For
     * example, with max_load "9000" in kilogram mode, "12000" is rejected; in ton mode the limit
     * becomes 9.0, so "9.5" is rejected with "Input weight below 9.0 TON".
     */
    private boolean validateWeight() {
        if (edtWeight.getText().toString().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select weight.");
            Utils.hideKeypad(this);
            return false;
        } else {
            if (weightType == 1) {
                // Text of more than six characters, i.e. 1000000 or more, is rejected without
                // parsing, which keeps Integer.parseInt within int range.
                if (edtWeight.getText().toString().length() <= 6) {
                    // Kilogram mode parses both values as int; a field holding a decimal point or
                    // a non-numeric max_load throws NumberFormatException, which reaches the catch
                    // in setBtnContinue, where a message asks for a valid weight.
                    if (Integer.parseInt(edtWeight.getText().toString()) > Integer.parseInt(bookingRequest.getMax_load())) {
                        Toast.makeText(mContext, "Input weight below " + bookingRequest.getMax_load() + " KG", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    return true;
                } else {
                    Toast.makeText(mContext, "Input weight below " + bookingRequest.getMax_load() + " KG", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else if (weightType == 2) {
                // Converts the kilogram limit to tons with floating-point division, so "2500"
                // gives 2.5 rather than 2.
                double ton = Integer.parseInt(bookingRequest.getMax_load()) / (double) 1000;
                // Decimals are accepted here; non-numeric text throws NumberFormatException, which
                // setBtnContinue catches.
                if (Double.parseDouble(edtWeight.getText().toString()) > ton) {
                    Toast.makeText(mContext, "Input weight below " + ton + " TON", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only 0 blocks continuing; every other value passes.
     */
    private boolean validateWeightType() {
        if (weightType == 0) {
            Utils.showToast(mContext, "Please select weight type.");
            Utils.hideKeypad(this);
            return false;
        } else if (weightType == 1) {
            //KG
            return true;
        } else if (weightType == 2) {
            //Ton
            return true;
        }
        return true;
    }

    /**
     * User type "0" means no type has been chosen, and type "2" needs a company name. Either gap
     * opens the profile dialog and stops continuing until the update succeeds.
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
     * Fetches payment types, materials, industries, tooltips and promo codes in one call, stores
     * them on the application object and prefs, and fills this screen's industry list.
     */
    private void getIndustryListData() {
        HashMap<String, String> mParam = new HashMap<>();
        mParam.put("customer_id", "1");
        GetCommonListTask<JSONObject> task = new GetCommonListTask<JSONObject>(mContext,
                2, mParam, null, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result error) {
                CommonAlert.showSnackBarNotification(mContext, error.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result error, JSONObject data) {
                try {
                    Gson gson = new Gson();
                    Type listType;
                    //payment_type
                    listType = new TypeToken<List<PaymentType>>() {
                    }.getType();
                    // A missing array key throws a JSONException before any cache setter runs, so
                    // a partial response leaves all cached lists unchanged.
                    List<PaymentType> pList = (List<PaymentType>) gson.fromJson(data.getJSONArray("payment_type").toString(), listType);
                    ArrayList<PaymentType> arylistPayment = new ArrayList<PaymentType>(pList);
                    //material_list
                    listType = new TypeToken<List<MaterialList>>() {
                    }.getType();
                    List<MaterialList> mlist = (List<MaterialList>) gson.fromJson(data.getJSONArray("material_list").toString(), listType);
                    ArrayList<MaterialList> arylistMaterial = new ArrayList<MaterialList>(mlist);

                    //industry_list
                    listType = new TypeToken<List<IndustryList>>() {
                    }.getType();
                    List<IndustryList> ilist = (List<IndustryList>) gson.fromJson(data.getJSONArray("industry_list").toString(), listType);
                    ArrayList<IndustryList> arylistIndustry = new ArrayList<IndustryList>(ilist);

                    //tooltips
                    JSONObject tooltip = data.has("tooltips") ? data.getJSONObject("tooltips") : null;
                    // With no tooltips object, Gson receives null and returns null, so null
                    // tooltips are stored.
                    Tooltips tooltips = gson.fromJson(tooltip != null ? tooltip.toString() : null, Tooltips.class);

                    //promocode
                    JSONObject promocode = data.has("promocode") ? data.getJSONObject("promocode") : null;
                    // Promo values are saved only when the response includes a promocode object,
                    // and both keys must be present or getString throws.
                    if (promocode != null) {
                        appPref.setFullloadPromo(promocode.getString("fullload"));
                        appPref.setPartloadPromo(promocode.getString("partload"));
                    }

                    cydatecApp.setPaymentTypeArrayList(arylistPayment);
                    cydatecApp.setMaterialTypeArrayList(arylistMaterial);
                    cydatecApp.setIndustryTypeArrayList(arylistIndustry);
                    cydatecApp.setTooltips(tooltips);
                    tooltipPref.saveFrom(tooltips);
                    setIndustryListArrayList(arylistIndustry);
                    // Updating the screen's own reference lets a chooser opened after the response
                    // show the new items.
                    industryLists = arylistIndustry;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            // Both loading hooks are empty, so no progress indicator appears during the fetch.
            @Override
            protected void onLoadingStarted() {

            }

            @Override
            protected void onLoadingFinished() {

            }
        };
        task.execute();
    }

    /**
     * Replaces only the hour and minute and keeps the date already chosen; seconds and
     * milliseconds stay as they were.
     */
    TimePickerDialog.OnTimeSetListener timePicker = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            choosedDateTime.set(choosedDateTime.get(Calendar.YEAR),
                    choosedDateTime.get(Calendar.MONTH),
                    choosedDateTime.get(Calendar.DATE),
                    hourOfDay, minute);
            Date choosenDateTime = choosedDateTime.getTime();
            millisOfDateTime = choosenDateTime.getTime();
            setDate();
        }
    };

    /**
     * Replaces only the date, so the hour and minute from creation time or a previous time pick
     * are kept.
     */
    DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months are zero-based, as Calendar months are, so they are passed without
            // adjustment.
            choosedDateTime.set(year, month, dayOfMonth);
            Date choosenDateTime = choosedDateTime.getTime();
            millisOfDateTime = choosenDateTime.getTime();
            setDate();
        }
    };

    /**
     * Static, so the framework can recreate it through the public no-argument constructor; the
     * listener is then looked up again on the host activity.
     */
    @SuppressLint("ValidFragment")
    public static class AppTimePicker extends DialogFragment {
        TimePickerDialog.OnTimeSetListener listener;
        boolean setMinTime = false;

        public AppTimePicker() {
        }

        public AppTimePicker(TimePickerDialog.OnTimeSetListener listener, boolean setMinTime) {
            this.listener = listener;
            this.setMinTime = setMinTime;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog opens at the hour and minute currently stored in the shared calendar.
            int hour = choosedDateTime.get(Calendar.HOUR_OF_DAY);
            int min = choosedDateTime.get(Calendar.MINUTE);
            if (listener == null && getActivity() instanceof TruckShipmentActivity) {
                listener = ((TruckShipmentActivity) getActivity()).timePicker;
            }
            // The final true argument shows a 24-hour clock.
            TimePickerDialog dailog = new TimePickerDialog(getContext(), listener, hour, min, true);
            return dailog;
        }
    }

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
            int year = choosedDateTime.get(Calendar.YEAR);
            int Month = choosedDateTime.get(Calendar.MONTH);
            int DAY = choosedDateTime.get(Calendar.DAY_OF_MONTH);
            if (listener == null && getActivity() instanceof TruckShipmentActivity) {
                listener = ((TruckShipmentActivity) getActivity()).datePicker;
            }
            DatePickerDialog dailog = new DatePickerDialog(getContext(), listener, year, Month, DAY);
            // Sets the minimum to ten seconds before now, so today remains selectable while
            // earlier days are blocked.
            dailog.getDatePicker().setMinDate(System.currentTimeMillis() - 10000);
            return dailog;
        }
    }

    /**
     * Asks for individual or company. The company name row is shown only while Company is checked,
     * and Save sends the choice through updateProfile.
     */
    private void showUserSelectionAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_user_type, null);
        builder.setView(view);
        final LinearLayout llCompanyName = (LinearLayout) view.findViewById(R.id.llCompanyName);
        final TextInputLayout tilCompanyName = (TextInputLayout) view.findViewById(R.id.tilCompanyName);
        final EditText etCompanyName = (EditText) view.findViewById(R.id.etCompanyName);
        RadioGroup rgUserType = (RadioGroup) view.findViewById(R.id.rgUserType);
        final RadioButton rbIndividual = (RadioButton) view.findViewById(R.id.rbIndividual);
        final RadioButton rbCompany = (RadioButton) view.findViewById(R.id.rbCompany);
        Button btnSave = (Button) view.findViewById(R.id.btnSave);
        final RadioGroup grpUserType = rgUserType;

        rgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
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
                //validation
                tilCompanyName.setError(null);
                tilCompanyName.setErrorEnabled(false);

                String companyNameR = etCompanyName.getText().toString().trim();
                // Choosing Company with a blank trimmed name shows an error on the field and keeps
                // the dialog open.
                if (grpUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
                    if (TextUtils.isEmpty(companyNameR)) {
                        tilCompanyName.setError("Plase enter company name");
                    } else {
                        companyName = companyNameR;

                        if (grpUserType.getCheckedRadioButtonId() == rbIndividual.getId()) {
                            companyType = 1;
                        } else if (grpUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
                            companyType = 2;
                        }
                        updateProfile(String.valueOf(companyType), companyName);
                        alert.dismiss();
                    }
                } else {
                    // If no radio is checked, companyType keeps its previous value, which starts
                    // at 0.
                    if (grpUserType.getCheckedRadioButtonId() == rbIndividual.getId()) {
                        companyType = 1;
                    } else if (grpUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
                        companyType = 2;
                    }
                    updateProfile(String.valueOf(companyType), "");
                    alert.dismiss();
                }
            }
        });
        // Puts the last entered name back and moves the cursor to the end of its trimmed length.
        etCompanyName.setText(companyName);
        try {
            etCompanyName.setSelection(etCompanyName.getText().toString().trim().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Overwrites the shared alert field, so the Save listener dismisses this dialog.
        alert = builder.create();
        alert.show();
    }

    /**
     * Sends the user type, plus company_name when the name is non-empty, with the stored API token
     * as a Bearer header and no files.
     */
    private void updateProfile(String strUserType, String strName) {
        HashMap<String, String> mParam = new HashMap<>();
        HashMap<String, String> mHeader = new HashMap<>();
        HashMap<String, String> mFiles = new HashMap<>();
        if (strName.equalsIgnoreCase("")) {
            mParam.put("user_type", strUserType);
        } else {
            mParam.put("user_type", strUserType);
            mParam.put("company_name", strName);
        }
        //Add Tokens
        mHeader.put("Authorization", "Bearer " + userPref.getApi_token());
        ProfileUpdateTask<User> mTask = new ProfileUpdateTask<User>(mContext,
                2, mParam, mHeader, mFiles, new APIListener<User>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result error) {
                CommonAlert.showSnackBarNotification(mContext, error.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result error, User data) {
                Toast.makeText(mContext, "User type updated successfully", Toast.LENGTH_SHORT).show();
                UserPref pref = new UserPref(mContext);
                // Saving the returned profile updates the prefs that validateUserType reads, so
                // the rerun of continue can pass that check.
                pref.saveFromProfile(data);
                // Repeats the whole validation and navigation, so the user does not have to tap
                // Continue again.
                setBtnContinue();
            }
        });
        mTask.execute();
    }

}
