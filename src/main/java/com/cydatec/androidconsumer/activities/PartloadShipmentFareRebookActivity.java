/*
 * Runs the fare step of a part-load rebooking. It asks the server for one quote covering two
 * services, Express and Economy, shows each on a card, lets the customer adjust the shown totals
 * with insurance, wallet balance and a promo coupon, and then books the chosen service. onCreate
 * reads the booking request and route from the intent, loads cached coupons and calls initView,
 * which wires the checkbox listeners, builds the payment-type buttons and requests the first
 * quote. The quote's success handler fills expressFare, economyFare and bookingId and resets the
 * running totals newamountEx and newamountEc; the insurance, wallet and promo handlers then add to
 * or subtract from those totals, and booking, promo and both checkboxes do nothing until a quote
 * exists. Pressing back opens a concern dialog and Cancel files a callback request; both return to
 * the home screen once the server accepts and the customer dismisses the notice.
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
import com.cydatec.androidconsumer.api.models.PartLoadBookingResponse;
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

import org.json.JSONObject;

/**
 * Holds the state of one rebooking session: the two quoted fare objects, the two running display
 * totals, the selected service and the per-service coupon flags kept on bookingRequest. Every
 * network call is an asynchronous task whose callbacks update these fields and the views, so any
 * value read in a click handler is whatever the last completed callback left there.
 */
public class PartloadShipmentFareRebookActivity extends BaseActivity {

    //region Butterknife views
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.llGetFare)
    LinearLayout llGetFare;

    @BindView(R.id.txtWalletBalance)
    TextView txtWalletBalance;

    @BindView(R.id.pBarWallet)
    ProgressBar pBarWallet;

    @BindView(R.id.imgWalletRetry)
    ImageView imgWalletRetry;

    @BindView(R.id.llWallerError)
    LinearLayout llWallerError;
    @BindView(R.id.txtErrorWallet)
    TextView txtErrorWallet;

    @BindView(R.id.txtDaysExpress)
    TextView txtDaysExpress;

    @BindView(R.id.txtPriceExpress)
    TextView txtPriceExpress;

    @BindView(R.id.pBarExpress)
    ProgressBar pBarExpress;

    @BindView(R.id.imgExpress)
    ImageView imgExpress;

    @BindView(R.id.lineExpress)
    View lineExpress;

    @BindView(R.id.llExpress)
    LinearLayout llExpress;

    @BindView(R.id.cvExpress)
    CardView cvExpress;

    @BindView(R.id.txtDaysEconomic)
    TextView txtDaysEconomic;

    @BindView(R.id.txtPriceEconomic)
    TextView txtPriceEconomic;

    @BindView(R.id.pBarEconomic)
    ProgressBar pBarEconomic;

    @BindView(R.id.imgEconomic)
    ImageView imgEconomic;

    @BindView(R.id.lineEconomic)
    View lineEconomic;

    @BindView(R.id.llEconomic)
    LinearLayout llEconomic;

    @BindView(R.id.cvEconomic)
    CardView cvEconomic;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.cbInsurance)
    CheckBox cbInsurance;

    @BindView(R.id.txtInsuranceValue)
    TextView txtInsuranceValue;

    @BindView(R.id.cbUseWallet)
    CheckBox cbUseWallet;

    @BindView(R.id.txtLabelExpress)
    TextView txtLabelExpress;

    @BindView(R.id.txtLabelEconomic)
    TextView txtLabelEconomic;

    @BindView(R.id.llInsurance)
    LinearLayout llInsurance;

    @BindView(R.id.btnApplyPromo)
    LinearLayout btnApplyPromo;

    @BindView(R.id.llTooltipPaymentOption)
    LinearLayout llTooltipPaymentOption;

    @BindView(R.id.llTooltipBookingCancel)
    LinearLayout llTooltipBookingCancel;
    //endregion

    //region Variables

    public static final String TAG = PartloadShipmentFareRebookActivity.class.getSimpleName();
    /**
     * bookingId is filled only by a successful quote, so confirmPartloadBooking returns early
     * while it is null; the concern and callback requests also send it. concern is set by the
     * radio group in the back-press dialog and stays null until an option is picked.
     */
    String bookingId, concern;
    /**
     * Deserialized from the "PartloadBookingRequest" extra. initView calls getPurpose_id on it
     * before anything else can set it, so the screen needs this extra; it also carries the coupon,
     * insurance and invoice values that later handlers write and the booking request reads.
     */
    EditBookingRequest bookingRequest;
    /**
     * Route data from the "CheckrouteResponse" extra; checkFare takes the pickup and drop ids and
     * both base fares from it, and it is forwarded unchanged to the address screen after booking.
     */
    CheckRoute checkRoute;
    /**
     * Both fare objects are parsed from the latest successful quote and stay null before one
     * arrives; the checkbox listeners, applyPromo and the card taps test them for null before
     * reading any fare field.
     */
    Economy economyFare;
    Express expressFare;
    CydatecApp cydatecApp;
    UserPref userPref;
    /**
     * Name of the chip chosen in the promo dialog; showPromoAlert resets it to an empty string
     * each time the dialog opens and chip deselection resets it again.
     */
    String promoCode = "";
    private AlertDialog promoDialog;
    /**
     * Payment types used to build the segmented buttons; the index of an entry is also the id of
     * its radio button, so the checked-change listener can look an entry up by id.
     */
    ArrayList<PaymentType> allPaymentTypeArrayList = new ArrayList<>();
    /**
     * Coupons offered as chips in the promo dialog; it stays the empty list created here when the
     * application object holds no coupon list.
     */
    ArrayList<PLCoupon> plCouponList = new ArrayList<>();
    AppPref appPref;
    /**
     * Raw string from the "Itemarray" extra, sent unchanged as the "material" parameter of each
     * quote request.
     */
    String itemArray;
    /**
     * Invoice value from the "InvoiceValue" extra, 0 when absent; it is sent as invoice_amount for
     * the insurance quote and copied into bookingRequest when that quote succeeds.
     */
    int insuranceValue;
    TooltipPref tooltipPref;

    /**
     * Shared by the tooltip dialogs and the concern dialog; each of them replaces the reference
     * with the dialog it creates.
     */
    private AlertDialog alert;

    /**
     * 1 means Express and 2 means Economy; it starts at 1 and is changed only by tapping a card
     * that has a usable fare. It picks the base fare a promo is priced on, which promo total
     * changes, which wallet figure is shown and which fare breakdown and subservice id are booked.
     */
    int selectedType = 1;

    SegmentedGroup sgPaymentType;
    /**
     * Set by the payment-type group listener; getInsurance reads its id, so insurance can be
     * requested only after setPaymentType has checked a button.
     */
    PaymentType selectedPaymentType;

    /**
     * Whole-rupee totals shown on the two cards. Each successful quote resets them from the
     * integer part of final_fare, and the handlers then adjust them; for example a final fare of
     * "1250.75" gives 1250, insurance of 40 makes it 1290, unticking insurance returns it to 1250
     * and a used wallet balance of 150 then makes it 1100.
     */
    int newamountEx, newamountEc;
    // Insurance amount added to the totals by the last successful quote; unticking subtracts it
    // and resets it to 0.
    int addedInsurance;

    /**
     * Payment types are kept on the application object, so a list fetched once is reused by this
     * screen and any other that reads the same object.
     */
    public ArrayList<PaymentType> getPaymentTypeArrayList() {
        return cydatecApp.getPaymentTypeArrayList();
    }

    /**
     * Writes through to the application object; getPaymentListData calls it after parsing a fresh
     * list so later reads from getPaymentTypeArrayList see the new list.
     */
    public void setPaymentTypeArrayList(ArrayList<PaymentType> paymentTypeArrayList) {
        this.cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList);
    }

    /**
     * Stores the given coupon list on the application object; getCouponData reads it back through
     * the no-argument overload below.
     */
    public void getPLCouponArrayList(ArrayList<PLCoupon> paymentTypeArrayList) {
        this.cydatecApp.setPlCouponArrayList(paymentTypeArrayList);
    }

    /**
     * Returns whatever list the application object holds, which may be null; getCouponData checks
     * for that before copying it.
     */
    public ArrayList<PLCoupon> getPLCouponArrayList() {
        return cydatecApp.getPlCouponArrayList();
    }

    //endregion

    //region Activity LifeCycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a fixed order: views must be bound before any handler touches
        // them, the prefs must exist before initView and the requests read them, and getIntentData
        // must run before initView, which dereferences bookingRequest and, through checkFare,
        // checkRoute.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partload_shipment_fare_rebook);
        // Binds every @BindView field and @OnClick method declared in this class to the inflated
        // layout, so this must follow setContentView.
        ButterKnife.bind(this);

        // The application object holds the cached payment-type and coupon lists that the getters
        // and setters above read and write.
        cydatecApp = (CydatecApp) getApplication();
        userPref = new UserPref(mContext);
        appPref = new AppPref(mContext);
        tooltipPref = new TooltipPref(mContext);
        // The segmented payment group is looked up directly rather than through ButterKnife;
        // setPaymentType adds its radio buttons to this view.
        sgPaymentType = (SegmentedGroup) findViewById(R.id.sgPaymentType);

        setUpToolbar();
        getIntentData();
        // Runs before initView so the coupon list is in place before the customer can open the
        // promo dialog.
        getCouponData();
        // Wires the listeners, builds the payment buttons and sends the first quote request.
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

    //endregion

    @OnClick(R.id.imgExpress)
    public void setImgExpress() {
        // The Express and Economy retry icons are shown only by a failed quote; either one
        // re-requests the quote for both services, since a single request returns both fares.
        checkFare();
    }

    @OnClick(R.id.imgEconomic)
    public void setImgEconomic() {
        checkFare();
    }

    @OnClick(R.id.btnApplyPromo)
    public void setBtnApplyPromo() {
        // Opens the coupon picker; the chosen code is applied only to the service selected at the
        // time APPLY is pressed.
        showPromoAlert();
    }

    @OnClick(R.id.btnConfirm)
    public void setBtnConfirm() {
        // Booking goes ahead only when a quote has produced a booking id and the selected
        // service's fare object.
        confirmPartloadBooking();
    }

    @OnClick(R.id.btnCancel)
    public void setBtnCancel() {
        // Cancel does not simply close the screen; it files a callback request for the current
        // booking id and leaves the screen only after the server accepts it.
        sendCallbackDetails();
    }

    //region Private methods

    private void getIntentData() {
        // Each extra is read only when present and otherwise set to null, or to 0 for the invoice
        // value, so later code sees a defined value; any exception from casting or reading an
        // extra is printed and the fields keep what they had.
        try {
            if (getIntent().hasExtra("PartloadBookingRequest"))
                bookingRequest = (EditBookingRequest) getIntent().getSerializableExtra("PartloadBookingRequest");
            else
                bookingRequest = null;

            if (getIntent().hasExtra("CheckrouteResponse"))
                checkRoute = (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse");
            else
                checkRoute = null;

            Log.d("PartshipFare Exp Fare", checkRoute != null ? checkRoute.getExpress_base_fare() : null);

            // The item and invoice extras sit in their own try so a failure there is caught
            // without skipping anything after it in the outer block.
            try {
                if (getIntent().hasExtra("Itemarray"))
                    itemArray = getIntent().getStringExtra("Itemarray");
                else
                    itemArray = null;

                // The extra is read as an int, so a value stored under this key with another type
                // comes back as the default 0.
                if (getIntent().hasExtra("InvoiceValue"))
                    insuranceValue = getIntent().getIntExtra("InvoiceValue", 0);
                else
                    insuranceValue = 0;

                Log.d("Itemarray", itemArray);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the cached coupon list only when the application object has one; otherwise the empty
     * list from the field stays, and showPromoAlert then shows its empty-code text.
     */
    private void getCouponData() {
        try {
            if (getPLCouponArrayList() != null)
                plCouponList = getPLCouponArrayList();
            else Log.d("FL Coupon", "empty data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Any exception while reading the cached list is printed and the method goes on, so the
        // listeners and the quote request are still set up.
        try {
            // A cached list is used when present. Otherwise a fetch starts, and its success
            // handler builds the buttons.
            if (getPaymentTypeArrayList() != null)
                allPaymentTypeArrayList = getPaymentTypeArrayList();
            else {
                Log.d("TruckShipmentFare", "empty data");
                getPaymentListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A purpose id of "3" hides the insurance row entirely, so insurance cannot be ticked for
        // that purpose; any other id shows it. The comparison ignores case.
        if (bookingRequest.getPurpose_id().equalsIgnoreCase("3")) {
            llInsurance.setVisibility(View.GONE);
        } else {
            llInsurance.setVisibility(View.VISIBLE);
        }
        appPref.getPartloadPromo().equalsIgnoreCase("");
        //region Insurance check listener
        cbInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking before a quote has arrived unticks the box again. That call fires this
                // listener a second time with isChecked false, which meets the same null test and
                // returns, so nothing else runs.
                if (expressFare == null || economyFare == null) {
                    buttonView.setChecked(false);
                    return;
                }
                // Ticking only starts the insurance quote; the totals change in that request's
                // success handler, so a failed request leaves the box ticked with no amount added.
                if (isChecked) {
                    getInsurance();
                } else {
                    try {
                        // The amount label is hidden and its text reset to the stored insurance
                        // amount before the totals are reverted.
                        txtInsuranceValue.setVisibility(View.GONE);
                        txtInsuranceValue.setText("\u20b9 " + bookingRequest.getInsurance_amount());

                        // A fare of exactly "0", "0.0" or "0.00" (case ignored) marks the service
                        // as unavailable, and the total for that card is neither shown nor
                        // changed.
                        if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceExpress.setText(R.string.service_not_avl);

                        } else {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llExpress.setVisibility(View.VISIBLE);
                            int amount;
                            if (String.valueOf(expressFare.getFinal_fare()).contains(".")) {
                                String strP[] = expressFare.getFinal_fare().split("\\.");
                                String fare = strP[0];
                                Log.d("fare", fare);
                                amount = Integer.parseInt(fare);
                            } else {
                                amount = Integer.parseInt(expressFare.getFinal_fare());
                            }
                            // Unticking insurance subtracts the amount getInsurance added from the
                            // running Express total. This reverses the addition made when
                            // insurance was confirmed.
                            newamountEx = newamountEx - addedInsurance;
                            txtPriceExpress.setText(String.valueOf(newamountEx));
                        }

                        if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceEconomic.setText(R.string.service_not_avl);
                        } else {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llEconomic.setVisibility(View.VISIBLE);

                            int amount;
                            if (String.valueOf(economyFare.getFinal_fare()).contains(".")) {
                                String strP[] = economyFare.getFinal_fare().split("\\.");
                                String fare = strP[0];
                                Log.d("fare", fare);
                                amount = Integer.parseInt(fare);
                            } else {
                                amount = Integer.parseInt(economyFare.getFinal_fare());
                            }
                            // The Economy total is reverted by the same recorded insurance amount
                            // as the Express total, because getInsurance added that one amount to
                            // both.
                            newamountEc = newamountEc - addedInsurance;
                            txtPriceEconomic.setText(String.valueOf(newamountEc));

                        }
                        // Clearing the recorded amount means a further untick before a new
                        // insurance quote subtracts nothing; with addedInsurance 40 and a total of
                        // 1290, the first untick gives 1250 and any later one keeps 1250.
                        addedInsurance = 0;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //endregion

        //region Wallet check listener
        cbUseWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same guard as the insurance box: without both fares the box unticks itself and
                // the re-fired listener returns at once.
                if (expressFare == null || economyFare == null) {
                    buttonView.setChecked(false);
                    return;
                }
                if (isChecked) {
                    // Both wallet figures are reduced to their integer part by splitting on the
                    // dot, so "150.50" becomes 150, and a value without a dot is parsed whole; a
                    // non-numeric value throws and is not caught in this branch.
                    int walletEx, walletEc;
                    if (String.valueOf(expressFare.getUsed_wallet_balance()).contains(".")) {
                        String strP[] = expressFare.getUsed_wallet_balance().split("\\.");
                        String fare = strP[0];
                        Log.d("wall", fare);
                        walletEx = Integer.parseInt(fare);
                    } else {
                        Log.d("bal", String.valueOf(expressFare.getUsed_wallet_balance()));
                        walletEx = Integer.parseInt(expressFare.getUsed_wallet_balance());
                    }
                    if (String.valueOf(economyFare.getUsed_wallet_balance()).contains(".")) {
                        String strP[] = economyFare.getUsed_wallet_balance().split("\\.");
                        String fare = strP[0];
                        Log.d("wall", fare);
                        walletEc = Integer.parseInt(fare);
                    } else {
                        Log.d("bal", String.valueOf(economyFare.getUsed_wallet_balance()));
                        walletEc = Integer.parseInt(economyFare.getUsed_wallet_balance());
                    }

                    // The balance line shows the wallet amount the selected service would use, not
                    // the customer's whole balance.
                    if (selectedType == 1)
                        txtWalletBalance.setText("\u20b9 " + (walletEx));
                    else
                        txtWalletBalance.setText("\u20b9 " + (walletEc));
                    txtWalletBalance.setVisibility(View.VISIBLE);

                    if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceExpress.setText(R.string.service_not_avl);

                    } else {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llExpress.setVisibility(View.VISIBLE);
                        // performClick fires whatever click listener the card view itself has; the
                        // selection handlers in this class are bound to llExpress and llEconomic.
                        cvExpress.performClick();
                        int amount;
                        if (String.valueOf(expressFare.getUsed_wallet_balance()).contains(".")) {
                            String strP[] = expressFare.getUsed_wallet_balance().split("\\.");
                            String fare = strP[0];
                            amount = Integer.parseInt(fare);
                        } else {
                            amount = Integer.parseInt(expressFare.getUsed_wallet_balance());
                        }
                        // Ticking subtracts the service's used wallet balance from its running
                        // total, for example 1250 − 150 = 1100; no new quote is requested.
                        newamountEx = newamountEx - amount;

                        txtPriceExpress.setText("\u20b9 " + String.valueOf(newamountEx));
                    }

                    // Economy is handled the same way with its own used wallet balance, so each
                    // card loses a different amount when the two services use different wallet
                    // shares.
                    if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceEconomic.setText(R.string.service_not_avl);
                    } else {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llEconomic.setVisibility(View.VISIBLE);
                        cvEconomic.performClick();
                        int amount;
                        if (String.valueOf(economyFare.getUsed_wallet_balance()).contains(".")) {
                            String strP[] = economyFare.getUsed_wallet_balance().split("\\.");
                            String fare = strP[0];
                            amount = Integer.parseInt(fare);
                        } else {
                            amount = Integer.parseInt(economyFare.getUsed_wallet_balance());
                        }
                        newamountEc = newamountEc - amount;
                        txtPriceEconomic.setText("\u20b9 " + String.valueOf(newamountEc));
                    }
                } else {
                    // Unticking hides the balance line and adds each service's used wallet amount
                    // back, the reverse of the subtraction made when the box was ticked.
                    txtWalletBalance.setVisibility(View.GONE);
                    try {
                        if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceExpress.setText(R.string.service_not_avl);

                        } else {
                            int amount;
                            if (String.valueOf(expressFare.getUsed_wallet_balance()).contains(".")) {
                                String strP[] = expressFare.getUsed_wallet_balance().split("\\.");
                                String fare = strP[0];
                                amount = Integer.parseInt(fare);
                            } else {
                                amount = Integer.parseInt(expressFare.getUsed_wallet_balance());
                            }
                            // With a total of 1100 and a used balance of 150 this restores 1250,
                            // assuming the fare object has not been replaced in between.
                            newamountEx = newamountEx + amount;

                            txtPriceExpress.setText("\u20b9 " + newamountEx);
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llExpress.setVisibility(View.VISIBLE);

                        }

                        if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceEconomic.setText(R.string.service_not_avl);
                        } else {
                            int amount;
                            if (String.valueOf(economyFare.getUsed_wallet_balance()).contains(".")) {
                                String strP[] = economyFare.getUsed_wallet_balance().split("\\.");
                                String fare = strP[0];
                                amount = Integer.parseInt(fare);
                            } else {
                                amount = Integer.parseInt(economyFare.getUsed_wallet_balance());
                            }
                            // The Economy total gets back the amount taken from it, read again
                            // from economyFare.
                            newamountEc = newamountEc + amount;
                            txtPriceEconomic.setText("\u20b9 " + newamountEc);
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llEconomic.setVisibility(View.VISIBLE);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //endregion

        setPaymentType();
        // The first quote is requested only after both checkbox listeners exist, because its
        // success handler may trigger card clicks and leaves totals those listeners adjust.
        checkFare();
        // Both per-service coupon flags start at "0"; applyPromo reads them to find an earlier
        // coupon to add back, and confirmPartloadBooking reads them to choose which coupon values
        // to send. They are set here synchronously, before the asynchronous quote can enable any
        // promo.
        bookingRequest.setIs_coupon_ex("0");
        bookingRequest.setIs_coupon_ec("0");
    }

    /**
     * Builds one radio button per payment type. It runs from initView and again when a fresh list
     * arrives from getPaymentListData; on the first run the list may be empty, which adds no
     * buttons.
     */
    private void setPaymentType() {
        int size;
        if (allPaymentTypeArrayList == null) {
            size = 0;
        } else {
            size = allPaymentTypeArrayList.size();
        }
        // An empty or missing list makes size 0, so rb is empty and no button is checked.
        RadioButton[] rb = new RadioButton[size];
        // Each button gets its list index as its id and the payment type id as its tag; the group
        // listener depends on id equal to index to fetch the matching entry.
        for (int i = 0; i < size; i++) {
            // The layout is inflated without a parent and then added to the group, which gives it
            // the group's own layout params.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.radio_service_type, null);
            radioButton.setId(i);
            radioButton.setText(allPaymentTypeArrayList.get(i).getPayment_type_title());
            radioButton.setTag(allPaymentTypeArrayList.get(i).getPayment_type_id());
            sgPaymentType.addView(radioButton);
            // The tint is reapplied after each button is added; with an empty list it is never set
            // by this method.
            sgPaymentType.setTintColor(ContextCompat.getColor(mContext, R.color.colorAccent));

            rb[i] = radioButton;
        }

        // Sizing runs over every child of the group, including buttons added by an earlier call,
        // and each child is cast to RadioButton, so the group must hold only radio buttons.
        final int childCount = sgPaymentType.getChildCount();
        for (int i = 0; i < childCount; i++) {

            RadioButton btn = (RadioButton) sgPaymentType.getChildAt(i);
            // The group lays out its children like a LinearLayout, so its children carry
            // LinearLayout params; width 0 with weight 1 gives each button an equal share, such as
            // a third of the width for three types.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
            params.width = 0;
            params.height = Utils.dpToPx(48);
            params.weight = 1f;
            params.gravity = Gravity.CENTER_VERTICAL;
            btn.setMinHeight(Utils.dpToPx(48));
            btn.setLayoutParams(params);

        }

        // The listener is attached before the first button is checked, so checking it below fires
        // the listener and fills selectedPaymentType.
        sgPaymentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked id is used directly as a list index; with ids 0, 1, 2 the third
                // button maps to the third payment type.
                selectedPaymentType = allPaymentTypeArrayList.get(i);
                Log.e("Service type", "selectedPaymentType : " + selectedPaymentType.getPayment_type_title());
            }
        });
        // Checking the first button makes the first payment type the default whenever at least one
        // exists.
        if (size > 0)
            rb[0].setChecked(true);
    }

    private void checkWallet() {
        final HashMap<String, String> params = new HashMap<>();
        final HashMap<String, String> headers = new HashMap<>();

        params.put("customer_id", userPref.getUser_id());

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        new GetWalletTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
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
            public void onError(Result responseModel) {
                CommonAlert.showSnackBarNotification(mContext, responseModel.getMessages(), "", null);
                llWallerError.setVisibility(View.VISIBLE);
                txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceEconomic.setText(R.string.server_error);
                imgEconomic.setVisibility(View.VISIBLE);

                txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceExpress.setText(R.string.server_error);
                imgExpress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Result responseModel, JSONObject rawData) {
                llWallerError.setVisibility(View.GONE);
                try {
                    String balanceWallat = rawData.getString("unlocked_wallet_balance");
                    txtWalletBalance.setText("\u20b9 " + balanceWallat);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkFare();
            }
        }) {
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
     * Requests one quote covering both services; every parameter comes from the route, the booking
     * request, the user prefs or the current checkbox state at the moment of the call.
     */
    private void checkFare() {
        Log.d("PartshipFare Exp Fare", checkRoute.getExpress_base_fare());

        final HashMap<String, String> params = new HashMap<>();
        final HashMap<String, String> headers = new HashMap<>();

        // material, pickup date and distance come from the data passed to this screen, so a
        // requote sends the same shipment unless these fields have been changed.
        params.put("material", itemArray);
        params.put("customer_id", userPref.getUser_id());
        params.put("subservice_id", "1");
        params.put("route_pickup_id", checkRoute.getRoute_pickup_id());
        params.put("route_drop_id", checkRoute.getRoute_drop_id());
        params.put("customer_pickup_id", checkRoute.getCustomer_pickup_id());
        params.put("customer_drop_id", checkRoute.getCustomer_drop_id());
        params.put("distance", bookingRequest.getDistance());
        // The wallet box state at request time is sent, so the server's fare reflects whether the
        // wallet is to be used.
        params.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");
        // is_coupon is "1" after any successful promo, as applyPromo sets it; it is taken from
        // bookingRequest on each call.
        params.put("is_coupon", bookingRequest.getIs_coupon());
        // The key spelling "econony_base_fare" is sent as written; the server must expect exactly
        // this name.
        params.put("econony_base_fare", checkRoute.getEconony_base_fare());
        params.put("express_base_fare", checkRoute.getExpress_base_fare());
        // The purpose id is sent as the platform charge id; the same value hides the insurance row
        // when it is "3".
        params.put("platform_charge_id", bookingRequest.getPurpose_id());
        params.put("pickup_date", bookingRequest.getPickup_date());
        params.put("user_type", userPref.getUser_type());

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        // The task gets a context, the value 2, the two maps and a listener whose methods receive
        // the outcome; the anonymous subclass adds loading hooks.
        new PartloadFareTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                // A transport failure puts the server-error text on both cards and shows both
                // retry icons, which is the only way those icons appear.
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceEconomic.setText(R.string.server_error);
                imgEconomic.setVisibility(View.VISIBLE);

                txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceExpress.setText(R.string.server_error);
                imgExpress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Result responseModel) {
                CommonAlert.showSnackBarNotification(mContext, responseModel.getMessages(), "", null);
                txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceEconomic.setText(R.string.server_error);
                imgEconomic.setVisibility(View.VISIBLE);

                txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                txtPriceExpress.setText(R.string.server_error);
                imgExpress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Result responseModel, JSONObject rawData) {
                // Both price labels are made visible again because onLoadingStarted hid them.
                txtPriceEconomic.setVisibility(View.VISIBLE);
                txtPriceExpress.setVisibility(View.VISIBLE);
                try {
                    // The booking id is read first; if it is missing the JSONException skips
                    // everything after it, so neither fare object is replaced.
                    bookingId = rawData.getString("booking_id");
                    Gson gson = new Gson();

                    JSONObject jsonObjEx = null;
                    if (rawData.has("express"))
                        jsonObjEx = rawData.getJSONObject("express");

                    // An absent "express" object passes null to Gson, which returns null;
                    // expressFare then becomes null, the next getFinal_fare call throws and the
                    // catch below prints it, leaving both totals untouched.
                    Express express = gson.fromJson(jsonObjEx != null ? jsonObjEx.toString() : null, Express.class);
                    expressFare = express;

                    JSONObject jsonObjEC = null;
                    if (rawData.has("economic"))
                        jsonObjEC = rawData.getJSONObject("economic");

                    // The same applies to "economic": without it economyFare becomes null and the
                    // guards in the listeners and card taps keep it from being used.
                    Economy economic = gson.fromJson(jsonObjEC != null ? jsonObjEC.toString() : null, Economy.class);
                    economyFare = economic;

                    // An Express fare of "0", "0.0" or "0.00" shows the not-available text in
                    // small type instead of a price.
                    if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceExpress.setText(R.string.service_not_avl);

                    } else {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llExpress.setVisibility(View.VISIBLE);
                        cvExpress.performClick();
                        // The running total is replaced by the integer part of the final fare, so
                        // "1250.75" gives 1250 and any earlier insurance, wallet or promo change
                        // to the shown total is dropped.
                        newamountEx = Integer.parseInt(expressFare.getFinal_fare().split("\\.")[0]);
                        txtPriceExpress.setText("\u20b9 " + newamountEx);
                    }

                    if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceEconomic.setText(R.string.service_not_avl);
                    } else {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llEconomic.setVisibility(View.VISIBLE);
                        cvEconomic.performClick();
                        // The Economy total is reset the same way from its own final fare.
                        newamountEc = Integer.parseInt(economyFare.getFinal_fare().split("\\.")[0]);
                        txtPriceEconomic.setText("\u20b9 " + newamountEc);
                    }
                    // The balance line is hidden after every successful quote, whether or not the
                    // wallet box is ticked.
                    txtWalletBalance.setVisibility(View.GONE);

                    Log.d("PartloadFare", String.valueOf(rawData));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            // While a quote is loading, spinners replace both prices and both retry icons are
            // hidden, so the customer cannot start a second request from them.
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
                // Only the spinners are hidden here; the price labels come back in onSuccess, and
                // the failure handlers set their error text.
                pBarExpress.setVisibility(View.GONE);
                pBarEconomic.setVisibility(View.GONE);
            }
        }.execute();
    }

    private void applyPromo(String code) {
        // No request is made until a quote has arrived; the dialog has already closed, so the tap
        // simply has no effect.
        if (expressFare == null || economyFare == null) {
            return;
        }
        final HashMap<String, String> params = new HashMap<String, String>();
        final HashMap<String, String> headers = new HashMap<String, String>();

        // The promo is checked against the selected service's base fare; selectedType is only ever
        // 1 or 2, so one base fare is always sent.
        params.put("service_id", "1");
        params.put("coupon_name", code);

        if (selectedType == 1)
            params.put("base_fare", expressFare.getBase_fare());
        else if (selectedType == 2)
            params.put("base_fare", economyFare.getBase_fare());

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        new ApplyPromoTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result responseModel) {
                CommonAlert.showSnackBarNotification(mContext, responseModel.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result responseModel, JSONObject rawData) {
                Toast.makeText(mContext, responseModel.getMessages(), Toast.LENGTH_SHORT).show();
                try {
                    // One coupon id is kept for both services, so applying a promo to Economy
                    // after Express replaces the id that an Express booking would send.
                    bookingRequest.setCoupon_id(rawData.getString("coupon_id"));
                    // The general coupon flag is set for both services; the per-service flags
                    // below record which service actually received the discount.
                    bookingRequest.setIs_coupon("1");

                    // Only the selected service's total changes, and the choice is read when the
                    // response arrives, so switching cards while the request is running changes
                    // which total is discounted.
                    if (selectedType == 1) {
                        // A coupon applied to this service before is added back below.
                        String earlier = bookingRequest.getIs_coupon_ex().equalsIgnoreCase("1") ? bookingRequest.getCoupon_amount_ex().split("\\.")[0] : "0";
                        // The new amount replaces the stored Express amount only after the earlier
                        // one has been captured.
                        String a = rawData.getString("coupon_amount");
                        bookingRequest.setCoupon_amount_ex((a));
                        bookingRequest.setIs_coupon_ex("1");
                        // Only the integer part of the coupon is used. With an earlier "50.00" and
                        // a new "80.00" on a total of 1100, the result is 1100 + 50 − 80 = 1070,
                        // so a second promo replaces the first instead of stacking.
                        String[] parts = bookingRequest.getCoupon_amount_ex().split("\\.");

                        if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceExpress.setText(R.string.service_not_avl);

                        } else {
                            txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llExpress.setVisibility(View.VISIBLE);
                            // Subtracts the coupon from the Express total only. A second promo
                            // replaces the first, whose amount is added back.
                            newamountEx = newamountEx + Integer.parseInt(earlier) - Integer.parseInt(parts[0]);
                            txtPriceExpress.setText("\u20b9 " + newamountEx);
                        }
                    } else if (selectedType == 2) {
                        // The Economy branch mirrors the Express one using the Economy flag and
                        // amount fields.
                        String earlier = bookingRequest.getIs_coupon_ec().equalsIgnoreCase("1") ? bookingRequest.getCoupon_amount_ec().split("\\.")[0] : "0";
                        bookingRequest.setCoupon_amount_ec((rawData.getString("coupon_amount")));
                        bookingRequest.setIs_coupon_ec("1");
                        String[] parts1 = bookingRequest.getCoupon_amount_ec().split("\\.");

                        if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                            txtPriceEconomic.setText(R.string.service_not_avl);
                        } else {
                            txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                            llEconomic.setVisibility(View.VISIBLE);
                            // For example, an Economy total of 900 with no earlier coupon and a
                            // new "60.00" gives 900 + 0 − 60 = 840.
                            newamountEc = newamountEc + Integer.parseInt(earlier) - Integer.parseInt(parts1[0]);
                            txtPriceEconomic.setText("\u20b9 " + newamountEc);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    private void confirmPartloadBooking() {
        // The fare checked is the one for the selected service, so Express can be booked while the
        // Economy fare is null and the reverse.
        if (bookingId == null || (selectedType == 1 ? expressFare == null : economyFare == null)) {
            return;
        }
        final HashMap<String, String> params = new HashMap<String, String>();
        final HashMap<String, String> headers = new HashMap<String, String>();

        params.put("booking_id", bookingId);
        params.put("customer_id", userPref.getUser_id());
        // The wallet and insurance flags are taken from the checkboxes at the moment of booking,
        // not from earlier handlers.
        params.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");
        // This general coupon flag is overwritten by the per-service flag further down, since
        // putting the same key again replaces the value in the map.
        params.put("is_coupon", bookingRequest.getIs_coupon());
        params.put("is_insurance_apply", cbInsurance.isChecked() ? "1" : "0");
        // Invoice and insurance figures are sent only when the box is ticked; they hold the values
        // from the last successful insurance quote.
        if (cbInsurance.isChecked()) {
            params.put("invoice_amount", bookingRequest.getInvoice_amount());
            params.put("insurance_amount", bookingRequest.getInsurance_amount());
            params.put("insurance_percentage", bookingRequest.getInsurance_percentage());
        }

        // Express bookings send the Express breakdown with subservice "1"; any other selection
        // sends the Economy breakdown with subservice "2".
        if (selectedType == 1) {
            // Coupon details go out only when a coupon was applied to this service; a coupon
            // applied only to the other service is not sent.
            params.put("is_coupon", bookingRequest.getIs_coupon_ex());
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
            // The subservice id differs by service here, while checkFare always sends "1" for the
            // quote.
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
        // These three values are sent whichever service is booked.
        params.put("platform_charge_id", bookingRequest.getPurpose_id());
        params.put("pickup_date", bookingRequest.getPickup_date());
        params.put("user_type", userPref.getUser_type());

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        // This task's listener receives a parsed PartLoadBookingResponse rather than raw JSON.
        new PartloadBookingTask<PartLoadBookingResponse>(mContext, 2, params, headers, new APIListener<PartLoadBookingResponse>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result responseModel) {
                CommonAlert.showSnackBarNotification(mContext, responseModel.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result responseModel, PartLoadBookingResponse rawData) {
                // The next screen receives the request, the route, the fare object of the chosen
                // service and the server's response; this screen is not finished, so it stays on
                // the back stack.
                startActivity(new Intent(mContext, AddressActivity.class)
                        .putExtra("TruckBookingRequest", bookingRequest)
                        .putExtra("from", "edit")
                        .putExtra("CheckrouteResponse", checkRoute)
                        .putExtra("PartloadFare", selectedType == 1 ? expressFare : economyFare)
                        .putExtra("booking_id", rawData.getBooking_id())
                        .putExtra("service_id", "1")
                        .putExtra("PartloadBookingResponse", rawData));
            }
        }).execute();
    }

    private void setUpToolbar() {
        // The toolbar must be set as the support action bar first; only then does
        // getSupportActionBar return it for the home arrow and title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.partload_shipment_fare_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, and only the home arrow acts: it finishes the screen
        // directly without the concern dialog that the back button shows.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }


    private void showPromoAlert() {
        // Clearing the code first means a chip chosen in an earlier opening of the dialog is not
        // applied again.
        promoCode = "";
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_code, null);

        TextView txtEmptyCode = (TextView) view.findViewById(R.id.txtEmptyCode);

        // With no coupons the chip cloud is left empty and the empty-code text is shown, so APPLY
        // can only report that nothing was chosen.
        if (plCouponList.size() != 0) {
            txtEmptyCode.setVisibility(View.GONE);
            ChipCloud chipCloud = (ChipCloud) view.findViewById(R.id.ccCoupon);

            // Chips are added in list order, so the index given to the chip listener is also the
            // coupon's position in plCouponList.
            for (int i = 0; i < plCouponList.size(); i++) {
                chipCloud.addChip(plCouponList.get(i).getName());
            }
            chipCloud.setChipListener(new ChipListener() {
                @SuppressLint("NewApi")
                @Override
                public void chipSelected(int index) {

                    try {
                        Log.d("Value", plCouponList.get(index).getName());
                        // The coupon's name is what applyPromo sends as coupon_name.
                        promoCode = plCouponList.get(index).getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void chipDeselected(int index) {
                    // Deselecting a chip clears the code, so APPLY then asks for a selection.
                    promoCode = "";
                }
            });
        } else {
            txtEmptyCode.setVisibility(View.VISIBLE);
        }


        builder.setView(view);

        builder.setTitle("");
        // The empty listener only makes the button appear; its real click handler is set after
        // show, because the default handler would dismiss the dialog even when no code is chosen.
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

        // The dialog is kept in a field so the APPLY handler can dismiss it after starting the
        // request.
        promoDialog = builder.create();
        promoDialog.show();

        // getButton returns the button only after show, which is why this handler is attached
        // here; replacing the view's listener keeps the dialog open when no code is chosen.
        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promoCode == "")
                    Toast.makeText(mContext, "Select promo code.", Toast.LENGTH_SHORT).show();
                else {
                    // The request is started and the dialog closed at once; the outcome appears
                    // later as a toast on success or a snackbar on failure.
                    applyPromo(promoCode);
                    promoDialog.dismiss();
                }
            }
        });
    }


    @OnClick(R.id.llTooltipBookingCancel)
    public void setLlTooltipBookingCancel() {
        // Shows the stored cancellation-policy text; getPaymentListData saves the tooltip texts
        // into TooltipPref when it fetches them.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setCancelable(true);

        builder.setMessage(tooltipPref.getBooking_cancel_policy());
        builder.setPositiveButton("Close", null);
        // The dialog replaces whatever the alert field held, so only the most recently created
        // dialog stays referenced.
        alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.llTooltipPaymentOption)
    public void setLlTooltipPaymentOption() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setCancelable(true);

        // Same dialog as the cancellation tooltip, showing the stored payment-options text
        // instead.
        builder.setMessage(tooltipPref.getPayment_options());
        builder.setPositiveButton("Close", null);
        alert = builder.create();
        alert.show();
    }

    /**
     * Tapping a card selects it only when its fare has loaded and is not "0", "0.0" or "0.00".
     */
    @OnClick(R.id.llExpress)
    public void setLlExpress() {
        if (expressFare != null && !(expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00"))) {
            selectedType = 1;
            llExpress.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_selected_bg));
            llEconomic.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_bg));
            // The balance line shows the raw used-wallet string of the chosen service, with its
            // decimals, unlike the wallet listener's integer figure.
            txtWalletBalance.setText("\u20b9 " + expressFare.getUsed_wallet_balance());
        }
    }

    @OnClick(R.id.llEconomic)
    public void setLlEconomic() {
        // Economy is selected under the same rule as Express: its fare must have loaded and must
        // not be one of the zero spellings.
        if (economyFare != null && !(economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00"))) {
            selectedType = 2;
            llEconomic.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_selected_bg));
            llExpress.setBackground(ContextCompat.getDrawable(mContext, R.drawable.express_bg));
            // Selecting a card swaps the two backgrounds and updates the balance text, but it does
            // not recompute or requote either total.
            txtWalletBalance.setText("\u20b9 " + economyFare.getUsed_wallet_balance());
        }
    }


    /**
     * Fetches the shared lists when the application holds no payment types; its success path both
     * refreshes app-wide data and rebuilds this screen's payment buttons.
     */
    private void getPaymentListData() {
        final HashMap<String, String> params = new HashMap<String, String>();

        // A fixed customer_id is sent and the headers argument is null, unlike the other requests
        // here, which send the user id and a bearer token.
        params.put("customer_id", "1");

        new GetCommonListTask<JSONObject>(mContext, 2, params, null, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result responseModel) {
                CommonAlert.showSnackBarNotification(mContext, responseModel.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result responseModel, JSONObject rawData) {
                try {
                    Gson gson = new Gson();

                    Type paymentTypeToken = new TypeToken<List<PaymentType>>() {
                    }.getType();
                    // All three lists are parsed before anything is stored; if "payment_type",
                    // "material_list" or "industry_list" is missing, the JSONException skips every
                    // store below, including the payment buttons.
                    List<PaymentType> paymentTypes = gson.fromJson(rawData.getJSONArray("payment_type").toString(), paymentTypeToken);
                    ArrayList<PaymentType> paymentTypeArralist = new ArrayList(paymentTypes);


                    Type mterialListToken = new TypeToken<List<MaterialList>>() {
                    }.getType();
                    List<MaterialList> materialLists = gson.fromJson(rawData.getJSONArray("material_list").toString(), mterialListToken);
                    ArrayList<MaterialList> materialTypeArralist = new ArrayList(materialLists);


                    Type industrytListToken = new TypeToken<List<IndustryList>>() {
                    }.getType();
                    List<IndustryList> industryLists = gson.fromJson(rawData.getJSONArray("industry_list").toString(), industrytListToken);
                    ArrayList<IndustryList> industryTypeArralist = new ArrayList(industryLists);

                    JSONObject jsonObject = null;
                    if (rawData.has("tooltips"))
                        jsonObject = rawData.getJSONObject("tooltips");

                    // Without a "tooltips" object Gson gets null and returns null, which is then
                    // stored and passed to saveFrom as it is.
                    Tooltips tooltips = gson.fromJson(jsonObject != null ? jsonObject.toString() : null, Tooltips.class);


                    // The promo texts are read only from an object under "promocode"; both keys
                    // must be present or getString throws and the rest is skipped.
                    JSONObject jsonObjPromo = null;
                    if (rawData.has("promocode"))
                        jsonObjPromo = rawData.getJSONObject("promocode");

                    // "promocode" is optional; when it is absent the stored promo texts stay.
                    if (jsonObjPromo != null) {
                        appPref.setFullloadPromo(jsonObjPromo.getString("fullload"));
                        appPref.setPartloadPromo(jsonObjPromo.getString("partload"));
                    }


                    // The lists are stored on the application object so other screens and later
                    // openings of this one can skip the fetch.
                    cydatecApp.setPaymentTypeArrayList(paymentTypeArralist);
                    cydatecApp.setMaterialTypeArrayList(materialTypeArralist);
                    cydatecApp.setIndustryTypeArrayList(industryTypeArralist);
                    cydatecApp.setTooltips(tooltips);

                    // Saving the tooltips to prefs is what gives the two tooltip dialogs their
                    // text.
                    tooltipPref.saveFrom(tooltips);

                    // The list is stored and this screen's radio buttons are built from it.
                    setPaymentTypeArrayList(paymentTypeArralist);
                    allPaymentTypeArrayList = paymentTypeArralist;
                    // setPaymentType runs again after the list is replaced, adding one button per
                    // type and checking the first, which fills selectedPaymentType.
                    setPaymentType();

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
     * Builds the concern dialog that the back button opens; the chosen reason is kept in the
     * concern field and sent when Submit is pressed.
     */
    private void showConfirmSuccessAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);

        // The radio group, the four options and the Submit button all come from this inflated
        // layout, so its ids must match the ones in the switch.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_concern, null);
        builder.setView(view);

        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rgConcern);
        RadioButton rbRateHigh = (RadioButton) view.findViewById(R.id.rbRateHigh);
        RadioButton rbCheckingRates = (RadioButton) view.findViewById(R.id.rbCheckingRates);
        RadioButton rbPaymentTNC = (RadioButton) view.findViewById(R.id.rbPaymentTNC);
        RadioButton rbGetCallback = (RadioButton) view.findViewById(R.id.rbGetCallback);

        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to a fixed reason text; an id outside these four leaves
                // concern unchanged.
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

        // Submit starts the request but does not close this dialog; the screen is left only after
        // the success notice is dismissed.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendConcern();
            }
        });

        // The concern dialog is kept in the shared alert field, replacing any tooltip dialog held
        // there.
        alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly, because super is not called; it always opens the
        // concern dialog.
        showConfirmSuccessAlert();
    }

    private void sendConcern() {
        final HashMap<String, String> params = new HashMap<String, String>();
        final HashMap<String, String> headers = new HashMap<String, String>();

        // The concern request sends service_id "1", while the callback request from Cancel sends
        // "2" to the same task.
        params.put("service_id", "1");
        params.put("booking_id", bookingId);
        JSONObject jsonObject;
        try {
            // The remarks are built as a JSON object; if concern is still null, org.json's put
            // with a null value leaves "comment" out of the object.
            jsonObject = new JSONObject()
                    .put("comment", concern)
                    .put("added_by", "Customer")
                    .put("enquiry_reason", "")
                    .put("enquiry_status", "1")
                    .put("enquiry_follow_date", "");
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }
        // String.valueOf turns a null object into the text "null", so the parameter is always
        // present even when the JSON could not be built.
        params.put("remarks", String.valueOf(jsonObject));


        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        // Both failure paths only show a snackbar and leave the concern dialog open so the
        // customer can submit again.
        new SubmitConcernTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result responseModel) {
                CommonAlert.showSnackBarNotification(mContext, responseModel.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result responseModel, JSONObject rawData) {
                // The notice is shown with false as its fourth argument; the customer can leave
                // only through OKAY.
                CommonAlert.getNotificationAlert(mContext, "Your call back request is received, our support team will call you shortly to resolve the issue between( Mon-Sat, 9AM-9PM).", "OKAY", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // CLEAR_TASK with NEW_TASK starts the home screen in a fresh task,
                        // removing this screen and any earlier booking screens from the back
                        // stack; finish ends this one explicitly as well.
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                        finish();
                    }
                });
            }
        }).execute();
    }

    /**
     * Works like sendConcern, but the comment is fixed and service_id differs, so the server
     * receives a callback request without any choice from the customer.
     */
    private void sendCallbackDetails() {
        final HashMap<String, String> params = new HashMap<String, String>();
        final HashMap<String, String> headers = new HashMap<String, String>();

        params.put("service_id", "2");
        params.put("booking_id", bookingId);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject()
                    .put("comment", "Callback")
                    .put("added_by", "Customer")
                    .put("enquiry_reason", "")
                    .put("enquiry_status", "1")
                    .put("enquiry_follow_date", "");
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }
        // Like sendConcern, a JSON build failure is sent as the text "null".
        params.put("remarks", String.valueOf(jsonObject));


        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        new SubmitConcernTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result responseModel) {
                CommonAlert.showSnackBarNotification(mContext, responseModel.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result responseModel, JSONObject rawData) {
                // On success the same notice as sendConcern is shown, and OKAY clears the task and
                // opens the home screen.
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
        }).execute();
    }

    /**
     * Quotes the insurance amount for the current invoice value, payment type and fare; the result
     * is added to both running totals and recorded so the insurance listener can take it off
     * again.
     */
    private void getInsurance() {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();

        params.put("service_type", "1");
        params.put("invoice_amount", String.valueOf(insuranceValue));
        // selectedPaymentType is read without a null test, so at least one payment button must
        // have been checked before insurance is ticked.
        params.put("payment_type", selectedPaymentType.getPayment_type_id());
        // The Express final fare is sent whichever card is selected, so the one insurance amount
        // is based on the Express fare.
        params.put("final_fare", expressFare.getFinal_fare());

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        new GetInsuranceAmountTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result responseModel) {
                CommonAlert.showSnackBarNotification(mContext, responseModel.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result responseModel, JSONObject rawData) {
                // The invoice amount is stored before the response is parsed, so it is kept even
                // if parsing below fails.
                bookingRequest.setInvoice_amount(String.valueOf(insuranceValue));
                try {
                    Toast.makeText(mContext, "Insurance secured ..", Toast.LENGTH_SHORT).show();

                    bookingRequest.setIs_insurance_apply("1");
                    // Only the integer part of the amount is kept; "40.75" is stored as "40" and
                    // recorded as 40.
                    String[] parts = rawData.getString("insurance_amount").split("\\.");
                    bookingRequest.setInsurance_amount(parts[0]);
                    // Recording the amount lets the insurance listener subtract exactly what was
                    // added here when the box is unticked.
                    addedInsurance = Integer.parseInt(parts[0]);
                    bookingRequest.setInsurance_percentage(rawData.getString("insurance_percentage"));

                    txtInsuranceValue.setVisibility(View.VISIBLE);
                    txtInsuranceValue.setText("\u20b9 " + bookingRequest.getInsurance_amount());

                    if (expressFare.getFinal_fare().equalsIgnoreCase("0") || expressFare.getFinal_fare().equalsIgnoreCase("0.0") || expressFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceExpress.setText(R.string.service_not_avl);

                    } else {
                        txtPriceExpress.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llExpress.setVisibility(View.VISIBLE);
                        // The amount is added to the Express total, for example 1250 + 40 = 1290,
                        // unless Express shows as unavailable.
                        newamountEx = newamountEx + Integer.parseInt(parts[0]);
                        txtPriceExpress.setText("\u20b9 " + newamountEx);
                    }

                    if (economyFare.getFinal_fare().equalsIgnoreCase("0") || economyFare.getFinal_fare().equalsIgnoreCase("0.0") || economyFare.getFinal_fare().equalsIgnoreCase("0.00")) {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_14sp));
                        txtPriceEconomic.setText(R.string.service_not_avl);
                    } else {
                        txtPriceEconomic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.txt_24sp));
                        llEconomic.setVisibility(View.VISIBLE);

                        // The same amount is added to the Economy total, so both cards show the
                        // insured price whichever service is later booked.
                        newamountEc = newamountEc + Integer.parseInt(parts[0]);
                        txtPriceEconomic.setText("\u20b9 " + newamountEc);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    @OnClick(R.id.imgWalletRetry)
    public void setImgWalletRetry() {
    }
    //endregion
}
