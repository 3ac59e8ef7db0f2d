/*
 * Shows the groups of one category in a list that loads more from the server as the user reaches
 * the end. onCreate sets up two banners and an interstitial, reads the category from the intent
 * and calls callDb for the first page. callDb posts the category and the limit string through
 * ApiCalls, appends the returned page to list and keeps the response's total count as the next
 * limit. The progress bar's visibility doubles as the in-flight flag that the scroll listener
 * checks before calling callDb again.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Adapter.Click_On_CategoriesAdapter;
import com.evdaren.joinactivegroupsjoingroups.Activity.ApiCalls;
import com.evdaren.joinactivegroupsjoingroups.Activity.Instance;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.GetGroupPojo;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.Value;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Click_On_Categories extends AppCompatActivity {
    /**
     * Sent as the limit field: empty for the first request, then the total count from the last
     * successful response, e.g. "20" after a response reporting 20.
     */
    String limit = "";
    String position_name;
    RecyclerView recyclerView;
    ArrayList<Value> list;
    Click_On_CategoriesAdapter adapter;
    LinearLayoutManager manager;
    ApiCalls apiCalls;
    int currentItem, totalItem, scrolledItem;
    /**
     * Set when the user starts dragging and cleared as a page load starts, so only a fresh drag
     * can trigger the next load.
     */
    Boolean isScrolling = false;
    private SpinKitView progressBar;
    AdView adView,adView1;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click__on__categories);
        AudienceNetworkAds.initialize(this);


        // Ad unit ids come from shared preferences that MainActivity writes under i1 and b1, with
        // string resources as the fallback when a key is absent.
        mInterstitialAd = new InterstitialAd(this, getSharedPreferences(getPackageName(),Context.MODE_PRIVATE)
                .getString("i1", getResources().getString(R.string.inter)));
                    mInterstitialAd.loadAd();
        // loadAd returns before the ad arrives; onResume repeats this check each time the screen
        // comes back.
        if (mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        }


        adView = new AdView(this, getSharedPreferences(getPackageName(),Context.MODE_PRIVATE)
                .getString("b1", getResources().getString(R.string.banner)), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        adView1 = new AdView(this, getSharedPreferences(getPackageName(),Context.MODE_PRIVATE)
                .getString("b1", getResources().getString(R.string.banner)), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer1 = findViewById(R.id.banner_container1);
        adContainer1.addView(adView1);
        adView1.loadAd();



        progressBar = findViewById(R.id.Progressbar);
        recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        list = new ArrayList<>();

        // The "position" extra is the category name: it becomes the title and the group_category
        // that callDb sends. Callers must pass extras, since getExtras() is dereferenced directly.
        position_name = getIntent().getExtras().getString("position",null);

        getSupportActionBar().setTitle(position_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        adapter = new Click_On_CategoriesAdapter(this, list);

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // Loads the first page right away; later pages come from the scroll listener below.
        callDb();


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This ListView constant has the same value as RecyclerView's dragging state, so
                // it matches a user drag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 8 children shown from position 42 of 50 items gives 8 + 42 == 50, so
                // the last row is on screen.
                currentItem = manager.getChildCount();
                totalItem = manager.getItemCount();
                scrolledItem = manager.findFirstVisibleItemPosition();

                // load the next page once the last item becomes visible and no page is loading
                if (isScrolling && (currentItem + scrolledItem == totalItem) && progressBar.getVisibility() != View.VISIBLE) {
                    isScrolling = false;
                    callDb();
                }

            }
        });


    }

    /**
     * Shows the progress bar to mark a load as running, posts position_name and limit, and hides
     * the bar on either outcome so the scroll listener can ask again.
     */
    private void callDb() {


        progressBar.setVisibility(View.VISIBLE);
        apiCalls = Instance.getRetrofit().create(ApiCalls.class);
        apiCalls.get_groupsCategory(position_name,limit).enqueue(new Callback<GetGroupPojo>() {
            @Override
            public void onResponse(Call<GetGroupPojo> call, Response<GetGroupPojo> response) {
                if (response.isSuccessful()) {

                    limit = String.valueOf(response.body().getTotalCount());


                    // Drops repeats inside this page, as Value's equals and hashCode define them,
                    // while keeping server order; rows already in list are not compared.
                    LinkedHashSet<Value> uniqueValues = new LinkedHashSet<Value>(response.body().getValue());
                    list.addAll(uniqueValues);


                }
                // Called for any HTTP status; list only changes on success.
                adapter.notifyDataSetChanged();


                progressBar.setVisibility(View.GONE);


            }

            @Override
            public void onFailure(Call<GetGroupPojo> call, Throwable t) {
                // A network failure leaves limit and list as they were, so the next drag to the
                // end sends the same request again.
                progressBar.setVisibility(View.GONE);


            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {

        super.onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        }


    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        if (adView1 != null) {
            adView1.destroy();
        }


        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }

        super.onDestroy();
    }
}
