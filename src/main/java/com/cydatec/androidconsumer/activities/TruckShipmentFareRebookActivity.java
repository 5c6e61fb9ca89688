/*
 * Shows the fare for an edited truck booking and lets the customer adjust it with wallet balance,
 * a coupon and insurance. The customer then picks a payment split and either confirms the booking,
 * asks for a callback or leaves a concern. The booking request and route from the intent feed
 * checkFare, whose response is kept in fullloadFare and whose whole-number final fare seeds
 * newamount. The wallet box, the insurance box and the promo dialog each change newamount, and the
 * last two also write coupon or insurance fields into bookingRequest, which confirmFullloadBooking
 * sends on to AddressActivity. Until checkFare succeeds, the promo, confirm, callback and concern
 * requests return early, and getInsurance unticks its box.
 */
package com.cydatec.androidconsumer.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.cydatec.androidconsumer.api.models.EditBookingRequest;
import com.cydatec.androidconsumer.api.models.FLCoupon;
import com.cydatec.androidconsumer.api.models.FullLoadBookingResponse;
import com.cydatec.androidconsumer.api.models.FullLoadFare;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PaymentType;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.Tooltips;
import com.cydatec.androidconsumer.api.tasks.ApplyPromoTask;
import com.cydatec.androidconsumer.api.tasks.FullloadBookingTask;
import com.cydatec.androidconsumer.api.tasks.FullloadFareTask;
import com.cydatec.androidconsumer.api.tasks.GetCommonListTask;
import com.cydatec.androidconsumer.api.tasks.GetInsuranceAmountTask;
import com.cydatec.androidconsumer.api.tasks.GetWalletTask;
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
 * onCreate binds the views and reads the intent, then initView wires the checkboxes and payment
 * buttons and starts the first fare request; later steps react to server callbacks or clicks. Back
 * press opens the concern dialog instead of closing the screen, while the toolbar home arrow
 * finishes it directly.
 */
public class TruckShipmentFareRebookActivity extends BaseActivity {

    @BindView(R.id.imgWalletRetry)
    ImageView imgWalletRetry;
    @BindView(R.id.imgFareRetry)
    ImageView imgFareRetry;

    @BindView(R.id.llTooltipBookingCancel)
    LinearLayout llTooltipBookingCancel;
    @BindView(R.id.llTooltipPaymentAftrLoading)
    LinearLayout llTooltipPaymentAftrLoading;
    @BindView(R.id.llTooltipPaymentOption)
    LinearLayout llTooltipPaymentOption;

    @BindView(R.id.cbUseWallet)
    CheckBox cbUseWallet;

    @BindView(R.id.cbInsurance)
    CheckBox cbInsurance;

    @BindView(R.id.btnApplyPromo)
    LinearLayout btnApplyPromo;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.txtErrorWallet)
    TextView txtErrorWallet;

    @BindView(R.id.txtWalletBalance)
    TextView txtWalletBalance;

    @BindView(R.id.txtFinalFare)
    TextView txtFinalFare;

    @BindView(R.id.txtInsuranceValue)
    TextView txtInsuranceValue;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtErrorFare)
    TextView txtErrorFare;

    @BindView(R.id.pBarFare)
    ProgressBar pBarFare;
    @BindView(R.id.pBarWallet)
    ProgressBar pBarWallet;

    @BindView(R.id.llWallerError)
    LinearLayout llWallerError;


    /**
     * Application object that holds the payment-type and coupon lists; the four accessors below
     * delegate to it rather than keeping a copy in this activity.
     */
    CydatecApp cydatecApp;
    UserPref userPref;
    TooltipPref tooltipPref;
    /**
     * Booking being edited, read from the intent. The promo and insurance success handlers write
     * coupon and insurance fields into it, checkFare and confirmFullloadBooking read them back,
     * and the whole object is passed on to AddressActivity after confirmation.
     */
    EditBookingRequest bookingRequest;
    /**
     * Route data from the intent; checkFare reads its pickup, drop and route type ids, and it is
     * forwarded to AddressActivity.
     */
    CheckRoute checkRoute;
    public static final String TAG = TruckShipmentFareRebookActivity.class.getSimpleName();
    /**
     * Coupon name picked in the promo dialog; reset to the empty literal each time the dialog
     * opens and when a chip is deselected.
     */
    String promoCode = "";

    AppPref appPref;
    SegmentedGroup sgPaymentType;

    /**
     * Payment choices filled in initView; setPaymentType reads its first two entries in order.
     */
    ArrayList<PaymentType> allPaymentTypeArrayList = new ArrayList<>();
    String concern;
    /**
     * Set by the payment group listener when setPaymentType checks the first button, so it is
     * non-null once initView has run; getInsurance, confirmFullloadBooking and validatePaymentType
     * dereference it without a null check.
     */
    PaymentType selectedPaymentType;
    /**
     * Last successful fare response. It is null until checkFare succeeds, which is why applyPromo,
     * getInsurance, confirmFullloadBooking, sendCallbackDetails and sendConcern return early on
     * null.
     */
    FullLoadFare fullloadFare;
    /**
     * Holds whichever of the coupon dialog or the insurance dialog was opened last, since
     * showPromoAlert and showInsuranceAlert both assign it; the insurance TextWatcher and both
     * success handlers act on its current value.
     */
    private AlertDialog promoDialog;
    /**
     * Holds the most recent tooltip or concern dialog.
     */
    private AlertDialog alert;
    /**
     * Running total shown in txtFinalFare, in whole units with any decimal part dropped. checkFare
     * resets it from the server fare. The wallet box, applyPromo and getInsurance then add or
     * subtract their own whole amounts in the order the user triggers them.
     */
    int newamount;
    /**
     * True while the insurance amount from getInsurance is included in newamount.
     */
    private boolean insuranceAdded;
    /**
     * Coupons offered in the promo dialog; getCouponData replaces this empty list with the
     * application's list when one exists.
     */
    ArrayList<FLCoupon> flCouponList = new ArrayList<>();

    /**
     * Reads the payment types stored on the application object; the setter and the coupon pair
     * below delegate the same way.
     */
    public ArrayList<PaymentType> getPaymentTypeArrayList() {
        return cydatecApp.getPaymentTypeArrayList();
    }

    public void setPaymentTypeArrayList(ArrayList<PaymentType> paymentTypeArrayList) {
        cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList);
    }

    public ArrayList<FLCoupon> getFLCouponArrayList() {
        return cydatecApp.getFlCouponArrayList();
    }

    public void setFLCouponArrayList(ArrayList<FLCoupon> flCouponArrayList) {
        cydatecApp.setFlCouponArrayList(flCouponArrayList);
    }


    /**
     * Order matters. ButterKnife.bind must run before any bound view is touched, and the three
     * preference helpers must exist before initView reads them. getIntentData must precede
     * initView because initView and the checkFare it starts dereference bookingRequest and
     * checkRoute, and getCouponData runs first so the promo dialog sees the coupon list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_shipment_fare_rebook);
        ButterKnife.bind(this);

        this.cydatecApp = (CydatecApp) getApplication();
        this.userPref = new UserPref(mContext);
        this.appPref = new AppPref(mContext);
        this.tooltipPref = new TooltipPref(mContext);

        sgPaymentType = (SegmentedGroup) findViewById(R.id.sgPaymentType);
        setUpToolbar();
        getIntentData();
        getCouponData();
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

    @OnClick(R.id.imgWalletRetry)
    public void setImgWalletRetry() {
    }

    /**
     * Reruns the fare request; the retry icon is shown by the fare and wallet failure handlers and
     * hidden again by checkFare's onLoadingStarted.
     */
    @OnClick(R.id.imgFareRetry)
    public void setImgFareRetry() {
        checkFare();
    }

    /**
     * Opens the coupon picker; applying a coupon later needs a loaded fare, since applyPromo
     * returns early while fullloadFare is null.
     */
    @OnClick(R.id.btnApplyPromo)
    public void setBtnApplyPromo() {
        showPromoAlert();
    }

    /**
     * A payment type with a non-empty id is required before the booking request is sent;
     * confirmFullloadBooking itself also returns without a request when no fare has loaded.
     */
    @OnClick(R.id.btnConfirm)
    public void setBtnConfirm() {
        if (validatePaymentType()) {
            confirmFullloadBooking();
        }
    }


    /**
     * Cancel does not close the screen; it files a callback request for this booking and, on
     * success, moves to HomeActivity. With no fare loaded, sendCallbackDetails returns and nothing
     * happens.
     */
    @OnClick(R.id.btnCancel)
    public void setBtnCancel() {
        sendCallbackDetails();
    }

    /**
     * Reads the booking and route objects serialized into the launching intent. Each stays null
     * when its extra is absent, and a cast or read failure is only logged, so a launch without
     * both extras reaches initView with null fields.
     */
    private void getIntentData() {
        try {
            this.bookingRequest = getIntent().hasExtra("TruckBookingRequest") ? (EditBookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null;
            this.checkRoute = getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the coupon list held by the application object when it is non-null; otherwise
     * flCouponList stays empty and the promo dialog shows its empty message.
     */
    private void getCouponData() {
        try {
            if (getFLCouponArrayList() != null) {
                flCouponList = getFLCouponArrayList();
            } else {
                Log.d("FL Coupon", "empty data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wires both checkbox listeners before anything can toggle them, builds the two payment
     * choices and their buttons, starts the first fare request, and finally clears the coupon
     * flag.
     */
    private void initView() {

        appPref.getFullloadPromo().equalsIgnoreCase("");


        // Checking the box opens the invoice dialog; the insurance amount is added only when
        // getInsurance succeeds. If that dialog is cancelled, the box is unchecked again.
        cbInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A tick only opens the dialog; newamount changes later in getInsurance's success
                // handler, or not at all if the request fails or the dialog is cancelled.
                if (isChecked) {
                    showInsuranceAlert();
                } else {
                    // Runs both for a user untick and for setChecked(false) from the dialog's
                    // cancel listener or from getInsurance's failure and null-fare paths.
                    txtInsuranceValue.setVisibility(View.GONE);
                    txtInsuranceValue.setText("\u20B9 " + bookingRequest.getInsurance_amount());
                    try {


                        String fare = String.valueOf(fullloadFare.getFinal_fare());
                        int a;
                        if (fare.contains(".")) {
                            String[] splt = fullloadFare.getFinal_fare().split("\\.");
                            Log.d("fare", splt[0]);
                            String firstString = splt[0];
                            a = Integer.parseInt(firstString);
                        } else {
                            a = Integer.parseInt(fullloadFare.getFinal_fare());
                        }
                        Log.d("Insu amount", bookingRequest.getInsurance_amount());
                        Log.d("new amount", String.valueOf(newamount));

                        // Subtraction happens only when the insurance amount was actually added,
                        // so unticking after a failed or cancelled request leaves the total alone.
                        // The stored insurance amount is already whole, so parsing it succeeds;
                        // for example a total of 1280 with insurance 30 drops back to 1250.
                        if (insuranceAdded) {
                            newamount = newamount - Integer.parseInt(bookingRequest.getInsurance_amount());
                            insuranceAdded = false;
                        }
                        txtFinalFare.setText("\u20B9 " + newamount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });


        // Toggling the wallet box adjusts only the displayed total locally; the server sees the
        // box state on the next checkFare through is_wallet and at confirmation.
        cbUseWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When no fare has loaded, fullloadFare is null, the exception is caught, and the
                // total is left as it was although the box stays ticked.
                if (isChecked) {
                    try {


                        String fare = String.valueOf(fullloadFare.getFinal_fare());
                        int a;
                        if (fare.contains(".")) {
                            String[] splt = fullloadFare.getFinal_fare().split("\\.");
                            Log.d("fare", splt[0]);
                            String firstString = splt[0];
                            a = Integer.parseInt(firstString);
                        } else {
                            a = Integer.parseInt(fullloadFare.getFinal_fare());
                        }
                        int b;
                        String walletAmount = String.valueOf(fullloadFare.getUsed_wallet_balance());
                        if (walletAmount.contains(".")) {
                            String[] split2 = fullloadFare.getUsed_wallet_balance().split("\\.");
                            Log.d("wall", split2[0]);
                            String secondString = split2[0];
                            b = Integer.parseInt(secondString);
                        } else {
                            Log.d("bal", String.valueOf(fullloadFare.getUsed_wallet_balance()));
                            b = Integer.parseInt(fullloadFare.getUsed_wallet_balance());
                        }

                        Log.d("amount", String.valueOf((a)));
                        Log.d("wallet", String.valueOf(b));
                        // Subtracts the whole part of the wallet amount from the fare response.
                        // For example, with newamount 1250 after a fare of "1250.75" and
                        // used_wallet_balance "200.50", b is 200 and the total becomes 1050.
                        newamount = newamount - (b);
                        txtFinalFare.setText("\u20B9 " + newamount);
                        txtWalletBalance.setVisibility(View.VISIBLE);
                        txtWalletBalance.setText("\u20B9 " + fullloadFare.getUsed_wallet_balance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        int b;
                        String walletAmount = String.valueOf(fullloadFare.getUsed_wallet_balance());
                        if (walletAmount.contains(".")) {
                            String[] split2 = fullloadFare.getUsed_wallet_balance().split("\\.");
                            Log.d("wall", split2[0]);
                            String secondString = split2[0];
                            b = Integer.parseInt(secondString);
                        } else {
                            Log.d("bal", String.valueOf(fullloadFare.getUsed_wallet_balance()));
                            b = Integer.parseInt(fullloadFare.getUsed_wallet_balance());
                        }

                        Log.d("wallet", String.valueOf(b));
                        // Adds back exactly what the checked branch subtracted, provided the fare
                        // response has not changed in between. A fresh checkFare resets the total
                        // and subtracts the wallet again while the box is checked.
                        newamount = newamount + (b);
                        txtFinalFare.setText("\u20B9 " + newamount);
                        txtWalletBalance.setVisibility(View.GONE);
                        txtWalletBalance.setText("\u20B9 " + fullloadFare.getUsed_wallet_balance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The two payment choices are fixed here: index 0 titled 100% with id 10, then index 1
        // titled 80% with id 8; setPaymentType reads exactly these two entries.
        PaymentType pt = new PaymentType();
        pt.setPayment_type_id("10");
        pt.setPayment_type_title("100%");
        allPaymentTypeArrayList.add(pt);


        PaymentType pt1 = new PaymentType();
        pt1.setPayment_type_id("8");
        pt1.setPayment_type_title("80%");
        allPaymentTypeArrayList.add(pt1);

        // The buttons must exist before checkFare succeeds, because its success handler walks the
        // children of sgPaymentType to set their enabled state.
        setPaymentType();

        // First fare request; its result seeds newamount and fullloadFare.
        checkFare();

        // checkFare has already read is_coupon while building its parameters, so the first request
        // sends the value carried in from the intent. From here on the flag stays 0 until a promo
        // succeeds, and applyPromo uses it to decide whether to add back an earlier coupon.
        bookingRequest.setIs_coupon("0");
    }


    /**
     * Inflates one radio button per payment choice and lays them out as equal-width segments. Only
     * the first is enabled until a fare response decides otherwise, and it is selected so
     * selectedPaymentType is set before any later read.
     */
    private void setPaymentType() {

        // Fixed at two, matching the two entries added in initView; a shorter list would make
        // get(i) throw.
        RadioButton rdb[] = new RadioButton[2];
        for (int i = 0; i < 2; i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.radio_service_type, null);
            radioButton.setId(i);
            radioButton.setText(allPaymentTypeArrayList.get(i).getPayment_type_title());
            radioButton.setTag(allPaymentTypeArrayList.get(i).getPayment_type_id());
            sgPaymentType.addView(radioButton);
            sgPaymentType.setTintColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            rdb[i] = radioButton;

        }

        for (int x = 0; x < sgPaymentType.getChildCount(); x++) {
            RadioButton radioButton = (RadioButton) sgPaymentType.getChildAt(x);

            // After addView the group supplies LinearLayout-compatible layout params; width 0 with
            // weight 1 splits the row evenly between the buttons, each 48dp tall.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            params.width = 0;
            params.height = Utils.dpToPx(48);
            params.weight = 1;
            params.gravity = Gravity.CENTER_VERTICAL;

            radioButton.setMinHeight(Utils.dpToPx(48));
            radioButton.setLayoutParams(params);


            // Only the first choice starts enabled; checkFare's success handler enables the second
            // when the fare exceeds 50000.
            if (x == 0) {
                radioButton.setEnabled(true);

            } else {
                radioButton.setEnabled(false);
            }

        }

        // Radio button ids are the indexes into allPaymentTypeArrayList
        sgPaymentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedPaymentType = allPaymentTypeArrayList.get(checkedId);
            }
        });

        // Checking after the listener is attached fires it, which sets selectedPaymentType to the
        // first entry.
        rdb[0].setChecked(true);
    }

    /**
     * Fetches the customer's wallet balance and, on success, shows the unlocked balance and then
     * requests the fare. Failures show the fare error text, the fare retry icon and the wallet
     * error row.
     */
    private void checkWallet() {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();
        params.put("customer_id", userPref.getUser_id());

        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        GetWalletTask<JSONObject> getWalletTask = new GetWalletTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                txtErrorFare.setVisibility(View.VISIBLE);
                txtErrorFare.setText(R.string.server_error_full);
                imgFareRetry.setVisibility(View.VISIBLE);
                llWallerError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                txtErrorFare.setVisibility(View.VISIBLE);
                txtErrorFare.setText(R.string.server_error_full);
                txtErrorWallet.setText(result.getMessages());
                imgFareRetry.setVisibility(View.VISIBLE);
                llWallerError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Result result, JSONObject response) {

                llWallerError.setVisibility(View.GONE);
                try {
                    // A missing balance key throws here; the exception is only logged and
                    // checkFare still runs.
                    txtWalletBalance.setText("\u20B9 " + response.getString("unlocked_wallet_balance"));

                } catch (Exception e) {
                    e.printStackTrace();

                }
                checkFare();
            }
        }) {
            // Hides the balance and any wallet error while the request is in flight.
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
        };
        getWalletTask.execute();
    }


    /**
     * Requests the fare for the route and booking, passing the current wallet and coupon state. On
     * success it stores the response, recomputes newamount from scratch and re-evaluates which
     * payment buttons are enabled. On failure or error it shows the message and the retry icon.
     */
    private void checkFare() {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();


        params.put("customer_id", userPref.getUser_id());
        params.put("route_pickup_id", checkRoute.getRoute_pickup_id());
        params.put("route_drop_id", checkRoute.getRoute_drop_id());
        params.put("distance", bookingRequest.getDistance());
        params.put("subservice_id", bookingRequest.getSub_service_id());
        params.put("route_type", checkRoute.getRoute_type());
        params.put("user_type", userPref.getUser_type());
        // Several fare and charge fields are sent as empty strings, and industry and payment type
        // use fixed values rather than the selected payment button.
        params.put("final_fare", "");
        params.put("base_fare", "");
        params.put("actual_fare", "");
        params.put("customer_pickup_id", checkRoute.getCustomer_pickup_id());
        params.put("customer_drop_id", checkRoute.getCustomer_drop_id());
        params.put("industry_id", "1");
        params.put("payment_type_id", "10");
        params.put("pickup_date", bookingRequest.getPickup_date());
        params.put("goods_weight", bookingRequest.getGoods_weight());
        params.put("weight_type", bookingRequest.getWeight_type());
        params.put("diesel_price", "");
        params.put("operation_price", "");
        params.put("manual_surcharge_charge", "");
        params.put("route_variance_charge", "");
        params.put("auto_surcharge_charge", "");
        params.put("tax_price", "");
        params.put("material", bookingRequest.getMaterial());
        // Reflects the checkbox at the moment of the request; the success handler subtracts the
        // wallet only if the box is still ticked when the response arrives.
        params.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");
        params.put("is_coupon", bookingRequest.getIs_coupon());
        // Coupon id and amount are added only with a flag of 1; equalsIgnoreCase here needs a
        // non-null flag.
        if (bookingRequest.getIs_coupon().equalsIgnoreCase("1")) {
            params.put("coupon_id", bookingRequest.getCoupon_id());
            params.put("coupon_amount", bookingRequest.getCoupon_amount());

        }

        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        FullloadFareTask<FullLoadFare> fullloadFareTask = new FullloadFareTask<>(mContext, 2, params, headers, new APIListener<FullLoadFare>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                txtErrorFare.setVisibility(View.VISIBLE);
                txtErrorFare.setText(R.string.server_error_full);
                imgFareRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                txtErrorFare.setVisibility(View.VISIBLE);
                txtErrorFare.setText(result.getMessages());
                imgFareRetry.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Result result, FullLoadFare response) {
                txtFinalFare.setVisibility(View.VISIBLE);
                // Stored first; later steps on this screen read its booking id, base fare, final
                // fare and wallet amount.
                fullloadFare = response;
                // Resets the running total to the whole-rupee part of the server fare, which drops
                // any coupon or insurance adjustments made earlier; a checked wallet is subtracted
                // again below. For example, "1250.75"
                // becomes 1250. A fare with no "." splits into one element, so index 0 is still
                // the full value.
                int a = Integer.parseInt(response.getFinal_fare().split("\\.")[0]);
                newamount = a;
                // The wallet is subtracted again here because the reset above undid the wallet
                // box's earlier subtraction; a parse failure is logged and leaves the total
                // without the wallet deduction.
                if (cbUseWallet.isChecked()) {
                    try {
                        newamount = newamount - Integer.parseInt(response.getUsed_wallet_balance().split("\\.")[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                txtFinalFare.setText("\u20B9 " + newamount);
                // The wallet balance line is hidden after each fare load even when the box is
                // ticked; ticking the box shows it again.
                txtWalletBalance.setVisibility(View.GONE);
                txtWalletBalance.setText("\u20B9 " + response.getUsed_wallet_balance());

                try {
                    // Re-applies the segment layout and recomputes the enabled state of each
                    // payment button from the new final fare.
                    for (int x = 0; x < sgPaymentType.getChildCount(); x++) {
                        RadioButton radioButton = (RadioButton) sgPaymentType.getChildAt(x);

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                        params.width = 0;
                        params.height = Utils.dpToPx(48);
                        params.weight = 1;
                        params.gravity = Gravity.CENTER_VERTICAL;

                        radioButton.setMinHeight(Utils.dpToPx(48));
                        radioButton.setLayoutParams(params);


                        int a1;


                        String fare = String.valueOf(fullloadFare.getFinal_fare());
                        if (fare.contains(".")) {
                            String[] splt = fullloadFare.getFinal_fare().split("\\.");
                            Log.d("fare", splt[0]);
                            String firstString = splt[0];
                            a1 = Integer.parseInt(firstString);
                        } else {
                            a1 = Integer.parseInt(fullloadFare.getFinal_fare());
                        }


                        // Above 50000 both payment buttons are enabled; otherwise only the first
                        // is. For example, "60000.50" gives 60000 and enables both, while "45000"
                        // disables the second. A button that is already checked stays checked when
                        // disabled.
                        if (a1 > 50000) {
                            if (x == 0) {
                                radioButton.setEnabled(true);
                            } else {
                                radioButton.setEnabled(true);
                            }
                        } else {
                            if (x == 0) {
                                radioButton.setEnabled(true);
                            } else {
                                radioButton.setEnabled(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }) {
            // Hides the old total, error and retry icon while the new fare loads.
            @Override
            protected void onLoadingStarted() {
                txtFinalFare.setVisibility(View.GONE);
                txtErrorFare.setVisibility(View.GONE);
                imgFareRetry.setVisibility(View.GONE);
                pBarFare.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onLoadingFinished() {
                pBarFare.setVisibility(View.GONE);
            }
        };
        fullloadFareTask.execute();
    }


    /**
     * Validates a coupon against the loaded base fare. On success it replaces any earlier coupon
     * in both newamount and bookingRequest. Failures only show a message, and the dialog is
     * already closed by then because the Apply handler dismisses it right after this call.
     */
    private void applyPromo(String promo) {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();

        if (fullloadFare == null) {
            return;
        }
        params.put("service_id", "2");
        params.put("coupon_name", promo);
        params.put("base_fare", fullloadFare.getBase_fare());


        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        ApplyPromoTask<JSONObject> applyPromoTask = new ApplyPromoTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject response) {
                promoDialog.dismiss();
                Toast.makeText(mContext, result.getMessages(), Toast.LENGTH_SHORT).show();
                try {
                    // Adds back the previously applied coupon before subtracting the new one, so
                    // the total carries one coupon discount at a time. For example, a total of
                    // 1050 with an earlier coupon of "100.00" becomes 1150, and a new coupon of
                    // "150" brings it to 1000.
                    if ("1".equals(bookingRequest.getIs_coupon())) {
                        newamount = newamount + Integer.parseInt(bookingRequest.getCoupon_amount().split("\\.")[0]);
                    }
                    bookingRequest.setCoupon_id(response.getString("coupon_id"));
                    bookingRequest.setCoupon_amount(response.getString("coupon_amount"));
                    bookingRequest.setIs_coupon("1");


                    String b = response.getString("coupon_amount").split("\\.")[0];
                    int updatedAmount = Integer.parseInt(b);

                    newamount = newamount - updatedAmount;
                    txtFinalFare.setText("\u20B9 " + newamount);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        applyPromoTask.execute();
    }

    /**
     * Asks the server for the insurance charge on the typed invoice amount. Success records the
     * invoice amount, percentage and whole insurance amount in bookingRequest, then adds that
     * amount to newamount and shows it. Failure, error or a missing fare untick the box, which
     * runs its untick branch with insuranceAdded still false.
     */
    private void getInsurance(String amount) {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();

        if (fullloadFare == null) {
            cbInsurance.setChecked(false);
            return;
        }
        params.put("service_type", "2");
        params.put("invoice_amount", amount);
        // Uses the payment choice selected at this moment; changing the payment button later does
        // not request insurance again.
        params.put("payment_type", selectedPaymentType.getPayment_type_id());
        params.put("final_fare", fullloadFare.getFinal_fare());


        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        GetInsuranceAmountTask<JSONObject> getInsuranceAmountTask = new GetInsuranceAmountTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                cbInsurance.setChecked(false);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                cbInsurance.setChecked(false);
            }

            @Override
            public void onSuccess(Result result, JSONObject response) {
                // Dismisses whatever dialog promoDialog now holds; the insurance dialog itself was
                // already dismissed by its Apply handler.
                promoDialog.dismiss();
                bookingRequest.setInvoice_amount(amount);
                try {

                    Toast.makeText(mContext, "Insurance secured ..", Toast.LENGTH_SHORT).show();
                    bookingRequest.setIs_insurance_apply("1");
                    bookingRequest.setInsurance_percentage(response.getString("insurance_percentage"));

                    int a;
                    // Only the whole part of insurance_amount is used and stored, for example
                    // "35.60" becomes 35; storing the whole value lets the untick branch parse it
                    // back with Integer.parseInt.
                    String fare = String.valueOf(response.getString("insurance_amount"));
                    if (fare.contains(".")) {
                        String[] splt = response.getString("insurance_amount").split("\\.");
                        Log.d("fare", splt[0]);
                        String firstString = splt[0];
                        a = Integer.parseInt(firstString);
                    } else {
                        a = Integer.parseInt(response.getString("insurance_amount"));
                    }

                    // insuranceAdded pairs with this addition so the untick branch subtracts
                    // exactly this amount once.
                    newamount = newamount + a;
                    insuranceAdded = true;
                    bookingRequest.setInsurance_amount(String.valueOf(a));
                    txtFinalFare.setText("\u20B9 " + newamount);

                    txtInsuranceValue.setVisibility(View.VISIBLE);
                    txtInsuranceValue.setText("\u20B9 " + bookingRequest.getInsurance_amount());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        getInsuranceAmountTask.execute();
    }


    /**
     * Sends the confirmed booking with the chosen payment type, the wallet and coupon flags and,
     * when the insurance box is ticked, the insurance details. On success it opens AddressActivity
     * with the request, route, fare and booking response, and this screen stays in the back stack.
     */
    private void confirmFullloadBooking() {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();

        if (fullloadFare == null) {
            return;
        }
        params.put("customer_id", userPref.getUser_id());
        // The booking id comes from the fare response, not from the intent's booking request.
        params.put("booking_id", fullloadFare.getBooking_id());
        params.put("payment_type_id", selectedPaymentType.getPayment_type_id());
        params.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");
        params.put("is_coupon", bookingRequest.getIs_coupon());
        if (bookingRequest.getIs_coupon().equalsIgnoreCase("1")) {
            params.put("coupon_id", bookingRequest.getCoupon_id());
            params.put("coupon_amount", bookingRequest.getCoupon_amount());
        }
        // final_fare and used_wallet_balance are the server's figures from the last fare response,
        // not the locally adjusted newamount.
        params.put("final_fare", fullloadFare.getFinal_fare());
        params.put("used_wallet_balance", fullloadFare.getUsed_wallet_balance());
        params.put("is_insurance_apply", cbInsurance.isChecked() ? "1" : "0");
        // Insurance values come from bookingRequest as last written by getInsurance's success
        // handler.
        if (cbInsurance.isChecked()) {
            params.put("invoice_amount", bookingRequest.getInvoice_amount());
            params.put("insurance_amount", bookingRequest.getInsurance_amount());
            params.put("insurance_percentage", bookingRequest.getInsurance_percentage());
        }


        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        FullloadBookingTask<FullLoadBookingResponse> fullloadBookingTask = new FullloadBookingTask<>(mContext, 2, params, headers, new APIListener<FullLoadBookingResponse>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, final FullLoadBookingResponse response) {
                // from=edit and service_id 2 travel with the request, and the booking id is taken
                // from the booking response.
                startActivity(new Intent(mContext, AddressActivity.class)
                        .putExtra("TruckBookingRequest", bookingRequest)
                        .putExtra("from", "edit")
                        .putExtra("CheckrouteResponse", checkRoute)
                        .putExtra("FullloadFare", fullloadFare)
                        .putExtra("booking_id", response.getBooking_id())
                        .putExtra("service_id", "2")
                        .putExtra("FullloadBookingResponse", response)
                );
            }
        });
        fullloadBookingTask.execute();
    }

    /**
     * Sets the title and the home-as-up arrow; the arrow is handled in onOptionsItemSelected.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.truck_shipment_fare_activity);
    }

    /**
     * The home arrow finishes the screen directly, bypassing the concern dialog that onBackPressed
     * shows. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Lists the available coupons as chips and keeps the picked name in promoCode. Apply is
     * rebound after show, so an empty selection keeps the dialog open with a toast, while a
     * selection starts applyPromo and closes it.
     */
    private void showPromoAlert() {
        // Clears any name left from an earlier opening, so Apply needs a fresh pick.
        promoCode = "";
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        View convertView = (LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_code, null));
        final TextView txtEmptyCode = (TextView) convertView.findViewById(R.id.txtEmptyCode);
        // With no coupons, only the empty message is shown and promoCode stays empty.
        if (flCouponList.size() != 0) {
            txtEmptyCode.setVisibility(View.GONE);
            ChipCloud ccCoupon = (ChipCloud) convertView.findViewById(R.id.ccCoupon);
            for (int i = 0; i < flCouponList.size(); i++) {
                ccCoupon.addChip(flCouponList.get(i).getName());
            }

            // Chip indexes follow flCouponList order, since the chips were added in that order.
            ccCoupon.setChipListener(new ChipListener() {
                @SuppressLint("NewApi")
                @Override
                public void chipSelected(int i) {
                    try {
                        Log.d("Value", flCouponList.get(i).getName());
                        promoCode = flCouponList.get(i).getName();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void chipDeselected(int i) {
                    promoCode = "";
                }
            });

        } else {
            txtEmptyCode.setVisibility(View.VISIBLE);
        }


        builder.setView(convertView);

        builder.setTitle("");
        builder.setPositiveButton("APPLY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing here because we override this button later to change the close behaviour.
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        // Stored in promoDialog, replacing any insurance dialog reference held there.
        promoDialog = builder.create();
        promoDialog.show();

        // Replace the positive button's handler after show so the dialog does not close on its own
        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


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
     * Collects an invoice amount for insurance. Apply stays disabled until the field has non-blank
     * text, then calls getInsurance with the text as typed and dismisses the dialog. Cancel or the
     * back key cancel it, which unticks the insurance box.
     */
    private void showInsuranceAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);


        View convertView = (LayoutInflater.from(mContext).inflate(R.layout.dialog_insurance, null));
        final TextInputLayout tilInsuranceValue = (TextInputLayout) convertView.findViewById(R.id.tilInsuranceValue);
        final EditText etInsuranceValue = (EditText) convertView.findViewById(R.id.etInsuranceValue);

        etInsuranceValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Blank or whitespace-only text disables Apply, and any edit also clears an error
                // shown on the input layout.
                if (s.toString().trim().length() == 0) {
                    promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                }
                tilInsuranceValue.setError(null);
                tilInsuranceValue.setErrorEnabled(false);
            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


        builder.setView(convertView);

        builder.setTitle("");
        builder.setPositiveButton("APPLY", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing here because we override this button later to change the close behaviour.
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Uses cancel rather than dismiss, so the cancel listener below runs and unticks
                // the box.
                dialog.cancel();
            }
        });
        // Nothing was added for this tick, so unticking subtracts nothing.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                cbInsurance.setChecked(false);
            }
        });


        // Replaces promoDialog, so the TextWatcher above and getInsurance's success handler act on
        // this dialog.
        promoDialog = builder.create();
        promoDialog.show();

        // Replace the positive button's handler after show so the dialog does not close on its own
        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Dismiss, unlike cancel, does not fire the cancel listener, so the box stays
                // ticked while the insurance request runs.
                getInsurance(etInsuranceValue.getText().toString());
                promoDialog.dismiss();
            }
        });

        // Disabled at start because the field is empty; this must follow show, since getButton
        // needs a shown dialog.
        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Rejects a payment type whose id is null or empty, showing a toast and hiding the keypad; it
     * expects selectedPaymentType itself to be set.
     */
    private boolean validatePaymentType() {

        if (!(selectedPaymentType.getPayment_type_id() != null && !selectedPaymentType.getPayment_type_id().equalsIgnoreCase(""))) {
            Utils.showToast(mContext, "Please select payment type.");
            Utils.hideKeypad(TruckShipmentFareRebookActivity.this);
            return false;
        }

        return true;
    }


/***
 tooltip action
 */

    @OnClick(R.id.llTooltipBookingCancel)
    public void setLlTooltipBookingCancel() {
        // Each tooltip handler shows the matching text saved in TooltipPref in a cancelable dialog
        // with a Close button, reusing the alert field.
        AlertDialog.Builder builder = new AlertDialog.Builder(TruckShipmentFareRebookActivity.this);
        builder.setTitle("");
        builder.setCancelable(true);
        builder.setMessage(tooltipPref.getBooking_cancel_policy());
        builder.setPositiveButton("Close", null);
        alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.llTooltipPaymentOption)
    public void setLlTooltipPaymentOption() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TruckShipmentFareRebookActivity.this);
        builder.setTitle("");
        builder.setCancelable(true);
        builder.setMessage(tooltipPref.getPayment_options());
        builder.setPositiveButton("Close", null);
        alert = builder.create();
        alert.show();
    }

    @OnClick(R.id.llTooltipPaymentAftrLoading)
    public void setLlTooltipPaymentAftrLoading() {
        AlertDialog.Builder builder = new AlertDialog.Builder(TruckShipmentFareRebookActivity.this);
        builder.setTitle("");
        builder.setCancelable(true);
        builder.setMessage(tooltipPref.getPayment_afterloading());
        builder.setPositiveButton("Close", null);
        alert = builder.create();
        alert.show();
    }

    /**
     * Loads the payment, material, industry, tooltip and promo data, then stores it on the
     * application object and in preferences. Every step runs inside one try block.
     */
    private void getPaymentListData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // Sent with a fixed customer_id and a null header map, unlike the other requests here.
        params.put("customer_id", "1");

        GetCommonListTask<JSONObject> getCommonListTask = new GetCommonListTask<JSONObject>(mContext, 2, params, null, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject response) {

                try {
                    JSONObject jsonPromoCode = null;
                    JSONObject tooltip = null;
                    Gson gson = new Gson();

                    Type paymentTypeListtype = new TypeToken<List<PaymentType>>() {
                    }.getType();
                    // A missing payment_type, material_list or industry_list array throws
                    // JSONException at its getJSONArray call and skips all the storing below.
                    List<PaymentType> paymentTypeList = gson.fromJson(response.getJSONArray("payment_type").toString(), paymentTypeListtype);
                    List<PaymentType> PaymentTypeList = new ArrayList<>(paymentTypeList);


                    Type materialListItemtype = new TypeToken<List<MaterialList>>() {
                    }.getType();
                    List<MaterialList> listMaterialList = gson.fromJson(response.getJSONArray("material_list").toString(), materialListItemtype);
                    List<MaterialList> materialList = new ArrayList<>(listMaterialList);

                    Type industryListItemtype = new TypeToken<List<IndustryList>>() {
                    }.getType();
                    List<IndustryList> listIndustryList = gson.fromJson(response.getJSONArray("industry_list").toString(), industryListItemtype);
                    List<IndustryList> industryList = new ArrayList<>(listIndustryList);

                    if (response.has("tooltips"))
                        tooltip = response.getJSONObject("tooltips");

                    // With no tooltips key the JSON text is null and Gson returns null, so
                    // tooltips can be null when stored.
                    Tooltips tooltips = gson.fromJson(tooltip != null ? tooltip.toString() : null, Tooltips.class);

                    if (response.has("promocode"))
                        jsonPromoCode = response.getJSONObject("promocode");


                    // If the response has no promocode object, jsonPromoCode is null and the catch is
                    // reached here. In that case none of the lists or tooltips below are stored.
                    appPref.setFullloadPromo(jsonPromoCode.getString("fullload"));
                    appPref.setPartloadPromo(jsonPromoCode.getString("partload"));


                    // The casts hold because each list was copied into a new ArrayList above.
                    cydatecApp.setPaymentTypeArrayList((ArrayList<PaymentType>) PaymentTypeList);
                    cydatecApp.setMaterialTypeArrayList((ArrayList<MaterialList>) materialList);
                    cydatecApp.setIndustryTypeArrayList((ArrayList<IndustryList>) industryList);
                    cydatecApp.setTooltips(tooltips);
                    tooltipPref.saveFrom(tooltips);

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


    /***
     * call back
     */

    private void sendCallbackDetails() {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();

        // service_id is put before the null check, but the method returns before any request when
        // no fare has loaded.
        params.put("service_id", "2");
        if (fullloadFare == null) {
            return;
        }
        params.put("booking_id", fullloadFare.getBooking_id());
        JSONObject jsonObject = null;
        try {
            // Remarks are sent as a JSON string with the fixed comment Callback, added by
            // Customer, status 1, and an empty reason and follow-up date.
            jsonObject = new JSONObject().put("comment", "Callback")
                    .put("added_by", "Customer")
                    .put("enquiry_reason", "")
                    .put("enquiry_status", "1")
                    .put("enquiry_follow_date", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("remarks", String.valueOf(jsonObject));

        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        SubmitConcernTask<JSONObject> submitConcernTask = new SubmitConcernTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject response) {
                // Confirming the notice opens HomeActivity on a fresh task and finishes this
                // screen.
                CommonAlert.getNotificationAlert(mContext, "Your call back request is received, our support team will call you shortly to resolve the issue between( Mon-Sat, 9AM-9PM).", "OKAY", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // CLEAR_TASK with NEW_TASK clears the existing task, so back navigation
                        // does not return to the booking screens.
                        Intent it = new Intent(mContext, HomeActivity.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                        finish();
                    }
                });
            }
        });
        submitConcernTask.execute();
    }


    /**
     * Concern dialog shown on back press. Choosing an option sets concern, and Submit sends it
     * through sendConcern without dismissing the dialog; leaving the screen happens when the user
     * confirms the success notice.
     */
    private void showConfirmSuccessAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);

        View convertView = (LayoutInflater.from(mContext).inflate(R.layout.dialog_concern, null));
        builder.setView(convertView);
        RadioGroup rgConcern = (RadioGroup) convertView.findViewById(R.id.rgConcern);
        RadioButton rbRateHigh = (RadioButton) convertView.findViewById(R.id.rbRateHigh);
        RadioButton rbCheckingRates = (RadioButton) convertView.findViewById(R.id.rbCheckingRates);
        RadioButton rbPaymentTNC = (RadioButton) convertView.findViewById(R.id.rbPaymentTNC);
        RadioButton rbGetCallback = (RadioButton) convertView.findViewById(R.id.rbGetCallback);
        Button btnSubmit = (Button) convertView.findViewById(R.id.btnSubmit);


        // Maps each option id to the comment text sent with the concern; an unknown id leaves
        // concern unchanged.
        rgConcern.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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

                    default:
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

    /**
     * Files the chosen concern for the loaded booking through the same task type as the callback
     * request; on success it shows a thank-you notice that leads to HomeActivity.
     */
    private void sendConcern() {
        HashMap<String, String> params = new HashMap<String, String>();
        HashMap<String, String> headers = new HashMap<String, String>();

        if (fullloadFare == null) {
            return;
        }
        params.put("service_id", "2");
        params.put("booking_id", fullloadFare.getBooking_id());
        JSONObject jsonObject = null;
        try {
            // If no option was picked, concern is null and JSONObject.put removes the comment key,
            // so remarks carries no comment.
            jsonObject = new JSONObject().put("comment", concern)
                    .put("added_by", "Customer")
                    .put("enquiry_reason", "")
                    .put("enquiry_status", "1")
                    .put("enquiry_follow_date", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("remarks", String.valueOf(jsonObject));

        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        SubmitConcernTask<JSONObject> submitConcernTask = new SubmitConcernTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {

            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject response) {
                CommonAlert.getNotificationAlert(mContext, "Thanks for submitting your concern.", "OKAY", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent it = new Intent(mContext, HomeActivity.class);
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(it);
                        finish();
                    }
                });
            }
        });
        submitConcernTask.execute();
    }

    /**
     * Back does not close the screen; it opens the concern dialog, whose submit path ends on
     * HomeActivity.
     */
    @Override
    public void onBackPressed() {
        showConfirmSuccessAlert();
    }

}
