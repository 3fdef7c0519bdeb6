/*
 * Binds a list of FilmItem rows to a RecyclerView, opens DetailActivity when a row is tapped and
 * filters the rows by a search string. items is the list shown and is the same list object the
 * caller passed in; fullList is a copy taken at construction, and every filter pass starts from
 * it. type picks the row layout, the person name a row shows and the fields the text search
 * checks, and it is passed on to DetailActivity.
 */
package com.obrirex.oscarawards;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class FilmsAdapter extends RecyclerView.Adapter<FilmsAdapter.FilmViewHolder>
        implements ItemClickListener, Filterable {

    List<FilmItem> items;
    Context context;
    /**
     * 0 for plain films; 1 to 4 use getPerson, 5 uses getDirectorW and 6 uses getComposer.
     */
    int type;
    /**
     * A snapshot of the constructor's list: later additions to the caller's list don't reach it,
     * and filtering never changes it.
     */
    List<FilmItem> fullList;

    public static class FilmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView name;
        public TextView name_pers;
        public TextView year;
        public AdView adView;

        public ItemClickListener listener;


        public FilmViewHolder(View itemView, ItemClickListener listener, int type) {

            super(itemView);
            this.listener = listener;

            name = (TextView) itemView.findViewById(R.id.name);
            year = (TextView) itemView.findViewById(R.id.year);
            adView = (AdView) itemView.findViewById(R.id.adView);
            // name_pers only exists in film_person_item, so for type 0 it stays null and
            // onBindViewHolder leaves it alone.
            if (type > 0 )
                name_pers = (TextView) itemView.findViewById(R.id.name_pers);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition gives the row's current position, which indexes the filtered
            // items list.
            listener.onItemClick(v,getAdapterPosition());

        }
    }

    public FilmsAdapter(Context context, List<FilmItem> items, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
        fullList = new ArrayList<>();
        fullList.addAll(items);
    }

    /**
     * Takes effect for holders created and rows bound after the call; it does not notify the
     * adapter.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public FilmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        if (type == 0){

            v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.film_item, parent,false );

        }

        else{
            v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.film_person_item, parent,false );
        }


        return new FilmViewHolder(v,this, type);
    }


    @Override
    public void onBindViewHolder(FilmViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        // Concatenating with an empty string turns the int into text, so a year that failed to
        // parse shows as -1.
        holder.year.setText("" + items.get(position).getYear());
        AdRequest adRequest = new AdRequest.Builder().build();
        // An ad request is built and loaded each time a row is bound, including when a holder is
        // reused.
        holder.adView.loadAd(adRequest);

        if (type >0 && type < 5)
            holder.name_pers.setText(items.get(position).getPerson().getName());
        else if(type == 5)
            holder.name_pers.setText(items.get(position).getDirectorW().getName());
        else if(type == 6)
            holder.name_pers.setText(items.get(position).getComposer().getName());
    }

    @Override
    public int getItemCount() {

        return items.size();
    }


    @Override
    public void onItemClick(View view, int position) {
        // context must be the MainActivity, since launch casts it; the item is taken from the
        // filtered list.
        DetailActivity.launch((MainActivity) context,items.get(position),type);

    }

    @Override
    public Filter getFilter() {

        return itemsFilter;
    }

    private Filter itemsFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on the Filter's worker thread and reads only fullList; items changes only in
            // publishResults.
            List<FilmItem> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(fullList);
            } else {

                String filterPattern = constraint.toString().toLowerCase().trim();

                try{
                    String val;
                    // Used only as a test: a pattern that parses as an int selects the year
                    // search, so '194' keeps 1943 and 1949. A digit string too large for an int
                    // throws here and falls through to the text search.
                    Integer.parseInt(filterPattern);

                    for (FilmItem item : fullList) {
                        val = String.valueOf(item.getYear());
                        if (val.contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }

                }
                catch(Exception e){


                    // Checks the name, then the director, then the type's person name, then each
                    // star, and stops at the first match, so an item is added at most once. No
                    // person name is checked for type 5.
                    for (FilmItem item: fullList) {

                        if (item.getName().toLowerCase().trim().contains(filterPattern)) {
                            filteredList.add(item);
                            continue;
                        }
                        else if (item.getDirector().toLowerCase().trim().contains(filterPattern)) {
                            filteredList.add(item);
                            continue;
                        }

                        else if (type > 0 && type < 5 &&
                                item.getPerson().getName().trim().toLowerCase().contains(filterPattern))  {

                            filteredList.add(item);
                            continue;
                        }

                        else if (type == 6 &&
                                item.getComposer().getName().trim().toLowerCase().contains(filterPattern.trim().toLowerCase()))  {

                            filteredList.add(item);
                            continue;
                        }


                        else {
                            for (int i = 0; i < item.getStarrings().length; i++) {

                                String val = item.getStarrings()[i];
                                if (val.toLowerCase().trim().contains(filterPattern)) {
                                    filteredList.add(item);
                                    break;
                                }
                            }
                        }


                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Refills the caller's list in place instead of replacing it, so getItemCount and
            // onItemClick both see the filtered rows.
            items.clear();
            items.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
