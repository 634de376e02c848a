/*
 * Wires the toolbar, tabs and a two-page pager once the view exists, and injects dependencies only
 * when the activity is created. It records a screen event on every resume and opens the venue
 * search screen from the menu. The inner pager adapter builds pages on demand: position PAGE_MAP
 * gives the map, and any other position gives the filtered list. The options menu appears only
 * because onCreate asks for one.
 */
package com.melvobex.venue.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.melvobex.R;
import com.melvobex.app.TicketApp;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment;
import com.melvobex.user.UserManager;

import javax.inject.Inject;

/**
 * The venues tab: the followed venues as a filtered list and on a map, in two pages, with a search
 * action in the toolbar.
 */
public class VenuesFragment extends BaseFragment {

    /**
     * Position of the map page; the list page takes the other of the two positions counted by
     * getCount.
     */
    private static final int PAGE_MAP = 1;

    @Inject
    UserManager userManager;
    @Inject
    Tracker tracker;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    public static Fragment newInstance() {
        return new VenuesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.venues_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(R.string.navigation_venues);

        // The child fragment manager keeps the pages tied to this tab. The one-argument adapter
        // calls setUserVisibleHint, which the map page relies on to ask for the location permission.
        viewPager.setAdapter(new VenuesPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection waits until here, so tracker and userManager are still null in onCreate,
        // onCreateView and onViewCreated. onResume runs later, so the tracker is set by the time
        // it is used there.
        TicketApp.get(getActivity()).component().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackEvent("venuelist");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.venues, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.action_search) {
            return super.onOptionsItemSelected(item);
        }

        SearchVenuesActivity.start(getContext());
        return true;
    }

    private class VenuesPagerAdapter extends FragmentPagerAdapter {

        VenuesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Traced: position 1 equals PAGE_MAP and yields the map, while position 0 yields the
            // filtered list. Any other position would also yield the list, but getCount limits
            // positions to 0 and 1.
            if (position == PAGE_MAP) {
                return VenuesMapFragment.newInstance();
            }
            return VenuesListFilteredFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles use the same test as getItem, so tab 1 is labelled as the map and tab 0 as
            // the list.
            return getString(position == PAGE_MAP ? R.string.venues_tab_map : R.string.venues_tab_list);
        }
    }
}
