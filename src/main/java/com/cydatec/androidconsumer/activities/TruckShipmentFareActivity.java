/*
 * Prices a full-load truck booking and lets the customer confirm it, add a coupon, wallet credit
 * or insurance, or back out with a callback or concern request. onCreate reads the booking request
 * and route from the intent, builds the payment buttons and starts checkFare, whose response fills
 * fullloadFare and the running total newamount. The wallet and insurance checkboxes and applyPromo
 * then change newamount locally by whole-rupee amounts, and record coupon and insurance details in
 * bookingRequest so later requests carry them. confirmFullloadBooking posts the final choices and
 * opens AddressActivity, while the cancel button and back key file a remark against the booking
 * and return to the home screen. Almost every action after pricing reads fullloadFare, so a
 * successful fare response must come first.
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
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Every method here uses the inherited mContext as the context for inflating views, dialogs,
 * toasts and API tasks.
 */
public class TruckShipmentFareActivity extends BaseActivity {

    public static final String TAG = TruckShipmentFareActivity.class.getSimpleName();

    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreate and stay null until then,
     * so no handler or task below may run before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Fare area: the final total, an error message, a spinner and a retry icon. The fare task's
     * loading hooks and callbacks switch between them.
     */
    @BindView(R.id.txtFinalFare)
    TextView txtFinalFare;
    @BindView(R.id.txtErrorFare)
    TextView txtErrorFare;
    @BindView(R.id.pBarFare)
    ProgressBar pBarFare;
    @BindView(R.id.imgFareRetry)
    ImageView imgFareRetry;

    /**
     * Wallet area, switched the same way by checkWallet's hooks and callbacks and by the wallet
     * checkbox.
     */
    @BindView(R.id.txtWalletBalance)
    TextView txtWalletBalance;
    @BindView(R.id.txtErrorWallet)
    TextView txtErrorWallet;
    @BindView(R.id.pBarWallet)
    ProgressBar pBarWallet;
    @BindView(R.id.llWallerError)
    LinearLayout llWallerError;
    @BindView(R.id.imgWalletRetry)
    ImageView imgWalletRetry;

    /**
     * Toggling these changes newamount at once through listeners registered in initView.
     * cbUseWallet's state is also sent as is_wallet in fare and booking requests, and
     * cbInsurance's as is_insurance_apply.
     */
    @BindView(R.id.cbUseWallet)
    CheckBox cbUseWallet;
    @BindView(R.id.cbInsurance)
    CheckBox cbInsurance;
    @BindView(R.id.txtInsuranceValue)
    TextView txtInsuranceValue;

    /**
     * Not bound by ButterKnife; onCreate looks it up with findViewById. It is a RadioGroup, and
     * setPaymentType inflates its child buttons.
     */
    SegmentedGroup sgPaymentType;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnCancel)
    Button btnCancel;

    @BindView(R.id.btnApplyPromo)
    LinearLayout btnApplyPromo;

    /**
     * Application-wide object. The coupon and payment-type lists are read from it and written to
     * it, so they outlive this activity.
     */
    CydatecApp cydatecApp;
    /**
     * Preference wrappers built on mContext in onCreate. userPref supplies the customer id and the
     * bearer token for every authenticated request.
     */
    UserPref userPref;
    AppPref appPref;
    TooltipPref tooltipPref;
    /**
     * Booking data passed in through the intent. Coupon, invoice and insurance fields are written
     * into it here, and it is forwarded to AddressActivity after confirmation.
     */
    BookingRequest bookingRequest;
    FullLoadBookingResponse fullLoadBookingResponse;
    /**
     * Last successful fare response, null until checkFare succeeds. The checkbox handlers,
     * applyPromo, getInsurance, confirmFullloadBooking, sendConcern and sendCallbackDetails all
     * read it.
     */
    FullLoadFare fullloadFare;
    CheckRoute checkRoute;

    /**
     * Running total shown in txtFinalFare, in whole rupees. checkFare resets it to the server
     * fare, and the wallet, coupon and insurance steps add or subtract integer parts of amounts.
     * Example: fare 60000, wallet 5000 ticked gives 55000; a 1500 coupon then gives 53500.
     */
    int newamount;
    /**
     * Set by the segmented group's listener. setPaymentType checks the first button, so this is
     * non-null once initView has run.
     */
    PaymentType selectedPaymentType;
    /**
     * Built locally in initView. Each button's id equals its index in this list, which is how the
     * listener maps a checked id back to a PaymentType.
     */
    ArrayList<PaymentType> allPaymentTypeArrayList = new ArrayList<>();
    /**
     * Starts empty, so showPromoAlert can call size() even when the application holds no coupon
     * list.
     */
    ArrayList<FLCoupon> flCouponList = new ArrayList<>();
    /**
     * Holds whichever dialog showPromoAlert or showInsuranceAlert created last. Both dialogs, the
     * insurance text watcher and the API callbacks reach their dialog through this field.
     */
    private AlertDialog promoDialog;
    /**
     * Last tooltip or concern dialog shown.
     */
    private AlertDialog alert;
    /**
     * Reason text picked in the concern dialog and sent by sendConcern. It stays null if no option
     * was chosen.
     */
    String concern;
    /**
     * Name of the selected coupon chip; reset to the empty string when the chip is deselected.
     */
    String promoCode = "";
    /**
     * Tooltip rows. Each click shows a text from TooltipPref in a simple dialog.
     */
    @BindView(R.id.llTooltipPaymentOption)
    LinearLayout llTooltipPaymentOption;
    @BindView(R.id.llTooltipBookingCancel)
    LinearLayout llTooltipBookingCancel;
    @BindView(R.id.llTooltipPaymentAftrLoading)
    LinearLayout llTooltipPaymentAftrLoading;

    /**
     * Delegates to the application object, so the list is shared with other screens. It returns
     * whatever that object holds, possibly null.
     */
    public ArrayList<PaymentType> getPaymentTypeArrayList() {
        return cydatecApp.getPaymentTypeArrayList();
    }

    public void setPaymentTypeArrayList(ArrayList<PaymentType> paymentTypeArrayList) {
        cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList);
    }

    /**
     * getCouponData uses this as the source for flCouponList; a null result leaves the local empty
     * list in place.
     */
    public ArrayList<FLCoupon> getFLCouponArrayList() {
        return cydatecApp.getFlCouponArrayList();
    }

    public void setFLCouponArrayList(ArrayList<FLCoupon> flCoupons) {
        cydatecApp.setFlCouponArrayList(flCoupons);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_shipment_fare);
        // Must come first: setUpToolbar, initView and every listener touch the bound views.
        ButterKnife.bind(this);

        // The Application is cast to the app's own subclass to reach the shared lists.
        cydatecApp = (CydatecApp) getApplication();
        userPref = new UserPref(mContext);
        appPref = new AppPref(mContext);
        tooltipPref = new TooltipPref(mContext);

        sgPaymentType = (SegmentedGroup) findViewById(R.id.sgPaymentType);

        // Order matters. getIntentData must fill bookingRequest and checkRoute before initView,
        // because initView calls checkFare, which reads both. getCouponData must fill flCouponList
        // before the coupon dialog can be opened.
        setUpToolbar();
        getIntentData();
        getCouponData();
        initView();
    }

    /**
     * The lifecycle overrides below only delegate to the superclass. Nothing is saved or restored
     * here, so the fields are rebuilt only by onCreate.
     */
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
     * Retry repeats the whole fare request with the current wallet checkbox and coupon state.
     */
    @OnClick(R.id.imgFareRetry)
    public void setImgFareRetry() {
        checkFare();
    }

    @OnClick(R.id.imgWalletRetry)
    public void setImgWalletRetry() {
    }

    /**
     * Opens the coupon chooser. The discount is only applied once the server accepts the code in
     * applyPromo.
     */
    @OnClick(R.id.btnApplyPromo)
    public void setBtnApplyPromo() {
        showPromoAlert();
    }

    /**
     * validatePaymentType reads selectedPaymentType, so confirming needs setPaymentType to have
     * checked a button. The booking call also needs fullloadFare from a successful fare request.
     */
    @OnClick(R.id.btnConfirm)
    public void setBtnConfirm() {
        if (validatePaymentType()) {
            confirmFullloadBooking();
        }
    }

    /**
     * Cancel does not just close the screen. It files a callback request for the fare's booking id
     * and, on success, goes back to HomeActivity.
     */
    @OnClick(R.id.btnCancel)
    public void setBtnCancel() {
        sendCallbackDetails();
    }

    /**
     * Each extra is read only when present, and a missing extra leaves its field null. If a read
     * or cast throws, the exception is logged and the remaining field is not assigned.
     */
    private void getIntentData() {
        try {
            bookingRequest = getIntent().hasExtra("TruckBookingRequest") ? (BookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null;
            checkRoute = getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the shared coupon list by reference. If the application has none, flCouponList keeps
     * its initial empty list and the coupon dialog shows its empty message.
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
     * Registers both checkbox listeners before the fare is requested, so the handlers exist when
     * the total appears. Both handlers read fullloadFare inside try blocks; if it is still null,
     * the exception is only logged and the total is unchanged.
     */
    private void initView() {
        // The two payment options are built locally with fixed ids and titles. Their order sets
        // the button ids assigned in setPaymentType: index 0 is the entry titled 100%.
        PaymentType pt100 = new PaymentType();
        pt100.setPayment_type_id("10");
        pt100.setPayment_type_title("100%");
        allPaymentTypeArrayList.add(pt100);

        PaymentType pt80 = new PaymentType();
        pt80.setPayment_type_id("8");
        pt80.setPayment_type_title("80%");
        allPaymentTypeArrayList.add(pt80);


        // Must run after both entries are added, because it sizes its button array from the list.
        setPaymentType();

        appPref.getFullloadPromo().equalsIgnoreCase("");

        // Checking opens the invoice dialog, and the insurance amount is only added to newamount
        // when getInsurance succeeds. Unchecking reverses it by subtracting the stored amount.
        cbInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //ask for invoice amount
                    showInsuranceAlert();
                } else {
                    txtInsuranceValue.setVisibility(View.GONE);
                    txtInsuranceValue.setText("₹ "+bookingRequest.getInsurance_amount());
                    try {

                        int finalfare;
                        if (String.valueOf(fullloadFare.getFinal_fare()).contains(".")) {
                            String fare = fullloadFare.getFinal_fare().split("\\.")[0];
                            Log.d("fare", fare);
                            finalfare = Integer.parseInt(fare);
                        } else {
                            finalfare = Integer.parseInt(fullloadFare.getFinal_fare());
                        }


                        Log.d("Insu amount",bookingRequest.getInsurance_amount());
                        Log.d("new amount",String.valueOf(newamount));
                        // getInsurance stores the insurance amount as a whole-number string, so
                        // parseInt succeeds here. Example: 55250 with "250" stored gives 55000.
                        newamount = newamount - Integer.parseInt(bookingRequest.getInsurance_amount());
                        txtFinalFare.setText("₹ " + newamount);

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            }
        });

        // Ticking subtracts the server's used_wallet_balance from the running total and unticking
        // adds it back, so the two branches must truncate the same way to stay symmetric.
        cbUseWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    try {
                        int finalfare;
                           if (String.valueOf(fullloadFare.getFinal_fare()).contains(".")) {
                               String fare = fullloadFare.getFinal_fare().split("\\.")[0];
                               Log.d("fare", fare);
                               finalfare = Integer.parseInt(fare);
                           } else {
                               finalfare = Integer.parseInt(fullloadFare.getFinal_fare());
                           }


                        int wallet;
                        // The fraction is cut off by splitting on the dot, so "4999.50" becomes
                        // 4999. A value without a dot is parsed as it is.
                        if (String.valueOf(fullloadFare.getUsed_wallet_balance()).contains(".")) {
                         String walletString = fullloadFare.getUsed_wallet_balance().split("\\.")[0];
                         Log.d("wall", walletString);
                         wallet  = Integer.parseInt(walletString);

                     } else {
                             Log.d("bal", String.valueOf(fullloadFare.getUsed_wallet_balance()));
                             wallet = Integer.parseInt(fullloadFare.getUsed_wallet_balance());

                     }

                        Log.d("amount", String.valueOf(finalfare));
                        Log.d("wallet", String.valueOf(wallet));

                        // Example: newamount 60000 and used_wallet_balance "5000.00" give wallet
                        // 5000 and a shown total of 55000.
                        newamount=newamount-wallet;
                    txtFinalFare.setText("₹ " + newamount);

                        // The used balance is visible only while the box is ticked; checkFare
                        // hides it again on every fresh fare.
                        txtWalletBalance.setVisibility(View.VISIBLE);
                        txtWalletBalance.setText("₹ " + fullloadFare.getUsed_wallet_balance());



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {


                        int wallet;
                        if (String.valueOf(fullloadFare.getUsed_wallet_balance()).contains(".")) {
                            String walletString = fullloadFare.getUsed_wallet_balance().split("\\.")[0];
                            Log.d("wall", walletString);
                            wallet  = Integer.parseInt(walletString);

                        } else {
                            Log.d("bal", String.valueOf(fullloadFare.getUsed_wallet_balance()));
                            wallet = Integer.parseInt(fullloadFare.getUsed_wallet_balance());

                        }


                        Log.d("wallet", String.valueOf(wallet));

                        // Adds back exactly the truncated amount subtracted when ticking, so the
                        // earlier total returns, e.g. 55000 back to 60000.
                        newamount=newamount+wallet;
                        txtFinalFare.setText("₹ " + newamount);


                        txtWalletBalance.setVisibility(View.GONE);
                        txtWalletBalance.setText("₹ " + fullloadFare.getUsed_wallet_balance());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Starts the fare request. The result arrives asynchronously, so nothing after this line
        // can rely on fullloadFare.
        checkFare();
        // checkFare has already built its parameter map by this point, so this reset does not
        // affect the first fare request. It does affect later fare requests, applyPromo's branch
        // choice and confirmation.
        bookingRequest.setIs_coupon("0");
    }

    /**
     * Inflates one radio button per payment option into the segmented group, gives them equal
     * widths, allows only the first, and selects it.
     */
    private void setPaymentType() {
        RadioButton[] radio = new RadioButton[allPaymentTypeArrayList.size()];

        for (int i = 0; i < allPaymentTypeArrayList.size(); i++) {
            radio[i] = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.radio_service_type, null);
            // The id is the list index. It must stay unique within the group and follow
            // allPaymentTypeArrayList order, or the listener picks the wrong entry.
            radio[i].setId(i);
            radio[i].setText(allPaymentTypeArrayList.get(i).getPayment_type_title());
            radio[i].setTag(allPaymentTypeArrayList.get(i).getPayment_type_id());
            sgPaymentType.addView(radio[i]);
            sgPaymentType.setTintColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        }

        for (int i = 0; i < sgPaymentType.getChildCount(); i++) {
            final RadioButton radioButton = (RadioButton) sgPaymentType.getChildAt(i);
            // The buttons are inflated with a null parent, so their params come from addView. The
            // cast works because the group is a RadioGroup, whose params extend
            // LinearLayout.LayoutParams.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            // Width 0 with weight 1 splits the row equally among the buttons. Height and minimum
            // height are fixed at 48 dp.
            params.width = 0;
            params.height = Utils.dpToPx(48);
            params.weight = 1;
            params.gravity = Gravity.CENTER_VERTICAL;
            radioButton.setMinHeight(Utils.dpToPx(48));
            radioButton.setLayoutParams(params);

            // At first only the first option can be chosen. checkFare's success handler decides
            // again which buttons are enabled once the fare is known.
            if (i == 0) {
                radioButton.setEnabled(true);
            } else {
                radioButton.setEnabled(false);
            }

        }


        // button ids are the list indices assigned above
        sgPaymentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedPaymentType = allPaymentTypeArrayList.get(checkedId);
            }
        });

        // The listener is attached first, so checking here fires it and sets selectedPaymentType
        // to entry 0 before any validation or insurance request reads it.
        radio[0].setChecked(true);
    }

    /**
     * Fetches the customer's wallet and shows the unlocked balance. On success it chains into
     * checkFare, so the fare is priced after the wallet is known. Both failure paths show the
     * wallet error row and the fare retry icon.
     */
    private void checkWallet() {

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("customer_id", userPref.getUser_id());

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        // Built like every task in this class: a literal 2, a params map, a headers map and a
        // listener. The anonymous subclass adds loading hooks around the request.
        new GetWalletTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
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
            public void onSuccess(Result result, JSONObject data) {
                llWallerError.setVisibility(View.GONE);
                try {
                    // If the key is missing, the exception is only logged and the fare request
                    // still follows.
                    txtWalletBalance.setText("₹ " + data.getString("unlocked_wallet_balance"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                checkFare();
            }
        }) {
            @Override
            protected void onLoadingFinished() {
                pBarWallet.setVisibility(View.GONE);
                txtWalletBalance.setVisibility(View.VISIBLE);
            }

            // Each new attempt hides the balance and any earlier error row while the spinner
            // shows.
            @Override
            protected void onLoadingStarted() {
                pBarWallet.setVisibility(View.VISIBLE);
                txtWalletBalance.setVisibility(View.GONE);
                llWallerError.setVisibility(View.GONE);
            }
        }.execute();
    }

    /**
     * Asks the server to price the current route and load, then resets newamount from the result
     * and decides which payment options are allowed. Route ids come from checkRoute and load
     * details from bookingRequest, so both must be non-null.
     */
    private void checkFare() {

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("customer_id", userPref.getUser_id());
        params.put("route_pickup_id", checkRoute.getRoute_pickup_id());
        params.put("route_drop_id", checkRoute.getRoute_drop_id());
        params.put("distance", bookingRequest.getDistance());
        params.put("subservice_id", bookingRequest.getSub_service_id());
        params.put("route_type", checkRoute.getRoute_type());
        params.put("user_type", userPref.getUser_type());
        // The price components are sent as empty strings. The figures used later come back in the
        // FullLoadFare response.
        params.put("final_fare", "");
        params.put("base_fare", "");
        params.put("actual_fare", "");
        params.put("customer_pickup_id", checkRoute.getCustomer_pickup_id());
        params.put("customer_drop_id", checkRoute.getCustomer_drop_id());
        params.put("industry_id", "1");

        // The payment type id is always the fixed "10" here, whichever button is checked. The
        // chosen type is only sent at confirmation.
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
        params.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");
        params.put("is_coupon", bookingRequest.getIs_coupon());

        // Coupon id and amount are sent only after a coupon has been applied, and getIs_coupon
        // must return non-null here.
        if (bookingRequest.getIs_coupon().equalsIgnoreCase("1")) {
            params.put("coupon_id", bookingRequest.getCoupon_id());
            params.put("coupon_amount", bookingRequest.getCoupon_amount());
        }
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        FullloadFareTask<FullLoadFare> fullloadFareTask = new FullloadFareTask<FullLoadFare>(mContext, 2, params, headers, new APIListener<FullLoadFare>() {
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
            public void onSuccess(Result result, FullLoadFare data) {
                txtFinalFare.setVisibility(View.VISIBLE);
                // newamount restarts from the new final fare, so local coupon or insurance changes
                // made before this response are not carried into the shown total; a ticked wallet
                // is subtracted again. The checkboxes keep their state.
                fullloadFare = data;
                newamount = Integer.parseInt(fullloadFare.getFinal_fare().split("\\.")[0]);
                if (cbUseWallet.isChecked()) {
                    try {
                        newamount = newamount - Integer.parseInt(fullloadFare.getUsed_wallet_balance().split("\\.")[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                txtFinalFare.setText("₹ " + newamount);
                // The used balance stays hidden until the wallet box is ticked again.
                txtWalletBalance.setVisibility(View.GONE);
                txtWalletBalance.setText("₹ " + fullloadFare.getUsed_wallet_balance());
                try {

                    // Applies the equal-width layout again and sets each button's enabled state
                    // from the fare. The fare is truncated at the dot on each pass.
                    for (int i = 0; i < sgPaymentType.getChildCount(); i++) {

                        final RadioButton radioButton = (RadioButton) sgPaymentType.getChildAt(i);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                        params.width = 0;
                        params.height = Utils.dpToPx(48);
                        params.weight = 1;
                        params.gravity = Gravity.CENTER_VERTICAL;
                        radioButton.setMinHeight(Utils.dpToPx(48));
                        radioButton.setLayoutParams(params);

                        int finalfare;
                        if (String.valueOf(fullloadFare.getFinal_fare()).contains(".")) {
                            String fare = fullloadFare.getFinal_fare().split("\\.")[0];
                            Log.d("fare", fare);
                            finalfare = Integer.parseInt(fare);
                        } else {
                            finalfare = Integer.parseInt(fullloadFare.getFinal_fare());
                        }


                        // partial payment options only for fares above 50000
                        if (finalfare > 50000) {
                            if (i == 0) {
                                radioButton.setEnabled(true);
                            } else {
                                radioButton.setEnabled(true);
                            }
                        } else {
                            // Example: a final fare of "50000.00" truncates to 50000, which is not
                            // above the limit, so only the first button stays enabled.
                            if (i == 0) {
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
            // The spinner is hidden whatever the outcome. onLoadingStarted hid every result view,
            // so each attempt starts from a blank fare area.
            @Override
            protected void onLoadingFinished() {
                pBarFare.setVisibility(View.GONE);
            }

            @Override
            protected void onLoadingStarted() {
                txtFinalFare.setVisibility(View.GONE);
                txtErrorFare.setVisibility(View.GONE);
                imgFareRetry.setVisibility(View.GONE);
                pBarFare.setVisibility(View.VISIBLE);
            }
        };

        fullloadFareTask.execute();

    }

    /**
     * Checks a coupon name against the fare's base fare on the server and, on success, puts it
     * into bookingRequest and newamount. Needs fullloadFare from a successful fare request.
     */
    private void applyPromo(String promoCode) {

        if (!hasFare()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();


        params.put("service_id", "2");
        params.put("coupon_name", promoCode);
        params.put("base_fare", fullloadFare.getBase_fare());

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        ApplyPromoTask<JSONObject> applyPromoTask = new ApplyPromoTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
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
                promoDialog.dismiss();
                try {


                    Toast.makeText(mContext, result.getMessages(), Toast.LENGTH_SHORT).show();

                    Log.d("CameInside Coupon", "Working");
                    if (bookingRequest.getIs_coupon().equalsIgnoreCase("1")) {
                        Log.d("CameInside Coupon if", "Working");
                        // add back the previously applied coupon before applying the new one
                        newamount = newamount + Integer.parseInt(bookingRequest.getCoupon_amount().split("\\.")[0]);

                        // Recording the coupon in bookingRequest makes later fare and booking
                        // requests send coupon_id and coupon_amount.
                        bookingRequest.setCoupon_id(data.getString("coupon_id"));
                        bookingRequest.setCoupon_amount(data.getString("coupon_amount"));
                        bookingRequest.setIs_coupon("1");
                        Log.d("IsCoupon1", bookingRequest.getIs_coupon());

                        // Example: a total of 53500 with an earlier "1500.00" coupon becomes 55000
                        // after the add-back. A new "2000.50" coupon then truncates to 2000 and
                        // leaves 53000.
                        String amount = data.getString("coupon_amount").split("\\.")[0];
                        newamount = newamount - Integer.parseInt(amount);
                        txtFinalFare.setText("₹ " + newamount);
                    } else {
                        bookingRequest.setCoupon_id(data.getString("coupon_id"));
                        bookingRequest.setCoupon_amount(data.getString("coupon_amount"));
                        bookingRequest.setIs_coupon("1");
                        Log.d("IsCoupon2", bookingRequest.getIs_coupon());

                        String amount = data.getString("coupon_amount").split("\\.")[0];
                        newamount = newamount - Integer.parseInt(amount);
                        txtFinalFare.setText("₹ " + newamount);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        applyPromoTask.execute();
    }

    /**
     * Asks the server to price insurance for the entered invoice amount, using the selected
     * payment type and the current final fare. On success it records invoice, percentage and
     * amount in bookingRequest and adds the amount to newamount. Needs both selectedPaymentType
     * and fullloadFare.
     */
    private void getInsurance(String invoice_amount) {
        if (!hasFare()) {
            cbInsurance.setChecked(false);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("service_type", "2");
        params.put("invoice_amount", invoice_amount);
        params.put("payment_type", selectedPaymentType.getPayment_type_id());
        params.put("final_fare", fullloadFare.getFinal_fare());


        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        GetInsuranceAmountTask<JSONObject> insuranceTask = new GetInsuranceAmountTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                bookingRequest.setInsurance_amount("0");
                cbInsurance.setChecked(false);

            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                bookingRequest.setInsurance_amount("0");
                cbInsurance.setChecked(false);
            }

            @Override
            public void onSuccess(Result result, JSONObject data) {
                promoDialog.dismiss();
                // The invoice is stored only after the server responds, so confirmFullloadBooking
                // sends the value that was priced.
                bookingRequest.setInvoice_amount(invoice_amount);
                try {

                    Toast.makeText(mContext, "Insurance secured ..", Toast.LENGTH_SHORT).show();

                    bookingRequest.setIs_insurance_apply("1");
                    bookingRequest.setInsurance_percentage(data.getString("insurance_percentage"));
                    int amount;
                    // Truncated like the fare: "250.75" becomes 250. That 250 is both added to the
                    // total and stored, so the uncheck handler subtracts the same 250.
                    if (String.valueOf(data.getString("insurance_amount")).contains(".")) {
                        String fare = data.getString("insurance_amount").split("\\.")[0];
                        Log.d("fare", fare);
                        amount = Integer.parseInt(fare);
                    } else {
                        amount = Integer.parseInt(data.getString("insurance_amount"));

                    }

                    newamount = newamount + amount;
                    bookingRequest.setInsurance_amount(String.valueOf(amount));
                    txtFinalFare.setText("₹ " + newamount);
                    txtInsuranceValue.setVisibility(View.VISIBLE);
                    txtInsuranceValue.setText("₹ " + bookingRequest.getInsurance_amount());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        insuranceTask.execute();
    }

    /**
     * Posts the booking with the fare's booking id and the current payment, wallet, coupon and
     * insurance choices. On success it opens AddressActivity with everything gathered here.
     */
    private void confirmFullloadBooking() {

        if (!hasFare()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("customer_id", userPref.getUser_id());
        params.put("booking_id", fullloadFare.getBooking_id());
        params.put("payment_type_id", selectedPaymentType.getPayment_type_id());
        params.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");

        params.put("is_coupon", bookingRequest.getIs_coupon());
        Log.d("IsCoupon3", bookingRequest.getIs_coupon());
        // final_fare and used_wallet_balance are the server's values from fullloadFare, not the
        // locally adjusted newamount.
        params.put("final_fare", fullloadFare.getFinal_fare());
        params.put("used_wallet_balance", fullloadFare.getUsed_wallet_balance());
        params.put("is_insurance_apply", cbInsurance.isChecked() ? "1" : "0");
        if (bookingRequest.getIs_coupon().equalsIgnoreCase("1")) {
            params.put("coupon_id", bookingRequest.getCoupon_id());
            params.put("coupon_amount", bookingRequest.getCoupon_amount());
        }

        // Insurance fields are sent only while the box is ticked. They come from the last
        // successful getInsurance call.
        if (cbInsurance.isChecked()) {
            params.put("invoice_amount", bookingRequest.getInvoice_amount());
            params.put("insurance_amount", bookingRequest.getInsurance_amount());
            params.put("insurance_percentage", bookingRequest.getInsurance_percentage());
        }
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        FullloadBookingTask<FullLoadBookingResponse> fullLoadBookingResponse = new FullloadBookingTask<FullLoadBookingResponse>(mContext, 2, params, headers, new APIListener<FullLoadBookingResponse>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);

            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, FullLoadBookingResponse data) {
                // This activity is not finished, so it stays on the back stack and returning from
                // AddressActivity shows this fare screen again.
                startActivity(new Intent(mContext, AddressActivity.class)
                        .putExtra("TruckBookingRequest", bookingRequest)
                        .putExtra("CheckrouteResponse", checkRoute)
                        .putExtra("FullloadFare", fullloadFare)
                        .putExtra("booking_id", data.getBooking_id())
                        .putExtra("service_id", "2")
                        .putExtra("FullloadBookingResponse", data));

            }
        });

        fullLoadBookingResponse.execute();
    }

    private void setUpToolbar() {
        // getSupportActionBar is non-null only after setSupportActionBar, which is why this call
        // comes first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.truck_shipment_fare_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled. Only the home arrow closes the screen; the back key
        // is redirected to the concern dialog.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Shows the coupon list as chips and applies the selected one. Chips are added in list order,
     * so a chip index equals its flCouponList index.
     */
    private void showPromoAlert() {

        promoCode = "";
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_code, null);
        TextView txtEmpty = (TextView) view.findViewById(R.id.txtEmptyCode);

        if (flCouponList.size() != 0) {

            txtEmpty.setVisibility(View.GONE);

            ChipCloud cPromoCode = (ChipCloud) view.findViewById(R.id.ccCoupon);

            for (int i = 0; i < flCouponList.size(); i++) {
                cPromoCode.addChip(flCouponList.get(i).getName());
            }

            cPromoCode.setChipListener(new ChipListener() {
                @Override
                @SuppressLint("NewApi")
                public void chipSelected(int index) {
                    try {
                        Log.d("Value", flCouponList.get(index).getName());
                        promoCode = flCouponList.get(index).getName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void chipDeselected(int index) {
                    promoCode = "";

                }
            });
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
        }

        builder.setView(view);
        builder.setTitle("");

        // The empty listener only makes the dialog create the button. The real handler is attached
        // after show().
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

        // getButton returns the button only once the dialog is shown. Setting a listener on the
        // button itself replaces the dialog's automatic dismissal, so the dialog stays open until
        // a code is chosen.
        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (promoCode == "") {
                    Toast.makeText(mContext, "Select promo code.", Toast.LENGTH_SHORT).show();
                } else {

                    // applyPromo runs asynchronously. The dialog closes at once, and a server
                    // rejection only shows up as a snackbar.
                    applyPromo(promoCode);
                    promoDialog.dismiss();
                }
            }
        });

    }

    /**
     * Asks for the goods' invoice value and passes it to getInsurance. The APPLY button is enabled
     * only while the field holds non-blank text.
     */
    private void showInsuranceAlert() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_insurance, null);

        final TextInputLayout tilInsuranceValue = (TextInputLayout) view.findViewById(R.id.tilInsuranceValue);

        final EditText etInsuranceValue = (EditText) view.findViewById(R.id.etInsuranceValue);
        etInsuranceValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher reaches the dialog through the promoDialog field, which points to
                // this dialog by the time the user types.
                if (editable.toString().trim().length() == 0) {
                    promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                }
                // Any earlier error on the input layout is cleared on every edit.
                tilInsuranceValue.setError(null);
                tilInsuranceValue.setErrorEnabled(false);
            }
        });

        builder.setView(view);
        builder.setTitle("");

        builder.setPositiveButton("APPLY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // The box was just ticked and no insurance is in newamount, so unticking removes nothing.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                bookingRequest.setInsurance_amount("0");
                cbInsurance.setChecked(false);
            }
        });

        promoDialog = builder.create();
        promoDialog.show();

        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The raw text goes to getInsurance without being parsed here.
                getInsurance(etInsuranceValue.getText().toString());

                promoDialog.dismiss();
            }
        });
        // Starts disabled because the field is empty. This must run after show(), once the button
        // exists.
        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    private boolean hasFare() {
        if (fullloadFare == null) {
            Utils.showToast(mContext, "Fare is not available yet. Please retry.");
            return false;
        }
        return true;
    }

    /**
     * selectedPaymentType must be non-null. Only a null or empty id fails, which shows a toast and
     * hides the keyboard.
     */
    private boolean validatePaymentType() {

        if (selectedPaymentType.getPayment_type_id() == null || selectedPaymentType.getPayment_type_id().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select payment type.");
            Utils.hideKeypad(TruckShipmentFareActivity.this);
            return false;
        }

        return true;
    }

    /**
     * The three tooltip dialogs differ only in their TooltipPref text. Each is cancelable and has
     * a Close button with no action.
     */
    @OnClick(R.id.llTooltipBookingCancel)
    public void setLlTooltipBookingCancel() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("");
        alertBuilder.setCancelable(true);
        alertBuilder.setMessage(tooltipPref.getBooking_cancel_policy());
        alertBuilder.setPositiveButton("Close", null);
        alert = alertBuilder.create();
        alert.show();
    }

    @OnClick(R.id.llTooltipPaymentOption)
    public void setLlTooltipPaymentOption() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("");
        alertBuilder.setCancelable(true);
        alertBuilder.setMessage(tooltipPref.getPayment_options());
        alertBuilder.setPositiveButton("Close", null);
        alert = alertBuilder.create();
        alert.show();
    }

    @OnClick(R.id.llTooltipPaymentAftrLoading)
    public void setLlTooltipPaymentAftrLoading() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle("");
        alertBuilder.setCancelable(true);
        alertBuilder.setMessage(tooltipPref.getPayment_afterloading());
        alertBuilder.setPositiveButton("Close", null);
        alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Loads payment types, materials, industries, tooltips and promo texts in one request and
     * stores them in the application object and preferences. Gson decodes each array with a
     * TypeToken so the generic element type is kept.
     */
    private void getPaymentListData() {

        HashMap<String, String> params = new HashMap<>();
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
            public void onSuccess(Result result, JSONObject data) {
                try {

                    List<PaymentType> paymentTypeList = new Gson().fromJson(data.getJSONArray("payment_type").toString(), new TypeToken<List<PaymentType>>() {
                    }.getType());

                    ArrayList<PaymentType> paymentTypeArrayList = new ArrayList<>(paymentTypeList);

                    List<MaterialList> materialList = new Gson().fromJson(data.getJSONArray("material_list").toString(), new TypeToken<List<MaterialList>>() {
                    }.getType());

                    ArrayList<MaterialList> materialArrayList = new ArrayList<>(materialList);

                    List<IndustryList> industryLists = new Gson().fromJson(data.getJSONArray("industry_list").toString(), new TypeToken<List<IndustryList>>() {
                    }.getType());

                    ArrayList<IndustryList> industryListArrayList = new ArrayList<>(industryLists);

                    JSONObject jsonTooltip = null;
                    if (data.has("tooltips")) {
                        jsonTooltip = data.getJSONObject("tooltips");
                    }

                    // Gson returns null for a null JSON string, so a response without tooltips
                    // produces null tooltips.
                    Tooltips tooltips = new Gson().fromJson((jsonTooltip != null ? jsonTooltip.toString() : null), Tooltips.class);

                    JSONObject jsonPromoCode = null;
                    if (data.has("promocode")) {
                        jsonPromoCode = data.getJSONObject("promocode");
                    }

                    // If the response has no promocode object, jsonPromoCode is null and this call
                    // throws. The catch then skips all the storing below, so nothing from this
                    // response is kept.
                    appPref.setFullloadPromo(jsonPromoCode.getString("fullload"));
                    appPref.setPartloadPromo(jsonPromoCode.getString("partload"));

                    // These writes come after every parse step, so the application lists change
                    // only when the whole response was read.
                    cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList);
                    cydatecApp.setMaterialTypeArrayList(materialArrayList);
                    cydatecApp.setIndustryTypeArrayList(industryListArrayList);
                    cydatecApp.setTooltips(tooltips);
                    tooltipPref.saveFrom(tooltips);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void onLoadingFinished() {

            }

            @Override
            protected void onLoadingStarted() {

            }
        };
        getCommonListTask.execute();

    }

    /**
     * Files the reason chosen in the concern dialog against the fare's booking id as a JSON
     * remarks string, then returns to the home screen.
     */
    private void sendConcern() {

        if (!hasFare()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("service_id", "2");
        params.put("booking_id", fullloadFare.getBooking_id());
        JSONObject jsonRemark = new JSONObject();
        // If building the remarks fails, the exception is logged and the request goes out without
        // a remarks entry.
        try {

            jsonRemark.put("comment", concern)
                    .put("added_by", "Customer")
                    .put("enquiry_reason", "")
                    .put("enquiry_status", "1")
                    .put("enquiry_follow_date", "");
            params.put("remarks", jsonRemark.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        SubmitConcernTask<JSONObject> submitConcernTask = new SubmitConcernTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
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
                CommonAlert.getNotificationAlert(mContext, "Thanks for submitting your concern.", "OKAY", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // CLEAR_TASK together with NEW_TASK empties the current task, so
                        // HomeActivity becomes its only activity and back cannot return here.
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
        submitConcernTask.execute();
    }

    /**
     * Same request and flow as sendConcern, but with a fixed comment. The cancel button calls it.
     */
    private void sendCallbackDetails() {

        if (!hasFare()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("service_id", "2");
        params.put("booking_id", fullloadFare.getBooking_id());
        JSONObject jsonRemark = new JSONObject();
        try {

            jsonRemark.put("comment", "Callback")
                    .put("added_by", "Customer")
                    .put("enquiry_reason", "")
                    .put("enquiry_status", "1")
                    .put("enquiry_follow_date", "");

            params.put("remarks", jsonRemark.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        headers.put("Authorization", "Bearer " + userPref.getApi_token());
        SubmitConcernTask<JSONObject> submitConcernTask = new SubmitConcernTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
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
        });
        submitConcernTask.execute();
    }

    /**
     * Opened on back press. The customer picks a reason for not booking and submits it through
     * sendConcern. The dialog is cancelable, so dismissing it leaves the user on this screen.
     */
    private void showConfirmSuccessAlert() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        alertBuilder.setTitle("");
        alertBuilder.setCancelable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_concern, null);
        alertBuilder.setView(view);

        RadioGroup rgConcern = (RadioGroup) view.findViewById(R.id.rgConcern);
        RadioButton rbRateHigh = (RadioButton) view.findViewById(R.id.rbRateHigh);
        RadioButton rbCheckingRate = (RadioButton) view.findViewById(R.id.rbCheckingRates);

        RadioButton rbPaymentTNC = (RadioButton) view.findViewById(R.id.rbPaymentTNC);
        RadioButton rbGetCallback = (RadioButton) view.findViewById(R.id.rbGetCallback);

        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);

        rgConcern.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each radio id maps to a fixed reason text that becomes the remark's comment.
                switch (id) {
                    case R.id.rbRateHigh: {
                        concern = "Rate High";
                        break;
                    }
                    case R.id.rbCheckingRates: {
                        concern = "Checking Rates only";
                        break;
                    }
                    case R.id.rbPaymentTNC: {
                        concern = "Payment terms Not acceptable";
                        break;
                    }
                    case R.id.rbGetCallback: {
                        concern = "Get a call back";
                        break;
                    }
                }
            }
        });

        // Submitting does not close this dialog. Moving on is left to sendConcern's success alert,
        // which opens the home screen.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendConcern();
            }
        });

        alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Back never finishes the activity directly; it always opens the concern dialog.
     */
    @Override
    public void onBackPressed() {
        showConfirmSuccessAlert();
    }


    public void concernDialog() {

    }

}
