/*
 * Sends every query, whether typed or submitted, to the filter of Home's itemAdapter, which
 * re-filters the list.
 */
package com.drabevan.simplepasswordmanagerfree;

import androidx.appcompat.widget.SearchView;

// Home's search box: filters the list as the query is typed or submitted.
public final class HomeSearchListener implements SearchView.OnQueryTextListener {
    public final Home home;

    public HomeSearchListener(Home home) {
        this.home = home;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        home.itemAdapter.getFilter().filter(query);
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        home.itemAdapter.getFilter().filter(newText);
        return false;
    }
}
