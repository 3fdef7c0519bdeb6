/*
 * Displays a film together with one Person chosen by DetailActivity.type, and loads a banner ad.
 * Types below 5 use the film's person and type 5 uses directorW. Anything above 5 uses the
 * composer, reveals the composer views and appends the soundtrack to the comments.
 */
package com.obrirex.oscarawards;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FilmPersonFragment  extends Fragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.film_person_fragment, container, false);
        FilmItem film = DetailActivity.film;
        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        TextView t = (TextView) v.findViewById(R.id.name);
        t.setText(film.getName());
        t = (TextView) v.findViewById(R.id.director);
        t.setText(film.getDirector());
        t = (TextView) v.findViewById(R.id.synopsis);
        t.setText(film.getSynopsis());
        Person person;
        // Holds text to append after the person's comments; it stays empty except in the composer
        // case.
        String text_comment = "";
        if (DetailActivity.type < 5) {
            person = film.getPerson();

        }
        else if(DetailActivity.type == 5) {

            person = film.getDirectorW();

        }
        else {
            person = film.getComposer();


            TextView  comp = (TextView) v.findViewById(R.id.comp);
            comp.setVisibility(View.VISIBLE);
            t = (TextView) v.findViewById(R.id.composer);
            t.setVisibility(View.VISIBLE);
            t.setText(film.getComposers());
            // With comments 'Won' and soundtrack 'Theme', the text shown is 'Won' and 'Theme' on
            // two lines.
            text_comment = text_comment + "\n" + film.getSoundtrack();
        }
        t = (TextView) v.findViewById(R.id.name_pers);
        // The chosen Person must have been set on the film, or this call throws.
        t.setText(person.getName());
        t = (TextView) v.findViewById(R.id.comments);
        text_comment = person.getComments() + text_comment;
        t.setText(text_comment);
        return v;
    }
}
