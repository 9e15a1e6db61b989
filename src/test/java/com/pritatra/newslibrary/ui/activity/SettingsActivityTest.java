/*
 * Robolectric tests that drive the settings screen through the real activities, then check what
 * the stored preferences change elsewhere. The path is always the same: launch HomeActivity,
 * select a drawer item, let the main looper run past the delayed navigation, and take the next
 * started intent. The test then either builds the target activity from that intent or checks the
 * intent's action and flags. Taps in the preference list write values through Preferences, so the
 * effect is asserted on newly built activities: the theme, the window's keep-screen-on flag, row
 * and image visibility, and the AnalyticsTracker log lines.
 */
package com.pritatra.newslibrary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import com.pritatra.newslibrary.R;
import com.pritatra.newslibrary.TestSupport;
import com.pritatra.newslibrary.data.repository.ArticleRepository;
import com.pritatra.newslibrary.data.repository.FavoritesRepository;
import com.pritatra.newslibrary.helper.manager.Preferences;
import com.pritatra.newslibrary.intent.IntentFactory;
import com.pritatra.newslibrary.model.Article;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Each test starts from the database state TestSupport.resetDatabase leaves, so favorites or
     * articles added by one test never show up in another test's lists.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.resetDatabase();
    }

    private static HomeActivity launchHome(Intent intent) {
        // setup() runs the full lifecycle up to a resumed, visible activity, so views, menus and
        // resume-time work exist when this returns; a null intent gives the activity Robolectric's
        // default intent.
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** Selects a drawer item; HomeActivity navigates 150 ms later. */
    private static Intent selectDrawerItem(HomeActivity home, int itemId) {
        home.onNavigationItemSelected(new RoboMenuItem(itemId));
        // Idling 200 ms covers the 150 ms posted navigation; idling less would leave no started
        // activity and the next line would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be read only once.
        return shadowOf(home).getNextStartedActivity();
    }

    private static SettingsActivity openSettings() {
        Intent intent = selectDrawerItem(launchHome(null), R.id.nav_settings);
        // The settings activity is built from the very intent the drawer produced, so it gets the
        // same extras and flags as in real navigation.
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static PreferenceFragment settingsFragment(SettingsActivity settings) {
        // The settings screen is a framework PreferenceFragment, so it is looked up in
        // getFragmentManager, not the support fragment manager.
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_fragment);
    }

    /** Taps the preference's row in the settings list. */
    private static void click(SettingsActivity settings, String key) {
        PreferenceFragment fragment = settingsFragment(settings);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Finds the row by identity with the Preference object, so the key must be shown in the
        // list; the scan has no other stop.
        int position = 0;
        while (list.getAdapter().getItem(position) != fragment.findPreference(key)) {
            position++;
        }
        // Goes through the ListView item-click path, which the framework preference screen turns
        // into the preference's own click: a checkbox toggles and is stored, and a link preference
        // starts its intent.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static int fragmentBackground(SettingsActivity settings) {
        // The fragment's root view must have a plain ColorDrawable background for this cast to
        // work.
        return ((ColorDrawable) settingsFragment(settings).getView().getBackground()).getColor();
    }

    private static int themeMode() {
        // A new Preferences instance reads what was persisted, not the state held by any running
        // activity.
        return new Preferences(RuntimeEnvironment.getApplication()).getThemeMode();
    }

    @Test
    public void settingsDrawerItemShowsPreferencesAndLinksAndUpCloses() {
        SettingsActivity settings = openSettings();

        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The toolbar shows the settings label as its title.
        assertEquals(settings.getString(R.string.action_settings), toolbar.getTitle().toString());
        PreferenceFragment fragment = settingsFragment(settings);
        // Each key must resolve in the fragment; the key is the assertion message, so a failure
        // names the missing preference.
        for (String key : new String[] {"prefKeepScreenOn", "prefShowDate", "prefShowDescription",
                "prefDisableImageLoading", "prefCleanupDays", "prefAboutRateApp", "prefPrivacyPolicy"}) {
            assertNotNull(key, fragment.findPreference(key));
        }

        // The rate entry starts a VIEW intent for the app's store page.
        click(settings, "prefAboutRateApp");
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pritatra.newslibrary",
                rate.getDataString());
        click(settings, "prefPrivacyPolicy");
        assertEquals(settings.getString(R.string.url_privacy_policy),
                shadowOf(settings).getNextStartedActivity().getDataString());

        // The up arrow is the toolbar's navigation button.
        ImageButton up = null;
        // Keeps the last ImageButton child of the toolbar; the navigation button is the only one
        // the test expects there.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                up = (ImageButton) toolbar.getChildAt(i);
            }
        }
        up.performClick();
        // Up finishes the activity instead of starting a new HomeActivity.
        assertTrue(settings.isFinishing());

        // A second instance is needed because the first is already finishing; back must finish it
        // too.
        SettingsActivity again = openSettings();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void switchThemeStoresNightModeAndRestartsHomeDark() {
        HomeActivity home = launchHome(null);
        // callGetThemeResId reports the theme the activity applied; with no stored mode it is the
        // day theme.
        assertEquals(R.style.CoreTheme, (int) shadowOf(home).callGetThemeResId());

        Intent restart = selectDrawerItem(home, R.id.nav_switch_theme);

        // Switching from day stores MODE_NIGHT_YES before the restart intent is sent.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, themeMode());
        assertTrue(home.isFinishing());
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must match exactly: the new task replaces the old one, so no activity with the
        // old theme stays in the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Launching from the restart intent reads the stored night mode and applies the dark
        // theme.
        assertEquals(R.style.CoreTheme_Dark, (int) shadowOf(launchHome(restart)).callGetThemeResId());
    }

    @Test
    public void storedModeChoosesThemeAndSettingsBackground() {
        SettingsActivity day = openSettings();
        assertEquals(R.style.CoreTheme, (int) shadowOf(day).callGetThemeResId());
        // In day mode the settings list uses the light card background colour.
        assertEquals(ContextCompat.getColor(day, R.color.cardBackgroundList), fragmentBackground(day));

        // Any mode other than night (here: follow the system) is shown as day and switches to night.
        new Preferences(RuntimeEnvironment.getApplication())
                .setThemeMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // FOLLOW_SYSTEM still yields the day theme.
        HomeActivity home = launchHome(null);
        assertEquals(R.style.CoreTheme, (int) shadowOf(home).callGetThemeResId());
        Intent restart = selectDrawerItem(home, R.id.nav_switch_theme);
        // The stored mode FOLLOW_SYSTEM is treated as day, so the switch sets night.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, themeMode());

        SettingsActivity night = openSettings();
        assertEquals(R.style.CoreTheme_Dark, (int) shadowOf(night).callGetThemeResId());
        // In night mode the settings list uses the dark card background colour.
        assertEquals(ContextCompat.getColor(night, R.color.cardBackgroundListDark), fragmentBackground(night));

        // From night the switch goes back to day.
        restart = selectDrawerItem(launchHome(restart), R.id.nav_switch_theme);
        // Switching from night stores MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, themeMode());
        assertEquals(R.style.CoreTheme, (int) shadowOf(launchHome(restart)).callGetThemeResId());
    }

    @Test
    public void keepScreenOnSettingAddsFlagOnResume() {
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking with the flag bit ignores all other window flags; the flag is off while the
        // preference keeps its default.
        assertEquals(0, launchHome(null).getWindow().getAttributes().flags & keepOn);

        click(openSettings(), "prefKeepScreenOn");

        // The flag is checked on a new HomeActivity, because it is applied when the activity
        // resumes.
        assertEquals(keepOn, launchHome(null).getWindow().getAttributes().flags & keepOn);
    }

    @Test
    public void analyticsLogsScreensAndEventsWithLabels() {
        // The label expected below is built from the third and first arguments, joined by a
        // hyphen.
        Article article = Article.create("Morning Ledger", "Top stories", "Rain", null, "Wet", "http://e/1", null);
        new FavoritesRepository(RuntimeEnvironment.getApplication()).add(article);
        // Clears earlier logs, so only lines from the steps below are counted, including the home
        // screen log written when it launches.
        ShadowLog.clear();

        Intent favorites = selectDrawerItem(launchHome(null), R.id.nav_saved_for_later);
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class, favorites).setup().get();
        rowAt(activity, 0).findViewById(R.id.row_article).performClick();

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsTracker")) {
            logged.add(item.msg);
        }
        // Only presence is checked; the order and any other logged lines do not matter.
        assertTrue(logged.toString(), logged.contains("screen: HomeActivity"));
        assertTrue(logged.toString(), logged.contains("event: action_edit / favorite_section_selected"));
        assertTrue(logged.toString(), logged.contains("event: action_view / article_selected / Rain-Morning Ledger"));
    }

    private static View rowAt(FavoriteActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.favorite_list);
        // A RecyclerView creates child rows only after layout, so it is laid out at a fixed size
        // that holds the first row; without this getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(position);
    }

    @Test
    public void rowsAndViewerFollowDateDescriptionAndImageSettings() {
        // The date and image URL are set so that the date, description and image views can show;
        // the image file does not exist, so only visibility is checked.
        Article article = Article.create("Morning Ledger", "Top stories", "Rain",
                "Mon, 02 Mar 2026 08:00:00", "Wet", "http://e/1", "file:///missing/rain.png");
        // The article goes into both the article store and favorites, so the favorites list and
        // the viewer built from this intent both have it.
        ArticleRepository.getInstance(RuntimeEnvironment.getApplication()).createOrUpdate(article);
        new FavoritesRepository(RuntimeEnvironment.getApplication()).add(article);
        Intent viewer = IntentFactory.articleViewerListIntent(RuntimeEnvironment.getApplication(),
                Collections.singletonList(article), 0);

        View row = rowAt(Robolectric.buildActivity(FavoriteActivity.class).setup().get(), 0);
        // With default settings the date and description rows show and the viewer shows the image
        // view.
        assertEquals(View.VISIBLE, row.findViewById(R.id.article_date).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.article_description).getVisibility());
        assertEquals(View.VISIBLE, Robolectric.buildActivity(ArticleViewerActivity.class, viewer).setup().get()
                .findViewById(R.id.article_image).getVisibility());

        SettingsActivity settings = openSettings();
        // Each click flips one checkbox from its default, which turns the date and description off
        // and turns image loading off.
        click(settings, "prefShowDate");
        click(settings, "prefShowDescription");
        click(settings, "prefDisableImageLoading");

        // New activities are built after the clicks, because rows and viewer read the settings
        // when they are created and bound.
        row = rowAt(Robolectric.buildActivity(FavoriteActivity.class).setup().get(), 0);
        assertEquals(View.GONE, row.findViewById(R.id.article_date).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.article_description).getVisibility());
        assertEquals(View.GONE, Robolectric.buildActivity(ArticleViewerActivity.class, viewer).setup().get()
                .findViewById(R.id.article_image).getVisibility());
    }
}
