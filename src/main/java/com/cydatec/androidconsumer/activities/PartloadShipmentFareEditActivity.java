/*
 * Lets a customer re-price an existing part-load booking and submit the edited booking. onCreate
 * binds the views, reads the edit request, route and item data from the launching Intent, and
 * takes the cached payment types and coupons from the application object. initView then wires the
 * insurance and wallet checkboxes, builds the payment-type radios and calls checkFare. A
 * successful checkFare fills expressFare and economyFare and resets the running totals newamountEx
 * and newamountEc, which the insurance, wallet and promo handlers then adjust in place.
 * selectedType (1 express, 2 economy) picks which fare breakdown confirmPartloadBooking sends, and
 * success returns to HomeActivity with the task cleared.
 */
package com.cydatec.androidconsumer.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.Economy;
import com.cydatec.androidconsumer.api.models.EditBookingRequest;
import com.cydatec.androidconsumer.api.models.Express;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PLCoupon;
import com.cydatec.androidconsumer.api.models.PaymentType;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.Tooltips;
import com.cydatec.androidconsumer.api.tasks.ApplyPromoTask;
import com.cydatec.androidconsumer.api.tasks.EditPartloadBookingTask;
import com.cydatec.androidconsumer.api.tasks.GetCommonListTask;
import com.cydatec.androidconsumer.api.tasks.GetInsuranceAmountTask;
import com.cydatec.androidconsumer.api.tasks.GetWalletTask;
import com.cydatec.androidconsumer.api.tasks.PartloadFareTask;
import com.cydatec.androidconsumer.api.tasks.SubmitConcernTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.TooltipPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies the mContext used for every task, dialog, inflater and
 * toast here, since this class never declares it.
 */
public class PartloadShipmentFareEditActivity extends BaseActivity {

    public final static String TAG = "PartloadShipmentFareEditActivity";

    @BindView(R.id.txtPriceEconomic)
    TextView txtPriceEconomic;
    @BindView(R.id.txtPriceExpress)
    TextView txtPriceExpress;
    @BindView(R.id.txtDaysEconomic)
    TextView txtDaysEconomic;
    @BindView(R.id.txtDaysExpress)
    TextView txtDaysExpress;
    @BindView(R.id.cvEconomic)
    CardView cvEconomic;
    @BindView(R.id.cvExpress)
    CardView cvExpress;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lineEconomic)
    View lineEconomic;
    @BindView(R.id.txtInsuranceValue)
    TextView txtInsuranceValue;
    @BindView(R.id.txtLabelEconomic)
    TextView txtLabelEconomic;
    @BindView(R.id.txtLabelExpress)
    TextView txtLabelExpress;
    @BindView(R.id.lineExpress)
    View lineExpress;
    @BindView(R.id.llTooltipBookingCancel)
    LinearLayout llTooltipBookingCancel;
    @BindView(R.id.llTooltipPaymentOption)
    LinearLayout llTooltipPaymentOption;
    @BindView(R.id.cbInsurance)
    CheckBox cbInsurance;
    @BindView(R.id.txtWalletBalance)
    TextView txtWalletBalance;
    @BindView(R.id.cbUseWallet)
    CheckBox cbUseWallet;
    @BindView(R.id.pBarEconomic)
    ProgressBar pBarEconomic;
    @BindView(R.id.pBarExpress)
    ProgressBar pBarExpress;
    @BindView(R.id.pBarWallet)
    ProgressBar pBarWallet;
    /**
     * Both fare objects are assigned only in checkFare's success handler. Every price, wallet,
     * promo and selection handler reads their final_fare and used_wallet_balance, so those
     * handlers expect at least one fare response to have arrived first.
     */
    Express expressFare;
    Economy economyFare;
    @BindView(R.id.imgExpress)
    ImageView imgExpress;
    @BindView(R.id.imgEconomic)
    ImageView imgEconomic;
    @BindView(R.id.btnApplyPromo)
    LinearLayout btnApplyPromo;
    @BindView(R.id.llGetFare)
    LinearLayout llGetFare;
    @BindView(R.id.txtErrorWallet)
    TextView txtErrorWallet;
    @BindView(R.id.llWallerError)
    LinearLayout llWallerError;
    @BindView(R.id.imgWalletRetry)
    ImageView imgWalletRetry;
    /**
     * Supplies the customer id, user type and API token; the token goes into a "Bearer "
     * Authorization header on every request except getPaymentListData.
     */
    UserPref userPref;
    /**
     * Comes from the "PartloadBookingRequest" extra and also gathers the coupon and insurance
     * state from applyPromo and getInsurance, which confirmPartloadBooking reads back when it
     * builds the edit request.
     */
    EditBookingRequest bookingRequest;
    @BindView(R.id.llEconomic)
    LinearLayout llEconomic;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;
    @BindView(R.id.llInsurance)
    LinearLayout llInsurance;
    /**
     * Filled from the fare response's "booking_id" and sent only by sendConcern;
     * confirmPartloadBooking takes its booking id from the Intent extra instead.
     */
    String bookingId;

    /**
     * Set by the radio group in showConfirmSuccessAlert and sent as "remarks" by sendConcern; it
     * stays null if no radio was picked.
     */
    String concern;
    AppPref appPref;
    TooltipPref tooltipPref;
    /**
     * Holds the coupon name of the selected chip. Deselecting a chip resets it to "", and the
     * APPLY button refuses to go on while it is "".
     */
    String promoCode = "";
    CheckRoute checkRoute;
    /**
     * 1 means the express option is selected and 2 means economy. It decides which base fare
     * applyPromo sends, which wallet amount is shown and which breakdown is confirmed.
     */
    int selectedType = 1;
    /**
     * Set by the payment-type radio group listener; getInsurance reads its id for the insurance
     * quote.
     */
    PaymentType selectedPaymentType;
    private AlertDialog alert;
    /**
     * Backs the payment radios by index: radio i is built from element i, and the group listener
     * maps a checked id back to the element with the same index.
     */
    ArrayList<PaymentType> allPaymentTypeArrayList = new ArrayList<>();
    CydatecApp cydatecApp;


    /**
     * Reads the list from the application object, so it returns whatever another screen stored
     * there, or null if nothing was stored.
     */
    public ArrayList<PaymentType> getPaymentTypeArrayList() {
        return this.cydatecApp.getPaymentTypeArrayList();
    }

    public void setPaymentTypeArrayList(ArrayList<PaymentType> paymentTypeArrayList) {
        this.cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList);
    }

    public ArrayList<PLCoupon> getPLCouponArrayList() {
        return this.cydatecApp.getPlCouponArrayList();
    }

    /**
     * Despite its name this overload stores the given list on the application object; it does not
     * read anything.
     */
    public void getPLCouponArrayList(ArrayList<PLCoupon> plCouponList) {
        this.cydatecApp.setPlCouponArrayList(plCouponList);
    }

    /**
     * Starts empty so showPromoAlert can always call size(); getCouponData replaces it only when
     * the application object holds a list.
     */
    ArrayList<PLCoupon> plCouponList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partload_shipment_fare_edit);
        ButterKnife.bind(this);

        // Must be assigned before getCouponData and initView, because both read their cached lists
        // through this reference.
        this.cydatecApp = (CydatecApp) getApplication();
        userPref = new UserPref(mContext);
        appPref = new AppPref(mContext);
        tooltipPref = new TooltipPref(mContext);
        // Looked up by hand rather than through a BindView field, and this must happen before
        // initView calls setPaymentType, which adds radios to it.
        sgPaymentType = (SegmentedGroup) findViewById(R.id.sgPaymentType);
        setUpToolbar();
        // Runs before initView because initView reads bookingRequest's purpose id and checkFare
        // reads checkRoute and itemArray, all of which are set here.
        getIntentData();
        getCouponData();
        initView();
    }

    /**
     * Each extra falls back to null, or 0 for the invoice value, when it is absent. Exceptions in
     * the inner block are caught there, after bookingRequest and checkRoute have already been
     * assigned, so a failure while reading the item data does not undo those two.
     */
    private void getIntentData() {
        try {
            bookingRequest = getIntent().hasExtra("PartloadBookingRequest") ? (EditBookingRequest) getIntent().getSerializableExtra("PartloadBookingRequest") : null;
            checkRoute = getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null;
            Log.d("PartshipFare Exp Fare", (checkRoute != null) ? checkRoute.getExpress_base_fare() : null);
            try {
                this.itemArray = getIntent().hasExtra("Itemarray") ? getIntent().getStringExtra("Itemarray") : null;
                // The invoice value later goes to the insurance quote as "invoice_amount" and,
                // after a successful quote, into bookingRequest's invoice amount.
                this.insuranceValue = getIntent().hasExtra("InvoiceValue") ? getIntent().getIntExtra("InvoiceValue", 0) : 0;
                Log.d("Itemarray", itemArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passed unchanged as "material" in both the fare request and the edit request.
     */
    String itemArray;

    /**
     * When the application object has no coupon list, plCouponList keeps its empty initial value
     * and the promo dialog shows its empty-state text.
     */
    private void getCouponData() {
        try {
            if (getPLCouponArrayList() != null) {
                plCouponList = getPLCouponArrayList();
            } else {
                Log.d("PL Coupon", "empty data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If no payment types are cached, getPaymentListData fetches them asynchronously and stores
     * them on the application object. allPaymentTypeArrayList stays empty until that fetch
     * succeeds, and its success handler then builds the radios.
     */
    private void initView() {
        try {
            if (getPaymentTypeArrayList() != null) {
                allPaymentTypeArrayList = getPaymentTypeArrayList();
            } else {
                Log.d("TruckShipmentFare", "empty data");
                getPaymentListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A purpose id of "3" hides the insurance section entirely. The same purpose id is sent as
        // "platform_charge_id" in the fare and edit requests.
        if (bookingRequest.getPurpose_id().equalsIgnoreCase("3")) {
            llInsurance.setVisibility(View.GONE);
        } else {
            llInsurance.setVisibility(View.VISIBLE);
        }


        appPref.getPartloadPromo().equalsIgnoreCase("");
        // Checking asks for an insurance quote, and getInsurance adds the quoted amount to both
        // running totals. Unchecking hides the amount and subtracts the amount getInsurance
        // added from each total that is not unavailable.
        cbInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (expressFare == null || economyFare == null) {
                    buttonView.setChecked(false);
                    return;
                }
                if (isChecked)
                    getInsurance();
                else {
                    try {
                        txtInsuranceValue.setVisibility(View.GONE);
                        txtInsuranceValue.setText("₹ " + bookingRequest.getInsurance_amount());

                        // A final fare of "0", "0.0" or "0.00" means the option is unavailable:
                        // the price shows the service_not_avl text at 14sp instead of an amount at
                        // 24sp. For example "0.00" shows the unavailable text, while "1250" shows
                        // the total at the larger size.
                        if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceExpress.setText(R.string.service_not_avl);
                        } else {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llExpress.setVisibility(View.VISIBLE);
                            String mydata = String.valueOf(expressFare.getFinal_fare());
                            int fare = 0;
                            if (mydata.contains(".")) {
                                String[] spiliter = expressFare.getFinal_fare().split("\\.");
                                String fin = spiliter[0];
                                Log.d("fare", fin);
                                fare = Integer.parseInt(fin);
                            } else {
                                fare = Integer.parseInt(expressFare.getFinal_fare());
                            }

                            // Reverses the amount added by getInsurance. For example, a total of
                            // 1545 with an added insurance amount of 45 becomes 1500 again.
                            newamountEx = newamountEx - addedInsurance;
                            txtPriceExpress.setText(String.valueOf(newamountEx));
                        }

                        if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceEconomic.setText(R.string.service_not_avl);
                        } else {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llEconomic.setVisibility(View.VISIBLE);
                            int fare2 = 0;
                            String mydata2 = String.valueOf(economyFare.getFinal_fare());
                            if (mydata2.contains(".")) {
                                String[] spiliter = economyFare.getFinal_fare().split("\\.");
                                String fin2 = spiliter[0];
                                Log.d("fare", fin2);
                                fare2 = Integer.parseInt(fin2);
                            } else {
                                fare2 = Integer.parseInt(economyFare.getFinal_fare());
                            }
                            newamountEc = newamountEc - addedInsurance;
                            txtPriceEconomic.setText(String.valueOf(newamountEc));

                        }
                        addedInsurance = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Checking shows the selected option's used wallet amount and subtracts each option's own
        // used_wallet_balance from its total; unchecking hides the amount and adds the same values
        // back. A check and uncheck pair therefore leaves both totals unchanged, as long as no
        // fare refresh happens in between.
        cbUseWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (expressFare == null || economyFare == null) {
                    buttonView.setChecked(false);
                    return;
                }
                if (isChecked) {
                    int fare = 0;
                    int fare2 = 0;
                    // Drops the decimal part by splitting on a literal dot, so "120.50" becomes
                    // ["120", "50"] and parses to 120; a value without a dot is parsed whole.
                    if (String.valueOf(expressFare.getUsed_wallet_balance()).contains(".")) {
                        String[] spiliter = expressFare.getUsed_wallet_balance().split("\\.");
                        String fin = spiliter[0];
                        Log.d("wall", fin);
                        fare = Integer.parseInt(fin);
                    } else {
                        Log.d("bal", String.valueOf(expressFare.getUsed_wallet_balance()));
                        fare = Integer.parseInt(expressFare.getUsed_wallet_balance());
                    }

                    if (String.valueOf(economyFare.getUsed_wallet_balance()).contains(".")) {
                        String[] spiliter = economyFare.getUsed_wallet_balance().split("\\.");
                        String fin = spiliter[0];
                        Log.d("wall", fin);
                        fare2 = Integer.parseInt(fin);
                    } else {
                        Log.d("bal", String.valueOf(economyFare.getUsed_wallet_balance()));
                        fare2 = Integer.parseInt(economyFare.getUsed_wallet_balance());
                    }

                    // Shows the express wallet amount when express is selected, and the economy
                    // amount otherwise.
                    if (selectedType == 1) {
                        txtWalletBalance.setText("₹ " + fare);
                    } else {
                        txtWalletBalance.setText("₹ " + fare2);
                    }
                    txtWalletBalance.setVisibility(View.VISIBLE);

                    if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceExpress.setText(R.string.service_not_avl);
                    } else {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llExpress.setVisibility(View.VISIBLE);
                        cvExpress.performClick();
                        int fare3 = String.valueOf(expressFare.getUsed_wallet_balance()).contains(".") ? Integer.parseInt(expressFare.getUsed_wallet_balance().split("\\.")[0]) : Integer.parseInt(expressFare.getUsed_wallet_balance());
                        // For example, a total of 1500 with a used balance of "120.50" becomes
                        // 1500 − 120 = 1380 and is shown as "₹ 1380".
                        newamountEx = newamountEx - fare3;
                        txtPriceExpress.setText("₹ " + newamountEx);
                    }

                    if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceEconomic.setText(R.string.service_not_avl);
                    } else {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llEconomic.setVisibility(View.VISIBLE);
                        cvEconomic.performClick();
                        int fare3 = String.valueOf(economyFare.getUsed_wallet_balance()).contains(".") ? Integer.parseInt(economyFare.getUsed_wallet_balance().split("\\.")[0]) : Integer.parseInt(economyFare.getUsed_wallet_balance());
                        newamountEc = newamountEc - fare3;
                        txtPriceEconomic.setText("₹ " + newamountEc);

                    }
                } else {
                    // The unchecked branch is wrapped in a catch, so a parse failure here leaves
                    // the totals as they were at the point of failure instead of propagating.
                    txtWalletBalance.setVisibility(View.GONE);
                    try {
                        if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceExpress.setText(R.string.service_not_avl);
                        } else {


                            int fare3 = String.valueOf(expressFare.getUsed_wallet_balance()).contains(".") ? Integer.parseInt(expressFare.getUsed_wallet_balance().split("\\.")[0]) : Integer.parseInt(expressFare.getUsed_wallet_balance());
                            // Adds back the same truncated amount the checked branch removed. With
                            // the numbers above, 1380 returns to 1500.
                            newamountEx = newamountEx + fare3;
                            txtPriceExpress.setText("₹ " + newamountEx);
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));

                            llExpress.setVisibility(View.VISIBLE);


                        }

                        if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceEconomic.setText(R.string.service_not_avl);
                        } else {
                            int fare3 = String.valueOf(economyFare.getUsed_wallet_balance()).contains(".") ? Integer.parseInt(economyFare.getUsed_wallet_balance().split("\\.")[0]) : Integer.parseInt(economyFare.getUsed_wallet_balance());
                            newamountEc = newamountEc + fare3;
                            txtPriceEconomic.setText("₹ " + newamountEc);
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llEconomic.setVisibility(View.VISIBLE);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // checkFare copies is_coupon into its request map as soon as it is called, before the
        // three resets below run. The first fare request therefore carries the value from the
        // Intent. Later fare requests send "0", because applyPromo sets only the per-option flags.
        setPaymentType();
        checkFare();
        bookingRequest.setIs_coupon_ex("0");
        bookingRequest.setIs_coupon_ec("0");
        bookingRequest.setIs_coupon("0");

    }

    SegmentedGroup sgPaymentType;

    /**
     * Inflates one radio per payment type and gives it the list index as its view id and the
     * payment type id as its tag. The id-equals-index rule is what lets the group listener look
     * the type up with get(i).
     */
    private void setPaymentType() {
        int typeCount = (allPaymentTypeArrayList == null) ? 0 : allPaymentTypeArrayList.size();
        RadioButton[] radioButtons = new RadioButton[typeCount];
        for (int i = 0; i < typeCount; i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.radio_service_type, null);
            radioButton.setId(i);
            radioButton.setText(allPaymentTypeArrayList.get(i).getPayment_type_title());
            radioButton.setTag(allPaymentTypeArrayList.get(i).getPayment_type_id());
            sgPaymentType.addView(radioButton);
            sgPaymentType.setTintColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            radioButtons[i] = radioButton;
        }

        // Goes over every child of the group, not only the radios added above, and casts each to
        // RadioButton. Each one gets width 0 and weight 1, so the buttons share the row equally at
        // one fixed height.
        for (int i = 0; i < sgPaymentType.getChildCount(); i++) {
            RadioButton rb = (RadioButton) sgPaymentType.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rb.getLayoutParams();
            params.width = 0;
            params.height = Utils.dpToPx(48);
            params.weight = 1;
            params.gravity = Gravity.CENTER_VERTICAL;
            rb.setMinHeight(Utils.dpToPx(48));
            rb.setLayoutParams(params);
        }

        sgPaymentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is used directly as a list index, which only works because
                // setId(i) numbered the radios 0 to n−1 in list order.
                selectedPaymentType = allPaymentTypeArrayList.get(i);
                Log.e("Service type", "selectedPaymentType : " + selectedPaymentType.getPayment_type_title());
            }
        });

        // Checking the first radio fires the listener above, so selectedPaymentType becomes the
        // first list entry whenever the list is non-empty. With an empty list it stays null.
        if (typeCount > 0) {
            radioButtons[0].setChecked(true);
        }
    }

    /**
     * Fetches the customer's unlocked wallet balance. On success it shows the balance and asks for
     * fares again; on failure or error it shows the wallet error row and marks both prices with
     * the server_error text and retry icons.
     */
    private void checkWallet() {
        HashMap<String, String> requestMap = new HashMap<>();
        HashMap<String, String> headersMap = new HashMap<>();

        requestMap.put("customer_id", userPref.getUser_id());

        headersMap.put("Authorization", "Bearer " + userPref.getApi_token());
        new GetWalletTask<JSONObject>(mContext, 2, requestMap, headersMap, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                llWallerError.setVisibility(View.VISIBLE);

                txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceEconomic.setText(R.string.server_error);
                imgEconomic.setVisibility(View.VISIBLE);

                txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceExpress.setText(R.string.server_error);
                imgExpress.setVisibility(View.VISIBLE);

            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                llWallerError.setVisibility(View.VISIBLE);

                txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceEconomic.setText(R.string.server_error);
                imgEconomic.setVisibility(View.VISIBLE);

                txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceExpress.setText(R.string.server_error);
                imgExpress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Result result, JSONObject data) {
                llWallerError.setVisibility(View.GONE);
                try {
                    txtWalletBalance.setText("₹ " + data.getString("unlocked_wallet_balance"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkFare();
            }
        }) {
            // Hides both the balance and the error row while the spinner shows. onLoadingFinished
            // makes the balance visible again whether or not the request succeeded.
            @Override
            protected void onLoadingStarted() {
                pBarWallet.setVisibility(View.VISIBLE);
                txtWalletBalance.setVisibility(View.GONE);
                llWallerError.setVisibility(View.GONE);
            }

            @Override
            protected void onLoadingFinished() {
                pBarWallet.setVisibility(View.GONE);
                txtWalletBalance.setVisibility(View.VISIBLE);

            }
        }.execute();
    }

    /**
     * Requests both options' fares for the route, items, distance, pickup date and user. is_wallet
     * follows the checkbox state at call time, and subservice_id is always "1" here. On success
     * both fare objects are replaced and both totals are reset from the server's final fares,
     * which drops any earlier insurance, wallet or promo adjustment from the display.
     */
    private void checkFare() {
        Log.d("PartshipFare Exp Fare", checkRoute.getExpress_base_fare());

        HashMap<String, String> requestMap = new HashMap<>();
        HashMap<String, String> headersMap = new HashMap<>();

        requestMap.put("material", itemArray);
        requestMap.put("customer_id", userPref.getUser_id());
        requestMap.put("subservice_id", "1");
        requestMap.put("route_pickup_id", checkRoute.getRoute_pickup_id());
        requestMap.put("route_drop_id", checkRoute.getRoute_drop_id());
        requestMap.put("customer_pickup_id", checkRoute.getCustomer_pickup_id());
        requestMap.put("customer_drop_id", checkRoute.getCustomer_drop_id());
        requestMap.put("distance", bookingRequest.getDistance());
        requestMap.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");
        requestMap.put("is_coupon", bookingRequest.getIs_coupon());
        requestMap.put("econony_base_fare", checkRoute.getEconony_base_fare());
        requestMap.put("express_base_fare", checkRoute.getExpress_base_fare());
        requestMap.put("platform_charge_id", bookingRequest.getPurpose_id());
        requestMap.put("pickup_date", bookingRequest.getPickup_date());
        requestMap.put("user_type", userPref.getUser_type());

        headersMap.put("Authorization", "Bearer " + userPref.getApi_token());
        new PartloadFareTask<JSONObject>(mContext, 2, requestMap, headersMap, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceEconomic.setText(R.string.server_error);
                // The retry icons shown on failure are wired to setImgExpress and setImgEconomic,
                // which both call checkFare again.
                imgEconomic.setVisibility(View.VISIBLE);

                txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceExpress.setText(R.string.server_error);
                imgExpress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);

                txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceEconomic.setText(R.string.server_error);
                imgEconomic.setVisibility(View.VISIBLE);

                txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceExpress.setText(R.string.server_error);
                imgExpress.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(Result result, JSONObject data) {
                txtPriceEconomic.setVisibility(View.VISIBLE);
                txtPriceExpress.setVisibility(View.VISIBLE);
                try {

                    // Kept so sendConcern can refer to the booking returned by this fare response.
                    bookingId = data.getString("booking_id");

                    Gson gson = new Gson();

                    JSONObject expressObject = data.has("express") ? data.getJSONObject("express") : null;
                    // When the "express" key is missing, Gson is given a null string and returns
                    // null, so expressFare becomes null and the next line's call throws into the
                    // catch below.
                    Express exp = gson.fromJson(expressObject != null ? expressObject.toString() : null, Express.class);
                    expressFare = exp;

                    JSONObject economicObject = data.has("economic") ? data.getJSONObject("economic") : null;
                    Economy eco = gson.fromJson(economicObject != null ? economicObject.toString() : null, Economy.class);
                    economyFare = eco;

                    if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceExpress.setText(R.string.service_not_avl);
                    } else {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llExpress.setVisibility(View.VISIBLE);
                        cvExpress.performClick();
                        // Like the other handlers, this keeps the part before the dot, so a value
                        // such as "1250.50" becomes 1250.
                        newamountEx = Integer.parseInt(expressFare.getFinal_fare().split("\\.")[0]);
                        txtPriceExpress.setText("₹ " + newamountEx);
                    }

                    if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceEconomic.setText(R.string.service_not_avl);
                    } else {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llEconomic.setVisibility(View.VISIBLE);
                        cvEconomic.performClick();
                        newamountEc = Integer.parseInt(economyFare.getFinal_fare().split("\\.")[0]);
                        txtPriceEconomic.setText("₹ " + newamountEc);
                    }

                    // Hides the wallet amount after every refresh, even when the wallet checkbox
                    // stays checked; the checkbox listener is what shows it again.
                    txtWalletBalance.setVisibility(View.GONE);
                    Log.d("PartloadFare", String.valueOf(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }) {
            // Hides both prices and both retry icons while the spinners run. onSuccess shows the
            // prices again, and the failure paths show the retry icons.
            @Override
            protected void onLoadingStarted() {
                pBarExpress.setVisibility(View.VISIBLE);
                pBarEconomic.setVisibility(View.VISIBLE);
                txtPriceEconomic.setVisibility(View.GONE);
                txtPriceExpress.setVisibility(View.GONE);
                imgEconomic.setVisibility(View.GONE);
                imgExpress.setVisibility(View.GONE);
            }

            @Override
            protected void onLoadingFinished() {
                pBarExpress.setVisibility(View.GONE);
                pBarEconomic.setVisibility(View.GONE);
            }
        }.execute();
    }

    /**
     * Running display totals for each option, in whole rupees. checkFare sets them from
     * final_fare, insurance adds to both, the wallet subtracts from both, and a promo subtracts
     * from the selected option only. They are never sent to the server.
     */
    int newamountEx;
    int newamountEc;
    // Insurance amount added to the totals by the last successful quote; unchecking subtracts it
    // and resets it to 0.
    int addedInsurance;

    /**
     * Validates a coupon against the selected option's base fare. On success it stores the coupon
     * id, the per-option coupon amount and flag, and subtracts the truncated coupon amount from
     * that option's total only.
     */
    private void applyPromo(final String promoCode) {
        if (expressFare == null || economyFare == null) {
            return;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        HashMap<String, String> headersMap = new HashMap<>();

        requestMap.put("service_id", "1");
        requestMap.put("coupon_name", promoCode);
        if (selectedType == 1) {
            requestMap.put("base_fare", expressFare.getBase_fare());
        } else if (selectedType == 2) {
            requestMap.put("base_fare", economyFare.getBase_fare());
        }


        headersMap.put("Authorization", "Bearer " + userPref.getApi_token());
        new ApplyPromoTask<JSONObject>(mContext, 2, requestMap, headersMap, new APIListener<JSONObject>() {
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
                Toast.makeText(mContext, result.getMessages(), Toast.LENGTH_SHORT).show();
                try {
                    // There is one coupon id for both options; only the amount and the "1" flag
                    // are kept per option. confirmPartloadBooking sends the id only when the
                    // selected option's flag is "1".
                    bookingRequest.setCoupon_id(data.getString("coupon_id"));

                    if (selectedType == 1) {
                        // A coupon applied to this option before is added back below.
                        String earlier = bookingRequest.getIs_coupon_ex().equalsIgnoreCase("1") ? bookingRequest.getCoupon_amount_ex().split("\\.")[0] : "0";
                        bookingRequest.setCoupon_amount_ex(data.getString("coupon_amount"));
                        bookingRequest.setIs_coupon_ex("1");
                        // Keeps the part before the first dot. For example, "100.00" becomes
                        // "100", and a total of 1455 becomes 1355.
                        String fare = bookingRequest.getCoupon_amount_ex().split("\\.")[0];
                        if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceExpress.setText(R.string.service_not_avl);
                        } else {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llExpress.setVisibility(View.VISIBLE);
                            newamountEx = newamountEx + Integer.parseInt(earlier) - Integer.parseInt(fare);
                            txtPriceExpress.setText("₹ " + newamountEx);
                        }
                    } else if (selectedType == 2) {
                        String earlier = bookingRequest.getIs_coupon_ec().equalsIgnoreCase("1") ? bookingRequest.getCoupon_amount_ec().split("\\.")[0] : "0";
                        bookingRequest.setCoupon_amount_ec(data.getString("coupon_amount"));
                        bookingRequest.setIs_coupon_ec("1");
                        String fare = bookingRequest.getCoupon_amount_ec().split("\\.")[0];
                        if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceEconomic.setText(R.string.service_not_avl);
                        } else {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llEconomic.setVisibility(View.VISIBLE);
                            newamountEc = newamountEc + Integer.parseInt(earlier) - Integer.parseInt(fare);
                            txtPriceEconomic.setText("₹ " + newamountEc);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Builds the edit request from the Intent's "booking_id", the route ids, the items and the
     * selected option's full server-side fare breakdown. Insurance fields are added only when the
     * checkbox is checked. On success a confirmation alert leads back to HomeActivity.
     */
    private void confirmPartloadBooking() {
        HashMap<String, String> requestMap = new HashMap<>();
        HashMap<String, String> headersMap = new HashMap<>();

        requestMap.put("customer_id", userPref.getUser_id());
        requestMap.put("user_type", userPref.getUser_type());
        requestMap.put("booking_id", getIntent().getStringExtra("booking_id"));
        requestMap.put("platform_charge_id", bookingRequest.getPurpose_id());
        requestMap.put("route_pickup_id", checkRoute.getRoute_pickup_id());
        requestMap.put("route_drop_id", checkRoute.getRoute_drop_id());
        requestMap.put("customer_pickup_id", checkRoute.getCustomer_pickup_id());
        requestMap.put("customer_drop_id", checkRoute.getCustomer_drop_id());
        requestMap.put("is_insurance_apply", cbInsurance.isChecked() ? "1" : "0");

        // These values come from the last successful getInsurance call. If no quote has succeeded,
        // they are whatever bookingRequest held when it arrived in the Intent.
        if (cbInsurance.isChecked()) {
            requestMap.put("invoice_amount", bookingRequest.getInvoice_amount());
            requestMap.put("insurance_amount", bookingRequest.getInsurance_amount());
            requestMap.put("insurance_percentage", bookingRequest.getInsurance_percentage());

        }

        requestMap.put("material", itemArray);

        // The coupon fields are added only when the selected option's own flag is "1", so a coupon
        // applied while the other option was selected is not sent.
        if (selectedType == 1) {
            requestMap.put("is_coupon", bookingRequest.getIs_coupon_ex());
            if (bookingRequest.getIs_coupon_ex().equalsIgnoreCase("1")) {
                requestMap.put("coupon_id", bookingRequest.getCoupon_id());
                requestMap.put("coupon_amount", bookingRequest.getCoupon_amount_ex());
            }
            requestMap.put("fov", expressFare.getFov());
            requestMap.put("volumetric_weight", expressFare.getVolumetric_weight());
            requestMap.put("docket_charge", expressFare.getDocket_charge());
            requestMap.put("environment_charge", expressFare.getEnvironment_charge());
            requestMap.put("environment_price", expressFare.getEnvironment_price());
            requestMap.put("fuel_charge", expressFare.getFuel_charge());
            requestMap.put("fuel_price", expressFare.getFuel_price());
            requestMap.put("platform_charge", expressFare.getPlatform_charge());
            requestMap.put("platform_price", expressFare.getPlatform_price());
            requestMap.put("base_fare", expressFare.getBase_fare());
            // Sends the server's final_fare string, not newamountEx, so the display adjustments
            // made on this screen do not change the submitted fare fields.
            requestMap.put("final_fare", expressFare.getFinal_fare());
            requestMap.put("actual_fare", expressFare.getActual_fare());
            requestMap.put("tax_charge", expressFare.getTax_charge());
            requestMap.put("tax_price", expressFare.getTax_price());
            requestMap.put("sgst_percentage", expressFare.getSgst_percentage());
            requestMap.put("sgst_amount", expressFare.getSgst_amount());
            requestMap.put("cgst_percentage", expressFare.getCgst_percentage());
            requestMap.put("cgst_amount", expressFare.getCgst_amount());

            requestMap.put("subservice_id", "1");
            requestMap.put("wallet_deduction_percentage", expressFare.getWallet_deduction_percentage());
            requestMap.put("used_wallet_balance", expressFare.getUsed_wallet_balance());
        } else {
            requestMap.put("is_coupon", bookingRequest.getIs_coupon_ec());
            if (bookingRequest.getIs_coupon_ec().equalsIgnoreCase("1")) {
                requestMap.put("coupon_id", bookingRequest.getCoupon_id());
                requestMap.put("coupon_amount", bookingRequest.getCoupon_amount_ec());
            }
            requestMap.put("fov", economyFare.getFov());
            requestMap.put("volumetric_weight", economyFare.getVolumetric_weight());
            requestMap.put("docket_charge", economyFare.getDocket_charge());
            requestMap.put("environment_charge", economyFare.getEnvironment_charge());
            requestMap.put("environment_price", economyFare.getEnvironment_price());
            requestMap.put("fuel_charge", economyFare.getFuel_charge());
            requestMap.put("fuel_price", economyFare.getFuel_price());
            requestMap.put("platform_charge", economyFare.getPlatform_charge());
            requestMap.put("platform_price", economyFare.getPlatform_price());
            requestMap.put("base_fare", economyFare.getBase_fare());
            requestMap.put("final_fare", economyFare.getFinal_fare());
            requestMap.put("actual_fare", economyFare.getActual_fare());
            requestMap.put("tax_charge", economyFare.getTax_charge());
            requestMap.put("tax_price", economyFare.getTax_price());
            requestMap.put("sgst_percentage", economyFare.getSgst_percentage());
            requestMap.put("sgst_amount", economyFare.getSgst_amount());
            requestMap.put("cgst_percentage", economyFare.getCgst_percentage());
            requestMap.put("cgst_amount", economyFare.getCgst_amount());

            // The subservice id is "2" for economy, against "1" for express above; the fare
            // request always sends "1".
            requestMap.put("subservice_id", "2");
            requestMap.put("wallet_deduction_percentage", economyFare.getWallet_deduction_percentage());
            requestMap.put("used_wallet_balance", economyFare.getUsed_wallet_balance());

        }
        requestMap.put("distance", bookingRequest.getDistance());
        requestMap.put("pickup_date", bookingRequest.getPickup_date());
        requestMap.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");

        headersMap.put("Authorization", "Bearer " + userPref.getApi_token());
        new EditPartloadBookingTask<JSONObject>(mContext, 2, requestMap, headersMap, new APIListener<JSONObject>() {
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
                CommonAlert.getConfirmationAlert(mContext, "Booking Edit", "Booking Edited sucessfully.", false, "OKAY", null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // CLEAR_TASK together with NEW_TASK starts HomeActivity in a fresh
                                // task, so back navigation cannot return to this screen; finish()
                                // also closes this activity.
                                Intent i = new Intent(mContext, HomeActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                finish();
                            }
                        }, null);
            }
        }).execute();

    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.partload_shipment_fare_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the Up button does anything, and it closes the screen. Returning true for every
        // item marks all menu selections as handled.
        if (id == android.R.id.home) {
            finish();
        }

        return true;
    }

    private AlertDialog promoDialog;

    /**
     * Shows the available coupons as chips. Chips are added in list order, so a chip's index is
     * also its index in plCouponList, which the listener relies on to set promoCode.
     */
    private void showPromoAlert() {
        promoCode = "";
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_code, null);
        TextView txtEmptyCode = (TextView) dialogView.findViewById(R.id.txtEmptyCode);


        if (plCouponList.size() == 0) {
            txtEmptyCode.setVisibility(View.VISIBLE);
        } else {
            txtEmptyCode.setVisibility(View.GONE);
            ChipCloud chipCloud = (ChipCloud) dialogView.findViewById(R.id.ccCoupon);
            for (int i = 0; i < plCouponList.size(); i++) {
                chipCloud.addChip(plCouponList.get(i).getName());
            }
            chipCloud.setChipListener(new ChipListener() {
                @SuppressLint("NewApi")
                @Override
                public void chipSelected(int index) {
                    try {
                        Log.d("Value", plCouponList.get(index).getName());
                        promoCode = plCouponList.get(index).getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void chipDeselected(int index) {
                    promoCode = "";
                }
            });
        }


        builder.setView(dialogView);
        builder.setTitle("");

        // Click handling is replaced after show() so the dialog stays open without a selection
        builder.setPositiveButton("APPLY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        promoDialog = builder.create();
        promoDialog.show();

        // getButton returns the button only after show() has created the dialog's views, so this
        // lookup must follow show().
        Button btnPositiveButton = promoDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no chip selected, the dialog stays open and shows a toast. Otherwise the
                // promo request starts and the dialog closes without waiting for the result.
                if (promoCode.equals("")) {
                    Toast.makeText(mContext, "Select promo code.", Toast.LENGTH_SHORT).show();
                } else {
                    applyPromo(promoCode);
                    promoDialog.dismiss();
                }

            }
        });

    }

    /**
     * Visible only after a failed fare request; tapping it asks for both fares again.
     */
    @OnClick(R.id.imgExpress)
    public void setImgExpress() {
        checkFare();
    }

    @OnClick(R.id.imgEconomic)
    public void setImgEconomic() {
        checkFare();
    }

    /**
     * Asks for confirmation first. "Yes" goes to HomeActivity in a fresh task without saving the
     * edit, and "No" has no listener, so it only closes the alert.
     */
    @OnClick(R.id.btnCancel)
    public void setBtnCancel() {
        CommonAlert.getConfirmationAlert(mContext, getString(R.string.app_name),
                "Are you sure to cancel booking process ?", false, "Yes", "No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(mContext, HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }
                }, null);
    }

    @OnClick(R.id.btnApplyPromo)
    public void setBtnApplyPromo() {
        showPromoAlert();
    }

    @OnClick(R.id.btnConfirm)
    public void setBtnConfirm() {
        if (selectedType == 1 ? expressFare == null : economyFare == null) {
            CommonAlert.showSnackBarNotification(mContext, "Fare not available. Please try again.", "", null);
            return;
        }
        confirmPartloadBooking();
    }

    /**
     * The text comes from TooltipPref, which getPaymentListData fills. The shared alert field
     * keeps only the most recently shown dialog.
     */
    @OnClick(R.id.llTooltipBookingCancel)
    public void setLlTooltipBookingCancel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("");
        builder.setCancelable(true);
        builder.setMessage(tooltipPref.getBooking_cancel_policy());
        builder.setPositiveButton("Close", null);
        alert = builder.create();

        alert.show();
    }

    @OnClick(R.id.llTooltipPaymentOption)
    public void setLlTooltipPaymentOption() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("");
        builder.setCancelable(true);
        builder.setMessage(tooltipPref.getPayment_options());
        builder.setPositiveButton("Close", null);
        alert = builder.create();

        alert.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sends the chosen remark for the booking id from the last fare response. Success shows a
     * notification whose button goes to HomeActivity in a fresh task.
     */
    private void sendConcern() {
        HashMap<String, String> requestMap = new HashMap<>();
        HashMap<String, String> headersMap = new HashMap<>();


        requestMap.put("service_id", "1");
        requestMap.put("booking_id", bookingId);
        requestMap.put("remarks", concern);


        headersMap.put("Authorization", "Bearer " + userPref.getApi_token());
        new SubmitConcernTask<>(mContext, 2, requestMap, headersMap, new APIListener<JSONObject>() {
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
                CommonAlert.getNotificationAlert(mContext, "Your call back request is received, our support team will call you shortly to resolve the issue between( Mon-Sat, 9AM-9PM).",
                        "OKAY", false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent in = new Intent(mContext, HomeActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                                finish();
                            }
                        });


            }
        }).execute();
    }

    /**
     * Requests an insurance quote for the Intent's invoice value and the selected payment type. It
     * always sends the express final fare, whichever option is selected. On success it records the
     * quote in bookingRequest and adds it to both totals.
     */
    private void getInsurance() {
        HashMap<String, String> requestMap = new HashMap<>();
        HashMap<String, String> headersMap = new HashMap<>();

        requestMap.put("service_type", "1");
        requestMap.put("invoice_amount", String.valueOf(insuranceValue));
        // Reads selectedPaymentType, which setPaymentType sets only when at least one payment
        // radio exists.
        requestMap.put("payment_type", selectedPaymentType.getPayment_type_id());
        requestMap.put("final_fare", expressFare.getFinal_fare());

        headersMap.put("Authorization", "Bearer " + userPref.getApi_token());
        new GetInsuranceAmountTask<>(mContext, 2, requestMap, headersMap, new APIListener<JSONObject>() {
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
                bookingRequest.setInvoice_amount(String.valueOf(insuranceValue));

                try {
                    Toast.makeText(mContext, "Insurance secured ..", Toast.LENGTH_SHORT).show();
                    bookingRequest.setIs_insurance_apply("1");

                    String INS_AMO = data.getString("insurance_amount");
                    // Truncates the quote at the dot. For example, "45.60" becomes "45", so the
                    // totals 1500 and 1200 become 1545 and 1245, and unchecking later subtracts
                    // the same 45.
                    String insu = INS_AMO.split("\\.")[0];
                    bookingRequest.setInsurance_amount(insu);
                    addedInsurance = Integer.parseInt(insu);
                    bookingRequest.setInsurance_percentage(data.getString("insurance_percentage"));
                    txtInsuranceValue.setVisibility(View.VISIBLE);
                    txtInsuranceValue.setText("₹ " + bookingRequest.getInsurance_amount());

                    if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceExpress.setText(R.string.service_not_avl);
                    } else {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llExpress.setVisibility(View.VISIBLE);


                        newamountEx = newamountEx + Integer.parseInt(insu);
                        txtPriceExpress.setText("₹ " + String.valueOf(newamountEx));
                    }

                    if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceEconomic.setText(R.string.service_not_avl);
                    } else {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llEconomic.setVisibility(View.VISIBLE);
                        newamountEc = newamountEc + Integer.parseInt(insu);

                        txtPriceEconomic.setText("₹ " + String.valueOf(newamountEc));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Selects express once its fare has loaded, unless its final fare is "0", "0.0" or "0.00".
     * The wallet text shows the untruncated used balance.
     */
    @OnClick(R.id.llExpress)
    public void setLlExpress() {
        if (expressFare != null && !(expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00"))) {
            selectedType = 1;
            llExpress.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_selected_bg));
            llEconomic.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_bg));
            txtWalletBalance.setText("₹ " + expressFare.getUsed_wallet_balance());
        }
    }

    /**
     * Same as the express handler, with the roles swapped: it selects economy, highlights its card
     * and shows its used wallet balance.
     */
    @OnClick(R.id.llEconomic)
    public void setLlEconomic() {
        if (economyFare != null && !(economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00"))) {
            selectedType = 2;
            llEconomic.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_selected_bg));
            llExpress.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_bg));
            txtWalletBalance.setText("₹ " + economyFare.getUsed_wallet_balance());
        }
    }

    /**
     * Fetches the shared lists: payment types, materials, industries, tooltips and the promo
     * strings. It sends customer_id "1" with no Authorization header, then caches everything on
     * the application object and in the prefs.
     */
    private void getPaymentListData() {
        HashMap<String, String> requestMap = new HashMap<>();
        HashMap<String, String> headersMap = null;

        requestMap.put("customer_id", "1");
        new GetCommonListTask<JSONObject>(mContext, 2, requestMap, headersMap, new APIListener<JSONObject>() {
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
                try {

                    Gson gson = new Gson();
                    Type paymentType = new TypeToken<List<PaymentType>>() {
                    }.getType();
                    List<PaymentType> paymentTypeArrayList = gson.fromJson(data.getJSONArray("payment_type").toString(),
                            paymentType);
                    ArrayList<PaymentType> paymentList = new ArrayList<>(paymentTypeArrayList);


                    Type materialType = new TypeToken<List<MaterialList>>() {
                    }.getType();
                    List<MaterialList> materialTypeArrayList = gson.fromJson(data.getJSONArray("material_list").toString(),
                            materialType);
                    ArrayList<MaterialList> materialList = new ArrayList<>(materialTypeArrayList);


                    Type industryType = new TypeToken<List<IndustryList>>() {
                    }.getType();
                    List<IndustryList> industryTypeArrayList = gson.fromJson(data.getJSONArray("industry_list").toString(),
                            industryType);
                    ArrayList<IndustryList> industryList = new ArrayList<>(industryTypeArrayList);

                    JSONObject tooltipsObject = data.has("tooltips") ? data.getJSONObject("tooltips") : null;
                    Tooltips tooltips = gson.fromJson(tooltipsObject != null ? tooltipsObject.toString() : null, Tooltips.class);

                    // "promocode" is optional; when it is absent the stored promo texts stay.
                    JSONObject promoobject = data.has("promocode") ? data.getJSONObject("promocode") : null;

                    if (promoobject != null) {
                        appPref.setFullloadPromo(promoobject.getString("fullload"));
                        appPref.setPartloadPromo(promoobject.getString("partload"));
                    }
                    cydatecApp.setPaymentTypeArrayList(paymentList);
                    cydatecApp.setMaterialTypeArrayList(materialList);
                    cydatecApp.setIndustryTypeArrayList(industryList);
                    cydatecApp.setTooltips(tooltips);
                    tooltipPref.saveFrom(tooltips);

                    setPaymentTypeArrayList(paymentList);
                    allPaymentTypeArrayList = paymentList;
                    setPaymentType();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            // Both loading hooks are empty, so this background fetch shows no spinner.
            @Override
            protected void onLoadingStarted() {

            }

            @Override
            protected void onLoadingFinished() {

            }
        }.execute();
    }

    /**
     * Builds the concern dialog. Each radio id maps to a fixed remark string stored in concern,
     * and Submit calls sendConcern without closing the dialog; the shared alert field keeps this
     * dialog.
     */
    private void showConfirmSuccessAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_concern, null);
        builder.setView(dialogView);

        RadioGroup rgConcern = (RadioGroup) dialogView.findViewById(R.id.rgConcern);
        RadioButton rbRateHigh = (RadioButton) dialogView.findViewById(R.id.rbRateHigh);
        RadioButton rbCheckingRates = (RadioButton) dialogView.findViewById(R.id.rbCheckingRates);
        RadioButton rbPaymentTNC = (RadioButton) dialogView.findViewById(R.id.rbPaymentTNC);
        RadioButton rbGetCallback = (RadioButton) dialogView.findViewById(R.id.rbGetCallback);
        Button btnSubmit = (Button) dialogView.findViewById(R.id.btnSubmit);

        rgConcern.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbRateHigh:
                        concern = "Rate High";
                        break;

                    case R.id.rbCheckingRates:
                        concern = "Checking Rates only";
                        break;

                    case R.id.rbPaymentTNC:
                        concern = "Payment terms Not acceptable";
                        break;

                    case R.id.rbGetCallback:
                        concern = "Get a call back";
                        break;
                }

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendConcern();
            }
        });

        alert = builder.create();

        alert.show();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Filled from the "InvoiceValue" extra, with 0 when the extra is absent, and sent as the
     * invoice amount in the insurance quote.
     */
    int insuranceValue;

    @OnClick(R.id.imgWalletRetry)
    public void setImgWalletRetry() {
    }
}
