/*
 * Shows the group list fetched page by page from the server through Retrofit, appending each page
 * to one list backed by MyShowGroups_Adapter. callDb sends the request with the current limit and
 * stores the response's total count as the limit for the next call; the scroll listener calls it
 * again when a drag reaches the last item. The spinner's visibility doubles as the in-flight flag,
 * so callDb shows it before requesting and both callbacks hide it. An Audience Network
 * interstitial is loaded on creation and shown when ready, on creation or resume.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Adapter.MyShowGroups_Adapter;
import com.evdaren.joinactivegroupsjoingroups.Activity.ApiCalls;
import com.evdaren.joinactivegroupsjoingroups.Activity.Instance;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.GetGroupPojo;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.Value;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowGroups_Whatsapp extends Fragment {

    private static final String TAG = "ShowGroups_Whatsapp";
    private RecyclerView recyclerView;
    private DatabaseReference reference;

    private ArrayList<Value> getAllGroupModels_ArrayList;

    MyShowGroups_Adapter adapter;
    ApiCalls apiCalls;
    /**
     * Set only when a finger starts dragging, so scrolls caused by layout or code cannot trigger a
     * page load on their own.
     */
    Boolean isScrolling = false;
    int currentItem;
    int totalItem;
    int scrolledItem;
    LinearLayoutManager manager;
    private InterstitialAd mInterstitialAd;
    private SpinKitView progressBar;

    /**
     * The value sent with each page request; it is empty on the first request and later holds the
     * total count from the last successful response.
     */
    String limit = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_groups__whatsapp, container, false);
        AudienceNetworkAds.initialize(getActivity());


        // The interstitial's placement ID comes from preferences key "i1", falling back to the
        // interstitial string resource.
        mInterstitialAd = new InterstitialAd(getActivity(),getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE).getString("i1", getResources().getString(R.string.inter)));

        mInterstitialAd.loadAd();
        showAds();

        // A view made again (Back from another tab) starts its new list from the first page.
        getAllGroupModels_ArrayList = new ArrayList<>();
        limit = "";

        progressBar = view.findViewById(R.id.spin_kit);

        recyclerView = view.findViewById(R.id.RecyclerView);
        // With nested scrolling off, the list handles its own scrolling instead of passing it to
        // an enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        adapter = new MyShowGroups_Adapter(getActivity(), getAllGroupModels_ArrayList);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        callDb();


        // Loads the next page once the user drags to the end of the list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // AbsListView's SCROLL_STATE_TOUCH_SCROLL has the same value, 1, as
                // RecyclerView.SCROLL_STATE_DRAGGING, so this matches the start of a finger drag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItem = manager.getChildCount();

                totalItem = manager.getItemCount();
                scrolledItem = manager.findFirstVisibleItemPosition();

                // Visible count plus first visible position equals the item count when the last
                // item is on screen, e.g. 10 rows from position 40 of 50. Clearing the flag limits
                // this to one request per drag, and none is sent while the spinner shows one.
                if (isScrolling && (currentItem + scrolledItem == totalItem) && progressBar.getVisibility() != View.VISIBLE) {
                    isScrolling = false;
                    callDb();
                }


            }
        });

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        showAds();
    }

    private void showAds() {
        // Called right after loadAd in onCreateView and again on every resume; it shows nothing
        // until the ad has finished loading.
        if (mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onDestroy() {
        if (mInterstitialAd != null)
            mInterstitialAd.destroy();

        super.onDestroy();
    }

    private void callDb() {
        progressBar.setVisibility(View.VISIBLE);
        // A new ApiCalls proxy is created from the shared Retrofit instance on each call; enqueue
        // runs the request in the background and delivers the callbacks on the main thread, so
        // they may update views directly.
        Call<GetGroupPojo> getGroupPojoCall = Instance.getRetrofit().create(ApiCalls.class).get_groups(limit);
        getGroupPojoCall.enqueue(new Callback<GetGroupPojo>() {
            @Override
            public void onResponse(Call<GetGroupPojo> call, Response<GetGroupPojo> response) {
                if (response.isSuccessful()) {

                    // If a response reports a total count of 20, the next drag calls
                    // get_groups("20").
                    limit = String.valueOf(response.body().getTotalCount());

                    // Wrapping the page in a LinkedHashSet drops entries that are equal under
                    // Value's equals and hashCode while keeping arrival order; it only removes
                    // duplicates within this page, not against rows already in the list.
                    LinkedHashSet linkedHashSet = new LinkedHashSet(response.body().getValue());

                    getAllGroupModels_ArrayList.addAll(linkedHashSet);
                }
                // This also runs for unsuccessful responses, so the spinner clears and the next
                // drag can retry with the unchanged limit.
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GetGroupPojo> call, Throwable t) {

                // Hiding the spinner re-enables the scroll trigger; limit stays as it was, so the
                // next drag repeats the same page request.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

}
