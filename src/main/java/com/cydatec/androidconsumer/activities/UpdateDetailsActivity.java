/*
 * Collects a name and email, plus a company name and company type when the company option is
 * checked. It validates them and sends a profile update, then moves on to HomeActivity. onCreate
 * binds the views and hides the company cards. It then loads the company-type list, either from
 * the copy kept on CydatecApp or by building the fixed list and storing it there. The radio
 * listener shows or hides the company cards, the type chooser sets selectedCompanyList, and
 * setBtnLogin reads that choice both when it validates and, through updateProfile, when it builds
 * the request.
 */
package com.cydatec.androidconsumer.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrora.cheesedroid.utils.AppUtils;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.CompanyListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.CompanyList;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.User;
import com.cydatec.androidconsumer.api.tasks.ProfileUpdateTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import java.util.ArrayList;
import java.util.HashMap;

public class UpdateDetailsActivity extends BaseActivity {

    public static final String TAG = UpdateDetailsActivity.class.getSimpleName();
    @BindView(R.id.rgUserType)
    RadioGroup rgUserType;
    @BindView(R.id.rbIndividual)
    RadioButton rbIndividual;
    @BindView(R.id.rbCompany)
    RadioButton rbCompany;
    @BindView(R.id.tilName)
    TextInputLayout tilName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.cvCompanyName)
    CardView cvCompanyName;
    @BindView(R.id.tilCompanyName)
    TextInputLayout tilCompanyName;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.cvCompanyType)
    CardView cvCompanyType;
    @BindView(R.id.llCompanyType)
    LinearLayout llCompanyType;
    @BindView(R.id.txtCompanyType)
    TextView txtCompanyType;
    @BindView(R.id.btnSkip)
    Button btnSkip;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    /**
     * Holds the checked radio button's view id as read in updateProfile, not the "1" or "2" value
     * that is sent to the server.
     */
    int userType;
    /**
     * Backs the company-type chooser: the dialog's click index is a position in this list, so it
     * must be filled before the chooser opens.
     */
    ArrayList<CompanyList> companyLists = new ArrayList<>();
    /**
     * Stays null until the user taps a row in the chooser; setBtnLogin relies on that to detect
     * that no type was picked.
     */
    CompanyList selectedCompanyList;
    CydatecApp cydatecApp;
    UserPref userPref;

    /**
     * Reads the list kept on the application object, so later instances of this screen see it; it
     * is null until something has stored it.
     */
    public ArrayList<CompanyList> getCompanyListArrayList() {
        return cydatecApp.getCompanyTypeArrayList();
    }

    public void setCompanyListArrayList(ArrayList<CompanyList> companyTypeArrayList) {
        cydatecApp.setCompanyTypeArrayList(companyTypeArrayList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_details);
        ButterKnife.bind(this);
        /*------------------ Initialization of views -------------------*/
        rbIndividual.setChecked(true);
        cvCompanyName.setVisibility(View.GONE);
        cvCompanyType.setVisibility(View.GONE);
        // Must be assigned before getArrayListData below, which reads the list through this
        // reference.
        cydatecApp = (CydatecApp) getApplication();
        /*-------------------------- Listener ----------------------------*/
        setCheckChangeListener(checkedChangeListener);
        getArrayListData();
        /*--------------------------- Object Creation --------------------*/
        userPref = new UserPref(this);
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
     * Reuses the application's list when one exists; otherwise getCompanyListData builds the fixed
     * list and stores it both on the application and in companyLists.
     */
    private void getArrayListData() {
        try {
            if (getCompanyListArrayList() != null) {
                companyLists = getCompanyListArrayList();
            } else {
                getCompanyListData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCheckChangeListener(RadioGroup.OnCheckedChangeListener checkChangeListener) {
        rgUserType.setOnCheckedChangeListener(checkChangeListener);
    }

    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
            if (i == R.id.rbIndividual) {
                cvCompanyName.setVisibility(View.GONE);
                cvCompanyType.setVisibility(View.GONE);
            } else if (i == R.id.rbCompany) {
                cvCompanyName.setVisibility(View.VISIBLE);
                cvCompanyType.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick(R.id.llCompanyType)
    public void setLlCompanyType() {
        openChooserCompanyType();
    }

    private void openChooserCompanyType() {
        // The adapter receives the current selection and the list; a tap on row which picks
        // companyLists.get(which), so with the fixed list the third row gives id "3".
        CompanyListAdapter adapter = new CompanyListAdapter(mContext, selectedCompanyList, companyLists);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.title_alert, null);
        builder.setCustomTitle(view);
        TextView title = (TextView) view.findViewById(R.id.txtTitle);
        title.setText(R.string.company_type);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CompanyList companyList = companyLists.get(which);
                selectedCompanyList = companyList;
                txtCompanyType.setText(companyList.getName());
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @OnClick(R.id.btnSkip)
    public void setBtnSkip() {
        // Leaves without updating the profile; together the three flags start HomeActivity as the
        // root of a new task, so back does not return here.
        Intent intent = new Intent(mContext, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btnLogin)
    public void setBtnLogin() {
        String name = etName.getText().toString();
        String email = etEmail.getText().toString();
        String companyName = etCompanyName.getText().toString();
        // Stays empty when no type was chosen: selectedCompanyList is then null, getId throws, the
        // catch swallows the exception, and validateCompanyType rejects the empty id.
        String companyTypeId = "";
        try {
            companyTypeId = selectedCompanyList.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rgUserType.getCheckedRadioButtonId() == rbIndividual.getId()) {
            // The && chain stops at the first failing check, so while the name is invalid the
            // email field's error is not refreshed.
            if (validateName(name) && validateEmail(email)) {
                updateProfile();
            }
        } else if (rgUserType.getCheckedRadioButtonId() == rbCompany.getId()) {
            // updateProfile reads the fields again itself, so these checks must pass on the same
            // values it will send.
            if (validateName(name) && validateEmail(email) && validateCompanyName(companyName) && validateCompanyType(companyTypeId)) {
                updateProfile();
            }
        }
    }

    private void updateProfile() {
        final HashMap<String, String> params = new HashMap<>();
        final HashMap<String, String> headerParams = new HashMap<>();

        userType = rgUserType.getCheckedRadioButtonId();
        if (userType == rbIndividual.getId()) {
            params.put("user_type", "1");
            params.put("name", etName.getText().toString());
            params.put("email", etEmail.getText().toString());
        } else if (userType == rbCompany.getId()) {
            params.put("user_type", "2");
            params.put("name", etName.getText().toString());
            params.put("email", etEmail.getText().toString());
            params.put("company_name", etCompanyName.getText().toString());
            // selectedCompanyList is non-null here, because this branch is reached only after
            // validateCompanyType accepted its id.
            params.put("entity_type", selectedCompanyList.getId());
        }

        headerParams.put("Authorization", "Bearer " + userPref.getApi_token());

        new ProfileUpdateTask<User>(mContext, 2, params, headerParams, null, new APIListener<User>() {
            @Override
            public void onFail() {
                CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
            }

            @Override
            public void onError(Result result) {
                CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
            }

            // Marks the app as logged in and registered under the current version code, saves the
            // returned User through UserPref, then restarts into HomeActivity as the root of a new
            // task.
            @Override
            public void onSuccess(Result result, User object) {
                AppPref appPref = new AppPref(mContext);
                appPref.setLoggedIn(true);
                appPref.setDeviceRegisteredOnServer(true);
                appPref.setRegisteredVersionCode(AppUtils.getVerCode(mContext));
                new UserPref(mContext).saveFromProfile(object);
                Intent intent = new Intent(mContext, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }).execute();
    }

    /**
     * Accepts three or more characters: "Al" gets the valid-name error, while "Ali" clears and
     * disables the error line; spaces count toward the length, so "   " passes.
     */
    private boolean validateName(String name) {
        if (TextUtils.isEmpty(name)) {
            tilName.setError("Please enter Name.");
            return false;
        } else if (name.length() > 2) {
            tilName.setError(null);
            tilName.setErrorEnabled(false);
            return true;
        } else {
            tilName.setError("Please enter a valid Name.");
            return false;
        }
    }

    /**
     * Uses the platform EMAIL_ADDRESS pattern; the error line is cleared only when the whole
     * string matches.
     */
    private boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            tilEmail.setError("Please enter Email address.");
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            tilEmail.setError("Please enter a valid Email address.");
            return false;
        } else {
            tilEmail.setError(null);
            tilEmail.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Applies the same three-character rule as validateName, with its own error messages on the
     * company-name field.
     */
    private boolean validateCompanyName(String companyName) {
        if (TextUtils.isEmpty(companyName)) {
            tilCompanyName.setError("Please enter Copany Name.");
            return false;
        } else if (companyName.length() > 2) {
            tilCompanyName.setError(null);
            tilCompanyName.setErrorEnabled(false);
            return true;
        } else {
            tilCompanyName.setError("Please enter a valid Company Name.");
            return false;
        }
    }

    /**
     * Shows a toast rather than a field error, because the type is picked from a dialog and has no
     * text input layout.
     */
    private boolean validateCompanyType(String companyType) {
        if (TextUtils.isEmpty(companyType)) {
            Utils.showToast(mContext, "Please select company type");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds six fixed entries with ids "1" to "6" in display order, so a row's position plus one
     * equals its id.
     */
    private void getCompanyListData() {
        CompanyList privateLimited = new CompanyList();
        privateLimited.setId("1");
        privateLimited.setName("Private Limited");

        CompanyList partnership = new CompanyList();
        partnership.setId("2");
        partnership.setName("Partnership");

        CompanyList lLP = new CompanyList();
        lLP.setId("3");
        lLP.setName("LLP");

        CompanyList cooperativeSociety = new CompanyList();
        cooperativeSociety.setId("4");
        cooperativeSociety.setName("Co-operative Society");

        CompanyList trust = new CompanyList();
        trust.setId("5");
        trust.setName("Trust");

        CompanyList others = new CompanyList();
        others.setId("6");
        others.setName("Others");

        ArrayList<CompanyList> companyTypes = new ArrayList<>();
        companyTypes.add(privateLimited);
        companyTypes.add(partnership);
        companyTypes.add(lLP);
        companyTypes.add(cooperativeSociety);
        companyTypes.add(trust);
        companyTypes.add(others);

        // Storing the list on CydatecApp lets later instances of this screen take the reuse branch
        // in getArrayListData instead of rebuilding it.
        cydatecApp.setCompanyTypeArrayList(companyTypes);
        setCompanyListArrayList(companyTypes);
        // the chooser reads from this field, so fill it on the first load too
        companyLists = companyTypes;
    }
}
