/*
 * Drives the startup screen as a strict chain of callbacks: reveal end, then checkInternet, then
 * getCommanListData, then getVehicleListData, then proceed. Each step starts only from the
 * previous step's success callback. Any failure stops the chain and shows one of two panels. Being
 * offline shows the no-internet panel, whose Refresh button restarts at checkInternet. A failed or
 * unparsable request shows the failure panel, whose Try Again button restarts at the list fetch
 * after a new connectivity check. The parsed lists and tooltips are written to the shared
 * CydatecApp application object before the next screen opens.
 */
package com.cydatec.androidconsumer.activities;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.CompanyList;
import com.cydatec.androidconsumer.api.models.FLCoupon;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.MaterialHouseList;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PLCoupon;
import com.cydatec.androidconsumer.api.models.PaymentType;
import com.cydatec.androidconsumer.api.models.PurposeList;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.Tooltips;
import com.cydatec.androidconsumer.api.models.VehicleList;
import com.cydatec.androidconsumer.api.tasks.GetCommonListTask;
import com.cydatec.androidconsumer.api.tasks.VehicleListTask;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.TooltipPref;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows the logo reveal, checks connectivity, loads shared lists into CydatecApp, then routes to
 * HomeActivity or IntroActivity.
 */
public class SplashActivity extends BaseActivity {
    public static final String TAG = "SplashActivity";

    /**
     * Application instance, set in init. Every parsed list, the tooltips and the vehicle list are
     * stored on it.
     */
    CydatecApp cydatecApp;
    AppPref appPref;
    TooltipPref tooltipPref;

    /**
     * Loading panel. The list task shows it, and only the vehicle task's finish or a failure
     * callback hides it, so it stays up across both requests.
     */
    @BindView(R.id.llInit)
    LinearLayout llInit;
    @BindView(R.id.pBar)
    ProgressBar pBar;

    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    /**
     * Shown when offline. Its Refresh button reruns checkInternet.
     */
    @BindView(R.id.llNoInternet)
    LinearLayout llNoInternet;
    @BindView(R.id.btnRefresh)
    Button btnRefresh;

    /**
     * Failure panel. txtMsg carries either a fixed message or the server's messages, and
     * btnTryAgain reruns the load.
     */
    @BindView(R.id.llAPICallFailed)
    LinearLayout llAPICallFailed;
    @BindView(R.id.txtMsg)
    TextView txtMsg;
    @BindView(R.id.btnTryAgain)
    Button btnTryAgain;

    /**
     * Read only in init, to choose between the reveal and showing the logo at once. It is cleared
     * when the reveal starts or is skipped.
     */
    boolean animate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Must follow setContentView so the bound ids exist in the inflated layout. init then
        // relies on those fields.
        ButterKnife.bind(this);

        init();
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
     * Reached from the no-internet panel. It reruns the full check, which also calls initReceiver
     * again.
     */
    @OnClick(R.id.btnRefresh)
    public void setBtnRefresh() {
        checkInternet();
    }

    /**
     * Unlike Refresh, this path skips initReceiver and goes straight to the list fetch after
     * rechecking connectivity.
     */
    @OnClick(R.id.btnTryAgain)
    public void setBtnTryAgain() {
        retryLoadData();
    }

    private void init() {
        // Throws ClassCastException if the running Application is not a CydatecApp.
        cydatecApp = (CydatecApp) getApplication();
        tooltipPref = new TooltipPref(mContext);
        appPref = new AppPref(mContext);

        pBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        if (animate) {
            // Width and height are zero before the first layout pass, so the reveal waits for a
            // global layout callback before computing its radius.
            imgLogo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    // called once layout is done, so the logo size is known
                    if (Build.VERSION.SDK_INT < 16) {
                        // Removing the listener on its first call keeps later layout passes from
                        // restarting the reveal and the whole load chain.
                        imgLogo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        imgLogo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    if (Build.VERSION.SDK_INT >= 21) //circular reveal needs API 21
                    {
                        circularReveal(imgLogo, imgAnimatorListener);
                    } else {
                        // With no reveal, the listener's end callback is called directly with a
                        // null animator, so the same path into checkInternet runs. The listener
                        // ignores its argument.
                        animate = false;
                        imgLogo.setVisibility(View.VISIBLE);
                        imgAnimatorListener.onAnimationEnd(null);
                    }
                }
            });
        } else {
            imgLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only onAnimationEnd acts. It starts the connectivity check, so no network work begins until
     * the reveal has finished.
     */
    Animator.AnimatorListener imgAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            checkInternet();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private void initReceiver() {
        registerFirebaseRegId();
    }

    @TargetApi(21)
    private void circularReveal(View myView, Animator.AnimatorListener animatorListener) {
        // Expands from radius 0 at the view's centre to the larger of its width and height. For
        // example, a 300×200 logo grows from (150,100) out to radius 300, which covers its corners
        // at about 180.
        Animator anim = ViewAnimationUtils.createCircularReveal(myView, myView.getWidth() / 2, myView.getHeight() / 2, 0, Math.max(imgLogo.getWidth(), imgLogo.getHeight()));
        // The load chain starts about two seconds after the reveal begins.
        anim.setDuration(2000);

        // Made visible just before the animation starts, so the reveal is what shows the logo.
        imgLogo.setVisibility(View.VISIBLE);

        animate = false;
        // The listener attached here is what hands control to checkInternet when the animation
        // ends.
        anim.addListener(animatorListener);

        // start the reveal animation
        anim.start();
    }

    /**
     * Logged-in users go to HomeActivity and all others to IntroActivity, with the same flags.
     * CLEAR_TASK together with NEW_TASK starts the target in a fresh task that replaces the
     * existing one, so Back cannot return to the splash. finish also ends this instance.
     */
    private void proceed() {
        if (appPref.isLoggedIn()) {
            Intent i = new Intent(SplashActivity.this, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        } else {
            Intent i = new Intent(SplashActivity.this, IntroActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        }
    }

    private void retryLoadData() {
        // Both panels are set explicitly because this runs from the failure panel. When offline,
        // that panel is swapped for the no-internet panel, whose Refresh button takes over.
        if (!WebInterface.isOnline(mContext)) {
            llAPICallFailed.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.VISIBLE);
        } else {
            llAPICallFailed.setVisibility(View.GONE);
            llNoInternet.setVisibility(View.GONE);

            getCommanListData();
        }
    }

    private void getCommanListData() {
        HashMap<String, String> headerMap = new HashMap<>();
        // The vehicle request sends the same fixed header and arguments.
        headerMap.put("customer_id", "1");

        GetCommonListTask<JSONObject> getCommonListTask = new GetCommonListTask<JSONObject>(mContext,
                2, headerMap,
                null,
                new APIListener<JSONObject>() {
                    // onFail shows a fixed message and onError shows the server's messages from
                    // result. Both hide the loading panel and show the failure panel, so Try Again
                    // can rerun the fetch.
                    @Override
                    public void onFail() {
                        llInit.setVisibility(View.GONE);
                        llAPICallFailed.setVisibility(View.VISIBLE);
                        txtMsg.setText("Servers Error. Please contact support team.");
                    }

                    @Override
                    public void onError(Result result) {
                        llInit.setVisibility(View.GONE);
                        llAPICallFailed.setVisibility(View.VISIBLE);
                        txtMsg.setText(result.getMessages());
                    }

                    @Override
                    public void onSuccess(Result result, JSONObject response) {
                        llAPICallFailed.setVisibility(View.GONE);

                        ArrayList<PaymentType> paymentTypeArrayList = new ArrayList<PaymentType>();
                        ArrayList<MaterialList> materialArrayList = new ArrayList<MaterialList>();
                        ArrayList<MaterialHouseList> materialHouseListsArrayList = new ArrayList<MaterialHouseList>();
                        ArrayList<PurposeList> purposeArrayList = new ArrayList<PurposeList>();
                        ArrayList<IndustryList> industryListsArrayList = new ArrayList<IndustryList>();
                        ArrayList<FLCoupon> flCouponArrayList = new ArrayList<FLCoupon>();
                        ArrayList<PLCoupon> plCouponArrayList = new ArrayList<PLCoupon>();
                        ArrayList<CompanyList> companyListArrayList = new ArrayList<CompanyList>();
                        Tooltips tooltips;
                        JSONObject promoCode;
                        // Any missing array key or bad JSON throws into the catch below, which
                        // shows the failure panel with its retry button: neither the vehicle
                        // call nor navigation happens.
                        try {
                            Gson gson = new Gson();
                            Type paymentTypeList = new TypeToken<List<PaymentType>>() {
                            }.getType();
                            // Each array is read by key, turned back into a JSON string and parsed
                            // by Gson with a TypeToken so the element type is kept despite generic
                            // erasure. Copying into an ArrayList gives the setters the concrete
                            // type they take.
                            paymentTypeArrayList = new ArrayList<PaymentType>((List<PaymentType>) gson.fromJson(response.getJSONArray("payment_type").toString(), paymentTypeList));

                            Type materialList = new TypeToken<List<MaterialList>>() {
                            }.getType();
                            materialArrayList = new ArrayList<MaterialList>((List<MaterialList>) gson.fromJson(response.getJSONArray("material_list").toString(), materialList));

                            Type materialHouseList = new TypeToken<List<MaterialHouseList>>() {
                            }.getType();
                            materialHouseListsArrayList = new ArrayList<MaterialHouseList>((List<MaterialHouseList>) gson.fromJson(response.getJSONArray("material_list_house_hold").toString(), materialHouseList));

                            Type purposeList = new TypeToken<List<PurposeList>>() {
                            }.getType();
                            purposeArrayList = new ArrayList<PurposeList>((List<PurposeList>) gson.fromJson(response.getJSONArray("purpose_list").toString(), purposeList));

                            Type indList = new TypeToken<List<IndustryList>>() {
                            }.getType();
                            industryListsArrayList = new ArrayList<IndustryList>((List<IndustryList>) gson.fromJson(response.getJSONArray("industry_list").toString(), indList));

                            Type flc = new TypeToken<List<FLCoupon>>() {
                            }.getType();
                            flCouponArrayList = new ArrayList<FLCoupon>((List<FLCoupon>) gson.fromJson(response.getJSONArray("fl_coupon").toString(), flc));

                            Type plc = new TypeToken<List<PLCoupon>>() {
                            }.getType();
                            plCouponArrayList = new ArrayList<PLCoupon>((List<PLCoupon>) gson.fromJson(response.getJSONArray("pl_coupon").toString(), plc));

                            // A response with no "tooltips" key passes null to Gson, which returns
                            // null. The step then goes on and passes null to setTooltips and
                            // saveFrom instead of failing.
                            tooltips = gson.fromJson(response.has("tooltips") ? response.getJSONObject("tooltips") != null ? response.getJSONObject("tooltips").toString() : null : null, Tooltips.class);

                            // When "promocode" is present, both "fullload" and "partload" must
                            // exist. getString throws if either is missing, which sends control to
                            // the catch before any list is stored.
                            promoCode = response.has("promocode") ? response.getJSONObject("promocode") : null;

                            if (promoCode != null) {
                                appPref.setFullloadPromo(promoCode.getString("fullload"));
                                appPref.setPartloadPromo(promoCode.getString("partload"));
                            }

                            // Company types are not read from the response. Six fixed entries with
                            // ids "1" to "6" are built here in this order.
                            CompanyList companyList = new CompanyList();
                            companyList.setId("1");
                            companyList.setName("Private Limited");
                            companyListArrayList.add(companyList);
                            companyList = new CompanyList();
                            companyList.setId("2");
                            companyList.setName("Partnership");
                            companyListArrayList.add(companyList);
                            companyList = new CompanyList();
                            companyList.setId("3");
                            companyList.setName("LLP");
                            companyListArrayList.add(companyList);
                            companyList = new CompanyList();
                            companyList.setId("4");
                            companyList.setName("Co-operative Society");
                            companyListArrayList.add(companyList);
                            companyList = new CompanyList();
                            companyList.setId("5");
                            companyList.setName("Trust");
                            companyListArrayList.add(companyList);
                            companyList = new CompanyList();
                            companyList.setId("6");
                            companyList.setName("Others");
                            companyListArrayList.add(companyList);

                            // All lists are stored only after every field parsed, so a parse
                            // failure leaves CydatecApp holding none of this response's lists.
                            cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList);
                            cydatecApp.setMaterialTypeArrayList(materialArrayList);
                            cydatecApp.setMaterialHouseTypeArrayList(materialHouseListsArrayList);

                            cydatecApp.setPurposeTypeArrayList(purposeArrayList);
                            cydatecApp.setIndustryTypeArrayList(industryListsArrayList);

                            cydatecApp.setFlCouponArrayList(flCouponArrayList);
                            cydatecApp.setPlCouponArrayList(plCouponArrayList);
                            cydatecApp.setCompanyTypeArrayList(companyListArrayList);

                            cydatecApp.setTooltips(tooltips);
                            tooltipPref.saveFrom(tooltips);

                            // The second request starts only after the first response has been
                            // fully parsed and stored.
                            getVehicleListData();

                        } catch (Exception e) {
                            e.printStackTrace();
                            llInit.setVisibility(View.GONE);
                            llAPICallFailed.setVisibility(View.VISIBLE);
                            txtMsg.setText("Servers Error. Please contact support team.");
                        }
                    }
                }) {

            @Override
            protected void onLoadingStarted() {
                llInit.setVisibility(View.VISIBLE);
            }

            // Left empty so the loading panel shown above stays visible until the vehicle task
            // finishes.
            @Override
            protected void onLoadingFinished() {
            }
        };
        getCommonListTask.execute();
    }

    private void getVehicleListData() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("customer_id", "1");

        VehicleListTask<ArrayList<VehicleList>> vehicleListTask = new VehicleListTask<ArrayList<VehicleList>>(mContext,
                2, headerMap,
                null,
                new APIListener<ArrayList<VehicleList>>() {
                    // Failure handling matches the list fetch. Try Again restarts from the list
                    // fetch, so both requests run again.
                    @Override
                    public void onFail() {
                        llInit.setVisibility(View.GONE);
                        llAPICallFailed.setVisibility(View.VISIBLE);
                        txtMsg.setText("Servers Error. Please contact support team.");
                    }

                    @Override
                    public void onError(Result result) {
                        llInit.setVisibility(View.GONE);
                        llAPICallFailed.setVisibility(View.VISIBLE);
                        txtMsg.setText(result.getMessages());
                    }

                    @Override
                    public void onSuccess(Result result, ArrayList<VehicleList> vehicleLists) {
                        llAPICallFailed.setVisibility(View.GONE);

                        cydatecApp.setVehicleTypeArrayList(vehicleLists);
                        // Navigation only happens after the vehicle list is stored, so the next
                        // screen can read it from CydatecApp.
                        proceed();
                    }
                }) {

            @Override
            protected void onLoadingStarted() {
            }

            @Override
            protected void onLoadingFinished() {
                // Hides the loading panel opened by the list task, ending the spinner for the
                // whole two-step load.
                llInit.setVisibility(View.GONE);
            }
        };
        vehicleListTask.execute();
    }

    private void registerFirebaseRegId() {

    }

    private void checkInternet() {
        // Offline only shows the panel. The chain waits for Refresh, which calls back into this
        // method.
        if (!WebInterface.isOnline(mContext)) {
            llNoInternet.setVisibility(View.VISIBLE);
        } else {
            llNoInternet.setVisibility(View.GONE);

            // Runs before the fetch on every online check, including each Refresh.
            initReceiver();
            getCommanListData();
        }
    }
}
