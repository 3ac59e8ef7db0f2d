/*
 * Hosts the main tabbed screen: a bottom navigation bar swaps the groups list, the categories grid
 * and the upload screen into the R.id.layout container, starting with the groups list. Switching
 * uses the activity's fragment manager rather than this fragment's child manager, so the swapped
 * fragments and the back stack belong to the activity. An AdMob interstitial, loaded once in
 * onCreateView, is shown on a tab tap whenever it reports loaded, and an Audience Network banner
 * sits in its own container.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdaren.joinactivegroupsjoingroups.Activity.ApiCalls;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class Groups extends Fragment {


    private LinearLayout layout;

    ApiCalls apiCalls;

    AdView adView;

    private InterstitialAd mInterstitialAd;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups, container, false);
        AudienceNetworkAds.initialize(getActivity());

        // MobileAds is initialised with the app ID from resources before the interstitial is
        // created, and the unit ID is set before loadAd so the request knows which unit to fill.
        MobileAds.initialize(getActivity(),
                getResources().getString(R.string.admobapp));
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admobint));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        BottomNavigationView navView = view.findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        layout = view.findViewById(R.id.layout);
        // The first screen is committed without addToBackStack, so Back does not return to an
        // empty container.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ShowGroups_Whatsapp showGroups_whatsapp = new ShowGroups_Whatsapp();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.layout, showGroups_whatsapp);
        transaction.commit();


        // The banner's placement ID comes from key "b1" in the app's private preferences, falling
        // back to the banner string resource.
        adView = new AdView(getActivity(), getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).getString("b1", getResources().getString(R.string.banner)), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();


        return view;
    }

    /**
     * Each case shows the interstitial only when isLoaded reports true, then replaces the
     * container; returning true marks the tapped item as selected, while an unknown ID returns
     * false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:

                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                    }
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    Categories home = new Categories();
                    // Only the categories tab is pushed onto the back stack, so Back from it
                    // returns to the previous screen; the other tabs clear that history and
                    // replace without it.
                    FragmentTransaction transaction = manager.beginTransaction().addToBackStack("");
                    // Each tap on this tab adds another back stack entry, so tapping it three
                    // times needs three Back presses to unwind.
                    transaction.replace(R.id.layout, home);
                    transaction.commit();
                    return true;

                case R.id.navigation_dashboard:
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                    }
                    FragmentManager manager1 = getActivity().getSupportFragmentManager();
                    // Passing a null name with POP_BACK_STACK_INCLUSIVE pops every entry, so any
                    // categories screens stacked by the home tab are discarded before the groups
                    // list is shown.
                    manager1.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ShowGroups_Whatsapp showGroups_whatsapp = new ShowGroups_Whatsapp();
                    FragmentTransaction transaction1 = manager1.beginTransaction();
                    transaction1.replace(R.id.layout, showGroups_whatsapp);
                    transaction1.commit();
                    return true;
                case R.id.navigation_notifications:
                    if (mInterstitialAd.isLoaded())
                    {
                        mInterstitialAd.show();
                    }
                    FragmentManager manager2 = getActivity().getSupportFragmentManager();
                    // This applies the same reset as the groups tab, so Back from the upload
                    // screen does not return to a categories page.
                    manager2.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    Upload_Whatsapp upload_whatsapp = new Upload_Whatsapp();
                    FragmentTransaction transaction3 = manager2.beginTransaction();
                    transaction3.replace(R.id.layout, upload_whatsapp);
                    transaction3.commit();
                    return true;
            }
            return false;
        }
    };


    private boolean isRunning = true;


    @Override
    public void onDestroy() {
        // The null check covers destruction before onCreateView created the banner.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
