/*
 * Drives MainActivity through Robolectric as a user would: the launcher activity is built fresh
 * before each test, and menu items, dialog buttons and list rows are clicked on real views. Rows
 * are read back from the RecyclerView's attached children as "name year" strings, with the person
 * added when a row has one. Helpers idle the main looper before reading views, because menus,
 * dialogs and filter results arrive through it. The favorites tests call start() again to rebuild
 * the activity and show that the marks are read back from SharedPreferences.
 */
package com.obrirex.oscarawards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Tall enough for every row of a category, as a user would scroll to them.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainActivityTest {

    /**
     * Category 1 rows in list order; their rows have no person view, so each is only name and
     * year.
     */
    private static final List<String> PICTURES = Arrays.asList("Titanic 1997", "The Silence of the Lambs 1991",
            "Forrest Gump 1994", "Million Dollar Baby 2004", "Chicago 2002");

    private MainActivity main;

    @Before
    public void start() throws Exception {
        // As the launcher does: the activity the manifest names for MAIN / LAUNCHER.
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest, so the cast below throws if the launcher activity is
        // not MainActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        main = (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void browseShowsCategoryOne() {
        // onCreate loads category 1, so this is the list before any choice.
        assertEquals(PICTURES, rows());
    }

    @Test
    public void chooseCategoryReloadsOnOkOnly() {
        // The dialog opens with the current category checked; picking six and then cancelling
        // leaves the list unchanged.
        View dialog = openCategories();
        assertTrue(((RadioButton) dialog.findViewById(R.id.one)).isChecked());
        assertEquals("Best Original Score", ((RadioButton) dialog.findViewById(R.id.seven)).getText().toString());
        dialog.findViewById(R.id.six).performClick();
        dialog.findViewById(R.id.cancel).performClick();
        assertEquals(PICTURES, rows());

        dialog = openCategories();
        dialog.findViewById(R.id.six).performClick();
        dialog.findViewById(R.id.ok).performClick();
        // Chicago drops out because it is not in category 6, and each remaining row now shows its
        // director.
        assertEquals(Arrays.asList("Titanic 1997 James Cameron", "The Silence of the Lambs 1991 Jonathan Demme",
                "Forrest Gump 1994 Robert Zemeckis", "Million Dollar Baby 2004 Clint Eastwood"), rows());
        // Reopening shows the dialog checks the category that is now loaded.
        assertTrue(((RadioButton) openCategories().findViewById(R.id.six)).isChecked());
    }

    @Test
    public void searchNarrowsAndClearingRestores() throws Exception {
        SearchView search = (SearchView) menu(main).findItem(R.id.action_search).getActionView();
        // Passing false does not submit, so only onQueryTextChange runs; "199" matches the three
        // 1990s years.
        search.setQuery("199", false);
        awaitRows(PICTURES.subList(0, 3));
        search.setQuery("hanks", false);
        // Nothing in the "hanks" row shows the match, so the filter checks more than the fields
        // the row displays.
        awaitRows(Arrays.asList("Forrest Gump 1994"));
        search.setQuery("", false);
        awaitRows(PICTURES);

        // loadCategory installs a new adapter, and the listener reads the adapter field on each
        // change, so the next query filters the new list.
        main.loadCategory(3);
        search.setQuery("swank", false);
        awaitRows(Arrays.asList("Million Dollar Baby 2004 Hilary Swank"));
    }

    @Test
    public void filterMatchesPersonOrComposerOnlyInTheirTypes() throws Exception {
        // Pat Quinn is both person and composer, yet only type 1 (category 2) and type 6 (category
        // 7) match; types 0 and 5 do not look at those fields.
        assertEquals(1, filtered(1, "quinn"));
        assertEquals(0, filtered(0, "quinn"));
        assertEquals(1, filtered(6, "quinn"));
        assertEquals(0, filtered(5, "quinn"));
        assertEquals(0, filtered(1, "nobody"));
    }

    @Test
    public void rowOpensDetailOfItsType() {
        DetailActivity detail = openRow(0);
        assertEquals("Titanic", text(detail, R.id.name));
        assertEquals("James Cameron", text(detail, R.id.director));
        assertEquals("Leonardo DiCaprio, Kate Winslet, Billy Zane", text(detail, R.id.starring));
        assertTrue(text(detail, R.id.synopsis).startsWith("A young aristocrat"));
        // Home-as-up is enabled, and clicking home finishes the detail screen.
        assertTrue((detail.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());

        main.loadCategory(3);
        detail = openRow(1);
        assertEquals("Million Dollar Baby", text(detail, R.id.name));
        assertEquals("Hilary Swank", text(detail, R.id.name_pers));
        assertEquals("Her second Best Actress award, five years after her first.", text(detail, R.id.comments));
        // In category 3 the composer view is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.composer).getVisibility());

        main.loadCategory(7);
        detail = openRow(1);
        assertEquals("Hans Zimmer", text(detail, R.id.name_pers));
        // The comments view holds two lines here, joined by a newline.
        assertEquals("His first Oscar, for the score of the film.\nCan You Feel the Love Tonight", text(detail, R.id.comments));
        assertEquals("Hans Zimmer, Elton John, Tim Rice", text(detail, R.id.composer));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.composer).getVisibility());

        // A configuration change restores the fragment; none is added beside it.
        detail = Robolectric.buildActivity(DetailActivity.class).setup().recreate().get();
        // A single child means the recreated activity reuses the restored fragment instead of
        // adding a second one.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.fragmentHolder)).getChildCount());
        assertEquals("Hans Zimmer", text(detail, R.id.name_pers));
    }

    @Test
    public void favoriteMarkTogglesAndSurvivesRestart() throws Exception {
        // Row 2 is Forrest Gump; each call opens a new detail screen, which reads the mark as it
        // stands.
        assertEquals(R.drawable.ic_favorite_border_black_24dp, toggleFavorite(2, false));
        assertEquals(R.drawable.ic_favorite_black_24dp, toggleFavorite(2, true));
        // Rebuilding runs onCreate again, which reads the saved marks back into each film.
        start();
        assertEquals(R.drawable.ic_favorite_black_24dp, toggleFavorite(2, false));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, toggleFavorite(2, true));
        start();
        assertEquals(R.drawable.ic_favorite_border_black_24dp, toggleFavorite(2, false));
    }

    @Test
    public void favoritesListMarkedFilmsUntilCategoryOk() {
        toggleFavorite(4, true);
        toggleFavorite(0, true);
        menu(main).performIdentifierAction(R.id.action_favorites, 0);
        assertTrue(main.inFavorites);
        // The favorites follow the film order, not the order in which they were marked: row 0
        // comes before row 4.
        assertEquals(Arrays.asList("Titanic 1997", "Chicago 2002"), rows());

        // Pressing OK without changing the choice still reloads category 1, because the favorites
        // were showing.
        openCategories().findViewById(R.id.ok).performClick();
        assertFalse(main.inFavorites);
        assertEquals(PICTURES, rows());
    }

    /** Opens the detail of the row, taps the heart if asked, and returns the heart's icon. */
    private int toggleFavorite(int row, boolean tap) {
        Menu menu = menu(openRow(row));
        if (tap)
            menu.performIdentifierAction(R.id.action_favorite, 0);
        // getCreatedFromResId tells which drawable the icon was built from, so filled and border
        // hearts can be told apart.
        return shadowOf(menu.findItem(R.id.action_favorite).getIcon()).getCreatedFromResId();
    }

    private int filtered(int type, String text) throws InterruptedException {
        // The adapter is built directly here, so only its type decides which fields the filter
        // checks.
        FilmItem film = new FilmItem("Name:Alpha;Year:1999;Director:Dee Vee;Starring:Sam Star;Category:2#1", 0);
        Person person = new Person("Name:Pat Quinn;Comments:none");
        film.setPerson(person);
        film.setComposer(person);
        // The list is a mutable copy because the adapter filters the list it is given.
        FilmsAdapter adapter = new FilmsAdapter(main, new ArrayList<>(Arrays.asList(film)), type);
        boolean[] done = {false};
        // The callback marks completion; the loop waits up to about 5 s (500 × 10 ms), idling the
        // looper so the result can be published.
        adapter.getFilter().filter(text, count -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            idle();
        }
        // After filtering this is 1 if the single film matched, else 0.
        return adapter.getItemCount();
    }

    // The filter runs on its own thread and publishes through the main looper.
    private void awaitRows(List<String> expected) throws InterruptedException {
        // rows() idles the looper on every pass, so results published late are picked up within
        // about 5 s.
        for (int i = 0; i < 500 && !rows().equals(expected); i++)
            Thread.sleep(10);
        assertEquals(expected, rows());
    }

    private List<String> rows() {
        idle();
        RecyclerView list = main.findViewById(R.id.films);
        List<String> rows = new ArrayList<>();
        // Only the attached children are read, which is why the tall screen qualifier matters.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String text = text(row, R.id.name) + " " + text(row, R.id.year);
            rows.add(row.findViewById(R.id.name_pers) == null ? text : text + " " + text(row, R.id.name_pers));
        }
        return rows;
    }

    private DetailActivity openRow(int index) {
        idle();
        RecyclerView list = main.findViewById(R.id.films);
        list.getChildAt(index).performClick();
        // The click starts DetailActivity through an intent; the detail screen is then built from
        // that captured intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        idle();
        return detail;
    }

    private View openCategories() {
        menu(main).performIdentifierAction(R.id.action_category, 0);
        idle();
        // The dialog is a framework fragment found by the "category" tag that MainActivity uses to
        // show it.
        return main.getFragmentManager().findFragmentByTag("category").getView();
    }

    private static Menu menu(Activity activity) {
        idle();
        // The options menu is read from the AppCompat toolbar that holds the action bar.
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task queued on the main looper before a view is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
