/*
 * Drives HomeActivity under Robolectric through the list, the pair pager, speech, sharing, font
 * choice, screen-size styles and the contact and other-apps screens. Helpers start the activity,
 * run pending main-looper work with idle so queued fragment transactions and posted callbacks
 * finish, and read views by id. The assertions rest on the bundled database: 36 pairs, with
 * "acommodate"/"accommodate" first and "accross"/"across" third.
 */
package com.solvavel.common_spelling_mistakes;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solvavel.common_spelling_mistakes.Helper.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the app, started from HomeActivity as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static void idle() {
        // Fragment commits and posted callbacks wait on the main looper, so without this the
        // screens and data asserted below would not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeActivity start() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static View row(HomeActivity activity, int i) {
        // getChildAt indexes laid-out children, not adapter positions; the rows used here sit at
        // the top of the list, so the two agree.
        return ((ListView) activity.findViewById(R.id.list)).getChildAt(i);
    }

    private static int cardColour(View row) {
        return ((ColorDrawable) row.findViewById(R.id.card).getBackground()).getColor();
    }

    private static View openedScreen(HomeActivity activity) {
        // Returns the view of whichever fragment last replaced the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static View openPair(HomeActivity activity, int i) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Position and id are both i; HomeActivity's listener reads only the position.
        list.performItemClick(row(activity, i), i, i);
        idle();
        return openedScreen(activity);
    }

    /** The one page the flip transformer leaves visible. */
    private static View shownPage(View screen) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager1);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                // A second visible page fails here, so every use of this helper also checks that
                // the flip hides all but the current page.
                assertEquals(null, shown);
                shown = pager.getChildAt(i);
            }
        }
        return shown;
    }

    private static void chooseMenuItem(HomeActivity activity, int id) {
        // performIdentifierAction is true only when the item was handled, so an id the activity
        // ignores fails the test.
        assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0));
        idle();
    }

    private static float spellingSize(HomeActivity activity) {
        return ((TextView) row(activity, 0).findViewById(R.id.wrongSpelling)).getTextSize();
    }

    private static Intent chosen(HomeActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing and email both go through a chooser; the intent that matters is the one carried
        // in EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void startListsPairsFromDatabaseColouredBySeen() {
        // Stores the seen flag for key spelling_1 before start. The colours expected below show
        // that keys follow list positions: seen row 1 takes light_red, unseen row 0 takes
        // light_red_shade.
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).setBoolean("spelling_1", true);
        HomeActivity activity = start();

        assertEquals(36, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("acommodate", text(row(activity, 0), R.id.wrongSpelling));
        assertEquals("accommodate", text(row(activity, 0), R.id.rightSpelling));
        assertEquals(activity.getResources().getColor(R.color.light_red_shade), cardColour(row(activity, 0)));
        assertEquals(activity.getResources().getColor(R.color.light_red), cardColour(row(activity, 1)));
    }

    @Test
    public void tappingPairShowsItsPageAndListShowsItSeenOnBack() {
        HomeActivity activity = start();
        View screen = openPair(activity, 2);

        assertEquals("accross", text(shownPage(screen), R.id.wrongSpelling));
        assertEquals("across", text(shownPage(screen), R.id.rightSpelling));
        // The counter is the index plus one over the pair count: index 2 gives "3/36". Opening the
        // pair already counts it as seen, so seen and unseen read 1 and 35.
        assertEquals("3/36", text(screen, R.id.total_count));
        assertEquals("Seen : 1", text(screen, R.id.seen_count));
        assertEquals("Unseen : 35", text(screen, R.id.unseen_count));

        // Popping the last entry fires HomeActivity's listener, which shows the list and redraws
        // the rows, so row 2 now has the seen colour.
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list).getVisibility());
        assertEquals(activity.getResources().getColor(R.color.light_red), cardColour(row(activity, 2)));
    }

    @Test
    public void arrowsStepThroughPairsAndHideAtTheEnds() {
        HomeActivity activity = start();
        View screen = openPair(activity, 0);
        View left = screen.findViewById(R.id.left_btn);
        View right = screen.findViewById(R.id.right_btn);
        // There is nothing before the first pair, so the left arrow is gone.
        assertEquals(View.GONE, left.getVisibility());

        // Each right click moves one page at once and marks the new pair seen, so the seen count
        // goes from 1 to 2 without an idle.
        right.performClick();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.pager1)).getCurrentItem());
        assertEquals("2/36", text(screen, R.id.total_count));
        assertEquals("Seen : 2", text(screen, R.id.seen_count));
        assertEquals("Unseen : 34", text(screen, R.id.unseen_count));
        assertEquals(View.VISIBLE, left.getVisibility());

        // 34 more clicks carry the pager from index 1 to 35, the last pair, and the right arrow
        // must still show before each one.
        for (int i = 2; i < 36; i++) {
            assertEquals(View.VISIBLE, right.getVisibility());
            right.performClick();
        }
        assertEquals("36/36", text(screen, R.id.total_count));
        assertEquals(View.GONE, right.getVisibility());

        // Stepping back unmarks nothing: all 36 pairs stay seen on returning to pair 35.
        left.performClick();
        assertEquals("35/36", text(screen, R.id.total_count));
        assertEquals("Seen : 36", text(screen, R.id.seen_count));
        assertEquals(View.VISIBLE, right.getVisibility());
    }

    @Test
    public void speakButtonSpeaksTheSelectedRightSpelling() {
        View screen = openPair(start(), 2);
        shownPage(screen).findViewById(R.id.text_to_speech).performClick();

        // Robolectric keeps the last TextToSpeech made, and its shadow records the text passed to
        // speak.
        TextToSpeech textToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("across", shadowOf(textToSpeech).getLastSpokenText());
    }

    @Test
    public void shareSendsThePairThroughAChooser() {
        HomeActivity activity = start();
        openPair(activity, 2).findViewById(R.id.share).performClick();

        Intent send = chosen(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String sent = send.getStringExtra(Intent.EXTRA_TEXT);
        // Only a substring is checked, so other text around the pair in the message does not
        // matter.
        assertTrue(sent, sent.contains("Wrong - accross\nRight - across"));
    }

    @Test
    public void fontDialogStoresLargeAndRestartsWithBiggerText() {
        HomeActivity activity = start();
        // Nothing stored gives the small style, as font1 does.
        float small = spellingSize(activity);
        chooseMenuItem(activity, R.id.font_size);
        // The dialog sits in the platform fragment manager, matching where HomeActivity shows it.
        View dialog = activity.getFragmentManager().findFragmentByTag("font").getView();
        assertTrue(((RadioButton) dialog.findViewById(R.id.font_small)).isChecked());

        dialog.findViewById(R.id.font_large).performClick();
        // "font3" under AppliedTheme is the stored mark of the large choice.
        assertEquals("font3", AppApplication.preferenceGetString("AppliedTheme", ""));
        // Robolectric does not record TaskStackBuilder's startActivitiesAsUser, so the restart is
        // played by starting HomeActivity again.
        assertTrue(spellingSize(start()) > small);
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void xlargeScreenUsesTheXlargeStyle() {
        HomeActivity activity = start();
        // Reads the spelling text size that the xlarge small style defines and expects the rows to
        // use exactly that, since the qualifier selects the xlarge resources.
        TypedArray style = activity.obtainStyledAttributes(R.style.FontSizeSmall_xlarge,
                new int[]{R.attr.spellingTextSize});
        assertEquals(style.getDimension(0, 0), spellingSize(activity), 0f);
    }

    @Test
    public void contactAddressOpensAnEmailChooser() {
        HomeActivity activity = start();
        chooseMenuItem(activity, R.id.contact_us);
        TextView email = (TextView) openedScreen(activity).findViewById(R.id.email);
        Spanned text = (Spanned) email.getText();
        // The address is a clickable span; calling its onClick directly does what tapping it
        // would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(email);

        Intent send = chosen(activity);
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[]{"support@contact.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void otherAppsShowsTheListAndOpensStoreLinks() throws Exception {
        File links = File.createTempFile("links", ".json");
        // The children are written b before a. The grid listing First then Second shows that it
        // follows key order, not file order.
        Files.write(links.toPath(), ("{\"links\": {"
                + "\"b\": {\"name\": \"Second\", \"link\": \"https://store.example/details?id=b\", \"img\": \"file:///b.png\"},"
                + "\"a\": {\"name\": \"First\", \"link\": \"https://store.example/details?id=a\", \"img\": \"file:///a.png\"}}}").getBytes());
        // The data source reads its links from the file this property names.
        System.setProperty("firebase.data", links.getPath());
        try {
            HomeActivity activity = start();
            chooseMenuItem(activity, R.id.other_apps);
            GridView grid = (GridView) openedScreen(activity).findViewById(R.id.grid_view);
            assertEquals(2, grid.getAdapter().getCount());
            assertEquals("First", text(grid.getAdapter().getView(0, null, grid), R.id.textView));
            assertEquals("Second", text(grid.getAdapter().getView(1, null, grid), R.id.textView));

            grid.performItemClick(null, 1, 1);
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // A referrer query is appended to the store link and URL-encoded, so its "=" becomes
            // "%3D".
            assertEquals("https://store.example/details?id=b&referrer=utm_source%3DCommon_Spelling_Mistakes",
                    view.getDataString());

            // With checkActivities on, starting an intent that no activity resolves fails, and the
            // screen answers that with the toast below.
            shadowOf(activity.getApplication()).checkActivities(true);
            grid.performItemClick(null, 1, 1);
            assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());

            // Back from another screen: the view is made again and lists each app once.
            chooseMenuItem(activity, R.id.contact_us);
            // Returning rebuilds the view; a count of 2 again shows that links from the earlier
            // load were not added a second time.
            activity.onBackPressed();
            idle();
            assertEquals(2, ((GridView) openedScreen(activity).findViewById(R.id.grid_view)).getAdapter().getCount());

            // Back before the links arrive: they reach no screen.
            activity.onBackPressed();
            // No idle comes between opening and Back. executePendingTransactions makes the screen
            // at once, while its posted link callbacks wait on the looper until the idle after
            // Back.
            assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(R.id.other_apps, 0));
            activity.getSupportFragmentManager().executePendingTransactions();
            activity.onBackPressed();
            idle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.list).getVisibility());
        } finally {
            // Clearing the property keeps the temporary data file out of other tests.
            System.clearProperty("firebase.data");
        }
    }
}
