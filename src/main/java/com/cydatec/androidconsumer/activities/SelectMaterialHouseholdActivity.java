/*
 * Lets the user pick one household material from a list, narrowing it by name prefix as they type,
 * and returns the pick to the calling activity. onCreate binds the views, takes the household list
 * from the application object's cache or starts a fetch, then builds the adapter and connects the
 * text field to the adapter's filter. Two lists are kept: materialLists is the full set the filter
 * reads, and filteredMaterialLists is the list the adapter shows, which the filter rewrites in
 * place. Tapping a row puts that item in the result Intent with code 1 and finishes; the submit
 * button only shows a hint.
 */
package com.cydatec.androidconsumer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.IndustryList;
import com.cydatec.androidconsumer.api.models.MaterialHouseList;
import com.cydatec.androidconsumer.api.models.MaterialList;
import com.cydatec.androidconsumer.api.models.PaymentType;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.Tooltips;
import com.cydatec.androidconsumer.api.tasks.GetCommonListTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.TooltipPref;
import com.cydatec.androidconsumer.uiutils.SimpleDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SelectMaterialHouseholdActivity extends BaseActivity {
    public static final String TAG = "SelectMaterialActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    AppPref appPref;
    @BindView(R.id.edtMaterialType)
    EditText edtMaterialType;
    @BindView(R.id.cvMaterialResults)
    CardView cvMaterialResults;
    @BindView(R.id.rvMaterialResults)
    RecyclerView rvMaterialResults;
    @BindView(R.id.btnMaterialSubmit)
    Button btnMaterialSubmit;
    SimpleItemRecyclerViewAdapter mAdapter;
    CydatecApp cydatecApp;
    TooltipPref tooltipPref;
    /**
     * The last tapped item whose name is not null. It stays null until such a tap, and while it is
     * null the click handler returns without finishing.
     */
    MaterialHouseList selectedMaterial;
    /**
     * filteredMaterialLists is the same object the adapter holds as mValues, so it must only be
     * changed in place with clear and addAll; reassigning it would leave the adapter showing the
     * old list.
     */
    List<MaterialHouseList> materialLists,filteredMaterialLists;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_material_household);
        // Binding must follow setContentView so the annotated fields can be found, and every later
        // step in onCreate uses those fields.
        ButterKnife.bind(this);
        appPref = new AppPref(mContext);
        cydatecApp = (CydatecApp) getApplication();
        tooltipPref = new TooltipPref(mContext);
        setUpToolbar();
        // This must run before initView, because setList hands filteredMaterialLists to the
        // adapter and that list is only assigned here.
        getArrayListData();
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

    /**
     * Never sets a result. It shows one toast asking for a material when the field is empty and
     * another asking for a pick from the list otherwise, since only a row tap returns a selection.
     */
    @OnClick(R.id.btnMaterialSubmit)
    public void setBtnMaterialSubmit() {
        if(edtMaterialType.getText().toString().equalsIgnoreCase("")){
            Toast.makeText(mContext,"Select Material",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(mContext,"Select material from list",Toast.LENGTH_SHORT).show();
        }
    }

    private void getArrayListData() {
        try {
            // The household list is reused from the application object when it is already cached.
            // When nothing is cached, the lists start empty and a fetch is started; setList
            // still runs straight after this method with the empty list.
            if (getMaterialListArrayList() != null) {
                // materialLists is the cached list object itself, while filteredMaterialLists gets
                // its own ArrayList so that publishResults can clear it without emptying the
                // cache.
                materialLists = getMaterialListArrayList();
                filteredMaterialLists = new ArrayList<>();
                filteredMaterialLists.addAll(materialLists);
            } else {
                Log.d("Select Material", "empty data");
                materialLists = new ArrayList<>();
                filteredMaterialLists = new ArrayList<>();
                // The fetch is asynchronous and fills the cache on cydatecApp and this screen's
                // lists once it succeeds.
                getMaterialListData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        setList();
        // Each text change reruns the filter with the field's whole current text; Filter.filter
        // works off the UI thread and delivers its results through publishResults.
        edtMaterialType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               try {

                   // Deleting all text gives a zero-length constraint, which performFiltering
                   // treats as a match for every item, so the full list comes back.
                   mAdapter.getFilter().filter(s.toString());
               }
               catch (Exception e) {
                   e.printStackTrace();
               }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Called once, from initView. The cast holds because both branches of getArrayListData assign
     * an ArrayList.
     */
    private void setList() {
        rvMaterialResults.addItemDecoration(new SimpleDividerItemDecoration(this));
        // The adapter shares the filtered list so that filtering updates what is shown
        mAdapter = new SimpleItemRecyclerViewAdapter((ArrayList<MaterialHouseList>) filteredMaterialLists);
        rvMaterialResults.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMaterialResults.setAdapter(mAdapter);
    }

    private void setUpToolbar() {
        // getSupportActionBar returns the toolbar-backed bar only after setSupportActionBar, and
        // the up arrow it enables arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.select_material_house_activity);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without calling setResult, so no selection is returned.
        // True is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Binds each MaterialHouseList to a cv_material row and owns the single CustomFilter. Because
     * mValues is the activity's filteredMaterialLists, publishResults changes what this adapter
     * shows.
     */
    private class SimpleItemRecyclerViewAdapter extends RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder>implements Filterable {
        private CustomFilter mFilter;
        private ArrayList<MaterialHouseList> mValues;
        private SimpleItemRecyclerViewAdapter (ArrayList<MaterialHouseList> items) {
            mValues = items;
            mFilter = new CustomFilter(SimpleItemRecyclerViewAdapter.this);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cv_material, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The click listener below captures position at bind time; after each filter pass
            // notifyDataSetChanged rebinds the rows, so the captured position indexes the current
            // list.
            holder.mItem = mValues.get(position);
            // getName returns a String, so String.valueOf picks its Object overload and a null
            // name is shown as the text "null".
            holder.txtMaterialName.setText(String.valueOf((mValues.get(position).getName())));


            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // selectedMaterial is replaced only when the tapped item has a name. Otherwise
                    // it keeps its previous value, and a tap with nothing chosen yet is ignored.
                    if((mValues.get(position).getName())!= null) {

                        selectedMaterial = mValues.get(position);


                    }
                    if (selectedMaterial == null) {
                        return;
                    }

                    Log.d("material", selectedMaterial.getName());
                    Log.d("materialId",selectedMaterial.getId());
                    // The caller reads the pick under the key "selectedmaterial" with result code
                    // 1, and finish delivers it.
                    intent.putExtra("selectedmaterial", selectedMaterial);
                    setResult(1, intent);
                    finish();


                }
            });
        }

        @Override
        public int getItemCount() {
            return mValues.size();
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }


        /**
         * Holds the row view and its name TextView, which is looked up once per created row rather
         * than on every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final View mView;
            private final TextView txtMaterialName;

            private MaterialHouseList mItem;

            private ViewHolder(View view) {
                super(view);
                mView = view;

                txtMaterialName = (TextView) view.findViewById(R.id.txtMaterialName);
            }

            @Override
            public String toString() {
                return super.toString() + " '" + txtMaterialName.getText() + "'";
            }
        }

        /**
         * Matches names case-insensitively by prefix against materialLists, the full list and not
         * the shown one, so widening the text after narrowing it brings items back. Example: with
         * "Glass", "Gold" and "Paper", typing "g" keeps Glass and Gold, and typing " GL" becomes
         * "gl" after lowercasing and trimming and keeps only Glass.
         */
        private class CustomFilter extends Filter {
            private SimpleItemRecyclerViewAdapter mAdapter;
            private CustomFilter(SimpleItemRecyclerViewAdapter mAdapter) {
                super();
                this.mAdapter = mAdapter;

            }
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // This builds a new list on the filter's worker thread without touching the list
                // the adapter is showing; publishResults copies it into the shown list.
                final List<MaterialHouseList> filtered = new ArrayList<>();
                final FilterResults results = new FilterResults();
                // Only a truly empty constraint takes this branch and keeps items with null names.
                // Text of spaces alone goes to the else branch, trims to an empty pattern that
                // every name starts with, and so keeps every item except those with null names.
                if (constraint.length() == 0) {
                    filtered.addAll(materialLists);


                } else {
                    final String filterPattern = constraint.toString().toLowerCase().trim();
                    Log.d("filterPattern",filterPattern);
                    for (final MaterialHouseList mWords : materialLists) {
                        // An item whose name is null is skipped, as the click handler checks the
                        // same name for null.
                        if (mWords.getName() != null && mWords.getName().toLowerCase().startsWith(filterPattern)) {

                            Log.d("fetch material",mWords.getName());
                            filtered.add(mWords);

                        }
                    }
                }
                System.out.println("Count Number " + filtered.size());
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread; clearing and refilling in place keeps the
                // adapter's reference valid, and notifyDataSetChanged redraws every row.
                filteredMaterialLists.clear();
                filteredMaterialLists.addAll((List<MaterialHouseList>) results.values);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Reads the household list cached on the application object, shared with any other code that
     * uses that object.
     */
    public ArrayList<MaterialHouseList> getMaterialListArrayList() {
        return cydatecApp.getMaterialHouseTypeArrayList();
    }

    public void setMaterialListArrayList(ArrayList<MaterialHouseList> materialListArrayList) {
        cydatecApp.setMaterialHouseTypeArrayList(materialListArrayList);
    }
    /**
     * Requests the common lists with customer_id "1". onFail and onError only show a snackbar, so
     * the screen keeps its empty list; onSuccess parses the payload, caches it and refreshes the
     * list.
     */
    private void getMaterialListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("customer_id", "1");
        GetCommonListTask<JSONObject> getMaterialTypesTask = new GetCommonListTask<JSONObject>(mContext, 2, map, null, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            @Override
            public void onSuccess(Result result, JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    Type paymentTypeListListType = new TypeToken<List<PaymentType>>(){}.getType();
                    // getJSONArray throws JSONException when a key is missing. The catch below
                    // then shows the server error, and nothing is cached, because every setter
                    // runs after all parsing.
                    List<PaymentType> paymentTypeLists = gson.fromJson(jsonObject.getJSONArray("payment_type").toString(), paymentTypeListListType);
                    ArrayList<PaymentType> paymentTypeArrayList = new ArrayList<PaymentType>(paymentTypeLists);


                    Type materialTypeListListType = new TypeToken<List<MaterialList>>(){}.getType();
                    // This local materialLists hides the activity field of the same name, which is
                    // why the field is assigned below with an explicit
                    // SelectMaterialHouseholdActivity.this qualifier.
                    List<MaterialList> materialLists = gson.fromJson(jsonObject.getJSONArray("material_list").toString(), materialTypeListListType);
                    ArrayList<MaterialList> materialListArrayList = new ArrayList<MaterialList>(materialLists);

                    Type materialHouseTypeListListType = new TypeToken<List<MaterialHouseList>>(){}.getType();
                    List<MaterialHouseList> materialHouseLists = gson.fromJson(jsonObject.getJSONArray("material_list_house_hold").toString(), materialHouseTypeListListType);
                    ArrayList<MaterialHouseList> materialHouseArrayLists = new ArrayList<MaterialHouseList>(materialHouseLists);


                    Type industryTypeListListType = new TypeToken<List<IndustryList>>(){}.getType();
                    List<IndustryList> industryLists = gson.fromJson(jsonObject.getJSONArray("industry_list").toString(), industryTypeListListType);
                    ArrayList<IndustryList> industryArrayLists = new ArrayList<IndustryList>(industryLists);
                    JSONObject jsonObject_tooltips = jsonObject.has("tooltips") ? jsonObject.getJSONObject("tooltips") : null;
                    // Gson returns null for a null string, so objTooltips is null when "tooltips"
                    // is absent.
                    Tooltips objTooltips = gson.fromJson(jsonObject_tooltips != null ? jsonObject_tooltips.toString() : null, Tooltips.class);

                    // When "promocode" is missing this becomes null, and the promo codes are not
                    // stored; the cache setters below still run.
                    JSONObject  promoCodeObject= jsonObject.has("promocode") ?jsonObject.getJSONObject("promocode"):null;
                    if (promoCodeObject != null) {
                        // getString throws when "fullload" or "partload" is missing, which also
                        // reaches the catch before anything is cached.
                        appPref.setFullloadPromo(promoCodeObject.getString("fullload"));
                        appPref.setPartloadPromo(promoCodeObject.getString("partload"));
                    }


                    cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList);
                    cydatecApp.setMaterialTypeArrayList(materialListArrayList);
                    cydatecApp.setMaterialHouseTypeArrayList(materialHouseArrayLists);
                    cydatecApp.setIndustryTypeArrayList(industryArrayLists);
                    cydatecApp.setTooltips(objTooltips);
                    tooltipPref.saveFrom(objTooltips);
                    // This stores the same household list on cydatecApp a second time, through the
                    // activity's setter.
                    setMaterialListArrayList(materialHouseArrayLists);
                    // The field now points at the fetched full list, and rerunning the filter with
                    // the current text fills filteredMaterialLists with the matching items, so
                    // anything typed during the fetch still applies.
                    SelectMaterialHouseholdActivity.this.materialLists = materialHouseArrayLists;
                    mAdapter.getFilter().filter(edtMaterialType.getText().toString());



                } catch (Exception e) {
                    e.printStackTrace();
                    CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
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
        getMaterialTypesTask.execute();
    }


}
