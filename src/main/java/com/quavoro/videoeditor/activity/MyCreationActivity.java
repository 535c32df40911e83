/*
 * Shows two tabs over a ViewPager of creation pages and keeps them in step both ways: a page
 * change listener on the pager moves the selected tab, and this activity, as tab selection
 * listener, moves the pager. The starting page comes from the intent extra "tab_my_creation". The
 * back key hands a home screen intent to InterstitialAdManager.showAd() wrapped in an
 * AdClosedNavigator.
 */
package com.quavoro.videoeditor.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.ads.BannerAdManager;
import app.ads.InterstitialAdManager;
import app.adapter.CreationPagerAdapter;
import app.listeners.AdClosedNavigator;
import app.listeners.BackPressClick;

import com.zenlavo.quavoro.photoglitch.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MyCreationActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        BannerAdManager.getInstance().loadBanner(this, null);
        findViewById(R.id.btnBack).setOnClickListener(new BackPressClick(this));
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText(getString(R.string.first_name_tab));
        // The second argument is true only while tabs is still empty, so only the first tab added
        // gets it.
        tabLayout.addTab(firstTab, tabLayout.tabs.isEmpty());
        TabLayout.Tab secondTab = tabLayout.newTab();
        secondTab.setText(getString(R.string.second_name_tab));
        tabLayout.addTab(secondTab, tabLayout.tabs.isEmpty());
        // First colour is for unselected tabs, second for the selected one.
        tabLayout.setTabTextColors(TabLayout.createColorStateList(ContextCompat.getColor(this, R.color.color_text_no_select_tab), ContextCompat.getColor(this, R.color.color_scroll_thumb_recycler_view)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count comes from the tab count, two here, so each tab has one page.
        viewPager.setAdapter(new CreationPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // keep the tabs in step with the pages
        if (viewPager.mOnPageChangeListeners == null) {
            viewPager.mOnPageChangeListeners = new ArrayList<>();
        }
        viewPager.mOnPageChangeListeners.add(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The contains check keeps this activity from being added twice as a selection listener.
        if (!tabLayout.selectedListeners.contains(this)) {
            tabLayout.selectedListeners.add(this);
        }
        // Falls back to the first page when the extra is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab_my_creation",0));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        // CLEAR_TOP brings back an existing home screen in the task and closes the activities
        // above it, instead of clearing the whole task.
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        InterstitialAdManager.getInstance().showAd(this, new AdClosedNavigator(this, intent));
    }


    /**
     * Reselecting the tab already shown needs no page change.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's index, the tab-to-page half of the sync set up in
        // onCreate().
        viewPager.setCurrentItem(tab.position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
