/*
 * Robolectric tests for the main screen, the video list filled from a local Parse server, the
 * player and the cached ad unit. List tests create Video rows over the Parse REST API with addRow
 * and build the list with openList, which polls via waitFor until its loading dialog closes.
 * deleteRows removes those rows after each test. Ad behaviour is read from the Ads log lines
 * written by the stub ad classes.
 */
package com.mp3.livetvfastpakistanandindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.VideoView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.function.BooleanSupplier;

// Needs the Parse server of stubs/parse-server.sh; rows are made with its master key and deleted after each test.
@RunWith(RobolectricTestRunner.class)
public class VideoAppTest {

    /**
     * Parse REST endpoint of the Video class; a single row is addressed by appending /objectId.
     */
    private static final String SERVER = "http://127.0.0.1:1337/parse/classes/Video";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * objectIds of rows this test created, for deleteRows to remove.
     */
    private final List<String> rows = new ArrayList<>();

    @Test
    public void launcherShowsMainScreenWhoseButtonOpensTheList() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(Main_Zainattari.class, launch).setup().get();
        main.findViewById(R.id.audio).performClick();
        assertEquals(VideoListActivity_Zainattari.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cachedAdUnitComesBackAndOneTimeInFifteenNothing() {
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("id", "unit-7").commit();
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            seen.add(new Utils_Zainattari().get(app));
        }
        assertEquals(new HashSet<>(Arrays.asList("unit-7", "")), seen);
    }

    @Test
    public void failedLookupStoresNothingAndListUsesDefaultAdUnit() throws Exception {
        openList();
        assertTrue(waitFor(() -> ShadowLog.getLogsForTag("response").stream().anyMatch(l -> l.msg.equals("error"))));
        assertFalse(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).contains("id"));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("interstitial shown: YOUR_AD_UNIT_ID")));
    }

    @Test
    public void listShowsVideoRowsInSNoOrderWithTrimmedUrls() throws Exception {
        String title = "Video " + System.nanoTime();
        addRow(title + " b", " http://127.0.0.1/b.mp4 ", 2);
        addRow(title + " a", "http://127.0.0.1/a.mp4", 1);
        addRow(title + " c", null, 3);
        ListView list = openList().findViewById(R.id.list);
        int a = position(list, title + " a");
        int b = position(list, title + " b");
        assertTrue(a >= 0 && b > a);
        assertEquals("http://127.0.0.1/b.mp4", VideoListActivity_Zainattari.songsList.get(b).get("url"));
        assertEquals("", VideoListActivity_Zainattari.songsList.get(position(list, title + " c")).get("url"));
    }

    @Test
    public void tappingRowPlaysItsUrl() throws Exception {
        String title = "Video " + System.nanoTime();
        addRow(title, "http://127.0.0.1/c.mp4", 3);
        ListView list = openList().findViewById(R.id.list);
        int row = position(list, title);
        // Passes the position as the row id too; the click must start the player with that row's
        // URL.
        list.performItemClick(null, row, row);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayer_Zainattari.class.getName(), play.getComponent().getClassName());
        assertEquals("http://127.0.0.1/c.mp4", play.getStringExtra("url_video"));
    }

    @Test
    public void backFromListReturnsToMainScreenWithoutStackingIt() throws Exception {
        Activity list = openList();
        list.onBackPressed();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(Main_Zainattari.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(list.isFinishing());
    }

    @Test
    public void playerPlaysItsUrlOncePrepared() {
        Intent intent = new Intent(app, VideoPlayer_Zainattari.class).putExtra("url_video", "http://127.0.0.1/a.mp4");
        Activity player = Robolectric.buildActivity(VideoPlayer_Zainattari.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.surface_view));
        assertEquals("http://127.0.0.1/a.mp4", video.getVideoPath());
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    private Activity openList() throws InterruptedException {
        Activity list = Robolectric.buildActivity(VideoListActivity_Zainattari.class).setup().get();
        // The latest dialog being hidden is taken as the end of loading.
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
        return list;
    }

    /**
     * Linear search by title over the adapter's MP3_Zainattari items; returns -1 when no item
     * matches.
     */
    private static int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MP3_Zainattari) list.getAdapter().getItem(i)).getTitle().equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Polls up to 300 times, idling the main looper so posted work runs and sleeping 100 ms
     * between checks, so it waits about 30 s at most.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    private void addRow(String title, String url, int sNo) throws Exception {
        String body = new JSONObject().put("Title", title).put("URL", url).put("SNo", sNo).toString();
        rows.add(new JSONObject(call("POST", SERVER, body)).getString("objectId"));
    }

    @After
    public void deleteRows() throws Exception {
        for (String id : rows) {
            call("DELETE", SERVER + "/" + id, null);
        }
    }

    /**
     * Sends the Parse application id and master key, and sends a UTF-8 JSON body only when one is
     * given. The \A delimiter makes next() read the whole response.
     */
    private static String call(String method, String url, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID");
        http.setRequestProperty("X-Parse-Master-Key", "YOUR_PARSE_MASTER_KEY");
        if (body != null) {
            http.setRequestProperty("Content-Type", "application/json");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
