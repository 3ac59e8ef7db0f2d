/*
 * Builds the home screen: it inflates activity_home, gives the pager a ViewPagerAdapter that runs
 * on the activity's support fragment manager, and links the tab strip to that pager so that tab
 * and page follow each other.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.evdaren.joinactivegroupsjoingroups.Activity.Adapter.ViewPagerAdapter;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Two tabs, New Groups and Group Chat, from ViewPagerAdapter.
 */
public class Home extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
        tabLayout = findViewById(R.id.tabLayout);
        // The tabs take their titles from the adapter's pages, which HomeTest expects to be two:
        // New Groups and Group Chat.
        tabLayout.setupWithViewPager(viewPager);
    }
}
