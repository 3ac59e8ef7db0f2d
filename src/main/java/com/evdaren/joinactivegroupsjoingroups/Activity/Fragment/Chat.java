/*
 * Shows a live list of group entries read from the Firebase Realtime Database node "Groups", with
 * a banner and an interstitial ad from the Audience Network SDK. onCreateView sets up the ads,
 * onViewCreated builds the list and adapter and then attaches the database listener, onDestroyView
 * detaches it, and onDestroy releases the ads. The listener callback, the adapter and the spinner
 * share arrayList, which every callback with data clears and refills.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Adapter.ChatAdapter;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.ChatModel;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Chat extends Fragment {
    RecyclerView recyclerView;
    ArrayList<ChatModel> arrayList;
    ChatAdapter adapter;
    SpinKitView spinKitView;
    AdView adView;
    private InterstitialAd mInterstitialAd;
    ValueEventListener listener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        AudienceNetworkAds.initialize(getActivity());

        // The banner's placement ID comes from the app's private preferences under key "b2",
        // falling back to the banner string resource when that key is absent.
        adView = new AdView(getActivity(), getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).getString("b2", getResources().getString(R.string.banner)),AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = view.findViewById(R.id.banner_container1);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        //new interstial for user


        mInterstitialAd = new InterstitialAd(getActivity(),getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).getString("i4", getResources().getString(R.string.inter)));

        // The interstitial's placement ID is read from key "i4" with the same fallback to a string
        // resource.
        mInterstitialAd.loadAd();

        if(mInterstitialAd.isAdLoaded())
        {
            mInterstitialAd.show();
        }





        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The list and adapter are built before getChat, so the first database callback already
        // has a list to fill and an adapter to notify.
        arrayList = new ArrayList<>();
        spinKitView = view.findViewById(R.id.spin_kit);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new ChatAdapter(getActivity(), arrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        getChat();
    }

    private void getChat() {


        // A value listener fires once with the current data and again on every later change under
        // "Groups", until onDestroyView removes it.
        listener = FirebaseDatabase.getInstance().getReference("Groups").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // An existing snapshot holds the whole "Groups" node; each child is mapped onto
                // ChatModel by property name and appended in the order the snapshot lists them.
                if (dataSnapshot.exists()) {

                    // Clearing first makes each callback replace the list rather than append to
                    // it, because every callback delivers the full node again, not only what
                    // changed.
                    arrayList.clear();
                    for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                        ChatModel chatModel = dataSnapshot1.getValue(ChatModel.class);

                        arrayList.add(chatModel);
                    }
                    spinKitView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // With no data the spinner still hides, so the screen stops showing a load in
                    // progress when the node does not exist.
                    spinKitView.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Read failures show the database's message in a toast; the list keeps whatever it
                // held before.
                Toast.makeText(getActivity(), "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();
        // The interstitial loads after onCreateView's check, so it shows on a later resume.
        if (mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the same listener object that addValueEventListener returned stops callbacks
        // that would otherwise update the spinner and adapter of a destroyed view.
        FirebaseDatabase.getInstance().getReference("Groups").removeEventListener(listener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before onCreateView assigned the ads.
        if (adView != null) {
            adView.destroy();
        }
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        super.onDestroy();
    }

}
