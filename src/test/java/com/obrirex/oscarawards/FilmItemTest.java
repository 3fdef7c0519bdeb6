/*
 * Checks that FilmItem turns a record of Key:Value fields split by semicolons into its getters and
 * category lookups, and that Person reads its name and comments the same way.
 */
package com.obrirex.oscarawards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FilmItemTest {

    @Test
    public void parsesRecordAndCategories() {
        FilmItem film = new FilmItem("Name:Up;Year:2009;Director:Pete Docter;Starring:Ed Asner, Jordan Nagai;"
                + "Synopsis:An old man flies his house.;Category:1%7#2;Composer:Michael Giacchino;Soundtrack:Married Life", 4);

        assertEquals("Up", film.getName());
        assertEquals(2009, film.getYear());
        assertEquals("Pete Docter", film.getDirector());
        // The expected second name keeps its leading space, so the starring list comes back
        // untrimmed after the comma.
        assertArrayEquals(new String[]{"Ed Asner", " Jordan Nagai"}, film.getStarrings());
        assertEquals("Married Life", film.getSoundtrack());
        assertEquals(4, film.getPos());
        // Listed without a person, listed with person 2, not listed.
        assertEquals(-1, film.containsCat(1));
        // The "7#2" entry of "1%7#2" is what gives person 2 for category 7.
        assertEquals(2, film.containsCat(7));
        assertEquals(0, film.containsCat(6));
    }

    @Test
    public void missingOrSpacedYearGivesMinusOne() {
        // With no Starring field the getter gives an empty array rather than null.
        FilmItem film = new FilmItem("Name:A;Year:;Category:3#1", 0);
        assertEquals(-1, film.getYear());
        assertEquals(0, film.getStarrings().length);
        assertEquals(1, film.containsCat(3));
        // A space before the number also gives -1, as the empty value above does.
        assertEquals(-1, new FilmItem("Name:B;Year: 1999;Category:1", 1).getYear());
    }

    @Test
    public void personParsesNameAndComments() {
        Person person = new Person("Name:Ann Roth;Comments:Won for costumes");
        assertEquals("Ann Roth", person.getName());
        assertEquals("Won for costumes", person.getComments());
    }
}
