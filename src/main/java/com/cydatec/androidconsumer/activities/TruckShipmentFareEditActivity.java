/*
 * Lets the user re-price an existing full-load truck booking and submit the edit. Route and
 * booking details arrive as serialized intent extras, and a fare request fetches the server's
 * price breakdown into fullloadFare. Wallet, promo and insurance choices then move a locally kept
 * integer total, newamount, up or down. Each successful fare response resets that total, so the
 * adjustments only hold after a completed fare request. Confirm sends the edit with the last fare
 * breakdown, the chosen payment type and the options in force, then returns to the home screen on
 * success. Payment-type and coupon lists are kept on the Application object rather than on this
 * activity.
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
import com.cydatec.androidconsumer.api.models.FullLoadFare;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PaymentType;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.Tooltips;
import com.cydatec.androidconsumer.api.tasks.ApplyPromoTask;
import com.cydatec.androidconsumer.api.tasks.EditFullloadBookingTask;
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
import java.util.Map;

import org.json.JSONObject;

public class TruckShipmentFareEditActivity extends BaseActivity {

    public static final String TAG = TruckShipmentFareEditActivity.class.getSimpleName();

    /**
     * The annotated views below are filled in by ButterKnife.bind in onCreate, so they stay null
     * until that call; every listener and request callback that touches them assumes binding has
     * already happened.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtFinalFare)
    TextView txtFinalFare;

    @BindView(R.id.txtWalletBalance)
    TextView txtWalletBalance;

    /**
     * Error row for the wallet request: made visible by the wallet callbacks' onFail and onError,
     * and hidden again when loading starts or the request succeeds.
     */
    @BindView(R.id.llWallerError)
    LinearLayout llWallerError;

    @BindView(R.id.txtErrorWallet)
    TextView txtErrorWallet;

    @BindView(R.id.txtErrorFare)
    TextView txtErrorFare;

    @BindView(R.id.imgWalletRetry)
    ImageView imgWalletRetry;
    /**
     * Shown by the fare request's failure callbacks; tapping it reruns checkFare, which hides it
     * again as loading starts.
     */
    @BindView(R.id.imgFareRetry)
    ImageView imgFareRetry;

    @BindView(R.id.pBarWallet)
    ProgressBar pBarWallet;

    @BindView(R.id.pBarFare)
    ProgressBar pBarFare;

    /**
     * Its checked state is sent as is_wallet ("1" or "0") in both the fare and edit requests, and
     * its listener moves the used wallet balance into or out of newamount.
     */
    @BindView(R.id.cbUseWallet)
    CheckBox cbUseWallet;
    /**
     * Checking it opens the insurance dialog; its checked state alone decides whether the edit
     * request carries is_insurance_apply "1" and the invoice, amount and percentage fields.
     */
    @BindView(R.id.cbInsurance)
    CheckBox cbInsurance;

    @BindView(R.id.btnApplyPromo)
    LinearLayout btnApplyPromo;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    /**
     * Shows the insurance amount added to the total; visible only after a successful insurance
     * request and hidden when the box is unchecked.
     */
    @BindView(R.id.txtInsuranceValue)
    TextView txtInsuranceValue;

    @BindView(R.id.llTooltipBookingCancel)
    LinearLayout llTooltipBookingCancel;

    @BindView(R.id.llTooltipPaymentAftrLoading)
    LinearLayout llTooltipPaymentAftrLoading;

    @BindView(R.id.llTooltipPaymentOption)
    LinearLayout llTooltipPaymentOption;

    /**
     * Booking details from the "TruckBookingRequest" extra, or null if absent; it also collects
     * coupon and insurance results so later requests can resend them.
     */
    EditBookingRequest bookingRequest;
    /**
     * Route details from the "CheckrouteResponse" extra, or null if absent; it supplies the route
     * and customer pickup and drop ids for the fare and edit requests.
     */
    CheckRoute checkRoute;
    /**
     * Null until the first fare request succeeds; applyPromo, getInsurance, the checkbox listeners
     * and the edit request all read fields from it, so they depend on a completed fare fetch.
     */
    FullLoadFare fullloadFare;
    UserPref userPref;
    AppPref appPref;
    TooltipPref tooltipPref;
    /**
     * Name of the coupon chip currently selected in the promo dialog; chip deselection sets it
     * back to the empty literal, and it is not cleared when the dialog closes.
     */
    String promoCode = "";
    /**
     * Running total shown in txtFinalFare as a whole number. A fare response sets it; the wallet
     * toggle subtracts or adds the used balance, insurance adds its amount, and a coupon subtracts
     * its amount.
     */
    int newamount;
    /**
     * Holds the most recent tooltip or concern dialog; each of those methods overwrites it.
     */
    private AlertDialog alert;
    /**
     * Shared by the promo and the insurance dialogs: whichever was shown last is the one the
     * request callbacks and the insurance TextWatcher reach through this field.
     */
    private AlertDialog promoDialog;
    /**
     * Text of the selected concern option, set by the concern dialog's radio listener and sent as
     * remarks by sendConcern.
     */
    String concern;

    /**
     * Application instance, cast in onCreate; the payment-type and coupon accessors below read and
     * write through it.
     */
    CydatecApp cydatecApp;
    /**
     * Delegates to the application object, so the list survives beyond this activity and is
     * visible to any other component using the same Application.
     */
    public ArrayList<PaymentType> getPaymentTypeArrayList() {
        return cydatecApp.getPaymentTypeArrayList();
    }
    public void setPaymentTypeArrayList(ArrayList<PaymentType> paymentTypeArrayList) {
        this.cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList);
    }

    /**
     * Local list of payment options built in initView; radio button ids are set to positions in
     * this list, so the segmented group's checked id indexes it directly.
     */
    ArrayList<PaymentType> allPaymentTypeArrayList = new ArrayList<>();
    /**
     * Starts empty and is replaced by the application's coupon list in getCouponData when one
     * exists; it supplies the chips in the promo dialog.
     */
    ArrayList<FLCoupon> flCouponList = new ArrayList<>();

    public ArrayList<FLCoupon> getFLCouponArrayList() {
        return cydatecApp.getFlCouponArrayList();
    }
    public void setFLCouponArrayList(ArrayList<FLCoupon> flCouponArrayList) {
        this.cydatecApp.setFlCouponArrayList(flCouponArrayList);
    }


    /**
     * Each tooltip handler builds a cancelable dialog whose message is the matching text stored in
     * tooltipPref, with a single Close button that only dismisses.
     */
    @OnClick(R.id.llTooltipBookingCancel)
    public void setLlTooltipBookingCancel() {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("");
        ad.setCancelable(true);
        String message = tooltipPref.getBooking_cancel_policy();
        ad.setMessage(message);
        ad.setPositiveButton("Close", null);
        alert = ad.create();
        alert.show();
    }

    @OnClick(R.id.llTooltipPaymentOption)
    public void setLlTooltipPaymentOption() {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("");
        ad.setCancelable(true);
        String message = tooltipPref.getPayment_options();
        ad.setMessage(message);
        ad.setPositiveButton("Close", null);
        alert = ad.create();
        alert.show();
    }

    @OnClick(R.id.llTooltipPaymentAftrLoading)
    public void setLlTooltipPaymentAftrLoading() {
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("");
        ad.setCancelable(true);
        String message = tooltipPref.getPayment_afterloading();
        ad.setMessage(message);
        ad.setPositiveButton("Close", null);
        alert = ad.create();
        alert.show();
    }

    /**
     * Looked up with findViewById in onCreate instead of being bound; setPaymentType fills it with
     * one radio button per payment option.
     */
    SegmentedGroup sgPaymentType;

    @OnClick(R.id.imgWalletRetry)
    public void setImgWalletRetry() {
    }

    @OnClick(R.id.imgFareRetry)
    public void setImgFareRetry() {
        checkFare();
    }


    /**
     * Opens the coupon chooser; applying a coupon there needs fullloadFare, so it relies on a fare
     * having loaded.
     */
    @OnClick(R.id.btnApplyPromo)
    public void setBtnApplyPromo() {
        showPromoAlert();
    }

    /**
     * Set by the segmented group's listener, first when setPaymentType checks the initial button;
     * read by validation, the insurance request and the edit request.
     */
    PaymentType selectedPaymentType;

    /**
     * The edit request is sent only when a non-empty payment type id is selected.
     */
    @OnClick(R.id.btnConfirm)
    public void setBtnConfirm() {
        if (validatePaymentType()) {
            editFullloadBooking();
        }
    }

    /**
     * "Yes" discards the edit and opens the home screen; the null negative listener just lets "No"
     * close the dialog.
     */
    @OnClick(R.id.btnCancel)
    public void setBtnCancel() {
        CommonAlert.getConfirmationAlert(mContext, getString(R.string.app_name), "Are you sure to cancel booking process ?", false, "Yes", "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // NEW_TASK with CLEAR_TASK empties the current task so HomeActivity becomes its
                // root and back cannot return to this screen.
                Intent intent = new Intent(mContext, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }, null);
    }


    /**
     * Order matters: views are bound and prefs created before anything reads them, and intent data
     * is loaded before initView because initView and its fare request dereference bookingRequest
     * and checkRoute.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_truck_shipment_fare_edit);

        ButterKnife.bind(this);

        cydatecApp = (CydatecApp) getApplication();
        userPref = new UserPref(mContext);
        appPref = new AppPref(mContext);
        tooltipPref = new TooltipPref(mContext);
        sgPaymentType = (SegmentedGroup) findViewById(R.id.sgPaymentType);

        setUpToolbar();
        getIntentData();
        getCouponData();
        initView();
    }

    /**
     * These lifecycle overrides only defer to the superclass and add no behavior.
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
     * Each extra is read only when present, otherwise the field is set to null; a failing cast is
     * caught and printed, leaving that field null.
     */
    private void getIntentData() {
        try {
            bookingRequest = getIntent().hasExtra("TruckBookingRequest") ? (EditBookingRequest) getIntent().getSerializableExtra("TruckBookingRequest") : null;
            checkRoute = getIntent().hasExtra("CheckrouteResponse") ? (CheckRoute) getIntent().getSerializableExtra("CheckrouteResponse") : null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes the coupon list held by the application object when it is non-null; otherwise
     * flCouponList stays empty and the promo dialog shows its empty-code message.
     */
    private void getCouponData() {
        try {
            if (getFLCouponArrayList()!=null) {
                this.flCouponList = getFLCouponArrayList();
            } else {
                Log.d("FL Coupon", "empty data");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Wires the insurance and wallet checkboxes, builds the two payment options, creates their
     * buttons and starts the first fare request.
     */
    private void initView() {
        appPref.getFullloadPromo().equalsIgnoreCase("");

        cbInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking only opens the dialog; the total changes later, when the insurance
                // request succeeds. Unchecking hides the value and subtracts the amount last
                // stored on bookingRequest, e.g. newamount 12000 minus "250" gives 11750.
                if (isChecked) {
                    showInsuranceAlert();
                } else {
                    txtInsuranceValue.setVisibility(View.GONE);
                    txtInsuranceValue.setText("\u20B9 " + bookingRequest.getInsurance_amount());
                    try{
                        int amount = 0;
                        // Keeps only the integer part of the final fare, e.g. "12000.75" splits on
                        // the dot to "12000" and parses to 12000; a value without a dot is parsed
                        // whole.
                        if(String.valueOf(fullloadFare.getFinal_fare()).contains(".")){
                            String fare = fullloadFare.getFinal_fare().split("\\.")[0];
                            Log.d("fare", fare);
                            amount = Integer.parseInt(fare);
                        }else{
                            amount = Integer.parseInt(fullloadFare.getFinal_fare());
                        }

                        Log.d("Insu amount", bookingRequest.getInsurance_amount());
                        Log.d("new amount", String.valueOf(newamount));

                        // Any parse failure here is caught and printed, which leaves newamount and
                        // the displayed total unchanged.
                        newamount = newamount - Integer.parseInt(bookingRequest.getInsurance_amount());

                        txtFinalFare.setText("\u20B9 " + newamount);

                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        cbUseWallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checking subtracts the integer part of the used wallet balance from the running
                // total, e.g. newamount 10000 with balance "1500.00" becomes 8500, and reveals the
                // balance text.
                if (isChecked) {
                  try{
                      int amount1 = 0;
                      if(String.valueOf(fullloadFare.getFinal_fare()).contains(".")){
                          String fare = fullloadFare.getFinal_fare().split("\\.")[0];
                          Log.d("fare", fare);
                          amount1 = Integer.parseInt(fare);
                      }else{
                          amount1 = Integer.parseInt(fullloadFare.getFinal_fare());
                      }

                      int bl = 0;
                      // String.valueOf lets a null balance reach the contains check as "null";
                      // Integer.parseInt(null) then throws NumberFormatException, which the catch
                      // below absorbs without touching the total.
                      if(String.valueOf(fullloadFare.getUsed_wallet_balance()).contains(".")){
                          String balance = fullloadFare.getUsed_wallet_balance().split("\\.")[0];
                          Log.d("wall", balance);
                          bl = Integer.parseInt(balance);
                      }else{
                          Log.d("bal", String.valueOf(fullloadFare.getUsed_wallet_balance()));
                          bl = Integer.parseInt(fullloadFare.getUsed_wallet_balance());
                      }

                      Log.d("amount", String.valueOf(amount1));
                      Log.d("wallet", String.valueOf(bl));

                      newamount = newamount - bl;
                      txtFinalFare.setText("\u20B9 " + newamount);
                      txtWalletBalance.setVisibility(View.VISIBLE);

                      txtWalletBalance.setText("\u20B9 " + fullloadFare.getUsed_wallet_balance());

                  }catch (Exception e) {
                      e.printStackTrace();
                  }

                } else {
                  // Unchecking adds back the same truncated balance, so a check followed by an
                  // uncheck returns newamount to its earlier value, e.g. 8500 back to 10000.
                  try{

                      int bl = 0;
                      if(String.valueOf(fullloadFare.getUsed_wallet_balance()).contains(".")){
                          String balance = fullloadFare.getUsed_wallet_balance().split("\\.")[0];
                          Log.d("wall", balance);
                          bl = Integer.parseInt(balance);
                      }else{
                          Log.d("bal", String.valueOf(fullloadFare.getUsed_wallet_balance()));
                          bl = Integer.parseInt(fullloadFare.getUsed_wallet_balance());
                      }

                      Log.d("wallet", String.valueOf(bl));

                      newamount = newamount + bl;
                      txtFinalFare.setText("\u20B9 " + newamount);
                      txtWalletBalance.setVisibility(View.GONE);

                      txtWalletBalance.setText("\u20B9 " + fullloadFare.getUsed_wallet_balance());

                  }catch (Exception e) {
                      e.printStackTrace();
                  }
                }
            }
        });


        // Two fixed options are built here: id "10" titled "100%" first and id "8" titled "80%"
        // second. Position 0 matters because it is the option checked initially and the only one
        // enabled by default.
        PaymentType ptype1 = new PaymentType();
        ptype1.setPayment_type_id("10");
        ptype1.setPayment_type_title("100%");
        allPaymentTypeArrayList.add(ptype1);

        PaymentType ptype2 = new PaymentType();
        ptype2.setPayment_type_id("8");
        ptype2.setPayment_type_title("80%");
        allPaymentTypeArrayList.add(ptype2);

        // setPaymentType must run before checkFare, because the fare success callback walks the
        // segmented group's children and expects the buttons to exist.
        setPaymentType();
        checkFare();

        // Marks no coupon as applied, so fare and edit requests omit coupon_id and coupon_amount
        // until applyPromo sets is_coupon to "1".
        bookingRequest.setIs_coupon("0");
    }

    /**
     * Inflates one radio button per option, with the id set to its list position and the tag set
     * to the payment type id, and keeps them in rb so the first can be checked afterwards.
     */
    private void setPaymentType() {
        RadioButton[] rb = new RadioButton[allPaymentTypeArrayList.size()];
        for (int i = 0; i < allPaymentTypeArrayList.size(); i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.radio_service_type, null);
            radioButton.setId(i);
            radioButton.setText(allPaymentTypeArrayList.get(i).getPayment_type_title());
            radioButton.setTag(allPaymentTypeArrayList.get(i).getPayment_type_id());
            sgPaymentType.addView(radioButton);
            sgPaymentType.setTintColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            rb[i] = radioButton;
        }

        // Gives every button equal width (width 0, weight 1) and a 48 dp height converted by
        // Utils.dpToPx, and enables only the first until a fare response decides otherwise.
        for (int i = 0; i < sgPaymentType.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) sgPaymentType.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = Utils.dpToPx(48);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            radioButton.setMinHeight(Utils.dpToPx(48));
            radioButton.setLayoutParams(layoutParams);

            if(i == 0) {
                radioButton.setEnabled(true);
            } else {
                radioButton.setEnabled(false);
            }
        }
        // The checked id is used directly as a list index; that holds only because each button's
        // id was set to its position above.
        sgPaymentType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedPaymentType = allPaymentTypeArrayList.get(checkedId);
            }
        });
        // Checking after the listener is registered makes the listener fire, so
        // selectedPaymentType holds the first option without a tap; checking earlier would leave
        // it null.
        rb[0].setChecked(true);
    }

    /**
     * Fetches the customer's wallet balance and shows the unlocked amount, then chains into
     * checkFare on success. Both failure paths show the fare error text with its retry icon and
     * the wallet error row; the loading hooks swap the wallet spinner and balance text.
     */
    private void checkWallet() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("customer_id", userPref.getUser_id());
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        GetWalletTask<JSONObject> walletTask = new GetWalletTask<JSONObject>(mContext, 2, params, headers, new APIListener<JSONObject>() {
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
            public void onSuccess(Result result, JSONObject jsonObject) {
                llWallerError.setVisibility(View.GONE);
                try {
                    // getString throws if unlocked_wallet_balance is missing; the catch leaves the
                    // old text in place and the fare request still runs.
                    txtWalletBalance.setText("\u20B9 " + jsonObject.getString("unlocked_wallet_balance"));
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
        };
        walletTask.execute();
    }


    /**
     * Builds the fare request from the user, route and booking details, with industry fixed at "1"
     * and payment type at "10". The price components are sent blank, and the breakdown that comes
     * back is kept in fullloadFare and later sent with the edit.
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
        // The wallet choice is sent with the request, so a fare fetched while the box is checked
        // carries is_wallet "1".
        params.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");
        params.put("is_coupon", bookingRequest.getIs_coupon());

        // Coupon fields are added only once a coupon has been applied, i.e. when is_coupon is "1".
        if (bookingRequest.getIs_coupon().equalsIgnoreCase("1")) {
            params.put("coupon_id", bookingRequest.getCoupon_id());
            params.put("coupon_amount", bookingRequest.getCoupon_amount());
        }

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        FullloadFareTask<FullLoadFare> fareTask = new FullloadFareTask<FullLoadFare>(mContext, 2, params, headers, new APIListener<FullLoadFare>() {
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

            // Replaces fullloadFare and resets newamount to the server's final fare, which
            // discards any earlier local coupon or insurance adjustments to the total; a checked
            // wallet is subtracted again and the wallet balance text is hidden again.
            @Override
            public void onSuccess(Result result, FullLoadFare response) {
                txtFinalFare.setVisibility(View.VISIBLE);

                fullloadFare = response;

                newamount = Integer.parseInt(response.getFinal_fare().split("\\.")[0]);
                if (cbUseWallet.isChecked()) {
                    try {
                        newamount = newamount - Integer.parseInt(response.getUsed_wallet_balance().split("\\.")[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                txtFinalFare.setText("\u20B9 " + newamount);
                txtWalletBalance.setVisibility(View.GONE);
                txtWalletBalance.setText("\u20B9 " + response.getUsed_wallet_balance());
                int fare = 0;
                try{
                    // Reapplies the equal-width layout to each payment button, then enables the
                    // second option only when the truncated final fare is above 50000; the first
                    // option stays enabled either way.
                    for (int i = 0; i < sgPaymentType.getChildCount(); i++) {
                        RadioButton radioButton = (RadioButton) sgPaymentType.getChildAt(i);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
                        layoutParams.width = 0;
                        layoutParams.height = Utils.dpToPx(48);
                        layoutParams.weight = 1;
                        layoutParams.gravity = Gravity.CENTER_VERTICAL;
                        radioButton.setMinHeight(Utils.dpToPx(48));
                        radioButton.setLayoutParams(layoutParams);

                        if(String.valueOf(fullloadFare.getFinal_fare()).contains(".")){
                            String fares = fullloadFare.getFinal_fare().split("\\.")[0];
                            Log.d("fare", fares);
                            fare = Integer.parseInt(fares);
                        }else{
                            fare = Integer.parseInt(fullloadFare.getFinal_fare());
                        }

                        // The comparison is strict: a fare of 50000 keeps only the first option
                        // enabled, while 50001 or "62000.50" (62000) enables both.
                        if(fare > 50000){
                            if(i == 0){
                                radioButton.setEnabled(true);
                            }
                            else {
                                radioButton.setEnabled(true);
                            }
                        }else{
                            if(i == 0){
                                radioButton.setEnabled(true);
                            }
                            else{
                                radioButton.setEnabled(false);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }) {
            // Loading hides the total, error text and retry icon and shows the spinner. Finishing
            // only hides the spinner, so the total reappears solely through onSuccess and stays
            // hidden after a failure while the error is shown.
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
        fareTask.execute();
    }


    /**
     * Sends the coupon name with the base fare from fullloadFare. On success it records coupon id,
     * amount and is_coupon "1" on bookingRequest so later fare and edit requests carry them, and
     * subtracts the coupon from the total. Failures only show a snackbar.
     */
    private void applyPromo(String promo){
        if (fullloadFare == null) {
            CommonAlert.showSnackBarNotification(mContext, "Please wait for the fare to load.", "", null);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("service_id", "2");
        params.put("coupon_name", promo);
        params.put("base_fare", fullloadFare.getBase_fare());
        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        ApplyPromoTask<JSONObject> applyPromoTask = new ApplyPromoTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "",  null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(),"", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject response) {
                promoDialog.dismiss();
                Toast.makeText(mContext, result.getMessages(), Toast.LENGTH_SHORT).show();
                try {
                    if ("1".equals(bookingRequest.getIs_coupon())) {
                        newamount = newamount + Integer.parseInt(bookingRequest.getCoupon_amount().split("\\.")[0]);
                    }
                    bookingRequest.setCoupon_id(response.getString("coupon_id"));
                    bookingRequest.setCoupon_amount(response.getString("coupon_amount"));
                    bookingRequest.setIs_coupon("1");

                    // Splitting on the dot keeps the text before the first dot, and a value
                    // without a dot passes through whole, e.g. "500.00" gives 500, so newamount
                    // 12000 becomes 11500.
                    String coupon_amount = response.getString("coupon_amount").split("\\.")[0];
                    newamount = newamount - Integer.parseInt(coupon_amount);
                    txtFinalFare.setText("\u20B9 " + newamount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        applyPromoTask.execute();
    }


    /**
     * Requests the insurance for the entered invoice amount, sent with the selected payment type
     * and the current final fare. Success stores the invoice, the insurance flag, percentage and
     * truncated amount on bookingRequest, adds the amount to the total and shows it. Failures
     * show a snackbar and uncheck the checkbox.
     */
    private void getInsurance(String invoice_amount){
        if (fullloadFare == null) {
            CommonAlert.showSnackBarNotification(mContext, "Please wait for the fare to load.", "", null);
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

        GetInsuranceAmountTask<JSONObject> insuranceAmountTask = new GetInsuranceAmountTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "",  null);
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
            public void onSuccess(Result result, JSONObject response) {
                promoDialog.dismiss();
                // The invoice amount is stored only once the server accepts it, so a failed
                // request leaves bookingRequest's earlier invoice untouched.
                bookingRequest.setInvoice_amount(invoice_amount);
                try {
                    Toast.makeText(mContext, "Insurance secured ..", Toast.LENGTH_SHORT).show();
                    bookingRequest.setIs_insurance_apply("1");
                    bookingRequest.setInsurance_percentage(response.getString("insurance_percentage"));
                    int amount = 0;
                    // Truncates the insurance amount like the fare, e.g. "250.75" becomes 250, and
                    // the total rises by that much.
                    if(String.valueOf(response.getString("insurance_amount")).contains(".")){
                        String insurance_amount = response.getString("insurance_amount").split("\\.")[0];
                        Log.d("fare", insurance_amount);
                        amount = Integer.parseInt(insurance_amount);
                    }else{
                        amount = Integer.parseInt(response.getString("insurance_amount"));
                    }

                    newamount = newamount + amount;
                    // The truncated value is stored rather than the raw string, so unchecking the
                    // box subtracts exactly what was added here.
                    bookingRequest.setInsurance_amount(String.valueOf(amount));
                    txtFinalFare.setText("\u20B9 " + newamount);

                    txtInsuranceValue.setVisibility(View.VISIBLE);
                    txtInsuranceValue.setText("\u20B9 " + bookingRequest.getInsurance_amount());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        insuranceAmountTask.execute();
    }

    /**
     * Sends the edit for the booking id passed as the "booking_id" extra. It combines user and
     * route ids, the booking details, the selected payment type and every price component of the
     * last fare response; fullloadFare, checkRoute and selectedPaymentType must all be set.
     */
    private void editFullloadBooking() {
        if (fullloadFare == null) {
            CommonAlert.showSnackBarNotification(mContext, "Please wait for the fare to load.", "", null);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("user_type", userPref.getUser_type());
        params.put("customer_id", userPref.getUser_id());
        params.put("booking_id", getIntent().getStringExtra("booking_id"));
        params.put("final_fare", fullloadFare.getFinal_fare());
        params.put("wallet_deduction_percentage", fullloadFare.getWallet_deduction_percentage());
        params.put("used_wallet_balance", fullloadFare.getUsed_wallet_balance());
        params.put("sgst_percentage", fullloadFare.getSgst_percentage());
        params.put("sgst_amount", fullloadFare.getSgst_amount());
        params.put("cgst_percentage", fullloadFare.getCgst_percentage());
        params.put("cgst_amount", fullloadFare.getCgst_amount());
        params.put("route_pickup_id", checkRoute.getRoute_pickup_id());
        params.put("route_drop_id", checkRoute.getRoute_drop_id());
        params.put("customer_pickup_id", checkRoute.getCustomer_pickup_id());
        params.put("customer_drop_id", checkRoute.getCustomer_drop_id());
        params.put("industry_id", "1");
        params.put("material", bookingRequest.getMaterial());
        params.put("payment_type_id", selectedPaymentType.getPayment_type_id());

        params.put("pickup_date", bookingRequest.getPickup_date());
        params.put("distance", bookingRequest.getDistance());
        params.put("goods_weight", bookingRequest.getGoods_weight());
        params.put("weight_type", bookingRequest.getWeight_type());

        params.put("diesel_price", fullloadFare.getDiesel_price());
        params.put("operation_price", fullloadFare.getOperation_price());
        params.put("manual_surcharge_charge", fullloadFare.getManual_surcharge_charge());
        params.put("route_variance_charge", fullloadFare.getRoute_variance_charge());
        params.put("auto_surcharge_charge", fullloadFare.getAuto_surcharge_charge());
        params.put("tax_price", fullloadFare.getTax_price());

        params.put("subservice_id", bookingRequest.getSub_service_id());

        params.put("base_fare", fullloadFare.getBase_fare());
        params.put("actual_fare", fullloadFare.getActual_fare());

        params.put("is_wallet", cbUseWallet.isChecked() ? "1" : "0");
        params.put("is_coupon", bookingRequest.getIs_coupon());
        params.put("is_insurance_apply", cbInsurance.isChecked() ? "1" : "0");

        // Coupon fields go out only when a coupon was applied, matching the fare request's rule.
        if (bookingRequest.getIs_coupon().equalsIgnoreCase("1")) {
            params.put("coupon_id", bookingRequest.getCoupon_id());
            params.put("coupon_amount", bookingRequest.getCoupon_amount());
        }

        // Insurance fields are tied to the checkbox state, not to whether the insurance request
        // succeeded; they carry whatever bookingRequest holds at that moment.
        if (cbInsurance.isChecked()) {
            params.put("invoice_amount", bookingRequest.getInvoice_amount());
            params.put("insurance_amount", bookingRequest.getInsurance_amount());
            params.put("insurance_percentage", bookingRequest.getInsurance_percentage());
        }

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        EditFullloadBookingTask<JSONObject> editBookingTask = new EditFullloadBookingTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {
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

                // A single-button success dialog: OKAY clears the task and opens the home screen,
                // so the edited booking cannot be reopened with back.
                CommonAlert.getConfirmationAlert(mContext, "Booking Edit", "Booking Edited sucessfully.", false, "OKAY", null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, null);
            }
        });
        editBookingTask.execute();
    }

    /**
     * Installs the toolbar as the action bar and shows the up arrow, which onOptionsItemSelected
     * treats as finish.
     */
    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.truck_shipment_fare_activity);
    }

    /**
     * The up arrow finishes this screen without saving; returning true marks every menu item as
     * handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    /**
     * Builds the coupon chooser from flCouponList, with one chip per coupon name; selecting a chip
     * sets promoCode and deselecting clears it. With no coupons only the empty-code message is
     * shown.
     */
    private void showPromoAlert() {
        promoCode = "";
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_code, null);

        TextView txtEmptyCode = (TextView) view.findViewById(R.id.txtEmptyCode);

        if (flCouponList.size() != 0) {
            txtEmptyCode.setVisibility(View.GONE);

            ChipCloud ccCoupon = (ChipCloud) view.findViewById(R.id.ccCoupon);
            for (int i = 0; i < flCouponList.size(); i++) {
                ccCoupon.addChip(flCouponList.get(i).getName());
            }
            ccCoupon.setChipListener(new ChipListener() {
                @SuppressLint("NewApi")
                @Override
                public void chipSelected(int index) {
                    try {
                        Log.d("Value", flCouponList.get(index).getName());
                        promoCode = flCouponList.get(index).getName();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void chipDeselected(int index) {
                    promoCode = "";
                }
            });
        }else{
           txtEmptyCode.setVisibility(View.VISIBLE);
        }

        builder.setView(view);
        builder.setTitle("");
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
        // getButton returns a button only after show(), and replacing its click listener stops the
        // automatic dismissal, so the dialog stays open with a toast while no code is selected.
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
     * Asks for an invoice amount; APPLY stays disabled while the field is blank, and pressing it
     * starts the insurance request and closes the dialog.
     */
    private void showInsuranceAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_insurance, null);

        TextInputLayout tilInsuranceValue = (TextInputLayout) view.findViewById(R.id.tilInsuranceValue);
        EditText etInsuranceValue = (EditText) view.findViewById(R.id.etInsuranceValue);
        etInsuranceValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trim means input of only spaces, e.g. "   ", keeps APPLY disabled; every
                // edit also clears any error shown on the input layout.
                if (s.toString().trim().length() == 0) {
                    promoDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    promoDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
                tilInsuranceValue.setError(null);
                tilInsuranceValue.setErrorEnabled(false);
            }
        });

        builder.setView(view);
        builder.setTitle("");
        builder.setPositiveButton("APPLY", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                bookingRequest.setInsurance_amount("0");
                cbInsurance.setChecked(false);
            }
        });
        promoDialog = builder.create();
        promoDialog.show();
        // As in the promo dialog, the click listener is replaced after show() so this code decides
        // when the dialog closes.
        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInsurance(etInsuranceValue.getText().toString());
                promoDialog.dismiss();
            }
        });
        // Starts disabled because the field is empty and the TextWatcher reacts only to later
        // edits.
        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Accepts any non-empty payment type id; otherwise it shows a toast, hides the keyboard and
     * returns false. It dereferences selectedPaymentType, which setPaymentType sets by checking
     * the first option.
     */
    private boolean validatePaymentType() {
        if (selectedPaymentType.getPayment_type_id() != null && !selectedPaymentType.getPayment_type_id().equalsIgnoreCase("")) {
            return true;
        } else {
            Utils.showToast(mContext, "Please select payment type.");
            Utils.hideKeypad(this);
            return false;
        }
    }


    /**
     * Fetches the common lists with a fixed customer id of "1" and no headers. On success the
     * payment types, materials, industries, tooltips and promo settings are stored on the
     * application object and in prefs.
     */
    private void getPaymentListData() {
        HashMap<String, String> params = new HashMap<>();

        params.put("customer_id", "1");

        GetCommonListTask<JSONObject> commonListTask = new GetCommonListTask<JSONObject>(mContext, 2, params, null, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "",  null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(),"", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject response) {
                try {
                    Gson gson = new Gson();
                    // A TypeToken keeps the generic element type that erasure would drop, so Gson
                    // builds PaymentType objects instead of maps; the same holds for the two lists
                    // below.
                    Type pType = new TypeToken<List<PaymentType>>() {}.getType();
                    List<PaymentType> paymentTypeList = gson.fromJson(response.getJSONArray("payment_type").toString(), pType);
                    ArrayList<PaymentType> pArrayList = new ArrayList<>(paymentTypeList);

                    Type mType = new TypeToken<List<MaterialList>>() {}.getType();
                    List<MaterialList> materialTypeList = gson.fromJson(response.getJSONArray("material_list").toString(), mType);
                    ArrayList<MaterialList> mArrayList = new ArrayList<>(materialTypeList);

                    Type iType = new TypeToken<List<IndustryList>>() {}.getType();
                    List<IndustryList> industryTypeList = gson.fromJson(response.getJSONArray("industry_list").toString(), iType);
                    ArrayList<IndustryList> iArrayList = new ArrayList<>(industryTypeList);

                    JSONObject jo_tooltip = null;
                    if(response.has("tooltips")) {
                        jo_tooltip = response.getJSONObject("tooltips");
                    }

                    // When the response has no tooltips object, null is passed to Gson, which
                    // returns null, so null tooltips are stored.
                    Tooltips tooltips = gson.fromJson(jo_tooltip != null ? jo_tooltip.toString() : null, Tooltips.class);


                    JSONObject jo_promo = null;
                    if(response.has("promocode")) {
                        jo_promo = response.getJSONObject("promocode");
                    }

                    // A missing promocode object leaves jo_promo null, and a missing array above
                    // throws JSONException; either is caught and printed, and nothing from here
                    // down is stored.
                    appPref.setFullloadPromo(jo_promo.getString("fullload"));
                    appPref.setPartloadPromo(jo_promo.getString("partload"));
                    cydatecApp.setPaymentTypeArrayList(pArrayList);
                    cydatecApp.setMaterialTypeArrayList(mArrayList);
                    cydatecApp.setIndustryTypeArrayList(iArrayList);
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
        commonListTask.execute();
    }

    /**
     * Posts a concern with fixed remarks "Callback" for the booking id from fullloadFare; on
     * success a notice is shown whose OK button clears the task and opens the home screen.
     */
    private void sendCallbackDetails() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("service_id", "2");
        params.put("booking_id", fullloadFare.getBooking_id());
        params.put("remarks", "Callback");

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        SubmitConcernTask<JSONObject> submitConcernTask = new SubmitConcernTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "",  null);

            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(),"",  null);
            }

            @Override
            public void onSuccess(Result result, JSONObject response) {
                CommonAlert.getNotificationAlert(mContext, "Your call back request is received, our support team will call you shortly to resolve the issue between( Mon-Sat, 9AM-9PM).", "OKAY", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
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
     * Builds the concern dialog. Its radio buttons set concern to a fixed text, and Submit calls
     * sendConcern without closing the dialog; success then leaves the screen by clearing the task.
     */
    private void showConfirmSuccessAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setCancelable(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_concern, null);
        builder.setView(view);

        RadioGroup rgConcern = (RadioGroup) view.findViewById(R.id.rgConcern);

        RadioButton rbRateHigh = (RadioButton) view.findViewById(R.id.rbRateHigh);
        RadioButton rbCheckingRates = (RadioButton) view.findViewById(R.id.rbCheckingRates);
        RadioButton rbPaymentTNC = (RadioButton) view.findViewById(R.id.rbPaymentTNC);
        RadioButton rbGetCallback = (RadioButton) view.findViewById(R.id.rbGetCallback);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);

        rgConcern.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An id not listed leaves concern unchanged.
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

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendConcern();
            }
        });

        alert = builder.create();
        alert.show();
    }

    /**
     * Sends the selected concern text as remarks for the booking id in fullloadFare. Success shows
     * a thank-you notice whose OK button opens the home screen as the root of a cleared task;
     * failures only show a snackbar.
     */
    private void sendConcern() {
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> headers = new HashMap<>();

        params.put("service_id", "2");
        params.put("booking_id", fullloadFare.getBooking_id());
        params.put("remarks", concern);

        headers.put("Authorization", "Bearer " + userPref.getApi_token());

        SubmitConcernTask<JSONObject> submitConcernTask = new SubmitConcernTask<>(mContext, 2, params, headers, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "",  null);

            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(),"",  null);
            }

            @Override
            public void onSuccess(Result result, JSONObject response) {
                CommonAlert.getNotificationAlert(mContext, "Thanks for submitting your concern.", "OKAY", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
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
     * Back defers to the superclass, which finishes the screen without sending the edit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
