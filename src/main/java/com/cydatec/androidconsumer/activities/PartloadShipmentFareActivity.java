/*
 * Shows part-load prices for an express option and an economy option, lets the customer adjust
 * them with wallet use, insurance and a promo coupon, then either confirms the booking or files a
 * callback or concern request. Intent extras supply a booking request and a route response.
 * checkFare() sends these to the fare service and stores the returned express and economy fare
 * objects and the booking id. The fare response also resets the two running totals, newamountEx
 * and newamountEc. The wallet, insurance and coupon handlers then add to or subtract from those
 * totals, so they all depend on a successful fare response first. The confirm call sends the
 * breakdown of whichever option selectedType marks; the cancel button and the back key lead to
 * requests keyed by the same booking id.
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
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.Economy;
import com.cydatec.androidconsumer.api.models.Express;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PLCoupon;
import com.cydatec.androidconsumer.api.models.PartLoadBookingResponse;
import com.cydatec.androidconsumer.api.models.PartLoadFare;
import com.cydatec.androidconsumer.api.models.PaymentType;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.Tooltips;
import com.cydatec.androidconsumer.api.tasks.ApplyPromoTask;
import com.cydatec.androidconsumer.api.tasks.GetCommonListTask;
import com.cydatec.androidconsumer.api.tasks.GetInsuranceAmountTask;
import com.cydatec.androidconsumer.api.tasks.GetWalletTask;
import com.cydatec.androidconsumer.api.tasks.PartloadBookingTask;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every network call here follows one pattern: build a params map and a Bearer header from the
 * user prefs, create a task with an APIListener, and update views in onFail, onSuccess or onError.
 * Some tasks also override loading hooks that toggle progress bars.
 */
public class PartloadShipmentFareActivity extends BaseActivity {

    public static final String TAG = "PartloadShipmentFareActivity";

    /**
     * Not bound by ButterKnife; onCreate looks it up with findViewById right after bind(), before
     * setPaymentType adds radio buttons to it.
     */
    SegmentedGroup sgPaymentType;
    /**
     * Its checked state is read by checkFare() and confirmPartloadBooking() as the "is_wallet"
     * flag, and toggling it changes both running totals.
     */
    @BindView(R.id.cbUseWallet)
    CheckBox cbUseWallet;
    @BindView(R.id.txtWalletBalance)
    TextView txtWalletBalance;
    @BindView(R.id.txtErrorWallet)
    TextView txtErrorWallet;
    @BindView(R.id.cvExpress)
    CardView cvExpress;
    @BindView(R.id.imgExpress)
    ImageView imgExpress;
    @BindView(R.id.txtLabelExpress)
    TextView txtLabelExpress;
    @BindView(R.id.txtDaysExpress)
    TextView txtDaysExpress;
    @BindView(R.id.txtPriceExpress)
    TextView txtPriceExpress;
    @BindView(R.id.cvEconomic)
    CardView cvEconomic;
    @BindView(R.id.imgEconomic)
    ImageView imgEconomic;
    @BindView(R.id.txtLabelEconomic)
    TextView txtLabelEconomic;
    @BindView(R.id.txtDaysEconomic)
    TextView txtDaysEconomic;
    @BindView(R.id.txtPriceEconomic)
    TextView txtPriceEconomic;
    /**
     * Checking it asks the server for an insurance quote; unchecking it removes the stored
     * insurance amount from both totals.
     */
    @BindView(R.id.cbInsurance)
    CheckBox cbInsurance;
    @BindView(R.id.txtInsuranceValue)
    TextView txtInsuranceValue;
    /**
     * A layout used as a button; clicking it opens the coupon chip dialog.
     */
    @BindView(R.id.btnApplyPromo)
    LinearLayout btnApplyPromo;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    /**
     * Progress indicators toggled by the task loading hooks; the express and economy ones are
     * shown and hidden together because one fare request prices both options.
     */
    @BindView(R.id.pBarWallet)
    ProgressBar pBarWallet;
    @BindView(R.id.pBarExpress)
    ProgressBar pBarExpress;
    @BindView(R.id.pBarEconomic)
    ProgressBar pBarEconomic;
    @BindView(R.id.llGetFare)
    LinearLayout llGetFare;
    @BindView(R.id.llExpress)
    LinearLayout llExpress;
    @BindView(R.id.llEconomic)
    LinearLayout llEconomic;
    @BindView(R.id.lineEconomic)
    View lineEconomic;
    @BindView(R.id.lineExpress)
    View lineExpress;
    /**
     * Shown by the wallet task on failure or error and hidden when it starts or succeeds.
     */
    @BindView(R.id.llWallerError)
    LinearLayout llWallerError;
    @BindView(R.id.imgWalletRetry)
    ImageView imgWalletRetry;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.llTooltipPaymentOption)
    LinearLayout llTooltipPaymentOption;
    @BindView(R.id.llTooltipBookingCancel)
    LinearLayout llTooltipBookingCancel;
    @BindView(R.id.llInsurance)
    LinearLayout llInsurance;

    /**
     * Payment types live on the shared Application instance, so a list fetched on an earlier
     * screen is reused here without another request.
     */
    public ArrayList<PaymentType> getPaymentTypeArrayList() {
        return cydatecApp.getPaymentTypeArrayList();
    }

    /**
     * Writes through to the Application instance; getPaymentListData calls it after parsing a
     * fresh list.
     */
    public void setPaymentTypeArrayList(ArrayList<PaymentType> paymentTypeArrayList) {
        this.cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList);
    }

    /**
     * Coupons are read from the Application instance; getCouponData copies the reference into
     * plCouponList at startup.
     */
    public ArrayList<PLCoupon> getPLCouponArrayList() {
        return cydatecApp.getPlCouponArrayList();
    }

    /**
     * Despite its name, this stores the given coupon list on the Application instance.
     */
    public void getPLCouponArrayList(ArrayList<PLCoupon> couponArrayList) {
        this.cydatecApp.setPlCouponArrayList(couponArrayList);
    }
    UserPref userPref;
    AppPref appPref;
    /**
     * Cast from getApplication() in onCreate before any of the delegating getters above can be
     * used.
     */
    CydatecApp cydatecApp;

    /**
     * Arrives as a serializable intent extra and is then mutated in place with coupon and
     * insurance fields. The whole object is passed forward to the address screen once the booking
     * succeeds.
     */
    BookingRequest bookingRequest;
    /**
     * Supplies the route pickup and drop ids and both base fares sent by checkFare(); it is
     * dereferenced there without a null check, so the intent must carry it.
     */
    CheckRoute checkRoute;
    /**
     * Null until the first fare response parses; the wallet, insurance, coupon, selection and
     * confirm paths all dereference it.
     */
    Express expressFare;
    Economy economyFare;
    /**
     * Declared but never assigned in this class.
     */
    PartLoadFare partLoadFare;
    private AlertDialog promoDialog;
    /**
     * Holds the name of the currently selected coupon chip; the empty string means nothing is
     * selected.
     */
    String promoCode = "";
    /**
     * Payment types shown as radio buttons; the button id is the index into this list, which is
     * how the selection is resolved.
     */
    ArrayList<PaymentType> allPaymentTypeArrayList = new ArrayList<>();

    /**
     * Starts empty, so if the Application has no coupons the promo dialog shows its empty-state
     * text.
     */
    ArrayList<PLCoupon> plCouponList = new ArrayList<>();
    /**
     * Taken from each fare response; confirm, concern and callback requests all send it. Before
     * the first successful fare fetch concern and callback send null and confirm does nothing.
     */
    String bookingId;
    /**
     * Raw string from the "Itemarray" extra, sent unchanged as the "material" parameter.
     */
    String itemArray;
    JSONArray itemArrayNew = new JSONArray();
    /**
     * Invoice value from the "InvoiceValue" extra, 0 when absent; sent as "invoice_amount" in the
     * insurance quote request.
     */
    int insuranceValue;
    /**
     * 1 selects express and 2 selects economy; it starts at 1 and is changed only by the two
     * option click handlers.
     */
    int selectedType = 1;
    TooltipPref tooltipPref;
    private AlertDialog alert;
    /**
     * Text of the chosen concern radio; it stays null until the user picks one in the concern
     * dialog.
     */
    String concern;
    /**
     * Set by the payment radio group listener; getInsurance() reads its id, so a payment type must
     * be selected before insurance is requested.
     */
    PaymentType selectedPaymentType;
    /**
     * Running express total shown on screen. A fare response resets it to the parsed final fare;
     * then insurance adds, wallet subtracts and a coupon subtracts. For example 1500 + insurance
     * 40 - wallet 200 - coupon 100 shows 1240.
     */
    int newamountEx;
    /**
     * Running economy total, adjusted by the same handlers and in the same way as the express
     * total.
     */
    int newamountEc;
    /**
     * Insurance amount added to both totals by the last successful quote; unchecking subtracts it
     * and resets it to 0.
     */
    int addedInsurance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partload_shipment_fare);
        ButterKnife.bind(this);
        cydatecApp = (CydatecApp) getApplication();
        userPref = new UserPref(mContext);
        appPref = new AppPref(mContext);
        tooltipPref = new TooltipPref(mContext);
        // Looked up after ButterKnife.bind so the field is ready when setPaymentType adds children
        // to it.
        sgPaymentType = (SegmentedGroup) findViewById(R.id.sgPaymentType);
        setUpToolbar();
        getIntentData();
        getCouponData();
        initView();
    }

    /**
     * Clears both objects first so a missing extra leaves null rather than a value from an earlier
     * intent. The outer catch only logs, so any failure still lets onCreate continue into
     * initView.
     */
    private void getIntentData() {
        try {
            bookingRequest = null;
            checkRoute = null;

            if (getIntent().hasExtra("PartloadBookingRequest")) {
                bookingRequest = (BookingRequest) getIntent().getSerializableExtra("PartloadBookingRequest");
            }
            // The route response is required later: checkFare() reads it unguarded.
            if (getIntent().hasExtra("CheckrouteResponse")) {
                checkRoute = (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse");
            }
            Log.d("PartshipFare Exp Fare", checkRoute != null ? checkRoute.getExpress_base_fare() : null);
            try {
                itemArray = null;
                if (getIntent().hasExtra("Itemarray")) {
                    itemArray = getIntent().getStringExtra("Itemarray");
                }
                // Only an explicit extra overwrites insuranceValue; getIntExtra falls back to 0 if
                // the stored value cannot be read as an int.
                if (getIntent().hasExtra("InvoiceValue")){
                    insuranceValue = getIntent().getIntExtra("InvoiceValue",0);
                }
                Log.d("Itemarray", itemArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Keeps the empty default list when the Application has no coupons, so showPromoAlert never
     * sees a null list.
     */
    private void getCouponData() {
        try {
            if ((getPLCouponArrayList() != null)) {
                plCouponList = getPLCouponArrayList();
            } else {
                Log.d("FL Coupon", "empty data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the payment type source, sets up the insurance row and the two checkbox listeners,
     * builds the payment radios, then starts the first fare request.
     */
    private void initView() {

        try {
            // When the Application already holds payment types they are used directly. Otherwise
            // getPaymentListData() fetches them asynchronously and stores them on the Application,
            // and setPaymentType() below runs with the list as it is at this moment.
            if ((getPaymentTypeArrayList() != null)) {
                allPaymentTypeArrayList = getPaymentTypeArrayList();
            } else {
                Log.d("TruckShipmentFare", "empty data");
                getPaymentListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A purpose id of "3" hides the insurance row; any other value shows it.
        if (bookingRequest.getPurpose_id().equalsIgnoreCase("3")) {
            llInsurance.setVisibility(View.GONE);
        } else {
            llInsurance.setVisibility(View.VISIBLE);
        }

        // Result is not used; the call only fails when no promo value is stored
        appPref.getPartloadPromo().equalsIgnoreCase("");

        // Checking starts an insurance quote, and the amount is added to both totals only when the
        // quote succeeds. Unchecking subtracts the amount that quote added from
        // each available option's total.
        cbInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (expressFare == null || economyFare == null) {
                    buttonView.setChecked(false);
                    return;
                }
                if (isChecked) {
                    getInsurance();
                } else {
                    try {

                        // The insurance label is hidden, but its text still shows the last quoted
                        // amount.
                        txtInsuranceValue.setVisibility(View.GONE);
                        txtInsuranceValue.setText("\u20B9 " + bookingRequest.getInsurance_amount());

                        // A final fare of "0", "0.0" or "0.00" marks the option as unavailable;
                        // the same three-way test appears in every handler before a total is
                        // changed.
                        if (!expressFare.getFinal_fare().equalsIgnoreCase("0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {

                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));

                            llExpress.setVisibility(View.VISIBLE);
                            String fareEx;
                            int amountEx;
                            // Takes the integer part of the final fare, but only the running total
                            // below is shown.
                            if (String.valueOf(expressFare.getFinal_fare()).contains(".")) {
                                fareEx = expressFare.getFinal_fare().split("\\.")[0];
                                Log.d("fare",fareEx);
                                amountEx = Integer.parseInt(fareEx);
                            } else {
                                amountEx = Integer.parseInt(expressFare.getFinal_fare());
                            }
                            // Works from the running total, so earlier wallet and coupon changes
                            // are kept. For example a total of 1540 with added insurance 40
                            // shows 1500.
                            newamountEx = newamountEx - addedInsurance;
                            txtPriceExpress.setText("\u20B9 " + String.valueOf(newamountEx));

                        } else {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceExpress.setText(R.string.service_not_avl);
                        }
                        if (!economyFare.getFinal_fare().equalsIgnoreCase("0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llEconomic.setVisibility(View.VISIBLE);
                            String fareEc;
                            int amountEc;
                            if (String.valueOf(economyFare.getFinal_fare()).contains(".")) {
                                fareEc = economyFare.getFinal_fare().split("\\.")[0];
                                Log.d("fare",fareEc);
                                amountEc = Integer.parseInt(fareEc);
                            } else {
                                amountEc = Integer.parseInt(economyFare.getFinal_fare());
                            }
                            // Same reversal for economy: a total of 980 with insurance "40"
                            // becomes 940.
                            newamountEc = newamountEc - addedInsurance;
                            txtPriceEconomic.setText("\u20B9 " + String.valueOf(newamountEc));

                        } else {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceEconomic.setText(R.string.service_not_avl);
                        }
                        addedInsurance = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Checking subtracts each option's used wallet balance from its running total, and
        // unchecking adds the same amount back, so a check and uncheck pair leaves the totals
        // unchanged. The visible balance follows selectedType.
        cbUseWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int walletEc;
                int walletEx;
                if (expressFare == null || economyFare == null) {
                    buttonView.setChecked(false);
                    return;
                }
                // Both balances are parsed before either total changes, so a value that will not
                // parse aborts the whole update.
                if (isChecked) {
                    if (String.valueOf(expressFare.getUsed_wallet_balance()).contains(".")) {
                        // Splitting on a literal dot keeps only the integer part, so "120.75"
                        // becomes 120; the decimals are dropped, not rounded.
                        String valueExp = expressFare.getUsed_wallet_balance().split("\\.")[0];
                        Log.d("wall",valueExp);
                        walletEx = Integer.parseInt(valueExp);
                    } else {
                        Log.d("bal",String.valueOf(expressFare.getUsed_wallet_balance()));
                        walletEx = Integer.parseInt(expressFare.getUsed_wallet_balance());
                    }

                    if (String.valueOf(economyFare.getUsed_wallet_balance()).contains(".")) {
                        String valueEco = economyFare.getUsed_wallet_balance().split("\\.")[0];
                        Log.d("wall",valueEco);
                        walletEc = Integer.parseInt(valueEco);
                    } else {
                        Log.d("bal",String.valueOf(economyFare.getUsed_wallet_balance()));
                        walletEc = Integer.parseInt(economyFare.getUsed_wallet_balance());
                    }

                    // The label shows the balance of whichever option is currently selected:
                    // express when selectedType is 1, economy otherwise.
                    if (selectedType == 1) {
                        txtWalletBalance.setText("\u20B9 " + walletEx);
                    } else {
                        txtWalletBalance.setText("\u20B9 " + walletEc);
                    }

                    txtWalletBalance.setVisibility(View.VISIBLE);

                    if (!expressFare.getFinal_fare().equalsIgnoreCase("0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llExpress.setVisibility(View.VISIBLE);
                        cvExpress.performClick();

                        int amountEx;
                        String fareEx;
                        if (String.valueOf(expressFare.getUsed_wallet_balance()).contains(".")) {
                            fareEx = expressFare.getUsed_wallet_balance().split("\\.")[0];
                            amountEx = Integer.parseInt(fareEx);

                        } else {
                            amountEx = Integer.parseInt(expressFare.getUsed_wallet_balance());
                        }
                        // For example a total of 1000 with used balance "120.75" shows 880.
                        newamountEx = newamountEx - amountEx;
                        txtPriceExpress.setText("\u20B9 " + newamountEx);

                    } else {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceExpress.setText(R.string.service_not_avl);
                    }
                    if (!economyFare.getFinal_fare().equalsIgnoreCase("0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {

                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llEconomic.setVisibility(View.VISIBLE);
                        cvEconomic.performClick();
                        int amountEc;
                        String fareEc;
                        if (String.valueOf(economyFare.getUsed_wallet_balance()).contains(".")) {
                            fareEc = economyFare.getUsed_wallet_balance().split("\\.")[0];
                            amountEc = Integer.parseInt(fareEc);
                        } else {
                            amountEc = Integer.parseInt(economyFare.getUsed_wallet_balance());
                        }
                        // Economy is reduced the same way; both totals change no matter which
                        // option is selected.
                        newamountEc = newamountEc - amountEc;
                        txtPriceEconomic.setText("\u20B9 " + newamountEc);

                    } else {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceEconomic.setText(R.string.service_not_avl);
                    }
                } else {
                    // Unchecking reverses the subtraction using the same integer parts, for
                    // example 880 + 120 restores 1000.
                    String fareEc;
                    String fareEx;
                    txtWalletBalance.setVisibility(View.GONE);

                    try {
                        // Unavailable options only get their "not available" text back; their
                        // totals are not touched.
                        if (!expressFare.getFinal_fare().equalsIgnoreCase("0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            int amntEx;
                            if (String.valueOf(expressFare.getUsed_wallet_balance()).contains(".")) {
                                fareEx = expressFare.getUsed_wallet_balance().split("\\.")[0];
                                amntEx = Integer.parseInt(fareEx);
                            } else {
                                amntEx = Integer.parseInt(expressFare.getUsed_wallet_balance());
                            }
                            newamountEx = newamountEx + amntEx;
                            txtPriceExpress.setText("\u20B9 " + newamountEx);
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llExpress.setVisibility(View.VISIBLE);
                        }
                        else {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceExpress.setText(R.string.service_not_avl);
                        }
                        if (!economyFare.getFinal_fare().equalsIgnoreCase("0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            int amntEc;
                            if (String.valueOf(economyFare.getUsed_wallet_balance()).contains(".")) {
                                fareEc = economyFare.getUsed_wallet_balance().split("\\.")[0];
                                amntEc = Integer.parseInt(fareEc);
                            } else {
                                amntEc = Integer.parseInt(economyFare.getUsed_wallet_balance());
                            }
                            newamountEc = newamountEc + amntEc;
                            txtPriceEconomic.setText("\u20B9 " + newamountEc);
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llEconomic.setVisibility(View.VISIBLE);
                        }else {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceEconomic.setText(R.string.service_not_avl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        // Payment radios are built before the fare request, so a default payment type is in place
        // before insurance can be asked for.
        setPaymentType();
        checkFare();

        // These flags are set after checkFare() has already read is_coupon_ex into its parameters.
        // The first fare request therefore sends whatever flag the booking request arrived with,
        // and later requests send "0" until a coupon is applied.
        bookingRequest.setIs_coupon_ex("0");
        bookingRequest.setIs_coupon_ec("0");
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

    @OnClick(R.id.imgWalletRetry)
    public void setImgWalletRetry() {
    }

    /**
     * The retry icon is shown after a fare failure; tapping it re-requests both fares, which
     * resets both totals.
     */
    @OnClick(R.id.imgExpress)
    public void setImgExpress() {
        checkFare();
    }

    /**
     * Same retry as the express icon; a single request reprices both options.
     */
    @OnClick(R.id.imgEconomic)
    public void setImgEconomic() {
        checkFare();
    }

    @OnClick(R.id.btnApplyPromo)
    public void setBtnApplyPromo() {
        showPromoAlert();
    }

    /**
     * Sends the booking with the currently selected option's fare breakdown.
     */
    @OnClick(R.id.btnConfirm)
    public void setBtnConfirm() {
        confirmPartloadBooking();
    }
    /**
     * The cancel button does not close the screen; it files a "Callback" request for the current
     * booking id.
     */
    @OnClick(R.id.btnCancel)
    public void setBtnCancel() {
        sendCallbackDetails();
    }

    /**
     * Inflates one radio button per payment type, with the list index as its id and the payment
     * type id as its tag. All children are then sized to equal-width 48dp cells, and the first one
     * is checked. With an empty list, rb[0] throws into the catch, so no payment type gets
     * selected.
     */
    private void setPaymentType() {
        try {
            int count = (allPaymentTypeArrayList == null) ? 0 : allPaymentTypeArrayList.size();

            RadioButton[] rb = new RadioButton[count];

            for (int i = 0; i < count; i++) {
                RadioButton Button = (RadioButton) LayoutInflater.from(mContext)
                        .inflate(R.layout.radio_service_type, null);
                // Reusing the list index as the view id is what lets the checked listener below
                // call get(checkedId) directly.
                Button.setId(i);
                Button.setText(allPaymentTypeArrayList.get(i)
                        .getPayment_type_title());
                Button.setTag(allPaymentTypeArrayList.get(i).getPayment_type_id());
                sgPaymentType.addView(Button);
                sgPaymentType.setTintColor(ContextCompat.getColor(mContext,R.color.colorAccent));
                rb[i] = Button;
            }

            // Walks every child of the group, not only the ones just added, and casts each one to
            // RadioButton.
            for (int i = 0; i < sgPaymentType.getChildCount(); i++) {

                //Get the radio button
                RadioButton rb_ = (RadioButton) sgPaymentType.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rb_.getLayoutParams();
                // Zero width with weight 1 splits the row evenly; for example three payment types
                // each take a third.
                params.width = 0;
                params.height = Utils.dpToPx(48);
                params.weight = 1.0f;
                params.gravity = Gravity.CENTER_VERTICAL;
                //set the height for all radio buttons
                rb_.setMinHeight(Utils.dpToPx(48));
                rb_.setLayoutParams(params);
            }

            sgPaymentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // checkedId is the list index because of setId(i) above; a click on the first
                    // button selects index 0.
                    selectedPaymentType = allPaymentTypeArrayList.get(checkedId);
                    Log.e("Service type", "selectedPaymentType : " + selectedPaymentType.getPayment_type_title());
                }
            });

            // Checking programmatically fires the listener, so selectedPaymentType holds the first
            // type without any user action.
            rb[0].setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkWallet() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        header.put("Authorization", "Bearer " + userPref.getApi_token());

        GetWalletTask<JSONObject> objGetWalletTask = new GetWalletTask<JSONObject>(mContext, 2, params, header, new APIListener<JSONObject>() {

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
            public void onSuccess(Result result, JSONObject object) {
                llWallerError.setVisibility(View.GONE);
                try {
                    txtWalletBalance.setText("\u20B9 " + object.getString("unlocked_wallet_balance"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkFare();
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
        }) {

            @Override
            protected void onLoadingFinished() {
                pBarWallet.setVisibility(View.GONE);
                txtWalletBalance.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingStarted() {
                pBarWallet.setVisibility(View.VISIBLE);
                txtWalletBalance.setVisibility(View.GONE);
                llWallerError.setVisibility(View.GONE);
            }
        };
        objGetWalletTask.execute();
    }

    /**
     * Requests both fares in one call. On success it stores the booking id and both fare objects,
     * resets both running totals to the final fares, and hides the wallet label. On failure or
     * error it shows a server-error text and the retry icons.
     */
    private void checkFare() {
        // Reads checkRoute without a null check, so the route extra must be present before any
        // fare request.
        Log.d("PartshipFare Exp Fare",checkRoute.getExpress_base_fare());
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        params.put("material", itemArray);
        params.put("customer_id", userPref.getUser_id());
        params.put("subservice_id", "1");
        params.put("route_pickup_id", checkRoute.getRoute_pickup_id());
        params.put("route_drop_id", checkRoute.getRoute_drop_id());
        params.put("customer_pickup_id", checkRoute.getCustomer_pickup_id());
        params.put("customer_drop_id", checkRoute.getCustomer_drop_id());
        params.put("distance", bookingRequest.getDistance());
        // The server is told whether wallet money is in use, so the returned fares carry a used
        // wallet balance for the wallet handlers to parse.
        params.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");
        // Only the express coupon flag is sent for this combined request.
        params.put("is_coupon", bookingRequest.getIs_coupon_ex());
        params.put("econony_base_fare", checkRoute.getEconony_base_fare());
        params.put("express_base_fare", checkRoute.getExpress_base_fare());
        params.put("platform_charge_id", bookingRequest.getPurpose_id());
        params.put("pickup_date", bookingRequest.getPickup_date());
        params.put("user_type", userPref.getUser_type());
        header.put("Authorization", "Bearer " + userPref.getApi_token());

        PartloadFareTask<JSONObject> objPartloadFareTask = new PartloadFareTask<JSONObject>(mContext, 2, params, header, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceEconomic.setText(R.string.server_error);
                imgEconomic.setVisibility(View.VISIBLE);
                txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceExpress.setText(R.string.server_error);
                imgExpress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Result result, JSONObject object) {
                txtPriceEconomic.setVisibility(View.VISIBLE);
                txtPriceExpress.setVisibility(View.VISIBLE);
                try {
                    // Each fare request replaces the booking id, and later confirm, concern and
                    // callback calls use the latest one.
                    bookingId = object.getString("booking_id");
                    JSONObject jsonExpress = null;
                    JSONObject jsonEconomic = null;
                    Gson objGson = new Gson();
                    // When a key is missing, Gson is given null and returns null, so the fare
                    // field becomes null and the next dereference throws into the catch below.
                    jsonExpress = object.has("express") ? object.getJSONObject("express") : null;
                    Express expData = objGson.fromJson(jsonExpress != null ? jsonExpress.toString() : null, Express.class);
                    expressFare = expData;
                    jsonEconomic = object.has("economic") ? object.getJSONObject("economic") : null;
                    Economy ecoData = objGson.fromJson(jsonEconomic != null ? jsonEconomic.toString() : null, Economy.class);
                    economyFare = ecoData;

                    if (!expressFare.getFinal_fare().equalsIgnoreCase("0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llExpress.setVisibility(View.VISIBLE);
                        cvExpress.performClick();
                        // The total is reset to the integer part of the final fare, so any
                        // earlier insurance, wallet or coupon adjustment is dropped.
                        newamountEx = Integer.parseInt(expressFare.getFinal_fare().split("\\.")[0]);
                        txtPriceExpress.setText("\u20B9 " + newamountEx);
                    } else {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceExpress.setText(R.string.service_not_avl);
                    }
                    if (!economyFare.getFinal_fare().equalsIgnoreCase("0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llEconomic.setVisibility(View.VISIBLE);
                        cvEconomic.performClick();
                        newamountEc = Integer.parseInt(economyFare.getFinal_fare().split("\\.")[0]);
                        txtPriceEconomic.setText("\u20B9 " + newamountEc);
                    } else {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceEconomic.setText(R.string.service_not_avl);
                    }
                    // Hidden after every refresh, even when the wallet checkbox is still checked.
                    txtWalletBalance.setVisibility(View.GONE);

                    Log.d("PartloadFare",String.valueOf(object));
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        }) {

            @Override
            protected void onLoadingFinished() {
                pBarExpress.setVisibility(View.GONE);
                pBarEconomic.setVisibility(View.GONE);
            }

            // Hides both prices and both retry icons while loading; onSuccess makes the prices
            // visible again, and the failure paths reveal the retry icons.
            @Override
            protected void onLoadingStarted() {
                pBarExpress.setVisibility(View.VISIBLE);
                pBarEconomic.setVisibility(View.VISIBLE);
                txtPriceEconomic.setVisibility(View.GONE);
                txtPriceExpress.setVisibility(View.GONE);
                imgEconomic.setVisibility(View.GONE);
                imgExpress.setVisibility(View.GONE);
            }
        };
        objPartloadFareTask.execute();
    }

    /**
     * Asks the server to validate a coupon against the base fare of the selected option. On
     * success the same coupon amount is recorded for both options and taken off both running
     * totals. Available cards are then shown again for the selected type.
     */
    private void applyPromo(String couponName) {
        if (expressFare == null || economyFare == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        params.put("service_id", "1");
        params.put("coupon_name", couponName);
        // selectedType is only ever 1 or 2, so base_fare is always set.
        if(selectedType == 1){
            params.put("base_fare", expressFare.getBase_fare());
        }else if (selectedType == 2){
            params.put("base_fare", economyFare.getBase_fare());
        }
        header.put("Authorization", "Bearer " + userPref.getApi_token());

        ApplyPromoTask<JSONObject> objApplyPromoTask = new ApplyPromoTask<JSONObject>(mContext, 2, params, header, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject object) {
                Toast.makeText(mContext, result.getMessages(), Toast.LENGTH_SHORT).show();

                try {

                    // The general coupon flag decides whether an earlier coupon has to be
                    // reversed; the per-option flags are set to match it on both paths.
                    if(bookingRequest.getIs_coupon().equalsIgnoreCase("1")){
                        bookingRequest.setCoupon_id(object.getString("coupon_id"));
                        bookingRequest.setIs_coupon("1");
                        bookingRequest.setIs_coupon_ec("1");
                        bookingRequest.setIs_coupon_ex("1");
                        // A coupon was already applied: add its amount back before applying the new one
                        newamountEx = newamountEx + Integer.parseInt(bookingRequest.getCoupon_amount_ex().split("\\.")[0]);
                        newamountEc = newamountEc + Integer.parseInt(bookingRequest.getCoupon_amount_ec().split("\\.")[0]);
                        // Both options store the single coupon_amount from the response, so
                        // express and economy are reduced by the same value.
                        bookingRequest.setCoupon_amount_ex(object.getString("coupon_amount"));
                        String amountEx = bookingRequest.getCoupon_amount_ex().split("\\.")[0];

                        bookingRequest.setCoupon_amount_ec(object.getString("coupon_amount"));
                        String amountEc = bookingRequest.getCoupon_amount_ec().split("\\.")[0];
                        if (!expressFare.getFinal_fare().equalsIgnoreCase("0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            // For example a total of 1000 with an earlier coupon of "100.00" and a
                            // new one of "150.00" becomes 1100 and then 950.
                            newamountEx = newamountEx - Integer.parseInt(amountEx);
                            txtPriceExpress.setText("\u20B9 " + newamountEx);
                        } else {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceExpress.setText(R.string.service_not_avl);
                        }
                        if (!economyFare.getFinal_fare().equalsIgnoreCase("0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            newamountEc = newamountEc - Integer.parseInt(amountEc);
                            txtPriceEconomic.setText("\u20B9 " + newamountEc);
                        } else {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceEconomic.setText(R.string.service_not_avl);
                        }
                        // Re-shows the selected option's card only when its fare is available.
                        if (selectedType == 1){
                            if (!expressFare.getFinal_fare().equalsIgnoreCase("0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.00"))
                                llExpress.setVisibility(View.VISIBLE);
                        }else if(selectedType == 2) {
                            if (!economyFare.getFinal_fare().equalsIgnoreCase("0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.00"))
                                llEconomic.setVisibility(View.VISIBLE);

                        }


                    } else {
                        // First coupon: nothing to reverse, so the integer part of the amount is
                        // subtracted directly, for example 1000 - "150.00" gives 850.
                        bookingRequest.setCoupon_id(object.getString("coupon_id"));
                        bookingRequest.setIs_coupon("1");
                        bookingRequest.setIs_coupon_ec("1");
                        bookingRequest.setIs_coupon_ex("1");
                        bookingRequest.setCoupon_amount_ex(object.getString("coupon_amount"));
                        String amountEx = bookingRequest.getCoupon_amount_ex().split("\\.")[0];
                        bookingRequest.setCoupon_amount_ec(object.getString("coupon_amount"));
                        String amountEc = bookingRequest.getCoupon_amount_ec().split("\\.")[0];
                        if (!expressFare.getFinal_fare().equalsIgnoreCase("0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            newamountEx = newamountEx - Integer.parseInt(amountEx);
                            txtPriceExpress.setText("\u20B9 " + newamountEx);
                        } else {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceExpress.setText(R.string.service_not_avl);
                        }
                        if (!economyFare.getFinal_fare().equalsIgnoreCase("0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            newamountEc = newamountEc - Integer.parseInt(amountEc);
                            txtPriceEconomic.setText("\u20B9 " + newamountEc);
                        } else {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceEconomic.setText(R.string.service_not_avl);
                        }
                        if (selectedType == 1){
                            if (!expressFare.getFinal_fare().equalsIgnoreCase("0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.00"))
                                llExpress.setVisibility(View.VISIBLE);
                        }else if(selectedType == 2) {
                            if (!economyFare.getFinal_fare().equalsIgnoreCase("0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.00"))
                                llEconomic.setVisibility(View.VISIBLE);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }
        });
        objApplyPromoTask.execute();
    }

    /**
     * Sends the booking id, the wallet and insurance flags, and the full fare breakdown of the
     * selected option. On success it opens the address screen with the request, route, fare and
     * booking response.
     */
    private void confirmPartloadBooking() {
        if (bookingId == null || (selectedType == 1 ? expressFare == null : economyFare == null)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        params.put("booking_id", bookingId);
        params.put("customer_id", userPref.getUser_id());
        params.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");
        params.put("is_insurance_apply", cbInsurance.isChecked() ? "1" : "0");
        // Invoice, insurance amount and percentage are sent only when the box is checked; they
        // come from the last successful insurance quote.
        if(cbInsurance.isChecked()){
            params.put("invoice_amount", bookingRequest.getInvoice_amount());
            params.put("insurance_amount", bookingRequest.getInsurance_amount());
            params.put("insurance_percentage", bookingRequest.getInsurance_percentage());

        }
        // selectedType 1 sends the express breakdown with subservice "1"; any other value sends
        // the economy breakdown with subservice "2".
        if (selectedType == 1) {
            params.put("is_coupon", bookingRequest.getIs_coupon_ex());
            // Coupon id and amount are added only when this option's coupon flag is "1", so with
            // no coupon only "is_coupon" is sent.
            if (bookingRequest.getIs_coupon_ex().equalsIgnoreCase("1")) {
                params.put("coupon_id", bookingRequest.getCoupon_id());
                params.put("coupon_amount", bookingRequest.getCoupon_amount_ex());
            }
            params.put("fov", expressFare.getFov());
            params.put("volumetric_weight", expressFare.getVolumetric_weight());
            params.put("docket_charge", expressFare.getDocket_charge());
            params.put("environment_charge", expressFare.getEnvironment_charge());
            params.put("environment_price", expressFare.getEnvironment_price());
            params.put("fuel_charge", expressFare.getFuel_charge());
            params.put("fuel_price", expressFare.getFuel_price());
            params.put("platform_charge", expressFare.getPlatform_charge());
            params.put("platform_price", expressFare.getPlatform_price());
            params.put("base_fare", expressFare.getBase_fare());
            params.put("final_fare", expressFare.getFinal_fare());
            params.put("actual_fare", expressFare.getActual_fare());
            params.put("tax_charge", expressFare.getTax_charge());
            params.put("tax_price", expressFare.getTax_price());
            params.put("sgst_percentage", expressFare.getSgst_percentage());
            params.put("sgst_amount", expressFare.getSgst_amount());
            params.put("cgst_percentage", expressFare.getCgst_percentage());
            params.put("cgst_amount", expressFare.getCgst_amount());
            params.put("subservice_id", "1");
            params.put("wallet_deduction_percentage", expressFare.getWallet_deduction_percentage());
            params.put("used_wallet_balance", expressFare.getUsed_wallet_balance());


        } else {
            params.put("is_coupon", bookingRequest.getIs_coupon_ec());
            if (bookingRequest.getIs_coupon_ec().equalsIgnoreCase("1")) {
                params.put("coupon_id", bookingRequest.getCoupon_id());
                params.put("coupon_amount", bookingRequest.getCoupon_amount_ec());
            }
            params.put("fov", economyFare.getFov());
            params.put("volumetric_weight", economyFare.getVolumetric_weight());
            params.put("docket_charge", economyFare.getDocket_charge());
            params.put("environment_charge", economyFare.getEnvironment_charge());
            params.put("environment_price", economyFare.getEnvironment_price());
            params.put("fuel_charge", economyFare.getFuel_charge());
            params.put("fuel_price", economyFare.getFuel_price());
            params.put("platform_charge", economyFare.getPlatform_charge());
            params.put("platform_price", economyFare.getPlatform_price());
            params.put("base_fare", economyFare.getBase_fare());
            params.put("final_fare", economyFare.getFinal_fare());
            params.put("actual_fare", economyFare.getActual_fare());
            params.put("tax_charge", economyFare.getTax_charge());
            params.put("tax_price", economyFare.getTax_price());
            params.put("sgst_percentage", economyFare.getSgst_percentage());
            params.put("sgst_amount", economyFare.getSgst_amount());
            params.put("cgst_percentage", economyFare.getCgst_percentage());
            params.put("cgst_amount", economyFare.getCgst_amount());
            params.put("subservice_id", "2");
            params.put("wallet_deduction_percentage", economyFare.getWallet_deduction_percentage());
            params.put("used_wallet_balance", economyFare.getUsed_wallet_balance());


        }
        params.put("platform_charge_id", bookingRequest.getPurpose_id());
        params.put("pickup_date", bookingRequest.getPickup_date());
        params.put("user_type", userPref.getUser_type());
        header.put("Authorization", "Bearer " + userPref.getApi_token());

        PartloadBookingTask<PartLoadBookingResponse> objPartloadBookingTask = new PartloadBookingTask<PartLoadBookingResponse>(mContext, 2, params, header, new APIListener<PartLoadBookingResponse>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onSuccess(Result result, PartLoadBookingResponse object) {
                // The extra named PartloadFare carries the fare of the option booked, and
                // service_id is always "1".
                startActivity(new Intent(mContext, AddressActivity.class)
                        .putExtra("TruckBookingRequest", bookingRequest)
                        .putExtra("CheckrouteResponse", checkRoute)
                        .putExtra("PartloadFare", selectedType == 1 ? expressFare : economyFare)
                        .putExtra("booking_id", object.getBooking_id())
                        .putExtra("service_id", "1")
                        .putExtra("PartloadBookingResponse", object));
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }
        });
        objPartloadBookingTask.execute();
    }

    /**
     * The action bar exists only after setSupportActionBar, so the two calls that follow depend on
     * this order.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.partload_shipment_fare_activity);
    }

    /**
     * The toolbar home arrow finishes the screen directly, unlike the back key, which opens the
     * concern dialog. Every item is reported as handled.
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
     * Builds the coupon dialog with one chip per coupon, or the empty-state text when there are
     * none. Selecting a chip stores its name in promoCode, and APPLY sends that name to
     * applyPromo().
     */
    private void showPromoAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_code, null);
        final TextView txtEmpty = (TextView) dialogView.findViewById(R.id.txtEmptyCode);
        if (plCouponList.size() != 0) {
            txtEmpty.setVisibility(View.GONE);
            ChipCloud chipCloud = (ChipCloud) dialogView.findViewById(R.id.ccCoupon);

            for (int i = 0; i < plCouponList.size(); i++) {
                // Chips are added in list order, so the chip index passed to the listener matches
                // the plCouponList index.
                chipCloud.addChip(plCouponList.get(i).getName());
            }

            chipCloud.setChipListener(new ChipListener() {
                @SuppressLint("NewApi")
                @Override
                public void chipSelected(int i) {
                    try {
                        Log.d("Value", plCouponList.get(i).getName());
                        promoCode = plCouponList.get(i).getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void chipDeselected(int i) {
                    // Deselecting clears the choice, so APPLY will then ask the user to select a
                    // code.
                    promoCode = "";
                }
            });
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
        }

        builder.setView(dialogView);
        builder.setTitle("");
        // Click handling is replaced after show() so the dialog stays open without a selection
        builder.setPositiveButton("APPLY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        promoDialog = builder.create();
        promoDialog.show();
        // getButton returns the button only after show(), which is why this listener is attached
        // here instead of on the builder.
        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no chip selected the dialog stays open and a toast asks for one; otherwise
                // the coupon request starts and the dialog closes.
                if (promoCode == "") {
                    Toast.makeText(mContext, "Select promo code.", Toast.LENGTH_SHORT).show();
                } else {
                    applyPromo(promoCode);
                    promoDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the stored booking cancellation text in a simple alert; the alert field is shared with
     * the other dialogs and holds the most recent one.
     */
    @OnClick(R.id.llTooltipBookingCancel)
    public void setLlTooltipBookingCancel() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(tooltipPref.getBooking_cancel_policy());

        alertDialogBuilder.setPositiveButton("Close", null);

        alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Same pattern as the cancellation tooltip, showing the stored payment options text.
     */
    @OnClick(R.id.llTooltipPaymentOption)
    public void setLlTooltipPaymentOption() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setMessage(tooltipPref.getPayment_options());
        alertDialogBuilder.setPositiveButton("Close", null);

        alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Selects express only when the integer part of its final fare is not "0"; for example "0.00"
     * splits to "0" and the tap is ignored. The wallet label shows the raw used balance string,
     * decimals included.
     */
    @OnClick(R.id.llExpress)
    public void setLlExpress() {
        if(expressFare != null && !expressFare.getFinal_fare().split("\\.")[0].equalsIgnoreCase("0")) {
            selectedType = 1;
            llExpress.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_selected_bg));
            llEconomic.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_bg));
            txtWalletBalance.setText("\u20B9 " + expressFare.getUsed_wallet_balance());
        }
    }

    /**
     * Economy counterpart: it sets selectedType to 2, swaps the two backgrounds, and shows
     * economy's used balance.
     */
    @OnClick(R.id.llEconomic)
    public void setLlEconomic() {
        if(economyFare != null && !economyFare.getFinal_fare().split("\\.")[0].equalsIgnoreCase("0")) {
            selectedType = 2;
            llEconomic.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_selected_bg));
            llExpress.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_bg));
            txtWalletBalance.setText("\u20B9 " + economyFare.getUsed_wallet_balance());
        }
    }

    /**
     * Fetches the common lists without an auth header, using a fixed customer_id of "1". It parses
     * payment types, materials, industries, tooltips and promo codes, then stores them on the
     * Application instance and in prefs.
     */
    private void getPaymentListData() {

        HashMap<String, String> params = new HashMap<>();

        params.put("customer_id", "1");

        GetCommonListTask<JSONObject> commonListTask = new GetCommonListTask<JSONObject>(mContext, 2, params, null, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject object) {
                try {
                    JSONObject tooltips = null;
                    JSONObject promocode = null;
                    Gson objGson = new Gson();
                    Type paymentTypeList = new TypeToken<List<PaymentType>>() {
                    }.getType();
                    // getJSONArray throws when a key is absent, so one missing list skips
                    // everything after it, including the storing steps.
                    List<PaymentType> paymentTypeArrayList = objGson.fromJson(object.getJSONArray("payment_type").toString(), paymentTypeList);
                    ArrayList<PaymentType> paymentTypeArrayList1 = new ArrayList<>(paymentTypeArrayList);

                    Type materialTypeList = new TypeToken<List<MaterialList>>() {
                    }.getType();
                    List<MaterialList> materialTypeArrayList = objGson.fromJson(object.getJSONArray("material_list").toString(), materialTypeList);
                    ArrayList<MaterialList> materialTypeArrayList1 = new ArrayList<>(materialTypeArrayList);

                    Type industryTypeList = new TypeToken<List<IndustryList>>() {
                    }.getType();
                    List<IndustryList> industryTypeArrayList = objGson.fromJson(object.getJSONArray("industry_list").toString(), industryTypeList);
                    ArrayList<IndustryList> industryTypeArrayList1 = new ArrayList<>(industryTypeArrayList);

                    tooltips = object.has("tooltips") ? object.getJSONObject("tooltips") : null;

                    Tooltips tooltip = objGson.fromJson(tooltips != null ? tooltips.toString() : null, Tooltips.class);
                    promocode = object.has("promocode") ? object.getJSONObject("promocode") : null;
                    // The promocode object is optional; without it the stored promo texts stay.
                    if (promocode != null) {
                        appPref.setFullloadPromo(promocode.getString("fullload"));
                        appPref.setPartloadPromo(promocode.getString("partload"));
                    }

                    cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList1);
                    cydatecApp.setMaterialTypeArrayList(materialTypeArrayList1);
                    cydatecApp.setIndustryTypeArrayList(industryTypeArrayList1);
                    cydatecApp.setTooltips(tooltip);
                    tooltipPref.saveFrom(tooltip);

                    // Writes the same list through the activity setter and builds the payment
                    // radios from it.
                    setPaymentTypeArrayList(paymentTypeArrayList1);
                    allPaymentTypeArrayList = paymentTypeArrayList1;
                    setPaymentType();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }
        }) {
            @Override
            protected void onLoadingFinished() {

            }

            @Override
            protected void onLoadingStarted() {

            }
        };
        commonListTask.execute();
    }

    /**
     * Opened from the back key. The user picks a concern reason, and Submit sends it with
     * sendConcern() for the current booking id.
     */
    private void showConfirmSuccessAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle("");
        alertDialogBuilder.setCancelable(true);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_concern, null);
        alertDialogBuilder.setView(dialogView);
        RadioGroup rgConcern = (RadioGroup) dialogView.findViewById(R.id.rgConcern);
        RadioButton rbRateHigh = (RadioButton) dialogView.findViewById(R.id.rbRateHigh);
        RadioButton rbCheckingRates = (RadioButton) dialogView.findViewById(R.id.rbCheckingRates);
        RadioButton rbPaymentTNC = (RadioButton) dialogView.findViewById(R.id.rbPaymentTNC);
        RadioButton rbGetCallback = (RadioButton) dialogView.findViewById(R.id.rbGetCallback);
        final Button btnSubmit = (Button) dialogView.findViewById(R.id.btnSubmit);

        rgConcern.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to its fixed concern text; any other id leaves the previous
                // value in place.
                switch (checkedId) {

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

        // Submit does not require a selection, so concern may still be null when it is sent.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendConcern();
            }
        });

        alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Does not call super, so the back key never closes the screen directly. The user leaves
     * through a successful concern submission or the toolbar home arrow.
     */
    @Override
    public void onBackPressed() {
        showConfirmSuccessAlert();
    }

    /**
     * Wraps the selected concern in a remarks JSON string and submits it for the current booking.
     * On success a notice is shown, and its button restarts the home screen.
     */
    private void sendConcern() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        params.put("service_id", "1");
        params.put("booking_id", bookingId);
        JSONObject remarks = new JSONObject();
        try {
            // JSONObject.put returns the same object, which allows the chain. Putting a null value
            // removes the key, so with no concern chosen the remarks carry no "comment" entry.
            remarks.put("comment", concern).put("added_by", "Customer").put("enquiry_reason", "").put("enquiry_status", "1").put("enquiry_follow_date", "");
            params.put("remarks", remarks.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        header.put("Authorization", "Bearer " + userPref.getApi_token());

        SubmitConcernTask<JSONObject> objSubmitConcernTask = new SubmitConcernTask<JSONObject>(mContext, 2, params, header, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject object) {
                CommonAlert.getNotificationAlert(mContext, "Your call back request is received, our support team will call you shortly to resolve the issue between( Mon-Sat, 9AM-9PM).", "OKAY", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        // Together with NEW_TASK, CLEAR_TASK empties the back stack so the home
                        // screen becomes the only activity; finish() also closes this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                });

            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }
        });
        objSubmitConcernTask.execute();
    }

    /**
     * Same submission as sendConcern(), but with the fixed comment "Callback"; it is triggered by
     * the cancel button, not by the dialog.
     */
    private void sendCallbackDetails() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        params.put("service_id", "1");
        params.put("booking_id", bookingId);
        JSONObject remarks = new JSONObject();
        try {
            remarks.put("comment", "Callback").put("added_by", "Customer").put("enquiry_reason", "").put("enquiry_status", "1").put("enquiry_follow_date", "");
            params.put("remarks", remarks.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        header.put("Authorization", "Bearer " + userPref.getApi_token());

        SubmitConcernTask<JSONObject> objSubmitConcernTask = new SubmitConcernTask<JSONObject>(mContext, 2, params, header, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject object) {
                CommonAlert.getNotificationAlert(mContext, "Your call back request is received, our support team will call you shortly to resolve the issue between( Mon-Sat, 9AM-9PM).", "OKAY", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                });

            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }
        });
        objSubmitConcernTask.execute();
    }
    /**
     * Requests an insurance quote for the invoice value under the selected payment type. On
     * success it records the invoice, flag, integer insurance amount and percentage on
     * bookingRequest, shows the amount, and adds it to both available totals.
     */
    private void getInsurance() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        params.put("service_type", "1");
        params.put("invoice_amount", String.valueOf(insuranceValue));
        // Dereferences selectedPaymentType, so setPaymentType must have selected a type first.
        params.put("payment_type", selectedPaymentType.getPayment_type_id());
        // The quote is always based on the express final fare, whichever option is selected.
        params.put("final_fare", expressFare.getFinal_fare());
        header.put("Authorization", "Bearer " + userPref.getApi_token());

        GetInsuranceAmountTask<JSONObject> objGetInsuranceAmountTask = new GetInsuranceAmountTask<JSONObject>(mContext, 2, params, header, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject object) {
                // Set before the try, so the invoice amount is recorded even when the response
                // fields fail to parse.
                bookingRequest.setInvoice_amount(String.valueOf(insuranceValue));
                try {
                    Toast.makeText(mContext, "Insurance secured ..", Toast.LENGTH_SHORT).show();
                    bookingRequest.setIs_insurance_apply("1");
                    String insurance = object.getString("insurance_amount");
                    // Keeps only the integer part, so "37.80" is stored as "37"; the unchecked
                    // path later subtracts this same stored value.
                    String amount = insurance.split("\\.")[0];
                    bookingRequest.setInsurance_amount(amount);
                    addedInsurance = Integer.parseInt(amount);
                    bookingRequest.setInsurance_percentage(object.getString("insurance_percentage"));
                    txtInsuranceValue.setVisibility(View.VISIBLE);
                    txtInsuranceValue.setText("\u20B9 " + bookingRequest.getInsurance_amount());

                    if (!expressFare.getFinal_fare().equalsIgnoreCase("0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.0") && !expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));

                        llExpress.setVisibility(View.VISIBLE);
                        // For example a total of 1000 with a quote of "37.80" shows 1037.
                        newamountEx = newamountEx + Integer.parseInt(amount);
                        txtPriceExpress.setText("\u20B9 " + String.valueOf(newamountEx));

                    } else {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceExpress.setText(R.string.service_not_avl);
                    }
                    if (!economyFare.getFinal_fare().equalsIgnoreCase("0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.0") && !economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llEconomic.setVisibility(View.VISIBLE);
                        // Economy receives the same added amount, so both options always carry the
                        // same insurance value.
                        newamountEc = newamountEc + Integer.parseInt(amount);
                        txtPriceEconomic.setText("\u20B9 " + String.valueOf(newamountEc));

                    } else {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceEconomic.setText(R.string.service_not_avl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }
        });
        objGetInsuranceAmountTask.execute();
    }
}
