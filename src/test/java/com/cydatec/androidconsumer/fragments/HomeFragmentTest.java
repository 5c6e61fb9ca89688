/*
 * Drives the home screen's quote form end to end under Robolectric. It covers picking places
 * through SelectPlaceActivity, choosing a service and vehicle, the fare check's toasts and route
 * refusal, a full truck booking down to the record the server stores, recent places, and rebook
 * cards. Android's Geocoder is replaced by ShadowTestGeocoder, whose static ANSWERS list each test
 * fills through geocode or geocodes before the app looks up a point. home() logs in, makes any
 * requested bookings, and starts from SplashActivity. open stores the place intent in
 * placeRequest, and choose hands the place screen's result back against it, so each choose must
 * follow the open that set it.
 */
package com.cydatec.androidconsumer.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cydatec.androidconsumer.AppTest;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.activities.AddressActivity;
import com.cydatec.androidconsumer.activities.HomeActivity;
import com.cydatec.androidconsumer.activities.LoginSignupActivity;
import com.cydatec.androidconsumer.activities.PartloadShipmentActivity;
import com.cydatec.androidconsumer.activities.PartloadShipmentRebookActivity;
import com.cydatec.androidconsumer.activities.SelectMaterialActivity;
import com.cydatec.androidconsumer.activities.SelectPlaceActivity;
import com.cydatec.androidconsumer.activities.SplashActivity;
import com.cydatec.androidconsumer.activities.TruckShipmentActivity;
import com.cydatec.androidconsumer.activities.TruckShipmentFareActivity;
import com.cydatec.androidconsumer.activities.TruckShipmentRebookActivity;
import com.cydatec.androidconsumer.api.models.BookingRequest;
import com.cydatec.androidconsumer.api.models.CheckRoute;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A quote from the home screen, with a full truck booking and rebooking from the app's start. */
@Config(shadows = HomeFragmentTest.ShadowTestGeocoder.class)
public class HomeFragmentTest extends AppTest {

    private static final String MOBILE = "9876500007";
    /** The place search's full texts: name, then the address. */
    private static final String ANDHERI = "Andheri East, Mumbai, Maharashtra 400069, India";
    private static final String HINJAWADI = "Hinjawadi, Pune, Maharashtra 411057, India";

    /** Android's Geocoder on the test host: answers the addresses the test gave for points near the asked one. */
    @Implements(Geocoder.class)
    public static class ShadowTestGeocoder {
        /**
         * Filled by the test and read by the app's lookups, which may run on another thread, so
         * each access synchronizes on the list itself.
         */
        static final List<Address> ANSWERS = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> out = new ArrayList<>();
            synchronized (ANSWERS) {
                for (Address a : ANSWERS) {
                    // A stored address matches when both its latitude and its longitude are within
                    // 0.01 of the asked point. For example, 19.115, 72.870 matches the Andheri
                    // entry at 19.1136, 72.8697. Matches keep insertion order and stop at
                    // maxResults, and the list is empty when nothing matches.
                    if (Math.abs(a.getLatitude() - latitude) < 0.01 && Math.abs(a.getLongitude() - longitude) < 0.01 && out.size() < maxResults) {
                        out.add(a);
                    }
                }
            }
            return out;
        }

        /**
         * Robolectric calls this between tests, so one test's addresses never answer the next
         * test's lookups.
         */
        @Resetter
        public static void reset() {
            synchronized (ANSWERS) {
                ANSWERS.clear();
            }
        }
    }

    /** Two geocoder results for a point. */
    private static void geocodes(double lat, double lng, String area, String city, String district, String state, String pin) {
        // The same address goes in twice, so a lookup for two or more results finds two;
        // pickupWithASingleGeocodedAddressIsTaken covers the one-result case.
        for (int i = 0; i < 2; i++) {
            geocode(lat, lng, area, city, district, state, pin);
        }
    }

    /** One geocoder result for a point. */
    private static void geocode(double lat, double lng, String area, String city, String district, String state, String pin) {
        Address a = new Address(Locale.ENGLISH);
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setAddressLine(0, area + ", " + city);
        a.setAddressLine(1, area);
        a.setSubLocality(area);
        a.setLocality(city);
        a.setSubAdminArea(district);
        a.setAdminArea(state);
        a.setCountryName("India");
        a.setPostalCode(pin);
        synchronized (ShadowTestGeocoder.ANSWERS) {
            ShadowTestGeocoder.ANSWERS.add(a);
        }
    }

    private static void geocodesMumbaiAndPune() {
        geocodes(19.1136, 72.8697, "Andheri East", "Mumbai", "Mumbai Suburban", "Maharashtra", "400069");
        geocodes(18.5913, 73.7389, "Hinjawadi", "Pune", "Pune", "Maharashtra", "411057");
    }

    /**
     * A user who has logged in (with its bookings of these services made) starts the app: splash
     * screen, then the home screen with HomeFragment in its first tab.
     */
    private HomeActivity home(String... bookedServices) {
        // The permissions are granted before any screen starts, so the app finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The first start passes LoginSignupActivity, which creates the recent-places table.
        start(LoginSignupActivity.class);
        login(MOBILE);
        for (String service : bookedServices) {
            book(MOBILE, service);
        }
        // The splash screen is expected to go on to HomeActivity, which follow takes up.
        start(SplashActivity.class);
        HomeActivity home = follow(HomeActivity.class);
        ViewPager pager = home.findViewById(R.id.vpHome);
        waitFor("the home page", () -> home.findViewById(R.id.btnCheckFare) != null);
        // The app must open on the first page, with a visible HomeFragment among the fragments.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && f.isVisible()));
        return home;
    }

    /**
     * The intent the home screen started for a place screen; it is set by open and read by choose.
     */
    private Intent placeRequest;

    /** Taps the pickup or drop field and returns the place screen it opens. */
    private SelectPlaceActivity open(HomeActivity home, int field) {
        click(home, field);
        // The place screen is started with the very intent the home screen sent, so it sees the
        // same extras.
        placeRequest = nextStarted();
        return start(SelectPlaceActivity.class, placeRequest);
    }

    private static ListView rows(SelectPlaceActivity place, String first) {
        ListView list = place.findViewById(R.id.listResults);
        // The list can first show older rows, so the wait also requires the first row's name to
        // match the expected one.
        waitFor("the places", () -> list.getChildCount() > 0 && primary(list, 0).equals(first));
        return list;
    }

    private static String primary(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtPrimary)).getText().toString();
    }

    /** Taps a row of the place screen and hands its result to the home screen. */
    private void choose(HomeActivity home, SelectPlaceActivity place, ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        // Tapping a row must finish the place screen with its result.
        assertTrue(place.isFinishing());
        // The result code and intent are handed to the home screen here, against placeRequest, as
        // its answer to that request.
        shadowOf(home).receiveResult(placeRequest, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
    }

    /** Types the text in the place search and takes the first result, named first. */
    private void pick(HomeActivity home, int field, String search, String first) {
        SelectPlaceActivity place = open(home, field);
        ListView list = place.findViewById(R.id.listResults);
        // The recent-places adapter is kept so that a different adapter object, checked by
        // identity, shows that the typed search has answered.
        waitFor("the recent places", () -> list.getAdapter() != null);
        ListAdapter recent = list.getAdapter();
        type(place, R.id.etSearch, search);
        waitFor("the search results", () -> list.getAdapter() != recent);
        choose(home, place, rows(place, first), 0);
    }

    private static void service(HomeActivity home, String name) {
        RadioGroup group = home.findViewById(R.id.sgServiceType);
        // The service is found by its label. idle lets the fragment react, for example by showing
        // the vehicle bar, before the caller checks, and an unknown label fails the test.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (button.getText().toString().equals(name)) {
                button.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no service " + name);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void checkFare(HomeActivity home, String toast) {
        click(home, R.id.btnCheckFare);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Quote a full truck from the home screen and book it. */
    @Test
    public void fullTruckFromTheStartToAConfirmedBooking() {
        // The addresses are registered before the app starts, so every lookup for either point
        // finds them.
        geocodesMumbaiAndPune();
        HomeActivity home = home();
        pick(home, R.id.txtPickUp, "Andheri", "Andheri East");
        // The field shows the search's full text, name then address, as in ANDHERI.
        waitFor("the pickup", () -> text(home, R.id.txtPickUp).equals(ANDHERI));
        pick(home, R.id.txtDrop, "Hinjawadi", "Hinjawadi");
        waitFor("the drop", () -> text(home, R.id.txtDrop).equals(HINJAWADI));
        // The vehicle bar stays hidden until the full truck service is chosen.
        assertEquals(View.GONE, home.findViewById(R.id.llVehicleBar).getVisibility());
        service(home, "Full Truck");
        assertEquals(View.VISIBLE, home.findViewById(R.id.llVehicleBar).getVisibility());
        assertEquals("Tata 407", text(home, R.id.txtVehicle3));
        click(home, R.id.llVehicle3);
        click(home, R.id.btnCheckFare);

        TruckShipmentActivity truck = follow(TruckShipmentActivity.class);
        // The request and route answer reach the next screen as serializable extras under these
        // keys.
        BookingRequest request = (BookingRequest) truck.getIntent().getSerializableExtra("TruckBookingRequest");
        CheckRoute route = (CheckRoute) truck.getIntent().getSerializableExtra("CheckrouteResponse");
        assertEquals(ANDHERI, request.getPickup_area());
        assertEquals("Mumbai", request.getPickup_locality());
        assertEquals("Pune", request.getDrop_locality());
        // Full truck comes through as service "2", and the third vehicle slot clicked as
        // sub-service "3".
        assertEquals("2", request.getService_type());
        assertEquals("3", request.getSub_service_id());
        assertEquals("2500", request.getMax_load());
        long distance = Long.parseLong(request.getDistance());
        // Any distance strictly between 120000 and 140000 is accepted, so the check does not hang
        // on one exact route figure.
        assertTrue(distance > 120000 && distance < 140000);
        assertEquals("1", route.getRoute_flag());
        assertEquals("1-2", route.getRoute_id());

        // The booking, as the full-truck tests click it.
        click(truck, R.id.llPickupDateTime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(1);
        // DatePickerDialog counts months 0 to 11 while LocalDate counts 1 to 12, so the month is
        // lowered by one; March, 3, becomes 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(truck, R.id.edtMaterialType);
        // The request for the material screen is taken before follow, so the material result can
        // later be delivered back against its intent.
        ShadowActivity.IntentForResult forMaterial = shadowOf(truck).getNextStartedActivityForResult();
        SelectMaterialActivity material = follow(SelectMaterialActivity.class);
        type(material, R.id.edtMaterialType, "Elec");
        RecyclerView list = material.findViewById(R.id.rvMaterialResults);
        // Typing "Elec" should narrow the results to one material; both the adapter count and the
        // laid-out rows are checked so that a row exists to click.
        waitFor("the matching material", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        shadowOf(truck).receiveResult(forMaterial.intent, shadowOf(material).getResultCode(), shadowOf(material).getResultIntent());
        type(truck, R.id.edtWeight, "2");
        click(truck, R.id.btnContinue);
        // Continue asks for the user type in a dialog; choosing individual and saving opens the
        // fare screen.
        AlertDialog userType = ShadowAlertDialog.getLatestAlertDialog();
        userType.findViewById(R.id.rbIndividual).performClick();
        userType.findViewById(R.id.btnSave).performClick();
        TruckShipmentFareActivity fare = follow(TruckShipmentFareActivity.class);
        waitFor("the fare", () -> text(fare, R.id.txtFinalFare).startsWith("₹ "));
        // The fare shows as "₹ " and then the amount, so substring(2) drops the symbol and the
        // space; "₹ 4500" gives "4500" to compare with the server's final_fare.
        String shown = text(fare, R.id.txtFinalFare).substring(2);
        ((RadioGroup) fare.findViewById(R.id.sgPaymentType)).getChildAt(0).performClick();
        click(fare, R.id.btnConfirm);
        // Confirming opens AddressActivity.
        follow(AddressActivity.class);

        // This test made no other booking, so the first stored booking is this one.
        Map<String, Object> booking = server.bookings().get(0);
        assertEquals("Confirmed", booking.get("booking_status"));
        assertEquals(MOBILE, booking.get("customer_mobile"));
        assertEquals(ANDHERI, booking.get("pickup_location"));
        assertEquals(HINJAWADI, booking.get("drop_location"));
        assertEquals("Tata 407", booking.get("vehicle"));
        assertEquals(request.getDistance(), booking.get("distance_mt"));
        assertEquals("Electronics", booking.get("material"));
        assertEquals(shown, booking.get("final_fare"));
    }

    /** The geocoder often finds a single address for a point: the picked pickup is still taken. */
    @Test
    public void pickupWithASingleGeocodedAddressIsTaken() {
        geocode(19.1136, 72.8697, "Andheri East", "Mumbai", "Mumbai Suburban", "Maharashtra", "400069");
        HomeActivity home = home();
        pick(home, R.id.txtPickUp, "Andheri", "Andheri East");
        // The pickup must also be on screen, not only set.
        waitFor("the pickup", () -> text(home, R.id.txtPickUp).equals(ANDHERI) && home.findViewById(R.id.txtPickUp).isShown());
    }

    @Test
    public void partLoadQuoteOpensThePartLoadBooking() {
        geocodesMumbaiAndPune();
        HomeActivity home = home();
        pick(home, R.id.txtPickUp, "Andheri", "Andheri East");
        waitFor("the pickup", () -> text(home, R.id.txtPickUp).equals(ANDHERI));
        pick(home, R.id.txtDrop, "Hinjawadi", "Hinjawadi");
        waitFor("the drop", () -> text(home, R.id.txtDrop).equals(HINJAWADI));
        service(home, "Part Load");
        // Part load shows no vehicle bar and needs no vehicle before the fare check.
        assertEquals(View.GONE, home.findViewById(R.id.llVehicleBar).getVisibility());
        click(home, R.id.btnCheckFare);

        PartloadShipmentActivity partload = follow(PartloadShipmentActivity.class);
        BookingRequest request = (BookingRequest) partload.getIntent().getSerializableExtra("PartloadBookingRequest");
        CheckRoute route = (CheckRoute) partload.getIntent().getSerializableExtra("CheckrouteResponse");
        assertEquals("1", request.getService_type());
        assertEquals(HINJAWADI, request.getDrop_area());
        assertTrue(Long.parseLong(request.getDistance()) > 0);
        assertEquals("12", route.getExpress_base_fare());
    }

    @Test
    public void pickedPlacesAreListedFirstAmongRecentPlaces() {
        geocodesMumbaiAndPune();
        HomeActivity home = home();
        pick(home, R.id.txtPickUp, "Andheri", "Andheri East");
        waitFor("the pickup", () -> text(home, R.id.txtPickUp).equals(ANDHERI));
        pick(home, R.id.txtDrop, "Hinjawadi", "Hinjawadi");
        waitFor("the drop", () -> text(home, R.id.txtDrop).equals(HINJAWADI));

        // Reopening the pickup shows the recent places with the latest pick first: Hinjawadi, the
        // drop, then Andheri East, two rows in all.
        SelectPlaceActivity place = open(home, R.id.txtPickUp);
        ListView list = rows(place, "Hinjawadi");
        assertEquals(View.VISIBLE, place.findViewById(R.id.txtRecentLabel).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Andheri East", primary(list, 1));
        choose(home, place, list, 1);
        // The pickup's progress bar going away shows the chosen place has been taken in.
        waitFor("the pickup", () -> home.findViewById(R.id.pBarPickUp).getVisibility() == View.GONE);
        assertEquals(ANDHERI, text(home, R.id.txtPickUp));

        // Andheri East, picked again just before, now heads the list, so choosing a recent place
        // moves it to the top.
        list = rows(open(home, R.id.txtDrop), "Andheri East");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Hinjawadi", primary(list, 1));
    }

    @Test
    public void checkFareRules() {
        geocodesMumbaiAndPune();
        geocodes(34.1526, 77.5771, "Leh", "Leh", "Leh", "Ladakh", "194101");
        HomeActivity home = home();
        // Each missing step has its own toast, checked in order: pickup, drop, service, vehicle.
        checkFare(home, "Please select pickup location.");
        pick(home, R.id.txtPickUp, "Andheri", "Andheri East");
        waitFor("the pickup", () -> text(home, R.id.txtPickUp).equals(ANDHERI));
        checkFare(home, "Please select drop location.");

        // A drop equal to the pickup is refused with a toast and leaves the drop field empty, so
        // the check still asks for a drop.
        pick(home, R.id.txtDrop, "Andheri", "Andheri East");
        waitFor("the refusal", () -> "Select different place ..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(home, R.id.txtDrop));
        checkFare(home, "Please select drop location.");

        pick(home, R.id.txtDrop, "Leh", "Leh");
        waitFor("the drop", () -> text(home, R.id.txtDrop).startsWith("Leh"));
        checkFare(home, "Please select service type.");
        service(home, "Full Truck");
        checkFare(home, "Please select vehicle.");

        click(home, R.id.llVehicle1);
        click(home, R.id.btnCheckFare);
        // A ProgressDialog is itself an AlertDialog, so waiting until the latest one is not a
        // progress dialog waits for the route answer's dialog.
        waitFor("the route answer", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Sorry, we do not serve Leh yet. Please choose different locations.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refusal starts no further screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The server offers two vehicles: both show, and a tap on the second selects it. */
    @Test
    public void twoVehiclesOffered() {
        // The vehicle list is replaced before the home screen starts, so the vehicle bar is built
        // from the two vehicles.
        server.setData("vehicles", TWO_VEHICLES);
        HomeActivity home = home();
        service(home, "Full Truck");
        assertEquals("Pickup", text(home, R.id.txtVehicle1));
        assertEquals(View.GONE, home.findViewById(R.id.llVehicle3).getVisibility());
        click(home, R.id.llVehicle2);
        // The tapped vehicle's label takes the primary colour.
        assertEquals(home.getResources().getColor(R.color.colorPrimary), ((TextView) home.findViewById(R.id.txtVehicle2)).getCurrentTextColor());
    }

    /** A drop whose geocoder result has no address line is checked as itself, not with the earlier drop's city. */
    @Test
    public void dropWithNoAddressLine() {
        geocodesMumbaiAndPune();
        // This Leh address carries only its point and locality, with no address lines.
        Address leh = new Address(Locale.ENGLISH);
        leh.setLatitude(34.1526);
        leh.setLongitude(77.5771);
        leh.setLocality("Leh");
        synchronized (ShadowTestGeocoder.ANSWERS) {
            ShadowTestGeocoder.ANSWERS.add(leh);
        }
        HomeActivity home = home();
        pick(home, R.id.txtPickUp, "Andheri", "Andheri East");
        waitFor("the pickup", () -> text(home, R.id.txtPickUp).equals(ANDHERI));
        pick(home, R.id.txtDrop, "Hinjawadi", "Hinjawadi");
        waitFor("the drop", () -> text(home, R.id.txtDrop).equals(HINJAWADI));
        // The drop is replaced after Hinjawadi was already set, so the refusal naming Leh shows
        // the new drop was checked and not Pune.
        pick(home, R.id.txtDrop, "Leh", "Leh");
        waitFor("the drop", () -> text(home, R.id.txtDrop).startsWith("Leh"));
        service(home, "Full Truck");
        click(home, R.id.llVehicle1);
        click(home, R.id.btnCheckFare);
        waitFor("the route answer", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Sorry, we do not serve Leh yet. Please choose different locations.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** The last bookings show as rebook cards; each opens its rebook screen. */
    @Test
    public void rebookCardsOpenTheRebookScreens() {
        // One part load and then one full load are booked, so the server's bookings list has the
        // part load at index 0 and the full load at index 1.
        HomeActivity home = home("1", "2");
        Map<String, Object> partload = server.bookings().get(0), fullload = server.bookings().get(1);
        // The part load card shows first, and the full load card stays hidden until that service
        // is chosen.
        waitFor("the part load card", () -> home.findViewById(R.id.cvPartload).getVisibility() == View.VISIBLE);
        assertEquals(partload.get("pickup_location"), text(home, R.id.txtPartloadPickupLocation));
        assertEquals(partload.get("drop_location"), text(home, R.id.txtPartloadDropLocation));
        assertEquals("Economy", text(home, R.id.txtPartloadVehicle));
        assertEquals(View.GONE, home.findViewById(R.id.cvFullload).getVisibility());
        click(home, R.id.btnPartloadRebook);
        PartloadShipmentRebookActivity partloadRebook = follow(PartloadShipmentRebookActivity.class);
        // The rebook screen receives the booking's id as an extra.
        assertEquals(partload.get("booking_id"), partloadRebook.getIntent().getStringExtra("booking_id"));

        service(home, "Full Truck");
        assertEquals(View.VISIBLE, home.findViewById(R.id.cvFullload).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cvPartload).getVisibility());
        assertEquals("Tata 407", text(home, R.id.txtFullloadVehicle));
        click(home, R.id.btnFullloadRebook);
        TruckShipmentRebookActivity truckRebook = follow(TruckShipmentRebookActivity.class);
        assertEquals(fullload.get("booking_id"), truckRebook.getIntent().getStringExtra("booking_id"));
        // The full load rebook also passes the booked material.
        assertEquals("Electronics", truckRebook.getIntent().getStringExtra("material"));
    }
}
