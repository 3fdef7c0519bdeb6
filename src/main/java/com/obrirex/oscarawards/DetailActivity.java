/*
 * Shows the details of one film picked in MainActivity's list and lets the user toggle it as a
 * favorite. launch records the calling MainActivity, the film and a type code in static fields,
 * then starts this activity. onCreate reads type and adds either FilmFragment (type 0) or
 * FilmPersonFragment (any other value), and both fragments read film from here. The favorite menu
 * action goes back to the stored MainActivity through putFavorite.
 */
package com.obrirex.oscarawards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class DetailActivity extends AppCompatActivity{

    /**
     * Static so that this activity and its fragments can read them without intent extras; each
     * launch overwrites the previous values, and onCreate needs type and film to be set before it
     * runs.
     */
    public static MainActivity main;
    public static FilmItem film;
    public static int type;

    public static void launch(Activity activity,FilmItem fitem, int t){
        Intent intent = getLaunchIntent(activity);
        // The cast throws unless the caller is a MainActivity.
        main = (MainActivity) activity;
        activity.startActivityForResult(intent,1);
        type = t;
        film = fitem;

    }

    public static Intent getLaunchIntent(Context c){
        return new Intent(c, DetailActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (getSupportActionBar()!=null)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState != null)
            return;

        // Type 0 is a plain film entry; every other type shows the film together with the Person
        // that FilmPersonFragment picks.
        if (type == 0) {
            FilmFragment filmFragment = new FilmFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragmentHolder, filmFragment, null);
            fragmentTransaction.commit();


        }
        else{
            FilmPersonFragment filmPersonFragment = new FilmPersonFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragmentHolder, filmPersonFragment, null);
            fragmentTransaction.commit();
        }





    }

    public boolean putFavorite(int pos) {
        // Delegates to the MainActivity stored by launch; the returned value is taken as the
        // film's new favorite state.
        return main.putFavorite(pos);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_favorite:
                // Toggles the film by its list position and sets the icon to filled or outline to
                // match the returned state.
                boolean ismarked = putFavorite(film.getPos());
                if (ismarked)
                    item.setIcon(R.drawable.ic_favorite_black_24dp);
                else
                    item.setIcon(R.drawable.ic_favorite_border_black_24dp);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_detail, menu);
        // Item 0 of menu_detail is treated as the favorite action; films not marked favorite keep
        // its default icon.
        if (film.isFavorite())
            menu.getItem(0).setIcon(R.drawable.ic_favorite_black_24dp);

        return true;
    }

}
