/*
 * Shows the user's name and avatar, read from user preferences, and turns each row of a menu into
 * a link that opens another activity. Views are injected and click handlers wired by the binding
 * class when onCreateView calls ButterKnife.bind, so nothing here works before the view exists.
 * The profile row is started for a result, and when it comes back with result code 1 the name and
 * avatar are read from the preferences again. The empty lifecycle overrides only pass each call
 * through to the base class.
 */
package com.cydatec.androidconsumer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.cydatec.androidconsumer.R;
import com.cydatec.androidconsumer.CydatecApp;
import com.cydatec.androidconsumer.activities.AboutActivity;
import com.cydatec.androidconsumer.activities.BlogActivity;
import com.cydatec.androidconsumer.activities.CallSupportActivity;
import com.cydatec.androidconsumer.activities.FullloadTrackingListActivity;
import com.cydatec.androidconsumer.activities.NotificationsActivity;
import com.cydatec.androidconsumer.activities.OffersActivity;
import com.cydatec.androidconsumer.activities.PartloadTrackingListActivity;
import com.cydatec.androidconsumer.activities.PaymentsTabActivity;
import com.cydatec.androidconsumer.activities.ProfileActivity;
import com.cydatec.androidconsumer.activities.ReferralNewActivity;
import com.cydatec.androidconsumer.activities.TrackingActivity;
import com.cydatec.androidconsumer.activities.CydatecCashActivity;
import com.cydatec.androidconsumer.activities.CydatecRatesActivity;
import com.cydatec.androidconsumer.prefs.AppPref;
import com.cydatec.androidconsumer.prefs.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment extends BaseFragment {

    public static final String TAG = "ProfileFragment";

    /**
     * Request code that routes the profile screen's result back to onActivityResult; any other
     * code is handed to the base class.
     */
    public static final int PROFILE_UPDATE = 22;

    /**
     * Bound fields must stay non-private, because the binding class assigns them directly.
     */
    @BindView(R.id.imgAvtar)
    CircleImageView imgAvtar;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.llChat)
    LinearLayout llChat;

    @BindView(R.id.llProfile)
    LinearLayout llProfile;

    @BindView(R.id.llAbout)
    LinearLayout llAbout;

    @BindView(R.id.llBlog)
    LinearLayout llBlog;

    @BindView(R.id.llCallSupport)
    LinearLayout llCallSupport;

    @BindView(R.id.llFullloadTracking)
    LinearLayout llFullloadTracking;

    @BindView(R.id.llNotification)
    LinearLayout llNotification;

    @BindView(R.id.llPartloadTracking)
    LinearLayout llPartloadTracking;

    @BindView(R.id.llRefer)
    LinearLayout llRefer;

    @BindView(R.id.llTracking)
    LinearLayout llTracking;

    @BindView(R.id.llCydatecCash)
    LinearLayout llCydatecCash;

    @BindView(R.id.llCydatecOffers)
    LinearLayout llCydatecOffers;

    @BindView(R.id.llCydatecPayments)
    LinearLayout llCydatecPayments;

    @BindView(R.id.llCydatecRates)
    LinearLayout llCydatecRates;

    /**
     * Assigned in onCreateView, so they are null until the view has been created.
     */
    CydatecApp cydatecApp;
    AppPref appPref;
    UserPref userPref;

    /**
     * Attaches an empty argument bundle; the shown code reads no arguments back.
     */
    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, null);
        // Binding must come before initiView, which writes to txtName and imgAvtar.
        ButterKnife.bind(this, view);

        // getActivity() returns the host here because onCreateView only runs while the fragment is
        // attached.
        cydatecApp = (CydatecApp) getActivity().getApplication();
        appPref = new AppPref(mContext);
        userPref = new UserPref(mContext);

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
        super.onDetach();
    }

    @OnClick(R.id.llChat)
    public void setLlChat() {
    }

    /**
     * Started for a result under PROFILE_UPDATE, so an edit made on that screen can refresh this
     * header.
     */
    @OnClick(R.id.llProfile)
    public void setLlProfile() {
        startActivityForResult(new Intent(mContext, ProfileActivity.class), PROFILE_UPDATE);
    }


    @OnClick(R.id.llCydatecRates)
    public void setLlCydatecRates() {
        startActivity(new Intent(mContext, CydatecRatesActivity.class));
    }

    @OnClick(R.id.llCydatecOffers)
    public void setLlCydatecOffers() {
        startActivity(new Intent(mContext, OffersActivity.class));
    }

    @OnClick(R.id.llCydatecPayments)
    public void setLlCydatecPayments() {
        startActivity(new Intent(mContext, PaymentsTabActivity.class));
    }

    @OnClick(R.id.llCydatecCash)
    public void setLlCydatecCash() {
        startActivity(new Intent(mContext, CydatecCashActivity.class));
    }

    @OnClick(R.id.llRefer)
    public void setLlRefer() {
        startActivity(new Intent(mContext, ReferralNewActivity.class));
    }

    @OnClick(R.id.llNotification)
    public void setLlNotification() {
        startActivity(new Intent(mContext, NotificationsActivity.class));
    }

    @OnClick(R.id.llCallSupport)
    public void setLlCallSupport() {
        startActivity(new Intent(mContext, CallSupportActivity.class));
    }

    @OnClick(R.id.llAbout)
    public void setLlAbout() {
        startActivity(new Intent(mContext, AboutActivity.class));
    }

    @OnClick(R.id.llBlog)
    public void setLlBlog() {
        startActivity(new Intent(mContext, BlogActivity.class));
    }

    @OnClick(R.id.llTracking)
    public void setLlTracking() {
        startActivity(new Intent(mContext, TrackingActivity.class));
    }

    @OnClick(R.id.llFullloadTracking)
    public void setLlFullloadTracking() {
        startActivity(new Intent(mContext, FullloadTrackingListActivity.class));
    }

    @OnClick(R.id.llPartloadTracking)
    public void setLlPartloadTracking() {
        startActivity(new Intent(mContext, PartloadTrackingListActivity.class));
    }

    /**
     * Fills the header from the stored user; Picasso shows the ic_account drawable while the image
     * loads and also when the load fails.
     */
    private void initiView() {
        setHotlineUserDetails();

        txtName.setText(userPref.getUser_name());

        // An exception thrown while starting the image load is only printed, so it cannot stop the
        // view from being created.
        try {
            Picasso.with(mContext).load(userPref.getUser_avtar_url()).placeholder(R.drawable.ic_account).error(R.drawable.ic_account).into(imgAvtar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PROFILE_UPDATE:
                // Only result code 1 triggers the reload; any other result, including a cancel,
                // leaves the header as it is.
                if (resultCode == 1) {
                    try {
                        // Reload all Details
                        txtName.setText(userPref.getUser_name());

                        try {
                            Picasso.with(mContext).load(userPref.getUser_avtar_url()).placeholder(R.drawable.ic_account).error(R.drawable.ic_account).into(imgAvtar);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // Unknown request codes go to the base class so that other callers still receive
                // their results.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    private void setHotlineUserDetails() {
    }

}
