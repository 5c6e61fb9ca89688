/*
 * Lets the user pick a place, either from stored recent places or by typing a search, and returns
 * the chosen place to the calling screen. onCreate loads the recent places, reads request_code,
 * then sets up the toolbar and the search field. Each non-empty text change starts a
 * LoadPlaceTask, first cancelling the previous one if it is still running; the task queries Places
 * autocomplete and then looks up coordinates for each prediction on a background thread. Results,
 * like the recent list, reach the ListView through LoadAdapter, which also re-enables selection.
 * Tapping an item stores it as a recent place and finishes with RESULT_OK, while back or home
 * finishes with RESULT_CANCELED and no place.
 */
package com.cydatec.androidconsumer.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.adapters.PlacesAdapter;
import com.cydatec.androidconsumer.callbacks.TextChangeListener;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.dbmodels.RecentPlace;
import com.cydatec.androidconsumer.dbmodels.RecentPlacesBll;
import com.cydatec.androidconsumer.fragments.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SelectPlaceActivity extends GoogleClientActivity implements AdapterView.OnItemClickListener {

    /**
     * Tag for the error logs written in loadPlaces.
     */
    public static final String TAG = "SelectPlaceActivity";

    /**
     * Permission check
     */
    public final static int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 113;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.cvResults)
    CardView cvResults;
    @BindView(R.id.txtRecentLabel)
    TextView txtRecentLabel;
    @BindView(R.id.listResults)
    ListView listResults;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.pBar)
    ProgressBar pBar;

    /**
     * Assigned at construction to the activity itself, and used as the Context for the database
     * helpers and adapters.
     */
    Context mContext = this;

    /**
     * Saved in onCreateOptionsMenu; hideSearch dereferences it, so hideSearch may only run once
     * the menu exists.
     */
    Menu menu;
    /**
     * Read by hideSearch and onOptionsItemSelected but not assigned in this class, so both checks
     * see false and reveal the search bar.
     */
    boolean searchVisible;
    /**
     * Filled by getData and compared with HomeFragment's pickup and drop constants to choose the
     * title and hint.
     */
    int request_code;
    /**
     * Loaded once in onCreate and shown whenever the trimmed search text is empty; LoadAdapter
     * compares list references with it to tell the recent list from search results.
     */
    ArrayList<RecentPlace> recentPlaces;
    /**
     * Replaced by a new adapter on every LoadAdapter run.
     */
    PlacesAdapter placesAdapter;

    /**
     * The latest search task, kept so the next text change can cancel it while it is still
     * running.
     */
    LoadPlaceTask loadPlaceTask;

    /**
     * Set by initView so that the next onCreateOptionsMenu calls hideSearch exactly once, after
     * menu has been assigned.
     */
    boolean makeSearchVisible = false;

    /**
     * Bounds passed with every autocomplete request in loadPlaces; the first LatLng is the
     * southwest corner and the second the northeast.
     */
    private static final LatLngBounds BOUNDS_INDIA = new LatLngBounds(new LatLng(23.63936, 68.14712), new LatLng(28.20453, 97.34466));

    /**
     * Cleared when a search starts and set again when LoadAdapter installs a list, so taps on the
     * old list are ignored while a search is pending.
     */
    private boolean allowSelection = false;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_place);
        // Binding must follow setContentView so that the annotated views exist in the layout.
        ButterKnife.bind(this);

        // Loaded before initView, which shows this list straight away.
        recentPlaces = RecentPlacesBll.getAllRecords(mContext);

        // Reads request_code before setupToolbar sets the title and initView sets the hint.
        getData();

        setupToolbar();

        initView();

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
     * Requests WRITE_EXTERNAL_STORAGE only when it is not already granted; these runtime
     * permission calls need API 23, so initView calls this only on M and later.
     */
    @TargetApi(23)
    private void checkPermissionM() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted; request it
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }
    }


    /**
     * A grant calls checkPermissionM again, which finds the permission held and does nothing; a
     * denial, an empty result or any other request code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("WRITE_EXTERNAL_STORAGE", "Permission grant");
                    checkPermissionM();
                }

                return;
        }

    }

    /**
     * Requests the permission, sets the hint, wires the text watcher and the item clicks, then
     * shows the recent list and asks for the menu to be rebuilt so the search bar appears.
     */
    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissionM();
        }

        etSearch.setCursorVisible(true);
        // The pickup code selects pickup wording and the drop code drop wording; any other value
        // leaves the layout's hint.
        if (request_code == HomeFragment.SELECT_PICKUP_LOCATION) {
            etSearch.setHint("Enter pickup location");
        } else if (request_code == HomeFragment.SELECT_DROP_LOCATION) {
            etSearch.setHint("Enter drop location");
        }
        etSearch.addTextChangedListener(new TextChangeListener() {

            @Override
            public void afterTextChanged(Editable s) {
                String textEntered = s.toString().trim();

                // cancel(true) interrupts the background thread; a task that finishes anyway is
                // still filtered in onPostExecute by comparing its query with the current text.
                if (loadPlaceTask != null && loadPlaceTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                    loadPlaceTask.cancel(true);
                    loadPlaceTask = null;
                }

                // The text is trimmed first, so typing only spaces, e.g. "   ", shows the recent
                // list instead of searching.
                if (textEntered.length() > 0) {
                    allowSelection = false;
                    manageRecenLabelVisibility(true);
                    loadPlaceTask = new LoadPlaceTask(textEntered);
                    loadPlaceTask.execute();
                } else {
                    manageRecenLabelVisibility(false);
                    loadAdapter(recentPlaces);
                }

            }
        });

        listResults.setOnItemClickListener(this);

        manageRecenLabelVisibility(false);
        // invalidateOptionsMenu leads to onCreateOptionsMenu, which consumes this flag and shows
        // the search bar.
        makeSearchVisible = true;
        invalidateOptionsMenu();
        loadAdapter(recentPlaces);
    }

    private void getData() {
        // Missing extra gives 0, which matches neither request code.
        request_code = getIntent().hasExtra("request_code") ? getIntent().getIntExtra("request_code", 0) : 0;
    }

    /**
     * Shows the search bar, disables the search menu item and removes its icon, then toggles the
     * keyboard and focuses the field.
     */
    private void hideSearch() {
        if (!searchVisible) {
            llSearch.setVisibility(View.VISIBLE);
            menu.findItem(R.id.action_search).setEnabled(false);
            menu.findItem(R.id.action_search).setIcon(null);
            Utils.toggleSoftKeyboard(this);
            etSearch.requestFocus();
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        if (request_code == HomeFragment.SELECT_PICKUP_LOCATION) {
            getSupportActionBar().setTitle("Select pickup location");
        } else if (request_code == HomeFragment.SELECT_DROP_LOCATION) {
            getSupportActionBar().setTitle("Select drop location");
        }

        toolbar.setTitleTextColor(ContextCompat.getColor(mContext, R.color.cydatecTextContent));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);
    }

    /**
     * Keeps the inflated menu for hideSearch and runs hideSearch only once, when initView has
     * asked for it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        this.menu = menu;

        if (makeSearchVisible) {
            makeSearchVisible = false;
            hideSearch();
        }

        return true;
    }

    /**
     * The search item shows the bar and hides itself; home goes through onBackPressed and so
     * finishes with RESULT_CANCELED. Returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            if (!searchVisible) {
                llSearch.setVisibility(View.VISIBLE);
                item.setVisible(false);
                item.setEnabled(false);
                item.setIcon(null);
                Utils.toggleSoftKeyboard(this);
                etSearch.requestFocus();
            }
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return true;
    }

    /**
     * Builds the client with only the Places GEO_DATA_API and registers this activity for both
     * connection callbacks and connection failures.
     */
    @Override
    public void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient
                .Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Places.GEO_DATA_API)
                .build();
    }

    private void loadAdapter(ArrayList<RecentPlace> recentPlaces) {
        new LoadAdapter(recentPlaces).execute();
    }

    private void manageRecenLabelVisibility(boolean hide) {
        txtRecentLabel.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Blocking, so it must run off the UI thread; LoadPlaceTask calls it from doInBackground. It
     * makes one autocomplete call and then one place lookup per prediction, each waiting up to 60
     * seconds, so 5 predictions can block for up to 6 minutes.
     */
    private ArrayList<RecentPlace> loadPlaces(String query) {
        AutocompleteFilter.Builder filterBuilder = new AutocompleteFilter.Builder();
        filterBuilder.setTypeFilter(AutocompleteFilter.TYPE_FILTER_NONE);

        Log.d("India Bounds", String.valueOf(BOUNDS_INDIA));

        PendingResult<AutocompletePredictionBuffer> result = Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, query, BOUNDS_INDIA, filterBuilder.build());
        // await returns a buffer whose status must be checked; on failure the buffer is released
        // and an empty list is returned.
        AutocompletePredictionBuffer resultBuffer = result.await(60, TimeUnit.SECONDS);
        Status status = resultBuffer.getStatus();
        if (!status.isSuccess()) {
            Log.e(TAG, "Error getting autocomplete prediction API call: " + status.toString());
            resultBuffer.release();
            return new ArrayList<>();
        }

        // Copies the predictions into a plain list and closes the buffer, so no separate release
        // is needed on this path.
        List<AutocompletePrediction> places = DataBufferUtils.freezeAndClose(resultBuffer);
        ArrayList<RecentPlace> recentPlaces = new ArrayList<>();

        for (int i = 0; i < places.size(); i++) {
            AutocompletePrediction place = places.get(i);

            // Passing null to the text getters returns plain text without style spans.
            RecentPlace recentPlace = new RecentPlace(place.getPlaceId(), place.getPrimaryText(null).toString(), place.getSecondaryText(null).toString(), place.getFullText(null).toString());
            recentPlaces.add(recentPlace);

            PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
                    .getPlaceById(mGoogleApiClient, recentPlace.getPlaceId());
            PlaceBuffer placeBuffer = placeResult.await(60, TimeUnit.SECONDS);
            // A failed lookup leaves this place in the list without coordinates.
            if (!placeBuffer.getStatus().isSuccess()) {
                Log.e(TAG, "Place query did not complete. Error: " + placeBuffer.getStatus().toString());
                placeBuffer.release();
            } else {
                // Selecting the first object buffer.
                Place resultPlace = placeBuffer.get(0);

                //Saving coordinates in object...
                recentPlace.setLatitude(String.format(Locale.ENGLISH, "%.6f", resultPlace.getLatLng().latitude));
                recentPlace.setLongitude(String.format(Locale.ENGLISH, "%.6f", resultPlace.getLatLng().longitude));

                placeBuffer.release();
            }

        }

        return recentPlaces;
    }

    /**
     * Taps are ignored while a search is pending. A non-zero id marks a place read from storage,
     * so its stored row is deleted by place id before the place is inserted again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (allowSelection) {
            RecentPlace place = (RecentPlace) parent.getAdapter().getItem(position);
            if (place.getId() != 0) {
                RecentPlacesBll.deleteRecordByPlaceId(mContext, place.getPlaceId());
            }
            RecentPlacesBll.insertPlace(mContext, place);
            sendResults(Activity.RESULT_OK, place);
        } else {
            Log.e("allowSelection", "false");
        }
    }

    /**
     * Does not call super; sendResults sets RESULT_CANCELED with no place and finishes.
     */
    @Override
    public void onBackPressed() {
        sendResults(Activity.RESULT_CANCELED, null);
    }

    /**
     * The "place" extra is added only for a non-null place; the result intent is set in every
     * case.
     */
    private void sendResults(int res_code, RecentPlace recentPlace) {
        Intent intent = new Intent();
        if (recentPlace != null) {
            intent.putExtra("place", recentPlace);
        }
        setResult(res_code, intent);
        finish();
    }


    /**
     * Shows the progress bar, runs loadPlaces for one query, and shows the results only if the
     * trimmed search text still equals that query, ignoring case, so a late task for "del" cannot
     * replace results for "delhi".
     */
    @SuppressLint("StaticFieldLeak")
    private class LoadPlaceTask extends AsyncTask<Void, Void, Void> {
        String constraint;
        ArrayList<RecentPlace> placesList;

        private LoadPlaceTask(String constraint) {
            this.constraint = constraint;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            placesList = loadPlaces(constraint);
            return null;
        }

        /**
         * onPostExecute is skipped for a cancelled task, so the progress bar is hidden by the
         * LoadAdapter run that follows.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            Log.e("LoadPlaceTask", "onCancelled()");
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (etSearch.getText().toString().trim().equalsIgnoreCase(constraint)) {
                loadAdapter(placesList);
            }
        }
    }

    /**
     * doInBackground only posts the adapter swap to the UI thread, because views may only be
     * changed there; onPostExecute then hides the progress bar and sets the label.
     */
    private class LoadAdapter extends AsyncTask<Void, Void, Void> {
        ArrayList<RecentPlace> placesList;

        private LoadAdapter(ArrayList<RecentPlace> placesList) {
            this.placesList = placesList;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    allowSelection = true;
                    placesAdapter = new PlacesAdapter(mContext, placesList);
                    listResults.setAdapter(placesAdapter);
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pBar.setVisibility(View.GONE);
            // Shows the recent label only when the installed list is the non-null recent list.
            manageRecenLabelVisibility(placesList != recentPlaces || recentPlaces == null);
        }
    }
}
