/*
 * Runs the home screen where a user builds a booking request and can rebook their most recent
 * bookings. Pickup and drop places come back from SelectPlaceActivity and go through a geocoding
 * task, whose reply arrives in onTaskCompleted and fills the pickup and drop fields of
 * bookingRequest. Checking a service type in the segmented group sets the service on
 * bookingRequest, and for type "2" it also shows up to three vehicle slots. Rendering a
 * highlighted slot copies that vehicle's id and maximum load into bookingRequest. Check Fare runs
 * the validators, then a route check, then a distance request, and only then opens the shipment
 * screen with bookingRequest. The last-done reply fills the rebook cards, and a rebook button
 * fetches that booking's details before opening the matching rebook screen.
 */
package com.cydatec.androidconsumer.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.activities.HomeActivity;
import com.cydatec.androidconsumer.activities.PartloadShipmentActivity;
import com.cydatec.androidconsumer.activities.PartloadShipmentRebookActivity;
import com.cydatec.androidconsumer.activities.SelectPlaceActivity;
import com.cydatec.androidconsumer.activities.SelectVehicleActivity;
import com.cydatec.androidconsumer.activities.TruckShipmentActivity;
import com.cydatec.androidconsumer.activities.TruckShipmentRebookActivity;
import com.cydatec.androidconsumer.adapters.BlogsAdapter;
import com.cydatec.androidconsumer.adapters.OffersAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.callbacks.OnNewWsTaskCompleteListener;
import com.cydatec.androidconsumer.api.models.Blog;
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;
import com.cydatec.androidconsumer.api.models.FullLoadBooking;
import com.cydatec.androidconsumer.api.models.FullloadSingleBooking;
import com.cydatec.androidconsumer.api.models.ItemDetails;
import com.cydatec.androidconsumer.api.models.ItemTitle;
import com.cydatec.androidconsumer.api.models.Offer;
import com.cydatec.androidconsumer.api.models.PartLoadBooking;
import com.cydatec.androidconsumer.api.models.PartloadSingleBooking;
import com.cydatec.androidconsumer.api.models.ServiceType;
import com.cydatec.androidconsumer.api.models.VehicleList;
import com.cydatec.androidconsumer.api.tasks.BlogTask;
import com.cydatec.androidconsumer.api.tasks.CalculateDistanceTask;
import com.cydatec.androidconsumer.api.tasks.CheckRouteTask;
import com.cydatec.androidconsumer.api.tasks.FullloadBookingHistorySingleTask;
import com.cydatec.androidconsumer.api.tasks.GetAddressFromLocationTask;
import com.cydatec.androidconsumer.api.tasks.LastDoneBookingDetailsTask;
import com.cydatec.androidconsumer.api.tasks.OfferTask;
import com.cydatec.androidconsumer.api.tasks.PartloadBookingHistorySingleTask;
import com.cydatec.androidconsumer.api.tasks.VehicleListTask;
import com.cydatec.androidconsumer.callbacks.OnLocationListener;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.dbmodels.RecentPlace;
import com.cydatec.androidconsumer.network.WebInterface;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;
import com.cydatec.androidconsumer.receivers.LocationReceiver;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with the LocationReceiver singleton from attach to detach, and receives every
 * asynchronous task reply through the two onTaskCompleted overloads.
 */
public class HomeFragment extends BaseFragment implements OnLocationListener, OnNewWsTaskCompleteListener {

    public static final String TAG = "HomeFragment";

    /**
     * Set in onCreateView. userPref supplies the user id and the bearer token for each authorized
     * request below.
     */
    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;

    /**
     * Each code is used as the request code for startActivityForResult, and the two place codes
     * are also handed to the geocoding task. onTaskCompleted compares its tag with the place codes
     * to tell whether a reply belongs to pickup or drop.
     */
    public static final int SELECT_PICKUP_LOCATION = 199;
    public static final int SELECT_DROP_LOCATION = 198;
    public static final int SELECT_VEHICLE = 197;

    @BindView(R.id.svMain)
    ScrollView svMain;

    @BindView(R.id.pBarPickUp)
    ProgressBar pBarPickUp;
    @BindView(R.id.txtPickUp)
    TextView txtPickUp;

    @BindView(R.id.pBarDrop)
    ProgressBar pBarDrop;
    @BindView(R.id.txtDrop)
    TextView txtDrop;
    @BindView(R.id.btnCheckFare)
    Button btnCheckFare;

    @BindView(R.id.llVehicleBar)
    LinearLayout llVehicleBar;
    @BindView(R.id.llAll)
    LinearLayout llAll;

    @BindView(R.id.llVehicle1)
    LinearLayout llVehicle1;
    @BindView(R.id.imgVehicle1)
    ImageView imgVehicle1;
    @BindView(R.id.txtVehicle1)
    TextView txtVehicle1;

    @BindView(R.id.llVehicle2)
    LinearLayout llVehicle2;
    @BindView(R.id.imgVehicle2)
    ImageView imgVehicle2;
    @BindView(R.id.txtVehicle2)
    TextView txtVehicle2;

    @BindView(R.id.llVehicle3)
    LinearLayout llVehicle3;
    @BindView(R.id.imgVehicle3)
    ImageView imgVehicle3;
    @BindView(R.id.txtVehicle3)
    TextView txtVehicle3;

    @BindView(R.id.cvFullload)
    CardView cvFullload;

    @BindView(R.id.btnFullloadRebook)
    Button btnFullloadRebook;

    @BindView(R.id.txtFullloadPickupLocation)
    TextView txtFullloadPickupLocation;
    @BindView(R.id.txtFullloadDropLocation)
    TextView txtFullloadDropLocation;
    @BindView(R.id.txtFullloadVehicle)
    TextView txtFullloadVehicle;

    @BindView(R.id.cvPartload)
    CardView cvPartload;

    @BindView(R.id.btnPartloadRebook)
    Button btnPartloadRebook;
    @BindView(R.id.txtPartloadPickupLocation)
    TextView txtPartloadPickupLocation;
    @BindView(R.id.txtPartloadDropLocation)
    TextView txtPartloadDropLocation;
    @BindView(R.id.txtPartloadVehicle)
    TextView txtPartloadVehicle;

    @BindView(R.id.txtNoData)
    TextView txtNoData;

    SegmentedGroup sgServiceType;

    /**
     * These are the last accepted places. calculateDistance reads the latitude and longitude of
     * both, so both must be set before a fare check.
     */
    RecentPlace pickUpPlace;
    RecentPlace dropPlace;

    /**
     * Starts as an empty VehicleList and is replaced by slot taps or by the vehicle picker result.
     * The slot renderers compare each slot's id with this one to decide which slot is highlighted.
     */
    VehicleList selectedVehicleType;
    /**
     * Equals 1 just after a return from the vehicle picker and 0 after a direct tap on slot 2 or
     * 3. setLlVehicle1 branches on it.
     */
    int selectVehicleIntent;
    /**
     * Replaced from allServiceTypeArrayList whenever a radio button is checked. Its id decides in
     * setBtnCheckFare whether a vehicle must also be chosen.
     */
    ServiceType selectedServiceType;

    FullLoadBooking fullLoadBooking;
    PartLoadBooking partLoadBooking;
    /**
     * Collects the pickup and drop fields, the service type, the sub-service, the maximum load and
     * the distance, and is then sent whole as an extra to the shipment screen.
     */
    BookingRequest bookingRequest;

    /**
     * The booking ids and the isData flags come from the last-done reply. A flag of 1 lets the
     * service-type listener show the matching rebook card.
     */
    String fullloadBookingId, partloadBookingId;
    public int fullloadisData = 0;
    public int partloadisData = 0;
    /**
     * Becomes true when any service-type radio is checked, and validateServiceType requires it.
     */
    boolean serviceType = false;
    /**
     * Set by the rebook buttons before getBookingDetails runs: 1 picks the part-load branch and 2
     * the full-load branch.
     */
    int serviceId;
    /**
     * Holds the checked service id as an int, for example 2 after "Full Truck" is checked.
     */
    int selectedServiceTypeId = 1;

    String pickUpAddress = "";
    String dropAddress = "";

    /**
     * The Address returned by geocoding, or an empty Address when there is none. The locality
     * fields of bookingRequest are read from these objects.
     */
    Address pickUpObj;
    Address dropObj;

    ArrayList<ServiceType> allServiceTypeArrayList = new ArrayList<>();
    ArrayList<VehicleList> allVehicleTypeArrayList = new ArrayList<>();
    ArrayList<Offer> allOffersArrayList = new ArrayList<>();
    ArrayList<Blog> allBlogsArrayList = new ArrayList<>();

    OffersAdapter offersAdapter;
    BlogsAdapter blogsAdapter;

    /**
     * Only one geocoding task is kept at a time. A new place request is refused while this one is
     * RUNNING, and onTaskCompleted reads the parsed Address back from it.
     */
    GetAddressFromLocationTask mGetAddressFromLocationTask;
    FullloadBookingHistorySingleTask<FullloadSingleBooking> fullloadBookingDetailsTask;
    PartloadBookingHistorySingleTask<JSONObject> partloadBookingDetailsTask;

    /**
     * checkRoute keeps the route-check reply so it can go to the shipment screen. A distance of -1
     * means no usable distance was read.
     */
    CheckRoute checkRoute;
    FullloadSingleBooking flSingleBooking;
    PartloadSingleBooking plSingleBooking;
    long distance = -1;

    /**
     * Rebuilt from scratch for each part-load rebook and passed as the "material" extra.
     */
    ArrayList<ItemTitle> itemTitles = new ArrayList<>();

    public HomeFragment() {

    }

    /**
     * Attaches an empty argument Bundle, so getArguments is not null later.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Registered before super.onAttach and removed again in onDetach, so the receiver stops
        // calling a detached fragment.
        LocationReceiver.getInstance().addOnLocationListener(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);

        // Must run before anything touches a bound view. initiView, called just below, already
        // writes to the slots and the no-data text.
        ButterKnife.bind(this, view);

        sgServiceType = view.findViewById(R.id.sgServiceType);

        // The preferences are built on mContext, which BaseFragment provides.
        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);

        // Fresh model objects for each view creation. The service type starts as an empty string,
        // so reads of it have text before any radio is checked.
        fullLoadBooking = new FullLoadBooking();
        partLoadBooking = new PartLoadBooking();
        bookingRequest = new BookingRequest();

        bookingRequest.setService_type("");

        // Placeholders, so the validators and slot renderers have objects to call before the user
        // chooses anything.
        selectedServiceType = new ServiceType();
        selectedVehicleType = new VehicleList();

        // Runs last, after the bindings, preferences and models it depends on are ready.
        initiView();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls back to the top each time the fragment resumes.
        svMain.fullScroll(ScrollView.FOCUS_UP);
        Log.d("onResume", "Called");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        LocationReceiver.getInstance().removeOnLocationListener(this);
        super.onDetach();
    }

    /**
     * Reuses the vehicle list cached on HomeActivity when it has one, and otherwise fetches it.
     * Any exception here, such as a host that is not a HomeActivity, is printed and leaves the
     * list empty. Next come the last-booking request and the three fixed service types. The
     * service list must be filled before setServiceType builds a radio button for each entry.
     */
    private void initiView() {
        try {
            if (((HomeActivity) getActivity()).getVehicleListArrayList() != null) {
                allVehicleTypeArrayList = ((HomeActivity) getActivity()).getVehicleListArrayList();
            } else {
                getVehicleListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getLastDoneBookingDetails();

        //Prefill service type data
        ServiceType serviceType = new ServiceType();
        // "Part Load" and "Parcel" both carry id "1", so either one sends service type "1". Only
        // "Full Truck", with id "2", brings up the vehicle bar. The order of adding sets the radio
        // ids 0, 1 and 2.
        serviceType.setId("1");
        serviceType.setService_type("Part Load");
        allServiceTypeArrayList.add(serviceType);

        ServiceType serviceType1 = new ServiceType();
        serviceType1.setId("1");
        serviceType1.setService_type("Parcel");
        allServiceTypeArrayList.add(serviceType1);

        ServiceType serviceType2 = new ServiceType();
        serviceType2.setId("2");
        serviceType2.setService_type("Full Truck");
        allServiceTypeArrayList.add(serviceType2);

        setServiceType();
        setVehicleDetailsView();
    }

    private void setLocation(int whichLocation, RecentPlace place) {
    }

    /**
     * After a return from SelectVehicleActivity (selectVehicleIntent == 1), the chosen vehicle
     * replaces whichever of the first three slots has the same id, or slot 1 if none matches; in
     * slot 2 or 3 it clears the flag. A direct tap selects entry 0. Slots with no matching list
     * entry are hidden.
     */
    @OnClick(R.id.llVehicle1)
    public void setLlVehicle1() {

        // Example: the list ids are "3", "5" and "7" and the picker returns "5". Slot 1 shows
        // entry "3", slot 2 shows and highlights "5", and the flag goes back to 0.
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
                // When there is no match, the picked vehicle takes slot 1 in place of entry 0 and
                // the flag stays 1. Another tap on slot 1 then lands here again and keeps showing
                // the picked vehicle.
                setFirstVehicleDetails(selectedVehicleType);
                setSecondVehicleDetails(vehicleAt(1));
                setThirdVehicleDetails(vehicleAt(2));
            }
        } else {
            // A direct tap selects list entry 0. Rendering the highlighted slot 1 then copies its
            // id and maximum load into bookingRequest.
            selectedVehicleType = vehicleAt(0);
            setFirstVehicleDetails(selectedVehicleType);
            setSecondVehicleDetails(vehicleAt(1));
            setThirdVehicleDetails(vehicleAt(2));
        }
    }

    /**
     * Clears the flag, so slot 1 goes back to entry 0. Slot 2 is only visible when entry 1 exists,
     * so a tap normally gets a vehicle.
     */
    @OnClick(R.id.llVehicle2)
    public void setLlVehicle2() {
        selectVehicleIntent = 0;
        selectedVehicleType = vehicleAt(1);
        setFirstVehicleDetails(vehicleAt(0));
        setSecondVehicleDetails(selectedVehicleType);
        setThirdVehicleDetails(vehicleAt(2));
    }

    /**
     * Same as slot 2, but it selects list entry 2.
     */
    @OnClick(R.id.llVehicle3)
    public void setLlVehicle3() {
        selectVehicleIntent = 0;
        selectedVehicleType = vehicleAt(2);
        setFirstVehicleDetails(vehicleAt(0));
        setSecondVehicleDetails(vehicleAt(1));
        setThirdVehicleDetails(selectedVehicleType);
    }

    /**
     * Returns null for a null list or an index past its end. The slot setters treat null as "hide
     * this slot".
     */
    private VehicleList vehicleAt(int index) {
        return allVehicleTypeArrayList != null && index < allVehicleTypeArrayList.size() ? allVehicleTypeArrayList.get(index) : null;
    }

    /**
     * The "all" tile opens the full vehicle picker, and its result comes back under
     * SELECT_VEHICLE.
     */
    @OnClick(R.id.llAll)
    public void setLlAll() {
        gotoSelectVehicle();
    }

    /**
     * The request code is also sent as an extra, so the picker can tell which field it is filling.
     */
    @OnClick(R.id.txtPickUp)
    public void setTxtPickUp() {
        Intent intent = new Intent(getActivity(), SelectPlaceActivity.class);
        intent.putExtra("request_code", SELECT_PICKUP_LOCATION);
        startActivityForResult(intent, SELECT_PICKUP_LOCATION);
    }

    @OnClick(R.id.txtDrop)
    public void setTxtDrop() {
        Intent intent = new Intent(mContext, SelectPlaceActivity.class);
        intent.putExtra("request_code", SELECT_DROP_LOCATION);
        startActivityForResult(intent, SELECT_DROP_LOCATION);
    }

    /**
     * Service id "1" skips the vehicle check because the vehicle bar is hidden for those types.
     * The && chain stops at the first failing validator, so the user sees a single toast at a
     * time.
     */
    @OnClick(R.id.btnCheckFare)
    public void setBtnCheckFare() {
        Log.d("Value", selectedServiceType.getId());
        if (selectedServiceType.getId().equalsIgnoreCase("1")) {
            if (validatePickupLocation()
                    && validateDropLocation()
                    && validatePickupDropLocation()
                    && validateServiceType()) {

                checkRouteAvailable();
            }
        } else {
            if (validatePickupLocation()
                    && validateDropLocation()
                    && validatePickupDropLocation()
                    && validateServiceType() && validateSubService()) {

                checkRouteAvailable();
            }
        }
    }

    /**
     * Sends every pickup and drop field gathered from geocoding, along with the service and
     * sub-service, under a bearer token. A route_flag of "1" moves on to the distance step. Any
     * other flag shows the server's messages in an alert and stops.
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
        params.put("sub_service_id", bookingRequest.getSub_service_id());
        new CheckRouteTask<>(mContext, 2, params, header, new APIListener<CheckRoute>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(com.cydatec.androidconsumer.api.models.Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, CheckRoute object) {
                checkRoute = object;
                if (checkRoute.getRoute_flag().equalsIgnoreCase("1")) {
                    calculateDistance();
                } else {
                    CommonAlert.getNotificationAlert(getActivity(), result.getMessages(), "OK", null);
                }
            }
        }).execute();
    }

    /**
     * Each point is sent as "latitude,longitude", so a latitude of 10.5 and a longitude of 20.25
     * give "10.5,20.25". The task reports back to this fragment through onTaskCompleted, which
     * picks out the reply by its service URL. The tag is the current time, not a request code.
     */
    private void calculateDistance() {
        HashMap<String, String> params = new HashMap<>();
        params.put("origins",  pickUpPlace.getLatitude() + "," + pickUpPlace.getLongitude());
        params.put("destinations", dropPlace.getLatitude() + "," + dropPlace.getLongitude());
        params.put("key", getString(R.string.google_server_key));

        new CalculateDistanceTask(mContext, System.currentTimeMillis(), this, params).execute();
    }

    /**
     * Hides the no-data text and then lets manageVehicleDetailsVisibility decide which slots to
     * show.
     */
    private void setVehicleDetailsView() {

        txtNoData.setVisibility(View.GONE);
        manageVehicleDetailsVisibility();
    }

    /**
     * Sends customer_id "1" with no auth header. On success the list is stored on HomeActivity, so
     * later views of this screen reuse it. The method returns early when the fragment is no longer
     * attached to an activity.
     */
    private void getVehicleListData() {

        HashMap<String, String> params = new HashMap<>();
        params.put("customer_id", "1");

        new VehicleListTask<>(mContext, 2, params, null, new APIListener<ArrayList<VehicleList>>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(com.cydatec.androidconsumer.api.models.Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, ArrayList<VehicleList> vList) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                if (homeActivity == null) {
                    return;
                }
                homeActivity.setVehicleListArrayList(vList);
                allVehicleTypeArrayList = ((HomeActivity) getActivity()).getVehicleListArrayList();
                // An empty list keeps the no-data text shown, without requesting again.
                if (allVehicleTypeArrayList != null && allVehicleTypeArrayList.size() > 0) {
                    manageVehicleDetailsVisibility();
                }
            }
        }).execute();
    }

    private void getOffersData() {
        if (WebInterface.isOnline(mContext)) {

            allOffersArrayList.clear();

            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();
            params.put("customer_id", userPref.getUser_id());
            header.put("Authorization", "Bearer " + userPref.getApi_token());
            new OfferTask<ArrayList<Offer>>(mContext, 2, params, header, new APIListener<ArrayList<Offer>>() {

                @Override
                public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, ArrayList<Offer> offers) {
                    int size = offers != null ? offers.size() : 0;
                }

                @Override
                public void onError(com.cydatec.androidconsumer.api.models.Result result) {

                }

                @Override
                public void onFail() {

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
    }

    /**
     * Does nothing when offline. The reply holds a "fullload" object and a "partload" object, each
     * with an is_data flag. A flag of "1" fills the card's texts and booking id and sets the
     * matching isData field, and any other value clears the field and hides the card. A JSON error
     * stops parsing at that point, and the values set before it stay.
     */
    private void getLastDoneBookingDetails() {
        if (WebInterface.isOnline(mContext)) {

            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();
            params.put("customer_id", userPref.getUser_id());
            header.put("Authorization", "Bearer " + userPref.getApi_token());
            new LastDoneBookingDetailsTask<JSONObject>(mContext, 2, params, header, new APIListener<JSONObject>() {

                @Override
                public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, JSONObject lastDone) {

                    Log.d("Data History", lastDone.toString());
                    try {
                        JSONObject fullloadObject = lastDone.getJSONObject("fullload");
                        if (fullloadObject.getString("is_data").equalsIgnoreCase("1")) {
                            fullloadisData = 1;
                            // Stores the reply's "fullload_tab" value in userPref. The full-load
                            // card stays hidden here and is shown by the service-type listener
                            // once type "2" is checked.
                            userPref.setFullloadisData(lastDone.getString("fullload_tab"));
                            cvFullload.setVisibility(View.GONE);
                            fullloadBookingId = fullloadObject.getString("booking_id");
                            txtFullloadPickupLocation.setText(fullloadObject.getString("pickup_location"));
                            txtFullloadDropLocation.setText(fullloadObject.getString("drop_location"));
                            txtFullloadVehicle.setText(fullloadObject.getString("vehicle"));
                        } else if (fullloadObject.getString("is_data").equalsIgnoreCase("0")) {
                            fullloadisData = 0;
                            cvFullload.setVisibility(View.GONE);
                        } else {
                            fullloadisData = 0;
                            cvFullload.setVisibility(View.GONE);
                        }
                        JSONObject partloadObject = lastDone.getJSONObject("partload");
                        if (partloadObject.getString("is_data").equalsIgnoreCase("1")) {
                            partloadisData = 1;
                            // Unlike the full-load card, the part-load card is shown at once.
                            userPref.setPartloadisData(lastDone.getString("partload_tab"));
                            cvPartload.setVisibility(View.VISIBLE);
                            partloadBookingId = partloadObject.getString("booking_id");
                            txtPartloadPickupLocation.setText(partloadObject.getString("pickup_location"));
                            txtPartloadDropLocation.setText(partloadObject.getString("drop_location"));
                            // A subservice_id of "1" shows "Express" and "2" shows "Economy". Any
                            // other value leaves the vehicle text as it was.
                            if (partloadObject.getString("subservice_id").equalsIgnoreCase("1")) {
                                txtPartloadVehicle.setText("Express");
                            }else if (partloadObject.getString("subservice_id").equalsIgnoreCase("2")){
                                txtPartloadVehicle.setText("Economy");
                            }
                        } else if (partloadObject.getString("is_data").equalsIgnoreCase("0")) {
                            partloadisData = 0;
                            cvPartload.setVisibility(View.GONE);
                        } else {
                            partloadisData = 0;
                            cvPartload.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(com.cydatec.androidconsumer.api.models.Result result) {

                }

                @Override
                public void onFail() {

                }
            }).execute();
        }
    }

    private void getBlogsData() {
        if (WebInterface.isOnline(mContext)) {

            allBlogsArrayList.clear();

            HashMap<String, String> params = new HashMap<>();
            HashMap<String, String> header = new HashMap<>();
            params.put("customer_id", userPref.getUser_id());
            header.put("Authorization", "Bearer " + userPref.getApi_token());
            new BlogTask<ArrayList<Blog>>(mContext, 2, params, header, new APIListener<ArrayList<Blog>>() {
                @Override
                public void onFail() {

                }

                @Override
                public void onError(com.cydatec.androidconsumer.api.models.Result result) {

                }

                @Override
                public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, ArrayList<Blog> blogs) {
                    int size = blogs != null ? blogs.size() : 0;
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A place result scrolls to the top and goes to handlePlaceSelection. It then also reaches
        // super through the else below.
        if (requestCode == SELECT_PICKUP_LOCATION || requestCode == SELECT_DROP_LOCATION) {
            svMain.fullScroll(ScrollView.FOCUS_UP);
            handlePlaceSelection(requestCode, resultCode, data);
        }

        if (requestCode == SELECT_VEHICLE) {
            // When the picker is closed without a result, data is null and the first line throws.
            // The exception is caught before the flag is set, so the current selection stays.
            try {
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

    /**
     * Cancelled picks are ignored. Only RESULT_OK carries a "place" extra to geocode.
     */
    private void handlePlaceSelection(int whichLocation, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            RecentPlace place = (RecentPlace) data.getSerializableExtra("place");
            getAddressfromLocation(whichLocation, place);
        }
    }

    private void getAddressfromLocation(int whichLocation, RecentPlace place) {

        // The request code chooses which progress bar and text view the task updates.
        ProgressBar pBar = whichLocation == SELECT_PICKUP_LOCATION ? pBarPickUp : pBarDrop;
        TextView txtName = whichLocation == SELECT_PICKUP_LOCATION ? txtPickUp : txtDrop;

        if (WebInterface.isOnline(getActivity())) {
            // A second place chosen while the last lookup is still RUNNING gets an alert and is
            // dropped. The user has to pick it again.
            if (mGetAddressFromLocationTask != null && mGetAddressFromLocationTask.getStatus() == AsyncTask.Status.RUNNING) {
                CommonAlert.getNotificationAlert(getActivity(), "Request Timeout. Please try again.", "OK", null);
            } else {
                // The place goes along with the task, and onTaskCompleted reads it back from
                // extras when casting them to RecentPlace.
                mGetAddressFromLocationTask = new GetAddressFromLocationTask(mContext, pBar, txtName, whichLocation, place.getLatitude(), place.getLongitude(), this, place);
                mGetAddressFromLocationTask.execute();
            }
        } else {
            Utils.showToast(getActivity(), "Please check your internet connection.");
        }
    }

    /**
     * Builds one radio button per service type, with its view id set to its list index and its tag
     * set to the service id. The listener depends on that id-to-index match when it calls
     * get(checkedId).
     */
    private void setServiceType() {
        int size = allServiceTypeArrayList != null ? allServiceTypeArrayList.size() : 0;
        RadioButton[] rb = new RadioButton[size];

        for (int i = 0; i < size; i++) {
            RadioButton radioButton = (RadioButton) LayoutInflater.from(mContext).
                    inflate(R.layout.radio_service_type, null);
            radioButton.setId(i);
            radioButton.setText(allServiceTypeArrayList.get(i).getService_type());
            radioButton.setTag(allServiceTypeArrayList.get(i).getId());
            sgServiceType.addView(radioButton);
            sgServiceType.setTintColor(ContextCompat.getColor(mContext,R.color.colorAccent));
            rb[i] = radioButton;
        }

        // A width of 0 with weight 1 gives each button an equal share of the row, at 48dp high.
        for (int i = 0; i < sgServiceType.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) sgServiceType.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            params.width = 0;
            params.height = Utils.dpToPx(48);
            params.weight = 1;
            params.gravity = Gravity.CENTER_VERTICAL;
            radioButton.setMinHeight(Utils.dpToPx(48));
            radioButton.setLayoutParams(params);
        }

        sgServiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: checking "Full Truck" gives checkedId 2, so entry 2 is chosen with id
                // "2". bookingRequest gets service "2", the vehicle bar appears, and the full-load
                // card shows if fullloadisData is 1.
                selectedServiceType = allServiceTypeArrayList.get(checkedId);
                selectedServiceTypeId = Integer.parseInt(selectedServiceType.getId());
                bookingRequest.setService_type(selectedServiceType.getId());
                if (selectedServiceType.getId().equalsIgnoreCase("2")) {
                    serviceType = true;
                    llVehicleBar.setVisibility(View.VISIBLE);
                    if (fullloadisData == 1){
                        cvFullload.setVisibility(View.VISIBLE);
                    } else {
                        cvFullload.setVisibility(View.GONE);
                    }
                    cvPartload.setVisibility(View.GONE);
                } else {
                    // Both id "1" types hide the vehicle bar and show only the part-load card, and
                    // only when the last-done reply had one.
                    serviceType = true;
                    llVehicleBar.setVisibility(View.GONE);
                    if (partloadisData == 1) {
                        cvPartload.setVisibility(View.VISIBLE);
                    } else {
                        cvPartload.setVisibility(View.GONE);
                    }
                    cvFullload.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onLocationChanged(double latitude, double longitude) {

    }

    @Override
    public void onLocationSettingChanged(boolean on) {

    }

    @Override
    public void onTaskCompleted(String serviceUrl, long tag, String response) {
        // Passes null extras to the four-argument overload.
        onTaskCompleted(serviceUrl, tag, response, null);
    }

    @Override
    public void onTaskCompleted(String serviceUrl, long tag, String response, Object extras) {
        // A null or empty reply is ignored entirely. A null serviceUrl marks a geocoding reply,
        // routed by tag to pickup or drop. Otherwise the URL is matched against the distance
        // endpoint.
        if (response != null && response.length() > 0) {
            if (serviceUrl == null) {
                if (tag == SELECT_PICKUP_LOCATION) {
                    try {
                        Address addressObj = null;
                        RecentPlace recentPlace = (RecentPlace) extras;
                        // When the task has no Address, an empty Address in the default locale
                        // takes its place, so the locality getters below run without a null
                        // object.
                        addressObj = mGetAddressFromLocationTask != null ? mGetAddressFromLocationTask.getAddressObj() : addressObj;
                        // The earlier place and Address are kept so they can be put back if the
                        // new place is rejected.
                        RecentPlace previousPickUpPlace = pickUpPlace;
                        Address previousPickUpObj = pickUpObj;
                        pickUpPlace = recentPlace;
                        pickUpObj = addressObj != null ? addressObj : new Address(Locale.getDefault());
                        Log.d("PickupObject",String.valueOf(pickUpObj));
                        pickUpAddress = response;
                        // When the other field already holds text, a place whose full text equals
                        // it, ignoring case, is rejected with a toast. In that case the fields and
                        // bookingRequest keep their earlier values, and pickUpPlace and pickUpObj
                        // are put back to the earlier place.
                        if (!txtDrop.getText().toString().equalsIgnoreCase("")) {
                            if (txtDrop.getText().toString().equalsIgnoreCase(pickUpPlace.getFullText())) {
                                pickUpPlace = previousPickUpPlace;
                                pickUpObj = previousPickUpObj;
                                Toast.makeText(mContext, "Select different place ..", Toast.LENGTH_SHORT).show();
                            } else {
                                svMain.fullScroll(ScrollView.FOCUS_UP);
                                txtPickUp.setText(pickUpPlace.getFullText());
                                bookingRequest.setPickup_area(pickUpPlace.getFullText());
                                bookingRequest.setPickup_lat(pickUpPlace.getLatitude());
                                bookingRequest.setPickup_lng(pickUpPlace.getLongitude());
                                // When the task found no address, pickUpObj is an empty Address,
                                // so these locality fields are set without values for the new place.
                                bookingRequest.setPickup_locality(pickUpObj.getLocality());
                                bookingRequest.setPickup_sublocality(pickUpObj.getSubLocality());
                                bookingRequest.setPickup_administrative_area_level_1(pickUpObj.getAdminArea());
                                bookingRequest.setPickup_administrative_area_level_2(pickUpObj.getSubAdminArea());
                                bookingRequest.setPickup_administrative_area_level_3("");
                            }
                        } else {
                            // With the drop field still empty, there is nothing to compare, so the
                            // place is accepted at once.
                            svMain.fullScroll(ScrollView.FOCUS_UP);
                            txtPickUp.setText(pickUpPlace.getFullText());
                            bookingRequest.setPickup_area(pickUpPlace.getFullText());
                            bookingRequest.setPickup_lat(pickUpPlace.getLatitude());
                            bookingRequest.setPickup_lng(pickUpPlace.getLongitude());
                            bookingRequest.setPickup_locality(pickUpObj.getLocality());
                            bookingRequest.setPickup_sublocality(pickUpObj.getSubLocality());
                            bookingRequest.setPickup_administrative_area_level_1(pickUpObj.getAdminArea());
                            bookingRequest.setPickup_administrative_area_level_2(pickUpObj.getSubAdminArea());
                            bookingRequest.setPickup_administrative_area_level_3("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (tag == SELECT_DROP_LOCATION) {
                    // Mirrors the pickup branch with the roles swapped: the new drop place is
                    // checked against the text in the pickup field.
                    try {
                        Address addressObj = null;
                        RecentPlace recentPlace = (RecentPlace) extras;
                        addressObj = mGetAddressFromLocationTask != null ? mGetAddressFromLocationTask.getAddressObj() : addressObj;
                        RecentPlace previousDropPlace = dropPlace;
                        Address previousDropObj = dropObj;
                        dropPlace = recentPlace;
                        dropObj = addressObj != null ? addressObj : new Address(Locale.getDefault());
                        dropAddress = response;
                        // When the pickup field holds text equal to the new place's full text,
                        // ignoring case, the drop place is rejected with a toast and the earlier
                        // drop values are put back.
                        if (!txtPickUp.getText().toString().equalsIgnoreCase("")) {
                            if (txtPickUp.getText().toString().equalsIgnoreCase(dropPlace.getFullText())) {
                                dropPlace = previousDropPlace;
                                dropObj = previousDropObj;
                                Toast.makeText(mContext, "Select different place ..", Toast.LENGTH_SHORT).show();
                            } else {
                                svMain.fullScroll(ScrollView.FOCUS_UP);
                                txtDrop.setText(dropPlace.getFullText());
                                bookingRequest.setDrop_area(dropPlace.getFullText());
                                bookingRequest.setDrop_lat(dropPlace.getLatitude());
                                bookingRequest.setDrop_lng(dropPlace.getLongitude());
                                bookingRequest.setDrop_locality(dropObj.getLocality());
                                bookingRequest.setDrop_sublocality(dropObj.getSubLocality());
                                bookingRequest.setDrop_administrative_area_level_1(dropObj.getAdminArea());
                                bookingRequest.setDrop_administrative_area_level_2(dropObj.getSubAdminArea());
                                bookingRequest.setDrop_administrative_area_level_3("");
                            }
                        } else {
                            svMain.fullScroll(ScrollView.FOCUS_UP);
                            txtDrop.setText(dropPlace.getFullText());
                            bookingRequest.setDrop_area(dropPlace.getFullText());
                            bookingRequest.setDrop_lat(dropPlace.getLatitude());
                            bookingRequest.setDrop_lng(dropPlace.getLongitude());
                            bookingRequest.setDrop_locality(dropObj.getLocality());
                            bookingRequest.setDrop_sublocality(dropObj.getSubLocality());
                            bookingRequest.setDrop_administrative_area_level_1(dropObj.getAdminArea());
                            bookingRequest.setDrop_administrative_area_level_2(dropObj.getSubAdminArea());
                            bookingRequest.setDrop_administrative_area_level_3("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (serviceUrl.equalsIgnoreCase("https://maps.googleapis.com/maps/api/distancematrix/json?")) {

                // Reset before parsing, so a distance from an earlier check cannot carry over.
                distance = -1;

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Only an "OK" status is read. The value is the first element of the first
                    // row, in metres, so a value of 15300 stores "15300" on bookingRequest. An
                    // element without a distance object throws JSONException and leaves -1.
                    if (jsonObject.getString("status").equalsIgnoreCase("OK")) {

                        JSONArray rows = jsonObject.getJSONArray("rows");
                        if (rows != null && rows.length() > 0) {
                            JSONObject row = rows.getJSONObject(0);
                            JSONArray elements = row.getJSONArray("elements");
                            JSONObject element = elements.getJSONObject(0);

                            JSONObject distanceObject = element.getJSONObject("distance");

                            distance = distanceObject.getInt("value");
                            bookingRequest.setDistance(String.valueOf(distance));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    distance = -1;
                }

                // Any -1 result, whether from a bad status, empty rows or a parse error, shows
                // this message instead of opening a screen.
                if (distance == -1) {
                    CommonAlert.showSnackBarNotification(getActivity(), "Service between these location not available. Please choose different locations.", "OK", null);
                } else {
                    // Service "2" opens the truck screen and "1" the part-load screen, each with
                    // bookingRequest and the route reply. Any other service value opens nothing.
                    if (bookingRequest.getService_type().equalsIgnoreCase("2")) {
                        startActivity(new Intent(mContext, TruckShipmentActivity.class).putExtra("TruckBookingRequest", bookingRequest).putExtra("CheckrouteResponse", checkRoute));
                    }
                    if (bookingRequest.getService_type().equalsIgnoreCase("1")) {
                        startActivity(new Intent(mContext, PartloadShipmentActivity.class).putExtra("PartloadBookingRequest", bookingRequest).putExtra("CheckrouteResponse", checkRoute));
                    }
                }
            }
        }
    }

    /**
     * With no vehicles, all slots are hidden and the list is requested again. A success then calls
     * this method again only when the reply holds vehicles, so an empty reply is not requested
     * again.
     */
    private void manageVehicleDetailsVisibility() {

        // Hidden first and shown again only when the list is empty.
        txtNoData.setVisibility(View.GONE);

        if (allVehicleTypeArrayList == null || allVehicleTypeArrayList.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
            setFirstVehicleDetails(null);
            setSecondVehicleDetails(null);
            setThirdVehicleDetails(null);
            getVehicleListData();
        } else {
            // Example: with two vehicles, slots 1 and 2 show entries 0 and 1 and slot 3 is hidden.
            // Extra vehicles beyond three are reached only through the "all" picker.
            if (allVehicleTypeArrayList.size() > 2) {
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
    }

    /**
     * Rendering a slot is also what fills bookingRequest. The slot whose id matches
     * selectedVehicleType is coloured as selected, and its id and maximum load are copied in. Its
     * hover image comes from selectedVehicleType, while an unselected slot 1 uses entry 0's plain
     * image. Image load errors are printed, and the placeholder drawable stands in.
     */
    private void setFirstVehicleDetails(VehicleList vehicleList) {
        if (vehicleList != null) {
            llVehicle1.setVisibility(View.VISIBLE);
            txtVehicle1.setText(vehicleList.getSub_service_short_name());

            if (selectedVehicleType != null && selectedVehicleType.getId().equalsIgnoreCase(vehicleList.getId())) {
                txtVehicle1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                bookingRequest.setSub_service_id(vehicleList.getId());
                bookingRequest.setMax_load(vehicleList.getMax_load_capacity());
                try {
                    Picasso.with(getContext())
                            .load(selectedVehicleType.getSub_service_img_url_hover())
                            .placeholder(R.drawable.eicher_hover)
                            .error(R.drawable.eicher_hover)
                            .into(imgVehicle1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    txtVehicle1.setTextColor(ContextCompat.getColor(getActivity(), R.color.cydatecTextContent));
                    try {
                        Picasso.with(getContext())
                                .load(allVehicleTypeArrayList.get(0).getSub_service_img_url())
                                .placeholder(R.drawable.eicher)
                                .error(R.drawable.eicher)
                                .into(imgVehicle1);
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
     * Same as slot 1, but the images are taken from list entry 1 rather than from the argument.
     * Each shown caller passes entry 1 or a selection whose id equals it.
     */
    private void setSecondVehicleDetails(VehicleList vehicleList) {
        if (vehicleList != null) {
            llVehicle2.setVisibility(View.VISIBLE);
            txtVehicle2.setText(vehicleList.getSub_service_short_name());

            if (selectedVehicleType != null && selectedVehicleType.getId().equalsIgnoreCase(vehicleList.getId())) {
                txtVehicle2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                bookingRequest.setSub_service_id(vehicleList.getId());
                bookingRequest.setMax_load(vehicleList.getMax_load_capacity());
                try {
                    Picasso.with(getContext())
                            .load(allVehicleTypeArrayList.get(1).getSub_service_img_url_hover())
                            .placeholder(R.drawable.eicher_hover)
                            .error(R.drawable.eicher_hover)
                            .into(imgVehicle2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                txtVehicle2.setTextColor(ContextCompat.getColor(getActivity(), R.color.cydatecTextContent));
                try {
                    Picasso.with(getContext())
                            .load(allVehicleTypeArrayList.get(1).getSub_service_img_url())
                            .placeholder(R.drawable.eicher)
                            .error(R.drawable.eicher)
                            .into(imgVehicle2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            llVehicle2.setVisibility(View.GONE);
        }
    }


    /**
     * Same as slot 2, but it uses list entry 2 for the images.
     */
    private void setThirdVehicleDetails(VehicleList vehicleList) {
        if (vehicleList!= null) {
            llVehicle3.setVisibility(View.VISIBLE);
            txtVehicle3.setText(vehicleList.getSub_service_short_name());

            if (selectedVehicleType != null && selectedVehicleType.getId().equalsIgnoreCase(vehicleList.getId())) {
                txtVehicle3.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                bookingRequest.setSub_service_id(vehicleList.getId());
                bookingRequest.setMax_load(vehicleList.getMax_load_capacity());
                try {
                    Picasso.with(getContext())
                            .load(allVehicleTypeArrayList.get(2).getSub_service_img_url_hover())
                            .placeholder(R.drawable.eicher_hover)
                            .error(R.drawable.eicher_hover)
                            .into(imgVehicle3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                txtVehicle3.setTextColor(ContextCompat.getColor(getActivity(), R.color.cydatecTextContent));
                try {
                    Picasso.with(getContext())
                            .load(allVehicleTypeArrayList.get(2).getSub_service_img_url())
                            .placeholder(R.drawable.eicher)
                            .error(R.drawable.eicher)
                            .into(imgVehicle3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            llVehicle3.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the whole list and the current selection. The picker's choice comes back as the
     * "selectedvehicle" extra under SELECT_VEHICLE.
     */
    private void gotoSelectVehicle() {
        Intent intent = new Intent(getActivity(), SelectVehicleActivity.class);
        intent.putExtra("vehicle_list", allVehicleTypeArrayList);
        intent.putExtra("animate", true);
        intent.putExtra("selected_vehicle", selectedVehicleType);
        startActivityForResult(intent, SELECT_VEHICLE);
    }

    /**
     * A null or empty pickup area means no place has been accepted yet. The keypad is hidden so
     * the toast stays in view.
     */
    private boolean validatePickupLocation() {
        if (bookingRequest.getPickup_area() == null || bookingRequest.getPickup_area().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select pickup location.");
            Utils.hideKeypad(getActivity());
            return false;
        }
        return true;
    }

    private boolean validateDropLocation() {
        if (bookingRequest.getDrop_area() == null || bookingRequest.getDrop_area().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select drop location.");
            Utils.hideKeypad(getActivity());
            return false;
        }
        return true;
    }

    /**
     * Runs only after both areas passed the null checks above, and compares them ignoring case.
     */
    private boolean validatePickupDropLocation() {
        if (bookingRequest.getPickup_area().equalsIgnoreCase(bookingRequest.getDrop_area())) {
            Utils.showToast(mContext, "Pickup Drop should be different.");
            Utils.hideKeypad(getActivity());
            return false;
        }
        return true;
    }

    /**
     * Fails until a service-type radio has been checked at least once.
     */
    private boolean validateServiceType() {
        if (!serviceType) {
            Log.d("Service Type", bookingRequest.getService_type());
            Utils.showToast(mContext, "Please select service type.");
            Utils.hideKeypad(getActivity());
            return false;
        }
        Log.d("Service Type else", bookingRequest.getService_type());
        return true;
    }

    /**
     * Fails while the vehicle id is null or empty, for example when no slot has been selected
     * since the view was created.
     */
    private boolean validateSubService() {
        if (selectedVehicleType.getId() == null || selectedVehicleType.getId().equalsIgnoreCase("")) {
            Utils.showToast(mContext, "Please select vehicle.");
            Utils.hideKeypad(getActivity());
            return false;
        }
        return true;
    }

    /*Fullload rebook*/
    @OnClick(R.id.btnFullloadRebook)
    public void setBtnFullloadRebook() {
        // The booking id comes from the last-done reply. The button sits on a card that is shown
        // only when that reply had data.
        serviceId = 2;
        getBookingDetails(fullloadBookingId);
    }

    /*Partload rebook*/
    @OnClick(R.id.btnPartloadRebook)
    public void setBtnPartloadRebook() {
        serviceId = 1;
        getBookingDetails(partloadBookingId);
    }

    /**
     * serviceId, set by the button just before, decides which request is sent. Both requests carry
     * the customer id, the booking id and the bearer token.
     */
    @SuppressLint("StaticFieldLeak")
    private void getBookingDetails(String id) {

        HashMap<String, String> params = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        params.put("customer_id", userPref.getUser_id());
        params.put("booking_id", id);
        header.put("Authorization", "Bearer " + userPref.getApi_token());

        if (serviceId == 1) {
            partloadBookingDetailsTask = new PartloadBookingHistorySingleTask<>(mContext, 2, params, header, new APIListener<JSONObject>() {
                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                }

                @Override
                public void onError(com.cydatec.androidconsumer.api.models.Result result) {
                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                }

                @Override
                public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, JSONObject plsingleBooking) {

                    try {
                        // "booking_list" is mapped onto PartloadSingleBooking by Gson, and its
                        // "item_details" array is parsed separately as a list. Any exception here,
                        // including get(0) on an empty item list, returns without opening a
                        // screen.
                        JSONObject jSingleBooking = plsingleBooking.has("booking_list") ? plsingleBooking.getJSONObject("booking_list") : null;
                        Gson gson = new Gson();
                        plSingleBooking = gson.fromJson(jSingleBooking != null ? jSingleBooking.toString() : null, PartloadSingleBooking.class);
                        Type listType = new TypeToken<List<ItemDetails>>() {
                        }.getType();
                        List<ItemDetails> itemDetails = gson.fromJson(jSingleBooking.getJSONArray("item_details").toString(), listType);
                        ArrayList<ItemDetails> itemDetailsArrayList = new ArrayList<>(itemDetails);
                        Log.d("detail", itemDetailsArrayList.get(0).getMaterial());
                        plSingleBooking.setItems(itemDetailsArrayList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    // This loop runs only when the try block above succeeded. Each item becomes
                    // its own ItemTitle holding a one-element list, titled with the item's material.
                    itemTitles.clear();
                    for (int i = 0; i < plSingleBooking.getItems().size(); i++) {
                        ArrayList<ItemDetails> arrayList = new ArrayList<>();
                        ItemTitle itemTitle = new ItemTitle();
                        itemTitle.setTitle(plSingleBooking.getItems().get(i).getMaterial());
                        ItemDetails details = new ItemDetails();
                        details.setMaterial(plSingleBooking.getItems().get(i).getMaterial());
                        details.setNo_of_item(plSingleBooking.getItems().get(i).getNo_of_item());
                        details.setLength(plSingleBooking.getItems().get(i).getLength());
                        details.setWidth(plSingleBooking.getItems().get(i).getWidth());
                        details.setHeight(plSingleBooking.getItems().get(i).getHeight());
                        details.setUnit(plSingleBooking.getItems().get(i).getUnit());
                        details.setWeight(plSingleBooking.getItems().get(i).getWeight());
                        details.setGoods_amount(plSingleBooking.getItems().get(i).getGoods_amount());
                        Log.d("exp list", plSingleBooking.getItems().get(i).getMaterial());
                        // An empty length marks an item as having no dimensions.
                        if (plSingleBooking.getItems().get(i).getLength().equalsIgnoreCase("")) {
                            details.setNo_dimension(true);
                        } else {
                            details.setNo_dimension(false);
                        }
                        arrayList.add(details);
                        itemTitle.setItems(arrayList);
                        // itemTitles is a field, so it is emptied before this loop and holds only
                        // the items of this booking.
                        itemTitles.add(itemTitle);
                    }

                    // The pickup date and time are joined with one space into a single
                    // "pickup_date" extra.
                    startActivity(new Intent(mContext, PartloadShipmentRebookActivity.class)
                            .putExtra("booking_id", plSingleBooking.getBooking_id())
                            .putExtra("distance", plSingleBooking.getDistance_mt())
                            .putExtra("pickup_date", plSingleBooking.getPickup_date() + " " + plSingleBooking.getPickup_time())
                            .putExtra("material", itemTitles)
                            .putExtra("subservice_id", plSingleBooking.getSubservice_id()));
                }
            });
            partloadBookingDetailsTask.execute();
        }

        if (serviceId == 2) {
            // The reply arrives already typed, and its fields go straight into the truck rebook
            // screen's extras, with the date and time joined as in the part-load branch.
            fullloadBookingDetailsTask = new FullloadBookingHistorySingleTask<>(mContext, 2, params, header, new APIListener<FullloadSingleBooking>() {
                @Override
                public void onFail() {
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
                }

                @Override
                public void onError(com.cydatec.androidconsumer.api.models.Result result) {

                    CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
                }

                @Override
                public void onSuccess(com.cydatec.androidconsumer.api.models.Result result, FullloadSingleBooking fullloadSingleBooking) {
                    flSingleBooking = fullloadSingleBooking;
                    startActivity(new Intent(mContext, TruckShipmentRebookActivity.class)
                            .putExtra("booking_id", flSingleBooking.getBooking_id())
                            .putExtra("weight_type", flSingleBooking.getWeight_type())
                            .putExtra("distance", flSingleBooking.getDistance_mt())
                            .putExtra("sub_service_id", flSingleBooking.getSubservice_id())
                            .putExtra("max_load_capacity", flSingleBooking.getMax_load_capacity())
                            .putExtra("pickup_date", flSingleBooking.getPickup_date() + " " + flSingleBooking.getPickup_time())
                            .putExtra("goods_weight", flSingleBooking.getGoods_weight())
                            .putExtra("material", flSingleBooking.getMaterial()));
                }
            });
            fullloadBookingDetailsTask.execute();
        }
    }
}
