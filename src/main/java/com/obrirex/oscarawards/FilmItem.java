/*
 * Holds one film parsed from a ';'-separated text record of 'Key:value' entries, along with its
 * list position, a favorite flag and Person objects that are attached later through setters. The
 * constructor sets pos and an empty starrings array before parsing, so a record without a Starring
 * entry still yields a usable array. Every item starts out not favorite, and Category entries
 * become (category, number) pairs that containsCat searches.
 */
package com.obrirex.oscarawards;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FilmItem {

    private String name;
    private int year;
    /**
     * Pairs of a category number and a second number taken after '#', with -1 when there is none;
     * null until a Category entry is parsed.
     */
    private List<Pair<Integer,Integer>> categories;
    private String director;
    private String starring;
    private String synopsis;
    private String[] starrings;
    private Person person;
    private Person directorW;
    private boolean favorite;
    private int pos;
    private String composers;
    private String soundtrack;
    private Person composer;


    public FilmItem(String item,int pos){

        starrings=new String[0];
        this.pos = pos;
        parseItem(item);
        this.favorite = false;

    }

    /**
     * Each ';' piece is split on ':' and only the first value part is kept, so 'Synopsis:Ends at
     * 5:30' stores 'Ends at 5'. Keys are trimmed but values are not, unknown keys are skipped, and
     * a repeated key overwrites the earlier value.
     */
    void parseItem(String item) {

        String [] elems = item.split(";");


        for(int i = 0; i< elems.length;i++) {

            String []line = elems[i].split(":");

            String key = line [0].trim();

            if (key.compareTo("Name") == 0){

                // A recognised key with no ':' gives a one-element line, so line[1] throws here
                // and in every other branch except Year.
                name = line[1];

            }
            else if(key.compareTo("Year") == 0){
                // A missing or non-numeric year is caught and stored as -1; 'Year: 1943' also
                // gives -1, because the untrimmed value keeps its leading space.
                int val = -1;

                try{
                    val = Integer.parseInt(line[1]);
                }
                catch(Exception e) {}

                year = val;

            }

            else if(key.compareTo("Director") == 0){

                director = line[1];

            }
            else if(key.compareTo("Synopsis") == 0){

                synopsis = line[1];

            }
            else if(key.compareTo("Starring") == 0){

                // Names are split on ',' without trimming, so 'A, B' gives 'A' and ' B';
                // FilmsAdapter's filter trims each name before matching.
                starrings = line[1].split(",");
                starring = line[1];
            }
            else if(key.compareTo("Category") == 0){

                parseCategories(line[1]);

            }
            else if(key.compareTo("Composer") == 0){

                composers = line[1];

            }
            else if(key.compareTo("Soundtrack") == 0){

                soundtrack = line[1];

            }
        }


    }

    /**
     * Returns the second value of the first pair whose category equals cat, or 0 when none
     * matches; a matching entry written without '#' returns -1. Requires categories to have been
     * created by a Category entry.
     */
    public int containsCat (int cat) {

        for (int i=0; i< categories.size(); i++)
            if (categories.get(i).first == cat)
                return categories.get(i).second;

        return 0;


    }

    /**
     * '3#2%7' becomes (3,2) and (7,-1): '%' separates entries and '#' separates a category from
     * its second number. Unlike Year, a non-numeric part throws NumberFormatException out of the
     * constructor. Each call replaces the whole list.
     */
    void parseCategories(String cat) {

        String [] cats = cat.split("%");
        categories = new ArrayList<>();
        String cat1;

        if (cats.length>0) {
            for (int i = 0; i < cats.length; i++) {

                String[] elems = cats[i].split("#");


                if (elems.length>0) {

                    cat1 = elems[0].trim();
                    int val1 = -1;

                    if (elems.length>1) {

                        String person = elems[1].trim();
                        val1 = Integer.parseInt(person);

                    }
                    int val = Integer.parseInt(cat1);
                    categories.add(new Pair<Integer, Integer>(val, val1));


                }
                else{
                    cat1 = cats[i].trim();
                    int val = Integer.parseInt(cat1);
                    categories.add(new Pair<Integer, Integer>(val, -1));

                }
            }

        }
        else{

            cat1 = cat.trim();
            int val = Integer.parseInt(cat1);
            categories.add(new Pair<Integer, Integer>(val, -1));
        }
    }





    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public List<Pair<Integer, Integer>> getCategories() {
        return categories;
    }


    public String getDirector() {
        return director;
    }

    public String getSynopsis() {
        return synopsis;
    }


    public String[] getStarrings() {
        return starrings;
    }

    public Person getPerson() {
        return person;
    }

    public Person getDirectorW() {
        return directorW;
    }

    public void setDirectorW(Person directorW) {
        this.directorW = directorW;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }
    public String getStarring() {
        return starring;
    }


    public String getSoundtrack() {
        return soundtrack;
    }

    public String getComposers() {
        return composers;
    }

    public void setComposer(Person composer) {
        this.composer = composer;
    }
    public Person getComposer() {
        return composer;
    }
}
