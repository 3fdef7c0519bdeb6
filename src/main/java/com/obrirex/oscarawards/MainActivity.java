package com.obrirex.oscarawards;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lists the films of one category, or the favorites. Films are made once from R.array.films, and
 * the index of each record is its pos, which keys the favorites saved in SharedPreferences.
 */
public class MainActivity extends AppCompatActivity {

    private static final String FAVORITES = "favorites";

    /**
     * True while the favorites are listed. SelectCategory then reloads even the same category.
     */
    public boolean inFavorites;

    private List<FilmItem> films;
    private String[] persons;
    private int category;
    private FilmsAdapter adapter;
    private RecyclerView recyclerView;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        recyclerView = (RecyclerView) findViewById(R.id.films);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        preferences = getPreferences(MODE_PRIVATE);
        Set<String> marked = preferences.getStringSet(FAVORITES, new StringSet());
        String[] records = getResources().getStringArray(R.array.films);
        persons = getResources().getStringArray(R.array.persons);

        films = new ArrayList<>();
        for (int i = 0; i < records.length; i++) {
            FilmItem film = new FilmItem(records[i], i);
            film.setFavorite(marked.contains(String.valueOf(i)));
            films.add(film);
        }

        loadCategory(1);
    }

    /**
     * Shows the films of category 1-7 as list type category - 1, each with its awarded person:
     * the person for 2-5, the director for 6 and the composer for 7.
     */
    public void loadCategory(int category) {
        this.category = category;
        inFavorites = false;

        List<FilmItem> list = new ArrayList<>();
        for (FilmItem film : films) {
            int person = film.containsCat(category);
            if (person == 0)
                continue;

            if (person > 0) {
                Person awarded = new Person(persons[person - 1]);
                if (category == 6)
                    film.setDirectorW(awarded);
                else if (category == 7)
                    film.setComposer(awarded);
                else
                    film.setPerson(awarded);
            }
            list.add(film);
        }
        show(list, category - 1);
    }

    void showFavorites() {
        inFavorites = true;

        List<FilmItem> list = new ArrayList<>();
        for (FilmItem film : films)
            if (film.isFavorite())
                list.add(film);

        show(list, 0);
    }

    // The adapter filters the list it is given in place, so each one gets a list of its own.
    void show(List<FilmItem> list, int type) {
        adapter = new FilmsAdapter(this, list, type);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Toggles the mark of the film at pos, saves the marked positions and returns the new mark.
     */
    public boolean putFavorite(int pos) {
        FilmItem film = films.get(pos);
        film.setFavorite(!film.isFavorite());

        StringSet marked = new StringSet();
        for (FilmItem item : films)
            if (item.isFavorite())
                marked.add(String.valueOf(item.getPos()));
        preferences.edit().putStringSet(FAVORITES, marked).apply();

        return film.isFavorite();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_category:
                SelectCategory.newInstance(category).show(getFragmentManager(), "category");
                break;
            case R.id.action_favorites:
                showFavorites();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
