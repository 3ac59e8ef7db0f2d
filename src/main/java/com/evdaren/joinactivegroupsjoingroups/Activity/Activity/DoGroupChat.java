/*
 * Runs a chat room for the group named in the "name" extra, kept in Firebase Realtime Database
 * under GroupsChat/<name>. onCreate sets up banner, interstitial and rewarded ads and asks for a
 * user name once if none is stored. It creates arrayList before init so the adapter holds that
 * list, and only then calls getChat and clickListeners, which use the views init finds. getChat
 * keeps arrayList equal to the latest 30 messages, newest first. onClick pushes a new message,
 * which returns through the same listener; onDestroy detaches it.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Adapter.DoChatAdapter1;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.ChatGroupModel;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class DoGroupChat extends AppCompatActivity implements View.OnClickListener, RewardedVideoAdListener {

    RecyclerView recyclerView;
    EditText enterMsg;
    ImageButton sendMsg;
    ArrayList<ChatGroupModel> arrayList;
    DoChatAdapter1 adapter;
    SpinKitView spinKitView;


    private static final String TAG = "DoChat";
    RewardedVideoAd mRewardedVideoAd;

       /**
        * Loaded in onCreate and shown, when ready, after each send attempt and on back.
        */
       private InterstitialAd mInterstitialAd;
    Dialog dialog;
    AdView adView;
    /**
     * Kept so onDestroy can detach exactly the listener getChat added; otherwise onDataChange
     * would keep touching this screen's views.
     */
    Query chatQuery;
    ValueEventListener chatListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_do_group_chat);

        MobileAds.initialize(this, getResources().getString(R.string.admobapp));
        AudienceNetworkAds.initialize(this);

        // Ad unit ids come from the preference keys b3 and i4 that MainActivity writes, with
        // string resources as the fallback.
        adView = new AdView(this, getSharedPreferences(getPackageName(),Context.MODE_PRIVATE)
                .getString("b3", getResources().getString(R.string.banner)), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container1);
        adContainer.addView(adView);
        adView.loadAd();


        mInterstitialAd = new InterstitialAd(this, getSharedPreferences(getPackageName(),Context.MODE_PRIVATE)
                .getString("i4", getResources().getString(R.string.inter)));
        mInterstitialAd.loadAd();


        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // Loaded at start; onRewardedVideoAdFailedToLoad asks for another load.
        mRewardedVideoAd.loadAd(getResources().getString(R.string.reward),
                new AdRequest.Builder().build());


        getSupportActionBar().setTitle(getIntent().getExtras().getString("name"));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // ask for a user name on first use
        if (getSharedPreferences("movieapp", Context.MODE_PRIVATE).
                getString("username", "").equalsIgnoreCase("")) {
            // The username in the "movieapp" file is empty until this dialog saves one; the dialog
            // can't be cancelled, so the screen stays blocked until a valid name is entered.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            View nameView = LayoutInflater.from(this).inflate(R.layout.enter_name, null);
            EditText editText = nameView.findViewById(R.id.enterMsg);
            Button continueButton = nameView.findViewById(R.id.continue_btn);
            continueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Accepted names are 1 to 9 characters after trimming; e.g. "  Sam " becomes
                    // "Sam" and passes, while a 10-character name is refused.
                    if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                        if (editText.getText().toString().trim().length() < 10) {
                            // Stores the name with "$$b" and the device's Android ID appended;
                            // that whole string is what onClick puts into each message.
                            getSharedPreferences("movieapp", Context.MODE_PRIVATE).
                                    edit().putString("username",
                                    (editText.getText().toString().trim()

                                            + "$$b" + (Settings.Secure.getString(getContentResolver(),
                                            Settings.Secure.ANDROID_ID)))).commit();

                            // dialog is assigned below, after this listener is built but before
                            // any click can reach it.
                            dialog.dismiss();
                        } else {
                            editText.setError("Name is Too Big : Not Allowed");
                            editText.requestFocus();
                        }
                    } else {
                        editText.setError("Name Can't be Empty");
                        editText.requestFocus();
                    }
                }
            });
            alertDialog.setCancelable(false).setView(nameView);
            dialog = alertDialog.create();
            dialog.show();

        }
        arrayList = new ArrayList<>();
        init();
        getChat();
        clickListeners();



    }

    private void clickListeners() {
        sendMsg.setOnClickListener(this);

    }

    /**
     * Builds the same GroupsChat/<name> path that onClick writes to, from the intent's name extra.
     */
    private void getChat() {

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = firebaseDatabase.getReference("GroupsChat")
                .child(getIntent().getExtras().getString("name"));
        // Watches the last 30 messages by key until onDestroy. Any change delivers all of them
        // again, not just the new one.
        chatQuery = databaseReference.limitToLast(30);
        chatListener = chatQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // An empty room only hides the spinner; arrayList keeps whatever it held.
                if (snapshot.exists()) {

                    // Cleared first because every event carries the whole 30-message window;
                    // appending would duplicate rows.
                    arrayList.clear();
                    for (DataSnapshot snapshot1 : snapshot.getChildren()) {

                        ChatGroupModel chatModel = snapshot1.getValue(ChatGroupModel.class);
                        arrayList.add(chatModel);
                        Log.d(TAG, "onDataChange: " + chatModel.getWho());
                    }
                    spinKitView.setVisibility(View.GONE);
                    // Children arrive oldest first by push key; reversing puts the newest at index
                    // 0, which the reversed layout draws at the bottom, and the scroll to 0 brings
                    // it into view.
                    Collections.reverse(arrayList);
                    adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(0);
                } else {
                    spinKitView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Toast.makeText(DoGroupChat.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Binds the views and gives the adapter arrayList; setReverseLayout draws position 0 at the
     * bottom of the list.
     */
    private void init() {
        enterMsg = findViewById(R.id.enterMsg);
        sendMsg = findViewById(R.id.sendMsg);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        recyclerView.
                setLayoutManager(manager);
        adapter = new DoChatAdapter1(this, arrayList);
        recyclerView.setAdapter(adapter);
        spinKitView = findViewById(R.id.spin_kit);

    }

    /**
     * Only the send button is handled; clickListeners registers it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendMsg:
                if (!TextUtils.isEmpty(enterMsg.getText().toString().trim())) {

                    // Disabled until the write completes so repeated taps can't push the same text
                    // twice; onComplete re-enables it whatever the outcome.
                    sendMsg.setEnabled(false);

                    // Time is the device's local clock as day/month/year hour:minute text, stored
                    // as a plain string.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    String time = simpleDateFormat.format(Calendar.getInstance().getTime());
                    DatabaseReference reference = FirebaseDatabase.getInstance()
                            .getReference("GroupsChat").child(getIntent().getExtras().getString("name"));
                    // push() makes a new key on the device; the same key names the child and is
                    // saved inside the message.
                    String key = reference.push().getKey();
                    reference.child(key).
                            setValue(new ChatGroupModel(enterMsg.getText().toString().trim(), time,
                                    getSharedPreferences("movieapp", Context.MODE_PRIVATE)
                                            .getString("username", ""), key),
                                           new DatabaseReference.CompletionListener() {
                                @Override
                                public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {

                                    // A failed write keeps the text and says why.
                                    if (error == null) {
                                        enterMsg.setText("");
                                    } else {
                                        Toast.makeText(DoGroupChat.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                    sendMsg.setEnabled(true);

                                    // Each finished send gives the interstitial a chance to show.
                                    if (mInterstitialAd.isAdLoaded()) {
                                        mInterstitialAd.show();
                                    }

                                }
                            });
                } else {
                    enterMsg.setError("Enter Msg...");
                    enterMsg.requestFocus();
                }

                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Ads and the chat listener are released before super.onDestroy.
        if (adView != null) {
            adView.destroy();
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }

        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(this);
        }

        // chatQuery is set in getChat during onCreate, so it exists here.
        chatQuery.removeEventListener(chatListener);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial, if loaded, before the normal back handling finishes the screen.
        if (mInterstitialAd.isAdLoaded()) {
            mInterstitialAd.show();
        }

        super.onBackPressed();
    }

    /**
     * RewardedVideoAdListener requires these callbacks; only onRewardedVideoAdFailedToLoad acts.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {



    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        // Requests the same ad unit again after each failed load.
        mRewardedVideoAd.loadAd(getResources().getString(R.string.reward),
                new AdRequest.Builder().build());


    }

    @Override
    public void onRewardedVideoCompleted() {

    }


}
