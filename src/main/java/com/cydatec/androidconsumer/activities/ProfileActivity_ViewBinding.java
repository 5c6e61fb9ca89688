/*
 * Connects the fields of ProfileActivity to the views in its layout and routes clicks on four
 * views to activity methods: the avatar, the company-type row, the more-details link and the
 * logout button. The constructor looks up every view by id under a root view. Each lookup fails if
 * the id is absent or the view is not of the expected type, so the layout must contain all of
 * these ids. unbind nulls every bound field and detaches the four listeners. After unbind, the
 * binding can no longer be used.
 */
package com.cydatec.androidconsumer.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydatec.androidconsumer.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    /**
     * Each of these four fields holds one clickable view after binding, so unbind can remove
     * exactly the listeners attached here.
     */
    private View view2131296551;
    private View view2131296616;
    private View view2131297021;
    private View view2131296341;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Uses the window's decor view as the search root, so it must be called after the activity
        // has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The avatar view is looked up once as a plain View. That same reference is cast into
        // imgAvtar, stored for unbind and given a listener that calls setImgAvtar.
        view = Utils.findRequiredView(source, R.id.imgAvtar, "field 'imgAvtar' and method 'setImgAvtar'");
        target.imgAvtar = Utils.castView(view, R.id.imgAvtar, "field 'imgAvtar'", CircleImageView.class);
        view2131296551 = view;
        // The debouncing listener drops a repeat click that arrives before the first is handled,
        // so the handler runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setImgAvtar();
            }
        });
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
        // The user-type radio group and its two buttons (individual and company) are bound
        // separately, so the activity can read the checked button and also reach each button
        // directly.
        target.rgUserType = Utils.findRequiredViewAsType(source, R.id.rgUserType, "field 'rgUserType'", RadioGroup.class);
        target.rbIndividual = Utils.findRequiredViewAsType(source, R.id.rbIndividual, "field 'rbIndividual'", RadioButton.class);
        target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rbCompany, "field 'rbCompany'", RadioButton.class);
        // Each text input is bound twice: once as the wrapping TextInputLayout and once as the
        // EditText inside it.
        target.tilNumber = Utils.findRequiredViewAsType(source, R.id.tilNumber, "field 'tilNumber'", TextInputLayout.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
        target.tilName = Utils.findRequiredViewAsType(source, R.id.tilName, "field 'tilName'", TextInputLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
        target.tilCompanyName = Utils.findRequiredViewAsType(source, R.id.tilCompanyName, "field 'tilCompanyName'", TextInputLayout.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
        // The company-type row is a clickable LinearLayout. Its click goes to setLlCompanyType,
        // and txtCompanyType, bound just below, is the separate text view inside it.
        view = Utils.findRequiredView(source, R.id.llCompanyType, "field 'llCompanyType' and method 'setLlCompanyType'");
        target.llCompanyType = Utils.castView(view, R.id.llCompanyType, "field 'llCompanyType'", LinearLayout.class);
        view2131296616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLlCompanyType();
            }
        });
        target.txtCompanyType = Utils.findRequiredViewAsType(source, R.id.txtCompanyType, "field 'txtCompanyType'", TextView.class);
        // The entity-type group is bound with its yes and no buttons, in the same pattern as the
        // user-type group.
        target.rgEntityType = Utils.findRequiredViewAsType(source, R.id.rgEntityType, "field 'rgEntityType'", RadioGroup.class);
        target.rbYes = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'rbYes'", RadioButton.class);
        target.rbNo = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'rbNo'", RadioButton.class);
        target.tilPanNumber = Utils.findRequiredViewAsType(source, R.id.tilPanNumber, "field 'tilPanNumber'", TextInputLayout.class);
        target.etPanNumber = Utils.findRequiredViewAsType(source, R.id.etPanNumber, "field 'etPanNumber'", EditText.class);
        // The GST status group has three buttons: registered, unregistered and pending
        // registration.
        target.rgGSTStatus = Utils.findRequiredViewAsType(source, R.id.rgGSTStatus, "field 'rgGSTStatus'", RadioGroup.class);
        target.rbRegistered = Utils.findRequiredViewAsType(source, R.id.rbRegistered, "field 'rbRegistered'", RadioButton.class);
        target.rbUnregistered = Utils.findRequiredViewAsType(source, R.id.rbUnregistered, "field 'rbUnregistered'", RadioButton.class);
        target.rbPendingRegistration = Utils.findRequiredViewAsType(source, R.id.rbPendingRegistration, "field 'rbPendingRegistration'", RadioButton.class);
        target.tilGSTNumber = Utils.findRequiredViewAsType(source, R.id.tilGSTNumber, "field 'tilGSTNumber'", TextInputLayout.class);
        target.etGSTNumber = Utils.findRequiredViewAsType(source, R.id.etGSTNumber, "field 'etGSTNumber'", EditText.class);
        // The more-details text view is clickable and calls setTxtMoreDetailsTap. llExpandDetails,
        // bound next, is the container that this group of views refers to.
        view = Utils.findRequiredView(source, R.id.txtMoreDetailsTap, "field 'txtMoreDetailsTap' and method 'setTxtMoreDetailsTap'");
        target.txtMoreDetailsTap = Utils.castView(view, R.id.txtMoreDetailsTap, "field 'txtMoreDetailsTap'", TextView.class);
        view2131297021 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTxtMoreDetailsTap();
            }
        });
        target.llExpandDetails = Utils.findRequiredViewAsType(source, R.id.llExpandDetails, "field 'llExpandDetails'", LinearLayout.class);
        // Contact and address inputs, from billing email through state, each bound as a
        // layout/input pair like the fields above.
        target.tilBillingEmail = Utils.findRequiredViewAsType(source, R.id.tilBillingEmail, "field 'tilBillingEmail'", TextInputLayout.class);
        target.etBillingEmail = Utils.findRequiredViewAsType(source, R.id.etBillingEmail, "field 'etBillingEmail'", EditText.class);
        target.tilServiceEmail = Utils.findRequiredViewAsType(source, R.id.tilServiceEmail, "field 'tilServiceEmail'", TextInputLayout.class);
        target.etServiceEmail = Utils.findRequiredViewAsType(source, R.id.etServiceEmail, "field 'etServiceEmail'", EditText.class);
        target.tilServiceMobile = Utils.findRequiredViewAsType(source, R.id.tilServiceMobile, "field 'tilServiceMobile'", TextInputLayout.class);
        target.etServiceMobile = Utils.findRequiredViewAsType(source, R.id.etServiceMobile, "field 'etServiceMobile'", EditText.class);
        target.tilFlatNo = Utils.findRequiredViewAsType(source, R.id.tilFlatNo, "field 'tilFlatNo'", TextInputLayout.class);
        target.etFlatNo = Utils.findRequiredViewAsType(source, R.id.etFlatNo, "field 'etFlatNo'", EditText.class);
        target.tilFloorNo = Utils.findRequiredViewAsType(source, R.id.tilFloorNo, "field 'tilFloorNo'", TextInputLayout.class);
        target.etFloorNo = Utils.findRequiredViewAsType(source, R.id.etFloorNo, "field 'etFloorNo'", EditText.class);
        target.tilBuildingName = Utils.findRequiredViewAsType(source, R.id.tilBuildingName, "field 'tilBuildingName'", TextInputLayout.class);
        target.etBuildingName = Utils.findRequiredViewAsType(source, R.id.etBuildingName, "field 'etBuildingName'", EditText.class);
        target.tilRoadStreet = Utils.findRequiredViewAsType(source, R.id.tilRoadStreet, "field 'tilRoadStreet'", TextInputLayout.class);
        target.etRoadStreet = Utils.findRequiredViewAsType(source, R.id.etRoadStreet, "field 'etRoadStreet'", EditText.class);
        target.tilLocality = Utils.findRequiredViewAsType(source, R.id.tilLocality, "field 'tilLocality'", TextInputLayout.class);
        target.etLocality = Utils.findRequiredViewAsType(source, R.id.etLocality, "field 'etLocality'", EditText.class);
        target.tilPincode = Utils.findRequiredViewAsType(source, R.id.tilPincode, "field 'tilPincode'", TextInputLayout.class);
        target.etPincode = Utils.findRequiredViewAsType(source, R.id.etPincode, "field 'etPincode'", EditText.class);
        target.tilCity = Utils.findRequiredViewAsType(source, R.id.tilCity, "field 'tilCity'", TextInputLayout.class);
        target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
        target.tilState = Utils.findRequiredViewAsType(source, R.id.tilState, "field 'tilState'", TextInputLayout.class);
        target.etState = Utils.findRequiredViewAsType(source, R.id.etState, "field 'etState'", EditText.class);
        // These container layouts are bound as whole blocks apart from the inputs they hold, so
        // each block can be handled as a unit.
        target.llCompanyName = Utils.findRequiredViewAsType(source, R.id.llCompanyName, "field 'llCompanyName'", LinearLayout.class);
        target.llEntityType = Utils.findRequiredViewAsType(source, R.id.llEntityType, "field 'llEntityType'", LinearLayout.class);
        target.llSezEntity = Utils.findRequiredViewAsType(source, R.id.llSezEntity, "field 'llSezEntity'", LinearLayout.class);
        target.llGstStatus = Utils.findRequiredViewAsType(source, R.id.llGstStatus, "field 'llGstStatus'", LinearLayout.class);
        target.llGstNumber = Utils.findRequiredViewAsType(source, R.id.llGstNumber, "field 'llGstNumber'", LinearLayout.class);
        // The logout button is bound and wired like the other clickable views; its click calls
        // setBtnLogout.
        view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'setBtnLogout'");
        target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnLogout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields are nulled, so this binding no longer
        // holds the activity.
        this.target = null;

        // Every field set in the constructor is nulled here. A field bound in the constructor but
        // missed in this list would still reference its view after unbinding.
        target.toolbar = null;
        target.imgAvtar = null;
        target.txtName = null;
        target.rgUserType = null;
        target.rbIndividual = null;
        target.rbCompany = null;
        target.tilNumber = null;
        target.etNumber = null;
        target.tilName = null;
        target.etName = null;
        target.tilEmail = null;
        target.etEmail = null;
        target.tilCompanyName = null;
        target.etCompanyName = null;
        target.llCompanyType = null;
        target.txtCompanyType = null;
        target.rgEntityType = null;
        target.rbYes = null;
        target.rbNo = null;
        target.tilPanNumber = null;
        target.etPanNumber = null;
        target.rgGSTStatus = null;
        target.rbRegistered = null;
        target.rbUnregistered = null;
        target.rbPendingRegistration = null;
        target.tilGSTNumber = null;
        target.etGSTNumber = null;
        target.txtMoreDetailsTap = null;
        target.llExpandDetails = null;
        target.tilBillingEmail = null;
        target.etBillingEmail = null;
        target.tilServiceEmail = null;
        target.etServiceEmail = null;
        target.tilServiceMobile = null;
        target.etServiceMobile = null;
        target.tilFlatNo = null;
        target.etFlatNo = null;
        target.tilFloorNo = null;
        target.etFloorNo = null;
        target.tilBuildingName = null;
        target.etBuildingName = null;
        target.tilRoadStreet = null;
        target.etRoadStreet = null;
        target.tilLocality = null;
        target.etLocality = null;
        target.tilPincode = null;
        target.etPincode = null;
        target.tilCity = null;
        target.etCity = null;
        target.tilState = null;
        target.etState = null;
        target.llCompanyName = null;
        target.llEntityType = null;
        target.llSezEntity = null;
        target.llGstStatus = null;
        target.llGstNumber = null;
        target.btnLogout = null;

        // Each anonymous listener captures the activity through target. Removing all four
        // listeners, then dropping the view references, means none of these views still points
        // back to the activity.
        view2131296551.setOnClickListener(null);
        view2131296551 = null;
        view2131296616.setOnClickListener(null);
        view2131296616 = null;
        view2131297021.setOnClickListener(null);
        view2131297021 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
    }
}
