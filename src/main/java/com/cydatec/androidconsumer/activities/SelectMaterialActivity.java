/*
 * Lets the user pick a material, either from a list that narrows as they type or by typing a
 * free-text name, and returns the choice to the calling activity with result code 1. onCreate
 * reads the material list cached on the CydatecApp application object. When that cache is empty,
 * it starts a server request that fills the cache with payment, material and industry lists, plus
 * tooltips and promo codes. Two lists drive the screen: materialLists is the full source and
 * filteredMaterialLists is the list the adapter shows. Typing runs the adapter's filter, which
 * builds matches off the main thread and then refills filteredMaterialLists in place. Tapping a
 * row returns the MaterialList object under "selectedmaterial", while the submit button returns
 * the typed text under "selectedmaterialSingle".
 */
package com.cydatec.androidconsumer.activities;

import android.annotation.SuppressLint;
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

public class SelectMaterialActivity extends BaseActivity {

    public static final String TAG = "SelectMaterialActivity";
    TooltipPref tooltipPref;
    CydatecApp cydatecApp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //views
    @BindView(R.id.edtMaterialType)
    EditText edtMaterialType;
    @BindView(R.id.cvMaterialResults)
    CardView cvMaterialResults;
    @BindView(R.id.rvMaterialResults)
    RecyclerView rvMaterialResults;
    @BindView(R.id.btnMaterialSubmit)
    Button btnMaterialSubmit;
    /**
     * The row last tapped; it is set in the row click handler just before it is returned.
     */
    MaterialList selectedMaterial;
    SimpleItemRecyclerViewAdapter mAdapter;
    /**
     * The full list that every filter pass searches. On a cache hit this is the same list object
     * that CydatecApp holds.
     */
    List<MaterialList> materialLists;
    /**
     * The list the adapter displays. After setList its contents are replaced but the object itself
     * never is, so the adapter keeps seeing it.
     */
    List<MaterialList> filteredMaterialLists;
    AppPref appPref;

    /**
     * Reads the cache held on the application object, which outlives this activity.
     */
    public ArrayList<MaterialList> getMaterialListArrayList() {
        return cydatecApp.getMaterialTypeArrayList();
    }

    public void setMaterialListArrayList(ArrayList<MaterialList> materialLists) {
        cydatecApp.setMaterialTypeArrayList(materialLists);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_material);
        ButterKnife.bind(this);
        // appPref and cydatecApp must be set before getArrayListData, which reads the cache and
        // may start the request whose success handler writes to both.
        appPref = new AppPref(mContext);
        cydatecApp = (CydatecApp) getApplication();
        tooltipPref = new TooltipPref(mContext);
        setUpToolbar();
        //get array list data
        getArrayListData();

        // Must follow getArrayListData, because setList hands filteredMaterialLists to the
        // adapter, and the request's success handler calls mAdapter, which is created here.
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

    @OnClick(R.id.btnMaterialSubmit)
    public void setBtnMaterialSubmit() {
        // Only completely empty text is rejected; text made of spaces passes and is returned as
        // typed.
        if (edtMaterialType.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(mContext, "Material cannot be blank", Toast.LENGTH_SHORT).show();
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("selectedmaterialSingle", edtMaterialType.getText().toString());
            // Both exit paths use result code 1, so the caller tells them apart by extra key:
            // "selectedmaterialSingle" here, "selectedmaterial" for a tapped row.
            setResult(1, returnIntent);
            finish();
        }

    }

    private void getArrayListData() {
        try {
            // On a cache hit, materialLists is the cached object itself and filteredMaterialLists
            // is a copy, so clearing the shown list never empties the cache.
            if (getMaterialListArrayList() != null) {
                materialLists = getMaterialListArrayList();
                filteredMaterialLists = new ArrayList<>();
                filteredMaterialLists.addAll(materialLists);
            } else {
                Log.d("Select Material", "empty data");
                // On a miss both lists start empty, so the list shows nothing until the success
                // handler swaps in the fetched list and refilters.
                materialLists = new ArrayList<>();
                filteredMaterialLists = new ArrayList<>();
                //fetch the common lists from the server
                getMaterialListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setList();
        edtMaterialType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The results list is visible only while there is text. Clearing the field
                    // hides it, though the filter still runs and restores the full list behind it.
                    if (s.length() > 0) {
                        rvMaterialResults.setVisibility(View.VISIBLE);
                    } else {
                        rvMaterialResults.setVisibility(View.GONE);
                    }
                    // Each keystroke starts a filter pass; Filter does the matching off the main
                    // thread and delivers the results back on it.
                    mAdapter.getFilter().filter(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setList() {
        rvMaterialResults.addItemDecoration(new SimpleDividerItemDecoration(SelectMaterialActivity.this));
        // The adapter keeps this exact list object, so publishResults changes what is shown by
        // clearing and refilling filteredMaterialLists.
        mAdapter = new SelectMaterialActivity.SimpleItemRecyclerViewAdapter((ArrayList<MaterialList>) filteredMaterialLists);
        rvMaterialResults.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMaterialResults.setAdapter(mAdapter);
    }


    private void setUpToolbar() {
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.select_material_activity);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up in the toolbar closes the screen without calling setResult, so the caller gets
            // the default cancelled result. The method returns true for every item, marking it
            // handled.
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    private void getMaterialListData() {

        HashMap<String, String> data = new HashMap<>();
        // The request sends a fixed customer_id of "1".
        data.put("customer_id", "1");

        new GetCommonListTask<JSONObject>(mContext, 2, data, null, new APIListener<JSONObject>() {
            @Override
            public void onFail() {
                // onFail shows a fixed message; onError shows the messages carried in the server's
                // result.
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);

            }

            @Override
            public void onSuccess(Result result, JSONObject data) {
                try {
                    Gson gson = null;
                    List<PaymentType> paymentList;
                    ArrayList<PaymentType> paymentTypeArrayList;
                    List<MaterialList> materialLists;
                    ArrayList<MaterialList> materialListArrayList;
                    List<IndustryList> industryLists;
                    ArrayList<IndustryList> industryListArrayList;
                    JSONObject jsonObjectTooltips = null, jsonObjectPromo = null;
                    Tooltips tooltips;

                    gson = new Gson();
                    //payment Type
                    Type listType = new TypeToken<List<PaymentType>>() {
                    }.getType();
                    // getJSONArray throws if a key is absent, so a response missing any of the
                    // three lists saves nothing; the catch below logs it and tells the user.
                    paymentList = gson.fromJson(data.getJSONArray("payment_type").toString(), listType);
                    paymentTypeArrayList = new ArrayList<>(paymentList);

                    //material
                    Type listTypeMaterial = new TypeToken<List<MaterialList>>() {
                    }.getType();
                    materialLists = gson.fromJson(data.getJSONArray("material_list").toString(), listTypeMaterial);
                    materialListArrayList = new ArrayList<>(materialLists);

                    //industry
                    Type listTypeIndustry = new TypeToken<List<IndustryList>>() {
                    }.getType();
                    industryLists = gson.fromJson(data.getJSONArray("industry_list").toString(), listTypeIndustry);
                    industryListArrayList = new ArrayList<>(industryLists);

                    //tooltips
                    if (data.has("tooltips")) {
                        jsonObjectTooltips = data.getJSONObject("tooltips");
                    }
                    // Gson returns null for a null string, so when "tooltips" is absent, tooltips
                    // is null and is passed on as null below.
                    tooltips = gson.fromJson(jsonObjectTooltips != null ? jsonObjectTooltips.toString() : null, Tooltips.class);

                    if (data.has("promocode")) {
                        jsonObjectPromo = data.getJSONObject("promocode");
                    }
                    // Once "promocode" is present, getString throws if "fullload" or "partload" is
                    // missing, which jumps to the catch before any list reaches cydatecApp.
                    if (jsonObjectPromo != null) {
                        appPref.setFullloadPromo(jsonObjectPromo.getString("fullload"));
                        appPref.setPartloadPromo(jsonObjectPromo.getString("partload"));
                    }
                    //set to cydatec app
                    cydatecApp.setPaymentTypeArrayList(paymentTypeArrayList);
                    // The lists reach the application cache only after every parse above has
                    // succeeded.
                    cydatecApp.setMaterialTypeArrayList(materialListArrayList);
                    cydatecApp.setIndustryTypeArrayList(industryListArrayList);
                    cydatecApp.setTooltips(tooltips);
                    //preferences
                    tooltipPref.saveFrom(tooltips);
                    setMaterialListArrayList(materialListArrayList);
                    // The qualified name is needed because a local variable of the same name
                    // shadows the field here; this makes the fetched list the filter's source.
                    SelectMaterialActivity.this.materialLists = materialListArrayList;
                    // Refilters with whatever the user has already typed, so matches appear
                    // without another keystroke; an empty field yields the full list.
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
        }.execute();

    }

    /**
     * RecyclerView adapter over the shown list, with a filter that rewrites that same list in
     * place.
     */
    private class SimpleItemRecyclerViewAdapter extends RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder> implements Filterable {

        private ArrayList<MaterialList> mValues;
        private CustomFilter mFilter;

        private SimpleItemRecyclerViewAdapter(ArrayList<MaterialList> items) {
            // Holds the caller's list by reference, not a copy, so refills done through the
            // activity's field show up here.
            mValues = items;
            mFilter = new CustomFilter(SimpleItemRecyclerViewAdapter.this);
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cv_material, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.mItem = mValues.get(position);

            // String.valueOf turns a null name into the text "null" instead of throwing.
            holder.txtMaterialName.setText(String.valueOf(mValues.get(position).getName()));
            // The click handler uses the position captured when this row was bound, and reads
            // mValues at the moment of the click.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //work finished here, pass the data to previous activity
                    Intent returnIntent = new Intent();
                    if (mValues.get(position).getName() != null) {
                        selectedMaterial = mValues.get(position);
                    }
                    Log.d("material", selectedMaterial.getName());
                    Log.d("materialId", selectedMaterial.getId());
                    returnIntent.putExtra("selectedmaterial", selectedMaterial);
                    setResult(1, returnIntent);
                    finish();

                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shown list, so it follows each publishResults refill.
            return mValues.size();
        }

        @Override
        public Filter getFilter() {
            return mFilter;
        }

        private class CustomFilter extends android.widget.Filter {
            private SimpleItemRecyclerViewAdapter mAdapter;

            private CustomFilter(SimpleItemRecyclerViewAdapter mAdapter) {
                super();
                this.mAdapter = mAdapter;
            }

            /**
             * Runs on a worker thread, not the main thread, and builds a new list without touching
             * the list the adapter is showing.
             */
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                //not called on main thread!!
                final List<MaterialList> filtered = new ArrayList<>();
                final FilterResults results = new FilterResults();
                // The emptiness check runs before trimming. A constraint of only spaces takes the
                // other branch, trims to "", and then matches every material with a non-null name,
                // since any string starts with "".
                if (constraint.length() == 0) {
                    filtered.addAll(materialLists);
                } else {
                    // Matching is a case-insensitive prefix test. For example, typing " Ste"
                    // becomes "ste", which matches "Steel" but not "Stainless Steel".
                    final String filterPattern = constraint.toString().toLowerCase().trim();

                    Log.d("filterPattern", filterPattern);
                    for (final MaterialList mWords : materialLists) {


                        // A material whose name is null is skipped.
                        if (mWords.getName() != null && mWords.getName().toLowerCase().startsWith(filterPattern)) {

                            Log.d("fetch material", mWords.getName());

                            filtered.add(mWords);
                        }
                    }
                }

                System.out.println("Count Number " + filtered.size());
                // The results carry the new list; publishResults copies it into the shown list.
                results.values = filtered;
                results.count = filtered.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast below holds because performFiltering always stores a
                // List<MaterialList> in values.
                Log.d("Notifydata", results.values.toString());
                // Refills the shown list on the main thread, then redraws.
                filteredMaterialLists.clear();
                filteredMaterialLists.addAll((List<MaterialList>) results.values);
                mAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Holds one row's view and its name label, looked up once when the row is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final View mView;
            private final TextView txtMaterialName;
            private MaterialList mItem;

            private ViewHolder(View view) {
                super(view);
                mView = view;
                txtMaterialName = (TextView) view.findViewById(R.id.txtMaterialName);


            }

            @Override
            public String toString() {
                // Appends the shown name in quotes to the default description.
                return super.toString() + " '" + txtMaterialName.getText() + "'";
            }
        }


    }
}
