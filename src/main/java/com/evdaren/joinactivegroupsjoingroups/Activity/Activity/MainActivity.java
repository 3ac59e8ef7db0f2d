/*
 * Acts as the entry screen: it fetches ad unit ids from the server, saves them to shared
 * preferences under b1 to b3 and i1 to i5, starts OneSignal and hands over to Home. onCreate only
 * binds the layout; all the work happens in onGo, which onResume triggers. Other screens read
 * these keys with string-resource fallbacks, so they still have ids to use if this step never
 * succeeded.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.evdaren.joinactivegroupsjoingroups.Activity.ApiCalls;
import com.evdaren.joinactivegroupsjoingroups.Activity.GlobalData;
import com.evdaren.joinactivegroupsjoingroups.Activity.Instance;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.AdsPojo;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.onesignal.OneSignal;
import com.sdsmdg.tastytoast.TastyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    private static final String TAG ="MainActivity" ;
    SpinKitView progressBar;
    ApiCalls apiCalls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();


        progressBar = findViewById(R.id.spin_kit);

    }

    private void onGo() {

        // When offline, only a warning is shown. onResume calls onGo on start and again when the
        // screen returns.
        if (new GlobalData(MainActivity.this).isConnectingToInternet()) {
            // A new Retrofit service is built on each call, pointed at the base URL Instance
            // supplies.
            apiCalls=Instance.getRetrofit().create(ApiCalls.class);
            apiCalls.ads().enqueue(new Callback<AdsPojo>() {
                @Override
                public void onResponse(Call<AdsPojo> call, Response<AdsPojo> response) {

                    if (response.isSuccessful()) {



                        // store the ad unit ids sent by the server
                        AdsPojo adsPojo = response.body();
                        // commit writes synchronously, so every id is on disk before Home and the
                        // screens after it read them; e.g. Click_On_Categories reads b1 and i1,
                        // DoGroupChat reads b3 and i4.
                        getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putString("b1",adsPojo.getBanner1()).commit();
                        getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putString("b2",adsPojo.getBanner2()).commit();
                        getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putString("b3",adsPojo.getBanner3()).commit();
                        getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putString("i1",adsPojo.getInt1()).commit();
                        getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putString("i2",adsPojo.getInt2()).commit();
                        getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putString("i3",adsPojo.getInt3()).commit();
                        getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putString("i4",adsPojo.getInt4()).commit();
                        getSharedPreferences(getPackageName(),Context.MODE_PRIVATE).edit().putString("i5",adsPojo.getInt5()).commit();



                        // Notifications received while the app is in the foreground are shown as
                        // system notifications, and the device is unsubscribed when the user turns
                        // notifications off.
                        OneSignal.startInit(MainActivity.this)
                                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                                .unsubscribeWhenNotificationsAreDisabled(true)
                                .init();

                        Log.d(TAG, "onResponse: "+response);

                        TastyToast.makeText(MainActivity.this, "  Welcome  ", TastyToast.LENGTH_LONG, TastyToast.INFO);

                        // Home opens and this screen finishes only on success. A non-success
                        // status is warned of like a failure.
                        startActivity(new Intent(MainActivity.this, Home.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        // Finishing removes this screen, so back from Home does not return here
                        // and fetch again.
                        finish();



                    } else {
                        TastyToast.makeText(MainActivity.this, "  Turn On Your Internet ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    }

                }

                @Override
                public void onFailure(Call<AdsPojo> call, Throwable t) {


                    // Reached on a network or parsing failure; it shows the same warning as being
                    // offline.
                    TastyToast.makeText(MainActivity.this, "  Turn On Your Internet ", TastyToast.LENGTH_LONG, TastyToast.WARNING);

                }
            });

        }
    else {

            TastyToast.makeText(MainActivity.this, "  Turn On Your Internet ", TastyToast.LENGTH_LONG, TastyToast.WARNING);


        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so a fresh start calls onGo once, here.
        onGo();
    }
}
