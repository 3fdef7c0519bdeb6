/*
 * Displays the plain film view used when DetailActivity's type is 0, filling the name, director,
 * starring and synopsis fields from the static DetailActivity.film.
 */
package com.obrirex.oscarawards;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FilmFragment extends Fragment{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.film_fragment, container, false);
        // The film comes from the static field set by DetailActivity.launch, not from fragment
        // arguments.
        FilmItem film = DetailActivity.film;
        TextView t = (TextView) v.findViewById(R.id.name);
        t.setText(film.getName());
        t = (TextView) v.findViewById(R.id.director);
        t.setText(film.getDirector());
        t = (TextView) v.findViewById(R.id.starring);
        t.setText(film.getStarring());
        t = (TextView) v.findViewById(R.id.synopsis);
        t.setText(film.getSynopsis());
        return v;
    }

}
