/*
 * Shows the signed-in user's profile from saved preferences and lets the user edit it and send the
 * changes to the server. initView fills every field from UserPref and locks the inputs. The
 * toolbar edit action unlocks them on the first tap. The second tap runs checkValidation and then
 * updateProfile, whose success callback saves the returned User, relocks the fields and refreshes
 * the screen. A new avatar chosen from the gallery or the camera is kept as a file path in
 * mSelectedImagePath and uploaded with the next save, and gallery images are first shrunk and
 * rotated by compressImage.
 */
package com.cydatec.androidconsumer.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.adapters.CompanyListAdapter;
import com.cydatec.androidconsumer.api.callbacks.APIListener;
import com.cydatec.androidconsumer.api.models.CompanyList;
import com.cydatec.androidconsumer.api.models.Result;
import com.cydatec.androidconsumer.api.models.User;
import com.cydatec.androidconsumer.api.tasks.ProfileUpdateTask;
import com.cydatec.androidconsumer.commonutils.CommonAlert;
import com.cydatec.androidconsumer.commonutils.MediaCallback;
import com.cydatec.androidconsumer.commonutils.MediaHelper;
import com.cydatec.androidconsumer.commonutils.Utils;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.PrefUtils;
import com.cydatec.androidconsumer.prefs.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {

	public static final String TAG = "ProfileActivity";

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.txtName)
	TextView txtName;
	@BindView(R.id.imgAvtar)
	CircleImageView imgAvtar;
	@BindView(R.id.rgUserType)
	RadioGroup rgUserType;
	@BindView(R.id.tilName)
	TextInputLayout tilName;
	@BindView(R.id.etName)
	EditText etName;
	@BindView(R.id.rbIndividual)
	RadioButton rbIndividual;
	@BindView(R.id.rbCompany)
	RadioButton rbCompany;
	@BindView(R.id.tilNumber)
	TextInputLayout tilNumber;
	@BindView(R.id.etNumber)
	EditText etNumber;
	@BindView(R.id.tilEmail)
	TextInputLayout tilEmail;
	@BindView(R.id.etEmail)
	EditText etEmail;
	@BindView(R.id.llCompanyName)
	LinearLayout llCompanyName;
	@BindView(R.id.tilCompanyName)
	TextInputLayout tilCompanyName;
	@BindView(R.id.etCompanyName)
	EditText etCompanyName;
	@BindView(R.id.llCompanyType)
	LinearLayout llCompanyType;
	@BindView(R.id.txtCompanyType)
	TextView txtCompanyType;
	@BindView(R.id.llEntityType)
	LinearLayout llEntityType;
	@BindView(R.id.rgEntityType)
	RadioGroup rgEntityType;
	@BindView(R.id.rbYes)
	RadioButton rbYes;
	@BindView(R.id.rbNo)
	RadioButton rbNo;
	@BindView(R.id.llSezEntity)
	LinearLayout llSezEntity;
	@BindView(R.id.tilPanNumber)
	TextInputLayout tilPanNumber;
	@BindView(R.id.etPanNumber)
	EditText etPanNumber;
	@BindView(R.id.rgGSTStatus)
	RadioGroup rgGSTStatus;
	@BindView(R.id.rbRegistered)
	RadioButton rbRegistered;
	@BindView(R.id.rbUnregistered)
	RadioButton rbUnregistered;
	@BindView(R.id.rbPendingRegistration)
	RadioButton rbPendingRegistration;
	@BindView(R.id.llGstStatus)
	LinearLayout llGstStatus;
	@BindView(R.id.tilGSTNumber)
	TextInputLayout tilGSTNumber;
	@BindView(R.id.etGSTNumber)
	EditText etGSTNumber;
	@BindView(R.id.llGstNumber)
	LinearLayout llGstNumber;
	@BindView(R.id.tilBillingEmail)
	TextInputLayout tilBillingEmail;
	@BindView(R.id.etBillingEmail)
	EditText etBillingEmail;
	@BindView(R.id.tilServiceEmail)
	TextInputLayout tilServiceEmail;
	@BindView(R.id.etServiceEmail)
	EditText etServiceEmail;
	@BindView(R.id.tilServiceMobile)
	TextInputLayout tilServiceMobile;
	@BindView(R.id.etServiceMobile)
	EditText etServiceMobile;
	@BindView(R.id.txtMoreDetailsTap)
	TextView txtMoreDetailsTap;
	@BindView(R.id.tilFlatNo)
	TextInputLayout tilFlatNo;
	@BindView(R.id.etFlatNo)
	EditText etFlatNo;
	@BindView(R.id.tilFloorNo)
	TextInputLayout tilFloorNo;
	@BindView(R.id.etFloorNo)
	EditText etFloorNo;
	@BindView(R.id.tilBuildingName)
	TextInputLayout tilBuildingName;
	@BindView(R.id.etBuildingName)
	EditText etBuildingName;
	@BindView(R.id.tilRoadStreet)
	TextInputLayout tilRoadStreet;
	@BindView(R.id.etRoadStreet)
	EditText etRoadStreet;
	@BindView(R.id.tilLocality)
	TextInputLayout tilLocality;
	@BindView(R.id.etLocality)
	EditText etLocality;
	@BindView(R.id.tilPincode)
	TextInputLayout tilPincode;
	@BindView(R.id.etPincode)
	EditText etPincode;
	@BindView(R.id.tilCity)
	TextInputLayout tilCity;
	@BindView(R.id.etCity)
	EditText etCity;
	@BindView(R.id.tilState)
	TextInputLayout tilState;
	@BindView(R.id.etState)
	EditText etState;
	@BindView(R.id.llExpandDetails)
	LinearLayout llExpandDetails;
	@BindView(R.id.btnLogout)
	Button btnLogout;

	/**
	 * Request code passed to requestPermissions; onRequestPermissionsResult matches on it to
	 * recognise the storage answer.
	 */
	public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 113;
	/**
	 * Application object that caches the company type list across screens; it must be assigned in
	 * initView before getArrayListData reads it.
	 */
	CydatecApp cydatecApp;
	UserPref userPref;
	/**
	 * False means view mode. The edit action sets it true, and a successful save sets it back to
	 * false. The avatar and company type taps do nothing while it is false.
	 */
	boolean isEdit = false;
	/**
	 * Empty means no new picture was chosen in this screen; updateProfile adds the "user_avtar"
	 * file part only when the path is non-empty.
	 */
	String mSelectedImagePath = "";
	MediaHelper mediaHelper;

	/**
	 * Hold the checked radio id of each group at save time; a RadioGroup reports -1 when nothing
	 * is checked, which matches no button, so no key is sent for it.
	 */
	int userType, entityType, gstStatus;

	/**
	 * Stays null until a row is tapped in the company type dialog; updateProfile reads it only
	 * when isCompanyEdited is true.
	 */
	CompanyList selectedCompanyList;
	/**
	 * Reused on every save; each of its eleven keys is put again on each call, so the JSON sent
	 * always carries the current field text.
	 */
	JSONObject user_other_details = new JSONObject();

	/**
	 * Returns the list cached on the application object, which is null until getCompanyListData
	 * has stored one.
	 */
	public ArrayList<CompanyList> getCompanyListArrayList() {
		return cydatecApp.getCompanyTypeArrayList();
	}

	public void setCompanyListArrayList(ArrayList<CompanyList> companyListArrayList) {
		cydatecApp.setCompanyTypeArrayList(companyListArrayList);
	}
	/**
	 * Rows of the company type dialog in display order; the tapped position indexes straight into
	 * this list, so its order must match the adapter's.
	 */
	ArrayList<CompanyList>companyLists = new ArrayList<>();
	/**
	 * Turns true only when a row is tapped in the company type dialog, and it gates whether
	 * entity_type is sent.
	 */
	boolean isCompanyEdited = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		// Views must be bound before setUpToolbar and initView use any @BindView field, or those
		// fields are still null.
		ButterKnife.bind(this);
		setUpToolbar();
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

	@Override
	public void onBackPressed() {
		// Replaces the default back handling: sendResult sets RESULT_FIRST_USER and finishes, so
		// the caller gets the same result from the back key and the toolbar home button.
		sendResult(RESULT_FIRST_USER);
	}

	@TargetApi(Build.VERSION_CODES.M)
	private void checkPermissionM() {
		// Only asks when the permission is not already granted; on a grant the answer arrives in
		// onRequestPermissionsResult with MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE.
		int permissionCheck = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
				// An empty result array (an interrupted request) or a denial falls through without
				// any action; only a grant is logged and checked again.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Permission Granted
					Log.d("WRITE_EXTERNAL_STORAGE", "Permission grant");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						checkPermissionM();
					}
				}
			}
			break;
		}
	}

	private void initView() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			checkPermissionM();
		}
		// userPref and cydatecApp must exist before the company list lookup and the field filling
		// below, which both read them.
		userPref = new UserPref(mContext);
		cydatecApp = (CydatecApp) this.getApplication();
		getArrayListData();
		// The listener is attached before the stored user type is checked below, so setChecked on
		// rbIndividual or rbCompany also fires it with the same visibility change.
		setCheckChangeListener(checkedChangeListener);
		// Puts the screen in view mode. etNumber is also disabled here, and the edit action never
		// unlocks it, so the mobile number stays read-only.
		imgAvtar.setEnabled(false);
		rbIndividual.setEnabled(false);
		rbCompany.setEnabled(false);
		etNumber.setFocusable(false);
		etNumber.setEnabled(false);
		etNumber.setFocusableInTouchMode(false);
		etName.setFocusable(false);
		etEmail.setFocusable(false);
		etCompanyName.setFocusable(false);
		rbYes.setEnabled(false);
		rbNo.setEnabled(false);
		etPanNumber.setFocusable(false);
		rbRegistered.setEnabled(false);
		rbUnregistered.setEnabled(false);
		rbPendingRegistration.setEnabled(false);
		etGSTNumber.setFocusable(false);
		etBillingEmail.setFocusable(false);
		etServiceEmail.setFocusable(false);
		etServiceMobile.setFocusable(false);
		etFlatNo.setFocusable(false);
		etFloorNo.setFocusable(false);
		etBuildingName.setFocusable(false);
		etRoadStreet.setFocusable(false);
		etLocality.setFocusable(false);
		etPincode.setFocusable(false);
		etCity.setFocusable(false);
		etState.setFocusable(false);
		mediaHelper = new MediaHelper(this);
		try {
			// Picasso shows ic_account while loading and on failure; any exception is caught so a
			// bad avatar URL does not stop the fields below from filling.
			Picasso.with(mContext).load(userPref.getUser_avtar_url()).placeholder(R.drawable.ic_account).error(
					R.drawable.ic_account).into(imgAvtar);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// One try covers all the filling, so an exception from any getter, such as calling
		// equalsIgnoreCase on a null value, leaves every later field as the layout defines it.
		try {
			txtName.setText(userPref.getUser_name());
			// "1" checks Individual and hides the five company sections, and "2" checks Company
			// and shows them. Any other value checks neither button and leaves the layout's own
			// visibility.
			if (userPref.getUser_type().equalsIgnoreCase("1")) {
				rbIndividual.setChecked(true);
				llCompanyName.setVisibility(View.GONE);
				llEntityType.setVisibility(View.GONE);
				llSezEntity.setVisibility(View.GONE);
				llGstStatus.setVisibility(View.GONE);
				llGstNumber.setVisibility(View.GONE);
			} else if (userPref.getUser_type().equalsIgnoreCase("2")) {
				rbCompany.setChecked(true);
				llCompanyName.setVisibility(View.VISIBLE);
				llEntityType.setVisibility(View.VISIBLE);
				llSezEntity.setVisibility(View.VISIBLE);
				llGstStatus.setVisibility(View.VISIBLE);
				llGstNumber.setVisibility(View.VISIBLE);
			}
			etNumber.setText(userPref.getUser_mobile());
			etName.setText(userPref.getUser_name());
			etEmail.setText(userPref.getUser_email());
			etCompanyName.setText(userPref.getUser_company_name());
			// These codes are the same ids that getCompanyListData assigns, for example "3" shows
			// "LLP". An unknown code leaves the label's layout text.
			if (userPref.getEntity_type().equalsIgnoreCase("1")) {
				txtCompanyType.setText("Private Limited");
			} else if (userPref.getEntity_type().equalsIgnoreCase("2")) {
				txtCompanyType.setText("Partnership");
			} else if (userPref.getEntity_type().equalsIgnoreCase("3")) {
				txtCompanyType.setText("LLP");
			} else if (userPref.getEntity_type().equalsIgnoreCase("4")) {
				txtCompanyType.setText("Co-operative Society");
			} else if (userPref.getEntity_type().equalsIgnoreCase("5")) {
				txtCompanyType.setText("Trust");
			} else if (userPref.getEntity_type().equalsIgnoreCase("6")) {
				txtCompanyType.setText("Others");
			}
			// "1" checks Yes and "0" checks No; updateProfile sends back the same two codes as
			// sez_entity.
			if (userPref.getSez_entity().equalsIgnoreCase("1")) {
				rbYes.setChecked(true);
			} else if (userPref.getSez_entity().equalsIgnoreCase("0")) {
				rbNo.setChecked(true);
			}
			etPanNumber.setText(userPref.getUser_pan_card_number());
			// Status codes 1, 2 and 3 map to Registered, Unregistered and Pending, the same
			// mapping updateProfile uses when sending gst_identification_number.
			if (userPref.getGst_identification_number().equalsIgnoreCase("1")) {
				rbRegistered.setChecked(true);
			} else if (userPref.getGst_identification_number().equalsIgnoreCase("2")) {
				rbUnregistered.setChecked(true);
			} else if (userPref.getGst_identification_number().equalsIgnoreCase("3")) {
				rbPendingRegistration.setChecked(true);
			}
			etGSTNumber.setText(userPref.getGst_number());
			etBillingEmail.setText(userPref.getBilling_email());
			etServiceEmail.setText(userPref.getService_email());
			etServiceMobile.setText(userPref.getService_mobile());
			etFlatNo.setText(userPref.getBuilding_or_flat_no());
			etFloorNo.setText(userPref.getFloor_number());
			etBuildingName.setText(userPref.getBuilding_name());
			etRoadStreet.setText(userPref.getRoad_street());
			etLocality.setText(userPref.getLocality());
			etPincode.setText(userPref.getPincode());
			etCity.setText(userPref.getCity());
			etState.setText(userPref.getState());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the application's cached list when present; otherwise getCompanyListData builds the
	 * fixed six entries and caches them.
	 */
	private void getArrayListData() {
		try {
			if (null != getCompanyListArrayList()) {
				companyLists = getCompanyListArrayList();
			} else {
				getCompanyListData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// For Check change listener
	private void setCheckChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
		// One listener serves all three groups; it reacts only to the user type buttons, so checks
		// in the SEZ and GST groups match neither branch and change nothing.
		rgUserType.setOnCheckedChangeListener(checkedChangeListener);
		rgEntityType.setOnCheckedChangeListener(checkedChangeListener);
		rgGSTStatus.setOnCheckedChangeListener(checkedChangeListener);
	}

	RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup rg, int checkedRadioButtonId) {
			if (checkedRadioButtonId == R.id.rbIndividual) {
				llCompanyName.setVisibility(View.GONE);
				llEntityType.setVisibility(View.GONE);
				llSezEntity.setVisibility(View.GONE);
				llGstStatus.setVisibility(View.GONE);
				llGstNumber.setVisibility(View.GONE);
			} else if (checkedRadioButtonId == R.id.rbCompany) {
				llCompanyName.setVisibility(View.VISIBLE);
				llEntityType.setVisibility(View.VISIBLE);
				llSezEntity.setVisibility(View.VISIBLE);
				llGstStatus.setVisibility(View.VISIBLE);
				llGstNumber.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Only works in edit mode; the keypad is hidden first so it does not stay over the picture
	 * choice dialog.
	 */
	@OnClick(R.id.imgAvtar)
	public void setImgAvtar() {
		if (isEdit) {
			try {
				Utils.hideKeypad(ProfileActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			showImageSelectionAlert();
		}
	}

	@OnClick(R.id.llCompanyType)
	public void setLlCompanyType() {
		if (isEdit) {
			openChooserCompanyType();
		}
	}

	@OnClick(R.id.txtMoreDetailsTap)
	public void setTxtMoreDetailsTap() {
		// One-way expansion; no control hides the extra details again while the screen is open.
		llExpandDetails.setVisibility(View.VISIBLE);
		txtMoreDetailsTap.setVisibility(View.GONE);
	}

	private void openChooserCompanyType() {
		// The adapter receives the current selection, null before any pick, and the same list the
		// click handler indexes.
		CompanyListAdapter adapter = new CompanyListAdapter(mContext, selectedCompanyList, companyLists);
		AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
		View view = getLayoutInflater().inflate(R.layout.title_alert, null);
		builder.setCustomTitle(view);
		TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
		txtTitle.setText(R.string.company_type);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				// Position i maps directly to the list, so tapping the third row (i = 2) selects
				// id "3" with the name "LLP".
				CompanyList companyObj = companyLists.get(i);
				selectedCompanyList = companyObj;
				isCompanyEdited = true;
				txtCompanyType.setText(companyObj.getName());
			}
		});
		builder.create().show();
	}

	@OnClick(R.id.btnLogout)
	public void setBtnLogout() {
		CommonAlert.getConfirmationAlert(mContext, getString(R.string.app_name), "Are you sure you want logout?", false, "Yes", "No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Clears the login and device registration flags and the "user_level" preference
				// file before navigating, so the login screen opens with no saved session.
				AppPref appPref = new AppPref(mContext);
				appPref.setLoggedIn(false);
				appPref.setDeviceRegisteredOnServer(false);
				appPref.setRegisteredVersionCode(0);
				PrefUtils.clearSharedPrefFile(mContext, "user_level");
				navigateToLogin();
			}
		}, null);
	}

	private void updateProfile() {
		HashMap<String, String> params = new HashMap<>();
		HashMap<String, String> headerParams = new HashMap<>();
		HashMap<String, String> fileParams = new HashMap<>();
		// The checked id is compared with each button's id; with nothing checked the id is -1 and
		// user_type is left out of the request.
		userType = rgUserType.getCheckedRadioButtonId();
		if (userType == rbIndividual.getId()) {
			params.put("user_type", "1");
		} else if (userType == rbCompany.getId()) {
			params.put("user_type", "2");
		}
		params.put("name", etName.getText().toString());
		params.put("email", etEmail.getText().toString());
		params.put("company_name", etCompanyName.getText().toString());
		// entity_type is sent only after a pick in the dialog in this screen; otherwise the
		// request carries no entity_type key at all.
		if (isCompanyEdited)
			params.put("entity_type", selectedCompanyList.getId());
		entityType = rgEntityType.getCheckedRadioButtonId();
		if (entityType == rbYes.getId()) {
			params.put("sez_entity", "1");
		} else if (entityType == rbNo.getId()) {
			params.put("sez_entity", "0");
		}
		params.put("pan_number", etPanNumber.getText().toString());
		gstStatus = rgGSTStatus.getCheckedRadioButtonId();
		if (gstStatus == rbRegistered.getId()) {
			params.put("gst_identification_number", "1");
		} else if (gstStatus == rbUnregistered.getId()) {
			params.put("gst_identification_number", "2");
		} else if (gstStatus == rbPendingRegistration.getId())
			params.put("gst_identification_number", "3");
		params.put("gst_number", etGSTNumber.getText().toString());
		// The address and contact fields travel as one nested JSON object; a JSONException from
		// put is caught, and whatever keys were set are still sent.
		try {
			user_other_details.put("billing_email", etBillingEmail.getText().toString());
			user_other_details.put("service_email", etServiceEmail.getText().toString());
			user_other_details.put("service_mobile", etServiceMobile.getText().toString());
			user_other_details.put("building_or_flat_no", etFlatNo.getText().toString());
			user_other_details.put("floor_number", etFloorNo.getText().toString());
			user_other_details.put("building_name", etBuildingName.getText().toString());
			user_other_details.put("road_street", etRoadStreet.getText().toString());
			user_other_details.put("locality", etLocality.getText().toString());
			user_other_details.put("pincode", etPincode.getText().toString());
			user_other_details.put("city", etCity.getText().toString());
			user_other_details.put("state", etState.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("user_other_details", String.valueOf(user_other_details));
		// Every save authenticates with the stored API token as a bearer header.
		headerParams.put("Authorization", "Bearer " + userPref.getApi_token());
		if (!mSelectedImagePath.equalsIgnoreCase("")) {
			Log.d("fileParams", mSelectedImagePath);
			fileParams.put("user_avtar", mSelectedImagePath);
		}
		// The listener's three outcomes: onFail shows a generic server error, onError shows the
		// server's messages, and onSuccess applies the returned user; the first two leave the
		// screen in edit mode.
		ProfileUpdateTask<User> profileUpdateTask = new ProfileUpdateTask<>(mContext, 2, params, headerParams, fileParams,
				new APIListener<User>() {
					@Override
					public void onFail() {
						CommonAlert.showSnackBarNotification(mContext, "Servers Error. Please contact support team.", "", null);
					}

					@Override
					public void onError(Result result) {
						CommonAlert.showSnackBarNotification(mContext, result.getMessages(), "", null);
					}

					@Override
					public void onSuccess(Result result, User user) {
						Toast.makeText(mContext, "Profile updated successfully", Toast.LENGTH_SHORT).show();
						// Returns every input that the edit action unlocked to view mode.
						imgAvtar.setEnabled(false);
						rbIndividual.setEnabled(false);
						rbCompany.setEnabled(false);
						etName.setFocusable(false);
						etEmail.setFocusable(false);
						etCompanyName.setFocusable(false);
						rbYes.setEnabled(false);
						rbNo.setEnabled(false);
						etPanNumber.setFocusable(false);
						rbRegistered.setEnabled(false);
						rbUnregistered.setEnabled(false);
						rbPendingRegistration.setEnabled(false);
						etGSTNumber.setFocusable(false);
						etBillingEmail.setFocusable(false);
						etServiceEmail.setFocusable(false);
						etServiceMobile.setFocusable(false);
						etFlatNo.setFocusable(false);
						etFloorNo.setFocusable(false);
						etBuildingName.setFocusable(false);
						etRoadStreet.setFocusable(false);
						etLocality.setFocusable(false);
						etPincode.setFocusable(false);
						etCity.setFocusable(false);
						etState.setFocusable(false);
						// The server's User is saved first and then read back through a new
						// UserPref, so the screen shows what the server returned rather than what
						// was typed.
						UserPref userPref1 = new UserPref(mContext);
						userPref1.saveFromProfile(user);
						if (userPref1.getUser_type().equalsIgnoreCase("1")) {
							rbIndividual.setChecked(true);
							llCompanyName.setVisibility(View.GONE);
							llEntityType.setVisibility(View.GONE);
							llSezEntity.setVisibility(View.GONE);
							llGstStatus.setVisibility(View.GONE);
							llGstNumber.setVisibility(View.GONE);
						} else if (userPref1.getUser_type().equalsIgnoreCase("2")) {
							rbCompany.setChecked(true);
							llCompanyName.setVisibility(View.VISIBLE);
							llEntityType.setVisibility(View.VISIBLE);
							llSezEntity.setVisibility(View.VISIBLE);
							llGstStatus.setVisibility(View.VISIBLE);
							llGstNumber.setVisibility(View.VISIBLE);
						}
						etName.setText(userPref1.getUser_name());
						txtName.setText(userPref1.getUser_name());
						etEmail.setText(userPref1.getUser_email());
						// Leaves edit mode. item is non-null here because updateProfile is only
						// reached from onOptionsItemSelected, which stores the tapped item before
						// saving.
						isEdit = false;
						item.setIcon(R.drawable.ic_edit);
						try {
							Picasso.with(mContext).load(userPref1.getUser_avtar_url()).placeholder(R.drawable.ic_account)
									.error(R.drawable.ic_account).into(imgAvtar);
						} catch (Exception e) {
							e.printStackTrace();
						}
						etCompanyName.setText(userPref1.getUser_company_name());
						if (userPref1.getEntity_type().equalsIgnoreCase("1")) {
							txtCompanyType.setText("Private Limited");
						} else if (userPref1.getEntity_type().equalsIgnoreCase("2")) {
							txtCompanyType.setText("Partnership");
						} else if (userPref1.getEntity_type().equalsIgnoreCase("3")) {
							txtCompanyType.setText("LLP");
						} else if (userPref1.getEntity_type().equalsIgnoreCase("4")) {
							txtCompanyType.setText("Co-operative Society");
						} else if (userPref1.getEntity_type().equalsIgnoreCase("5")) {
							txtCompanyType.setText("Trust");
						} else if (userPref1.getEntity_type().equalsIgnoreCase("6")) {
							txtCompanyType.setText("Others");
						}
						if (userPref1.getSez_entity().equalsIgnoreCase("1")) {
							rbYes.setChecked(true);
						} else if (userPref1.getSez_entity().equalsIgnoreCase("0")) {
							rbNo.setChecked(true);
						}
						etPanNumber.setText(userPref1.getUser_pan_card_number());
						if (userPref1.getGst_identification_number().equalsIgnoreCase("1")) {
							rbRegistered.setChecked(true);
						} else if (userPref1.getGst_identification_number().equalsIgnoreCase("2")) {
							rbUnregistered.setChecked(true);
						} else if (userPref1.getGst_identification_number().equalsIgnoreCase("3")) {
							rbPendingRegistration.setChecked(true);
						}
						etGSTNumber.setText(userPref1.getGst_number());
						etBillingEmail.setText(userPref1.getBilling_email());
						etServiceEmail.setText(userPref1.getService_email());
						etServiceMobile.setText(userPref1.getService_mobile());
						etFlatNo.setText(userPref1.getBuilding_or_flat_no());
						etFloorNo.setText(userPref1.getFloor_number());
						etBuildingName.setText(userPref1.getBuilding_name());
						etRoadStreet.setText(userPref1.getRoad_street());
						etLocality.setText(userPref1.getLocality());
						etPincode.setText(userPref1.getPincode());
						etCity.setText(userPref1.getCity());
						etState.setText(userPref1.getState());
					}
				});
		profileUpdateTask.execute();
	}

	private MenuItem item;

	private void navigateToLogin() {
		Intent i = new Intent(mContext, LoginSignupActivity.class);
		// CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back on the login
		// screen cannot return to this profile.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		finish();
	}

	private void setUpToolbar() {
		setSupportActionBar(toolbar);
		// The up arrow arrives in onOptionsItemSelected as android.R.id.home and finishes with the
		// same result as the back key.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.profile_activity);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_profile, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Kept so the save callback can switch the icon back to ic_edit after a successful update.
		this.item = item;
		int id = item.getItemId();

		switch (id) {
			case android.R.id.home:
				sendResult(RESULT_FIRST_USER);
				break;
			case R.id.action_edit:
				// First tap unlocks the fields; a later tap while editing goes to validation
				// instead.
				if (!isEdit) {
					isEdit = true;
					imgAvtar.setEnabled(true);
					rbIndividual.setEnabled(true);
					rbCompany.setEnabled(true);
					// setFocusableInTouchMode(true) also makes the view focusable, undoing the
					// setFocusable(false) from view mode; each cursor is placed after the existing
					// text.
					etName.setFocusableInTouchMode(true);
					etName.setCursorVisible(true);
					etName.setSelection(etName.getText().length());
					etEmail.setFocusableInTouchMode(true);
					etEmail.setCursorVisible(true);
					etEmail.setSelection(etEmail.getText().length());
					etCompanyName.setFocusableInTouchMode(true);
					etCompanyName.setCursorVisible(true);
					etCompanyName.setSelection(etCompanyName.getText().length());
					rbYes.setEnabled(true);
					rbNo.setEnabled(true);
					etPanNumber.setFocusableInTouchMode(true);
					etPanNumber.setCursorVisible(true);
					etPanNumber.setSelection(etPanNumber.getText().length());
					rbRegistered.setEnabled(true);
					rbUnregistered.setEnabled(true);
					rbPendingRegistration.setEnabled(true);
					etGSTNumber.setFocusableInTouchMode(true);
					etGSTNumber.setCursorVisible(true);
					etGSTNumber.setSelection(etGSTNumber.getText().length());
					etBillingEmail.setFocusableInTouchMode(true);
					etBillingEmail.setCursorVisible(true);
					etBillingEmail.setSelection(etBillingEmail.getText().length());
					etServiceEmail.setFocusableInTouchMode(true);
					etServiceEmail.setCursorVisible(true);
					etServiceEmail.setSelection(etServiceEmail.getText().length());
					etServiceMobile.setFocusableInTouchMode(true);
					etServiceMobile.setCursorVisible(true);
					etServiceMobile.setSelection(etServiceMobile.getText().length());
					etFlatNo.setFocusableInTouchMode(true);
					etFlatNo.setCursorVisible(true);
					etFlatNo.setSelection(etFlatNo.getText().length());
					etFloorNo.setFocusableInTouchMode(true);
					etFloorNo.setCursorVisible(true);
					etFloorNo.setSelection(etFloorNo.getText().length());
					etBuildingName.setFocusableInTouchMode(true);
					etBuildingName.setCursorVisible(true);
					etBuildingName.setSelection(etBuildingName.getText().length());
					etRoadStreet.setFocusableInTouchMode(true);
					etRoadStreet.setCursorVisible(true);
					etRoadStreet.setSelection(etRoadStreet.getText().length());
					etLocality.setFocusableInTouchMode(true);
					etLocality.setCursorVisible(true);
					etLocality.setSelection(etLocality.getText().length());
					etPincode.setFocusableInTouchMode(true);
					etPincode.setCursorVisible(true);
					etPincode.setSelection(etPincode.getText().length());
					etCity.setFocusableInTouchMode(true);
					etCity.setCursorVisible(true);
					etCity.setSelection(etCity.getText().length());
					etState.setFocusableInTouchMode(true);
					etState.setCursorVisible(true);
					etState.setSelection(etState.getText().length());
					// The done icon shows that the next tap on this item will validate and save.
					item.setIcon(R.drawable.ic_done);
					try {
						Utils.toggleSoftKeyboard(ProfileActivity.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// If validation fails, isEdit stays true and the icon stays ic_done, so the
					// user can correct the field and tap again.
					checkValidation();
				}
				break;
		}
		return true;
	}

	private void checkValidation() {
		// Name is checked before email, and the first failure stops here with its field focused;
		// nothing is sent until both pass.
		if (!validateName()) {
			return;
		}
		if (!validateEmail()) {
			return;
		}
		try {
			Utils.hideKeypad(ProfileActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateProfile();
	}

	private void showImageSelectionAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("Change Profile Image");
		// The positive button picks from the gallery and the negative button opens the camera;
		// both deliver a File through a MediaCallback.
		builder.setPositiveButton("From Gallery", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				mediaHelper.takePictureFromGallery(null, new MediaCallback() {
					@Override
					public void onResult(boolean status, File file, MediaHelper.Media media, Object extra) {
						if (status) {
							Log.e("onClick Gallery: ", "file : " + file.getAbsolutePath());
							if (file.exists()) {
								mSelectedImagePath = file.getAbsolutePath();
								// Only gallery images are compressed; the path is replaced by the
								// new JPEG's path, or by the source path if that file could not be
								// opened.
								mSelectedImagePath = compressImage(file.getAbsolutePath());
								setImageFromStringPath(mSelectedImagePath);
							}
						}
					}
				});
			}
		});
		builder.setNegativeButton("From Camera", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				// The camera always writes to profile.jpeg at the external storage root, so each
				// capture replaces the previous one, and the file is uploaded without compression.
				mediaHelper.takePictureFromCamera(new File(Environment.getExternalStorageDirectory() +
						File.separator + "profile.jpeg"), null, new MediaCallback() {
					@Override
					public void onResult(boolean status, File file, MediaHelper.Media media, Object extra) {
						if (status) {
							Log.e("onClick Camera: ", "file : " + file.getAbsolutePath());
							if (file.exists()) {
								mSelectedImagePath = file.getAbsolutePath();
								setImageFromStringPath(mSelectedImagePath);
							}
						}
					}
				});
			}
		});
		builder.create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is handed to mediaHelper, which was created with this activity in
		// initView.
		mediaHelper.onActivityResult(requestCode, resultCode, data);
	}

	private void setImageFromStringPath(String mSelectedImagePath) {
		// Decodes a reduced copy for display, with at most 800 by 800 requested; the file itself
		// is not changed and is uploaded as it is.
		Bitmap bmp = Utils.decodeScaledBitmapFromSdCard(mSelectedImagePath, 800, 800);
		imgAvtar.setImageBitmap(bmp);

	}

	private boolean validateName() {
		// Trimmed first, so a name made only of spaces counts as empty and is rejected.
		if (etName.getText().toString().trim().isEmpty()) {
			tilName.setError("Enter your Name");
			requestFocus(etName);
			return false;
		} else {
			tilName.setErrorEnabled(false);
		}
		return true;
	}

	private boolean validateEmail() {
		String email = etEmail.getText().toString().trim();
		// Patterns.EMAIL_ADDRESS must match the whole trimmed text; for example "user@example"
		// without a dot in the domain fails.
		if (email.isEmpty() || !isValidEmail(email)) {
			tilEmail.setError("Enter valid email address");
			requestFocus(etEmail);
			return false;
		} else {
			tilEmail.setErrorEnabled(false);
		}
		return true;
	}

	private boolean validatePAN() {
		// matches() needs the whole string to fit: five capital letters, four digits, one capital
		// letter, for example "ABCDE1234F"; an empty field fails.
		final String PAN_PATTERN = "[A-Z]{5}[0-9]{4}[A-Z]{1}";
		String panNo = etPanNumber.getText().toString().trim();
		if (!panNo.matches(PAN_PATTERN)) {
			tilPanNumber.setError("Enter valid pan number");
			return false;
		} else {
			tilPanNumber.setErrorEnabled(false);
		}
		return true;
	}

	private boolean validateGSTIN() {
		// The whole string must fit: two digits, five capital letters, four digits, one capital
		// letter, then three letters or digits, 15 characters in all.
		final String GSTIN_PATTERN = "[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[A-Z,0-9]{3}";
		String gstNo = etGSTNumber.getText().toString().trim();
		if (!gstNo.matches(GSTIN_PATTERN)) {
			tilGSTNumber.setError("Enter valid GST number");
			return false;
		} else {
			tilGSTNumber.setErrorEnabled(false);
		}
		return true;
	}

	private static boolean isValidEmail(String email) {
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	private void requestFocus(View view) {
		// The keyboard is forced visible only when the view actually takes focus.
		if (view.requestFocus()) {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}

	private void sendResult(int resultCode) {
		// An empty Intent is returned, so the caller learns only the result code.
		setResult(resultCode, new Intent());
		finish();
	}

	/**
	 * Each call makes a fresh timestamped JPEG name under Cydatec/Images on external storage. It
	 * creates the directory on first use, so earlier compressed images are never overwritten.
	 */
	public String getFilename() {
		File file = new File(Environment.getExternalStorageDirectory().getPath(), "Cydatec/Images");
		if (!file.exists()) {
			file.mkdirs();
		}
		String uriSting = (file.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
		return uriSting;
	}

	/**
	 * This downscales an image to fit within 612x816, fixes its EXIF rotation and writes it as a
	 * new JPEG. It returns that file's path, or the source path if the new file cannot be opened.
	 * It runs on the calling thread, which is the UI thread
	 * when called from the gallery callback.
	 */
	public String compressImage(String imageUri) {

		// For a plain file path or a content URI, this gives the file path that BitmapFactory and
		// ExifInterface read.
		String filePath = getRealPathFromURI(imageUri);
		Bitmap scaledBitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this returns null and only fills outWidth and outHeight
		// with the image's full size.
		Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

		int actualHeight = options.outHeight;
		int actualWidth = options.outWidth;

//      max Height and width values of the compressed image is taken as 612x816
		float maxHeight = 816.0f;
		float maxWidth = 612.0f;
		// The width is cast to float first, so this is fractional division. For example, 3000 / 4000
		// gives 0.75 and 4000 / 3000 gives about 1.33.
		float imgRatio = (float) actualWidth / actualHeight;

//      width and height values are set maintaining the aspect ratio of the image
		if (actualHeight > maxHeight || actualWidth > maxWidth) {
			// Taller than 3:4, so the height is fixed; for example a 2000 by 4000 image gives
			// imgRatio 816 / 4000 = 0.204, width 408 and height 816.
			if (imgRatio < 0.75f) {
				imgRatio = maxHeight / actualHeight;
				actualWidth = (int) (imgRatio * actualWidth);
				actualHeight = (int) maxHeight;
			} else if (imgRatio > 0.75f) {
				imgRatio = maxWidth / actualWidth;
				actualHeight = (int) (imgRatio * actualHeight);
				actualWidth = (int) maxWidth;
			} else {
				actualHeight = (int) maxHeight;
				actualWidth = (int) maxWidth;

			}
		}

//      setting inSampleSize value allows to load a scaled down version of the original image
		options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);

//      inJustDecodeBounds set to false to load the actual bitmap
		options.inJustDecodeBounds = false;

//      this options allow android to claim the bitmap memory if it runs low on memory
		options.inPurgeable = true;
		options.inInputShareable = true;
		// A 16 KB scratch buffer for the decoder instead of letting it allocate its own.
		options.inTempStorage = new byte[16 * 1024];

		try {
//          load the bitmap from its path
			bmp = BitmapFactory.decodeFile(filePath, options);
		} catch (OutOfMemoryError exception) {
			exception.printStackTrace();

		}
		try {
			scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError exception) {
			exception.printStackTrace();
		}

		// After the full decode, outWidth and outHeight hold the decoded bitmap's size, so these
		// ratios stretch the sampled bitmap exactly onto the target size.
		float ratioX = actualWidth / (float) options.outWidth;
		float ratioY = actualHeight / (float) options.outHeight;
		float middleX = actualWidth / 2.0f;
		float middleY = actualHeight / 2.0f;

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

		Canvas canvas = new Canvas(scaledBitmap);
		canvas.setMatrix(scaleMatrix);
		// The bitmap is drawn centred on the target, and the matrix scales it about that centre,
		// so it fills the canvas edge to edge.
		canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
//      check the rotation of the image and display it properly
		ExifInterface exif;
		try {
			exif = new ExifInterface(filePath);

			// Defaults to 0 when the tag is absent; only 6, 3 and 8 rotate, by 90, 180 and 270
			// degrees, and any other value keeps an identity matrix.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
			Log.d("EXIF", "Exif: " + orientation);
			Matrix matrix = new Matrix();
			if (orientation == 6) {
				matrix.postRotate(90);
				Log.d("EXIF", "Exif: " + orientation);
			} else if (orientation == 3) {
				matrix.postRotate(180);
				Log.d("EXIF", "Exif: " + orientation);
			} else if (orientation == 8) {
				matrix.postRotate(270);
				Log.d("EXIF", "Exif: " + orientation);
			}
			// A 90 or 270 degree rotation swaps the sides, so a 612 by 459 bitmap becomes 459 by
			// 612.
			scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
					scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix,
					true);
		} catch (IOException e) {
			e.printStackTrace();
		}

		FileOutputStream out = null;
		String filename = getFilename();
		try {
			out = new FileOutputStream(filename);

//          write the compressed bitmap at the destination specified by filename.
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return filePath;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// When the new file cannot be opened, the source image's path is returned instead. The
		// caller uploads whatever path comes back.
		return filename;
	}

	private String getRealPathFromURI(String contentURI) {
		Uri contentUri = Uri.parse(contentURI);
		Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
		// A null cursor means the string was not a queryable content URI, so the URI's path part
		// is used as the file path.
		if (cursor == null) {
			return contentUri.getPath();
		} else {
			try {
				cursor.moveToFirst();
				// Reads the file path column of the first row; the cursor is closed in every case
				// by the finally block.
				int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				return cursor.getString(index);
			} finally {
				cursor.close();
			}
		}
	}

	/**
	 * Picks the whole-number decode reduction from the bounds that are still held in options, not
	 * from the bitmap.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// The smaller of the two rounded ratios is kept, so the decoded bitmap is not much
			// smaller than the target on either side.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		final float totalPixels = width * height;

//      cap on the pixels loaded for each image
		final float totalReqPixelsCap = reqWidth * reqHeight * 2;

		// Keeps reducing until the decoded pixels fit within twice the target area; for example a
		// 900 by 1200 image with a 612 by 816 target starts at 1, since both ratios round from
		// 1.47. At 1, its 1,080,000 pixels exceed the 998,784 cap, so it returns 2.
		while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
			inSampleSize++;
		}

		return inSampleSize;
	}
	/**
	 * Builds the six fixed company types; their ids "1" to "6" are the entity_type codes that
	 * initView and the save callback turn back into labels.
	 */
	private void getCompanyListData() {
		CompanyList companyListObj = new CompanyList();
		companyListObj.setId("1");
		companyListObj.setName("Private Limited");
		CompanyList companyListObj1 = new CompanyList();
		companyListObj1.setId("2");
		companyListObj1.setName("Partnership");
		CompanyList companyListObj2 = new CompanyList();
		companyListObj2.setId("3");
		companyListObj2.setName("LLP");
		CompanyList companyListObj3 = new CompanyList();
		companyListObj3.setId("4");
		companyListObj3.setName("Co-operative Society");
		CompanyList companyListObj4 = new CompanyList();
		companyListObj4.setId("5");
		companyListObj4.setName("Trust");
		CompanyList companyListObj5 = new CompanyList();
		companyListObj5.setId("6");
		companyListObj5.setName("Others");

		ArrayList<CompanyList> companyListArrayList = new ArrayList<>();
		companyListArrayList.add(companyListObj);
		companyListArrayList.add(companyListObj1);
		companyListArrayList.add(companyListObj2);
		companyListArrayList.add(companyListObj3);
		companyListArrayList.add(companyListObj4);
		companyListArrayList.add(companyListObj5);
		// Cached on the application object, so getArrayListData finds the list on later opens of
		// this screen.
		cydatecApp.setCompanyTypeArrayList(companyListArrayList);
		setCompanyListArrayList(companyListArrayList);
		companyLists = companyListArrayList;
	}
}
