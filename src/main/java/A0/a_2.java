package A0;

import androidx.appcompat.widget.SearchView;

import com.drabevan.simplepasswordmanagerfree.Home;

// mode 29: Home's search listener, filtering the list; mode 9: the options handed to an ad request
public final class a_2 implements SearchView.OnQueryTextListener {
    public final int mode;
    public final Home home;

    public a_2(int mode) {
        this(null, mode);
    }

    public a_2(Home home, int mode) {
        this.mode = mode;
        this.home = home;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        home.itemAdapter.getFilter().filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        home.itemAdapter.getFilter().filter(newText);
        return false;
    }
}
