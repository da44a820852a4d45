/*
 * Drives the app inside Robolectric from a step file and prints what each screen shows.
 * Robolectric only records the activities an app starts, so this class keeps its own back stack of
 * activity controllers. launch pushes and sets up an activity; settle runs the main looper in
 * slices and calls follow, which turns recorded starts into launches, permission prompts or
 * outside requests, and pops finished activities while passing their results down. perform carries
 * out one step, after which run prints pending page answers and the screen. The allow, deny and
 * pick steps act on state that follow recorded earlier: promptCode, waitingFor and outsideRequest.
 */
package app.harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.hybrid.HybridEngine;

import com.didi.sdk.push.HuaweiPushService;
import com.didi.zxing.camera.CameraStandIn;
import com.huawei.hms.push.HmsMessageService;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/**
 * The start command's host (run by ./run, not by the test suite): the manifest's application starts,
 * then the launcher (or a named activity), and the steps in the file named by -Dsteps.file, one a line:
 * start <activity class> [extra=value ...] | click <id name or text>[#n] (a list's item: its item click; #n: the n-th such
 * view on screen) | type <id name or hint> <text or sms:phone> | back | wait <ms> |
 * shot <file.png> | js <module> <method> <json>, and the device's or another app's part: allow | deny (the permission
 * prompt) | gps <lat> <lng> | camera <png file | none> | pick <png file | cancel> (the app started for a result: the
 * device's camera and gallery apps, among others) | photos <png file> ... (the device's photos, in its media store) |
 * install <package> | push <topic> <base64 payload> | vendor mi passthrough|clicked <json> | vendor huawei message <json> |
 * vendor huawei token <token> (the vendor push services) | network off|on, and the web engine's part on the top screen's
 * page: page finished | page error <code> | page link <url> | page file (its file input). After each step the main looper runs on, started
 * activities are followed, and the screen is printed; a page's answer that comes later is printed when it comes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppRunner.EngineWebView.class)
public class AppRunner {

    /**
     * The back stack, with the top activity at the head: push and peek work on the top, and
     * iteration runs from top to bottom.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The request code each activity was launched with. follow passes a finished activity's result
     * to the one below only when this code is zero or more; -1 marks a plain start.
     */
    private final java.util.Map<ActivityController<?>, Integer> requestCodes = new java.util.HashMap<>();
    /**
     * How many toasts print has already reported, so the latest toast is printed once, when the
     * count has grown.
     */
    private int toastsSeen;
    /** The page calls not answered yet: call id to "module method". */
    private final Map<String, String> unanswered = new LinkedHashMap<>();
    /** The activity waiting on an app outside this one, and what it asked for. */
    private ActivityController<? extends Activity> waitingFor;
    /**
     * The intent exactly as the waiting activity started it: pick reads its action and output uri,
     * and hands it back along with the result.
     */
    private Intent outsideRequest;

    /**
     * Runs as the only test of a Robolectric run, so the manifest's application has already been
     * created and started when this body begins.
     */
    @Test
    public void run() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application " + app.getClass().getName() + " started (backend " + BackendServer.get().url() + ")");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both location providers are switched on before any screen starts, so screens that check
        // provider state find them enabled, and the fixes of gps steps arrive on an enabled
        // provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Camera and gallery activities of other packages are registered so that implicit picture
        // intents resolve outside this package, which follow then treats as requests to an outside
        // app.
        cameraAndGallery(app.getPackageManager());
        List<String> steps = new ArrayList<>();
        String file = System.getProperty("steps.file");
        // With no property, or a path with no file, the step list stays empty and the run ends
        // after the launcher screen is printed.
        if (file != null && Files.exists(Paths.get(file))) {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                // Blank lines are skipped and each step is trimmed, so indentation in the file
                // does not matter.
                if (!line.trim().isEmpty()) {
                    steps.add(line.trim());
                }
            }
        }
        // The launcher starts only when the first step is not a start step; a file that begins
        // with "start Home" opens that activity instead.
        if (steps.isEmpty() || !steps.get(0).startsWith("start ")) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
            if (info == null) {
                System.out.println("no MAIN/LAUNCHER activity is declared yet: stopped after the application's start");
                return;
            }
            try {
                // The class is loaded first, so a launcher that the manifest declares but that is
                // not compiled yet ends the run with a message rather than a failure inside
                // launch.
                Class.forName(info.activityInfo.name);
            } catch (ClassNotFoundException e) {
                System.out.println("the launcher " + info.activityInfo.name + " is not built yet: stopped after the application's start");
                return;
            }
            try {
                // setClassName makes the intent explicit; the null request code means nothing is
                // stored for it in requestCodes.
                launch(launcher.setClassName(app, info.activityInfo.name), null);
                settle(2000);
            } catch (Exception | Error e) {
                // Errors are caught as well, so a crash in the first screen is printed with its
                // trace and the steps still run.
                report("start failed", e);
            }
            print();
        }
        // System.exit (an app restarting itself) is trapped: the process's activities end, and what it started goes on
        SecurityManager before = System.getSecurityManager();
        // Installed after the launcher's start and kept for all the steps. checkExit throws a
        // SecurityException carrying "exit <status>" instead of letting the JVM stop, and the
        // empty checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        for (String step : steps) {
            System.out.println("> " + step);
            try {
                perform(step);
            } catch (Exception | Error e) {
                Throwable exit = e;
                // The exit exception may arrive wrapped, for example as the cause of another
                // exception, so the cause chain is walked until a SecurityException whose message
                // starts with "exit " turns up.
                while (exit != null && !(exit instanceof SecurityException && String.valueOf(exit.getMessage()).startsWith("exit "))) {
                    exit = exit.getCause();
                }
                if (exit == null) {
                    report("step failed", e);
                } else {
                    System.out.println("process " + exit.getMessage() + ": its activities end, the activity it started comes up");
                    // Every activity on the stack is taken down, as the end of the process would
                    // do; settle then lets follow launch whatever the app started before exiting.
                    while (!stack.isEmpty()) {
                        stack.pop().pause().stop().destroy();
                    }
                    settle(2000);
                }
            }
            // Answers to earlier js steps that have arrived since are printed before the screen,
            // each one once.
            printAnswers();
            print();
        }
        System.setSecurityManager(before);
    }

    private void perform(String step) throws Exception {
        // The first word picks the step and the trimmed rest is its argument; a bare word such as
        // back gets an empty argument.
        String[] parts = step.split(" ", 2);
        String arg = parts.length > 1 ? parts[1].trim() : "";
        switch (parts[0]) {
            case "start": {
                // Each word after the class becomes a string extra split at its first '=', so
                // user=a=b puts "user" -> "a=b". A word with no '=' makes substring throw, which
                // run reports as a failed step.
                String[] words = arg.split(" ");
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), words[0]);
                for (String extra : Arrays.copyOfRange(words, 1, words.length)) {
                    int eq = extra.indexOf('=');
                    intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
                }
                launch(intent, null);
                settle(2000);
                break;
            }
            case "click": {
                View view = find(root(), arg);
                // The key is first tried whole, so a view whose text really is OK#2 wins; only
                // after that is OK#2 read as the second visible view named OK.
                if (view == null && arg.matches(".+#\\d+")) {
                    view = nth(root(), arg.substring(0, arg.lastIndexOf('#')), Integer.parseInt(arg.substring(arg.lastIndexOf('#') + 1)));
                }
                if (view == null) {
                    throw new IllegalArgumentException("no view " + arg);
                }
                // A tap on a label reaches the nearest clickable ancestor. The climb stops below
                // an AdapterView, because the list handles the clicks of its items.
                while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                    // an item of a list (a dialog's items, any AdapterView): its list performs the item's click, as a tap does
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    // The list finds the item's position from the view, and the item id comes from
                    // its adapter at that position.
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
                settle(1000);
                break;
            }
            case "type": {
                String[] field = arg.split(" ", 2);
                View view = find(root(), field[0]);
                // find also matches by text or hint, so an empty field can be named by its hint.
                // Any TextView is accepted, not only an EditText.
                if (!(view instanceof TextView)) {
                    throw new IllegalArgumentException("no text field " + field[0]);
                }
                // With no text after the field name, the field is set to an empty string.
                String text = field.length > 1 ? field[1] : "";
                // sms:<phone> types the code the passport stand-in last texted to that phone, as its user reads it
                ((TextView) view).setText(text.startsWith("sms:") ? backend.PassportEndpoints.lastCode(text.substring(4)) : text);
                settle(100);
                break;
            }
            case "back": {
                // A dialog over the top activity gets the back press first; with neither a dialog
                // nor an activity, nothing is pressed.
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (!stack.isEmpty()) {
                    stack.peek().get().onBackPressed();
                }
                settle(1000);
                break;
            }
            case "wait":
                settle(Long.parseLong(arg));
                break;
            case "shot": {
                View view = root();
                // Each side is at least 1 pixel because createBitmap refuses a zero size, so a
                // view that is not laid out yet still gives a 1x1 file.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(arg)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + arg);
                break;
            }
            case "js": {
                // js <module> <method> <json>: the call a script on the current page makes, and its answer
                String[] call = arg.split(" ", 3);
                // A missing method defaults to an empty name and a missing argument to an empty
                // JSON object; a null id means no page took the call.
                String id = HybridEngine.call(call[0], call.length > 1 ? call[1] : "", call.length > 2 ? call[2] : "{}");
                if (id == null) {
                    throw new IllegalStateException("no web page open");
                }
                settle(1000);
                // an answer that waits on the network: up to 5 s more
                for (int i = 0; i < 250 && HybridEngine.getAnswer(id) == null; i++) {
                    Thread.sleep(20);
                    settle(0);
                }
                String answer = HybridEngine.getAnswer(id);
                System.out.println("js answer: " + (answer != null ? shorten(answer) : "(none yet)"));
                if (answer == null) {
                    // An unanswered call is remembered with its module and method, so printAnswers
                    // can label it when the answer arrives.
                    unanswered.put(id, call[0] + " " + (call.length > 1 ? call[1] : ""));
                }
                break;
            }
            case "page": {
                // the web engine's part on the top screen's page: finished | error <code> | link <url> | file
                String[] event = arg.split(" ", 2);
                // The first visible web view in tree order is taken as the page, so on a screen
                // with two web views the one earlier in the tree is used.
                List<View> pages = visible(root(), view -> view instanceof WebView, new ArrayList<>());
                WebView page = pages.isEmpty() ? null : (WebView) pages.get(0);
                if (page == null) {
                    throw new IllegalStateException("no web page on the screen");
                }
                WebViewClient client = shadowOf(page).getWebViewClient();
                String url = page.getUrl();
                if (event[0].equals("finished")) {
                    // finished sends both callbacks, in the order a real load does, for the URL
                    // the view holds now.
                    client.onPageStarted(page, url, null);
                    client.onPageFinished(page, url);
                } else if (event[0].equals("error")) {
                    // The code is parsed from the step: page error -2 reports code -2 with the
                    // description "net error -2".
                    client.onReceivedError(page, Integer.parseInt(event[1]), "net error " + event[1], url);
                } else if (event[0].equals("link")) {
                    // When the client does not take the link over, the web view follows it, and
                    // the URL is pushed as the newest history entry.
                    if (!client.shouldOverrideUrlLoading(page, event[1])) {
                        shadowOf(page).pushEntryToHistory(event[1]);
                    }
                } else if (event[0].equals("file")) {
                    // The app's chrome client is asked to show a file chooser. The callback plays
                    // the page and prints the uris it is given, and the chooser params are null.
                    boolean shown = shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris ->
                            System.out.println("page receives: " + (uris == null ? "null" : Arrays.toString(uris))), null);
                    System.out.println(shown ? "(file chooser shown by the app)" : "(no file chooser: the page gets nothing)");
                } else {
                    throw new IllegalArgumentException("page finished | error <code> | link <url> | file");
                }
                settle(1000);
                // A file step loads nothing, so the URL is printed only after the other events.
                if (!event[0].equals("file")) {
                    System.out.println("page url: " + page.getUrl());
                }
                break;
            }
            case "allow":
            case "deny": {
                // the system permission prompt, answered as its user taps
                Activity asking = stack.isEmpty() ? null : stack.peek().get();
                ShadowActivity.PermissionsRequest request = asking == null ? null : shadowOf(asking).getLastRequestedPermission();
                // A missing request, or a top activity that is finishing, ends the step with an
                // error before any permission changes.
                if (request == null || asking.isFinishing()) {
                    throw new IllegalStateException("no permission prompt");
                }
                // Every requested permission gets the same answer, so a prompt cannot be answered
                // in part.
                int[] results = new int[request.requestedPermissions.length];
                for (int i = 0; i < results.length; i++) {
                    results[i] = parts[0].equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                if (parts[0].equals("allow")) {
                    // The grant or denial is recorded in the shadow application too, so the app's
                    // later permission checks agree with the answer.
                    shadowOf(asking.getApplication()).grantPermissions(request.requestedPermissions);
                } else {
                    shadowOf(asking.getApplication()).denyPermissions(request.requestedPermissions);
                }
                // promptCode is the request code follow took from a REQUEST_PERMISSIONS intent,
                // when there was one; at -1 the code stored with the shadow's request is used.
                asking.onRequestPermissionsResult(promptCode >= 0 ? promptCode : request.requestCode, request.requestedPermissions, results);
                settle(1000);
                break;
            }
            case "gps": {
                // the device's GNSS: satellites in view and used, then the fix of its GPS provider
                String[] at = arg.split(" ");
                LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
                GnssStatus.Builder satellites = new GnssStatus.Builder();
                // Six GPS satellites with ids 1 to 6, each at 35 dB-Hz and 45 degrees elevation,
                // with azimuths 60 to 360 degrees, all having ephemeris and almanac and all used
                // in the fix.
                for (int svid = 1; svid <= 6; svid++) {
                    satellites.addSatellite(GnssStatus.CONSTELLATION_GPS, svid, 35f, 45f, svid * 60f, true, true, true, false, 0f, false, 0f);
                }
                shadowOf(manager).simulateGnssStatus(satellites.build());
                // The fix has 5 m accuracy and carries both the wall-clock time and the
                // elapsed-realtime time of now, so a freshness check against either clock sees it
                // as current.
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(at[0]));
                fix.setLongitude(Double.parseDouble(at[1]));
                fix.setAccuracy(5f);
                fix.setTime(System.currentTimeMillis());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(manager).simulateLocation(fix);
                // settleReal rather than settle, so that work on other threads has real time to
                // post back to the main looper.
                settleReal(1000);
                break;
            }
            case "camera":
                // decodeFile also gives null for a missing or unreadable file, so a bad path acts
                // like none.
                CameraStandIn.show(arg.equals("none") ? null : BitmapFactory.decodeFile(arg));
                settleReal(1000);
                break;
            case "pick": {
                // the app outside this one answers the activity that started it for a result
                if (waitingFor == null || !stack.contains(waitingFor)) {
                    throw new IllegalStateException("no app outside is waiting to answer");
                }
                Intent request = outsideRequest;
                Intent data = null;
                int result = Activity.RESULT_CANCELED;
                if (!arg.equals("cancel")) {
                    result = Activity.RESULT_OK;
                    // A capture request that named an output uri gets the file's bytes written
                    // there and no data intent. Any other request gets a file uri to the absolute
                    // path as its data: pick shot.png answers file:/<working dir>/shot.png.
                    Uri output = MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) ? request.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : null;
                    if (output != null) {
                        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                            out.write(Files.readAllBytes(Paths.get(arg)));
                        }
                    } else {
                        data = new Intent().setData(Uri.fromFile(new java.io.File(arg).getAbsoluteFile()));
                    }
                }
                ActivityController<? extends Activity> answered = waitingFor;
                // Cleared before the result is delivered, so the same request cannot be answered
                // twice, and a new request made while the result is handled is recorded afresh.
                waitingFor = null;
                shadowOf(answered.get()).receiveResult(request, result, data);
                settleReal(1000);
                break;
            }
            case "photos": {
                // the device's photos: its camera app saved each picture (a JPEG) to the media store, which reads its size
                ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
                // Several files may follow the step name, separated by one or more spaces.
                for (String png : arg.split(" +")) {
                    Bitmap picture = BitmapFactory.decodeFile(png);
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    // Each PNG is re-encoded as a JPEG at quality 90, to match the image/jpeg type
                    // declared in the row.
                    picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                    ContentValues row = new ContentValues();
                    row.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                    row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    row.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
                    // The row stays pending while its bytes are written, and the update below
                    // releases it.
                    row.put(MediaStore.Images.Media.IS_PENDING, 1);
                    Uri photo = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
                    try (OutputStream out = media.openOutputStream(photo)) {
                        out.write(jpeg.toByteArray());
                    }
                    // what the media store reads from a saved file (Robolectric's fills none of it in)
                    row.clear();
                    row.put(MediaStore.Images.Media.IS_PENDING, 0);
                    row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                    row.put(MediaStore.Images.Media.SIZE, jpeg.size());
                    row.put(MediaStore.Images.Media.WIDTH, picture.getWidth());
                    row.put(MediaStore.Images.Media.HEIGHT, picture.getHeight());
                    // DATE_MODIFIED is in seconds, hence the division of the millisecond clock.
                    row.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                    media.update(photo, row, null, null);
                    System.out.println("photo " + photo + " (" + picture.getWidth() + "x" + picture.getHeight() + ")");
                }
                settle(100);
                break;
            }
            case "install": {
                PackageInfo info = new PackageInfo();
                info.packageName = arg;
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = arg;
                // After this the package manager reports the package as installed, with no
                // activities of its own.
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
                System.out.println("installed " + arg);
                break;
            }
            case "push": {
                // the push server is given a topic message, as the app's servers give it one
                String[] message = arg.split(" ", 2);
                HttpURLConnection publish = (HttpURLConnection) new URL(BackendServer.get().url() + "/push/publish").openConnection();
                publish.setDoOutput(true);
                publish.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = publish.getOutputStream()) {
                    // The topic must parse as an integer, and the payload goes between quotes
                    // unchanged, which base64 allows because it holds no quote or backslash.
                    out.write(("{\"topic\":" + Integer.parseInt(message[0]) + ",\"payload\":\"" + message[1] + "\"}").getBytes(StandardCharsets.UTF_8));
                }
                // getResponseCode sends the request and waits for the server's status, which is
                // then printed.
                System.out.println("push server: " + publish.getResponseCode());
                // Two seconds of real time for the message to reach the app over the network and
                // be handled.
                settleReal(2000);
                break;
            }
            case "vendor": {
                // a vendor push service hands the app a message or a token, as its SDK does
                String[] given = arg.split(" ", 3);
                // The third word and everything after it form the payload; a step with a service
                // but no kind fails on given[1].
                vendor(given[0], given[1], given.length > 2 ? given[2] : "");
                settleReal(2000);
                if (given[1].equals("clicked")) {
                    settle(3000); // the app may run a tapped message's action some seconds on
                }
                break;
            }
            case "network":
                // Any argument other than on turns the network off.
                network(arg.equals("on"));
                settleReal(2000);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + parts[0]);
        }
    }

    /** Runs the main looper on about {@code ms} of real time, for what comes back from other threads. */
    private void settleReal(long ms) throws InterruptedException {
        // Each round sleeps 40 ms and then runs one looper slice through settle(0), so ms = 1000
        // gives 20 rounds: about 0.9 s of real time and 1 s of looper clock.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(40);
            settle(0);
        }
    }

    private void printAnswers() {
        // The iterator's remove drops each call once it is answered and keeps the rest in the
        // order the calls were made.
        for (java.util.Iterator<Map.Entry<String, String>> it = unanswered.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> call = it.next();
            String answer = HybridEngine.getAnswer(call.getKey());
            if (answer != null) {
                System.out.println("js answer (" + call.getValue() + "): " + shorten(answer));
                it.remove();
            }
        }
    }

    /** A long answer keeps its shape: each long string value in it (a picture's base64) is cut to its start and length. */
    private static String shorten(String answer) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < answer.length(); i++) {
            if (answer.charAt(i) != '"') {
                out.append(answer.charAt(i));
                continue;
            }
            // A backslash skips the character after it, so an escaped quote does not end the
            // string.
            int end = i + 1;
            while (end < answer.length() && answer.charAt(end) != '"') {
                end += answer.charAt(end) == '\\' ? 2 : 1;
            }
            // The value includes both of its quotes; an unterminated string runs to the end of the
            // text.
            String value = answer.substring(i, Math.min(end + 1, answer.length()));
            // Values of up to 100 characters, quotes included, are kept whole. Longer ones keep
            // their first 60 characters and report their length without quotes, so a
            // 1002-character value becomes its start followed by "... (1000 chars)".
            out.append(value.length() <= 100 ? value : value.substring(0, 60) + "... (" + (value.length() - 2) + " chars)\"");
            // i jumps to the closing quote, so the loop resumes right after the string.
            i = end;
        }
        return out.toString();
    }

    /** The request code of the permission prompt showing; a second request meanwhile was refused at once, as on a device. */
    private int promptCode = -1;

    /** The device's camera app and gallery app: another package's activities that take and pick pictures. */
    private static void cameraAndGallery(PackageManager packages) throws IntentFilter.MalformedMimeTypeException {
        ComponentName camera = new ComponentName("com.android.camera2", "com.android.camera.CaptureActivity");
        ComponentName gallery = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.GalleryActivity");
        // The camera gets the capture action; the gallery gets a pick of content uris, plus a
        // get-content or pick of openable image types.
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addDataScheme("content"); // the media store's pictures (Robolectric resolves no uri's type)
        IntentFilter content = new IntentFilter(Intent.ACTION_GET_CONTENT);
        content.addAction(Intent.ACTION_PICK);
        content.addCategory(Intent.CATEGORY_OPENABLE);
        content.addDataType("image/*");
        for (IntentFilter filter : new IntentFilter[] {capture, pick, content}) {
            // The default category is added because implicit starts only resolve to activities
            // whose filters carry it.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            ComponentName app = filter == capture ? camera : gallery;
            // The activity is added only when it is missing, so an existing entry keeps its data
            // and just gains the filter.
            shadowOf(packages).addActivityIfNotPresent(app);
            shadowOf(packages).addIntentFilterForActivity(app, filter);
        }
    }

    /** The n-th (from 1) visible view with this id name, text or hint, in screen order: top to bottom, then left to right. */
    private static View nth(View root, String key, int n) {
        List<View> found = visible(root, view -> named(view, key), new ArrayList<>());
        // Sorted by the top edge on screen, then by the left edge; the sort is stable, so views at
        // the same spot keep their tree order.
        found.sort(java.util.Comparator.comparingInt((View v) -> onScreen(v)[1]).thenComparingInt(v -> onScreen(v)[0]));
        // n counts from 1; zero, a negative number or a value past the end gives null, which click
        // reports as no view.
        return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
    }

    private static int[] onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    /** The web engine's history, which Robolectric's web view leaves out: each page loaded is an entry. */
    @Implements(WebView.class)
    public static class EngineWebView extends ShadowWebView {
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            // javascript: URLs run script in the current page, so they add no history entry.
            if (!url.startsWith("javascript:")) {
                pushEntryToHistory(url);
            }
        }

        @Implementation
        protected boolean canGoBackOrForward(int steps) {
            WebBackForwardList list = copyBackForwardList();
            // True only when the target index stays inside the list: at index 2 of 3 entries, -2
            // reaches 0 and is allowed, while +1 and -3 are not.
            return list.getCurrentIndex() + steps >= 0 && list.getCurrentIndex() + steps < list.getSize();
        }
    }

    /** MiPush's broadcast to the app's receiver (clicked: its notification was tapped); HMS's messaging event to the app's service. */
    private static void vendor(String service, String kind, String given) {
        Application app = RuntimeEnvironment.getApplication();
        if (service.equals("mi")) {
            // A clicked kind marks the message as clicked; every other kind is sent as
            // pass-through.
            app.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(app.getPackageName())
                    .putExtra("key_message", new MiPushMessage(given)).putExtra("message_type", kind.equals("clicked") ? "clicked" : "pass_through"));
        } else if (service.equals("huawei")) {
            // The token kind puts the text under the token extra and any other kind puts it under
            // data; the service is then created and handed the event as a start command.
            Intent event = new Intent(HmsMessageService.ACTION).setPackage(app.getPackageName()).putExtra(kind.equals("token") ? "token" : "data", given);
            Robolectric.buildService(HuaweiPushService.class, event).create().startCommand(0, 1);
        } else {
            throw new IllegalArgumentException("no vendor push service " + service);
        }
    }

    /** The device's connectivity state, then its CONNECTIVITY_CHANGE broadcast. */
    private static void network(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On makes a connected Wi-Fi network the active one; off leaves no active network at all.
        shadowOf(connectivity).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        System.out.println("network " + (on ? "on" : "off") + ", CONNECTIVITY_CHANGE sent");
    }

    private static void report(String what, Throwable e) {
        System.out.println(what + ": " + e);
        StackTraceElement[] trace = e.getStackTrace();
        // At most eight frames are printed for each throwable, then its cause in the same form
        // under the caused-by label.
        for (int i = 0; i < Math.min(8, trace.length); i++) {
            System.out.println("    at " + trace[i]);
        }
        if (e.getCause() != null) {
            report("  caused by", e.getCause());
        }
    }

    private void launch(Intent intent, Integer requestCode) {
        String name = intent.getComponent().getClassName();
        int flags = intent.getFlags();
        // CLEAR_TASK empties the whole stack before the new activity starts.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // CLEAR_TOP pops the activities above the topmost one of the same class, which leaves
            // that one on top; when the stack holds no activity of that class, nothing is popped.
            boolean below = false;
            for (ActivityController<? extends Activity> c : stack) {
                below |= c.get().getClass().getName().equals(name);
            }
            while (below && !stack.peek().get().getClass().getName().equals(name)) {
                stack.pop().pause().stop().destroy();
            }
        }
        // The same class on top with single-top behaviour gets the intent through onNewIntent, not
        // a new instance, and no request code is stored.
        if (!stack.isEmpty() && stack.peek().get().getClass().getName().equals(name) && singleTop(intent)) {
            stack.peek().newIntent(intent);
            return;
        }
        if (!stack.isEmpty()) {
            // The covered activity is paused and stopped but not destroyed, so a back press or a
            // finish can resume it.
            stack.peek().pause().stop();
        }
        ActivityController<? extends Activity> controller;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // buildActivity only creates the controller; the activity's lifecycle begins at setup
            // below.
            controller = Robolectric.buildActivity(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no activity class " + name);
        }
        stack.push(controller);
        // A request code of -1 is stored as well, but only a non-negative code later delivers a
        // result.
        if (requestCode != null) {
            requestCodes.put(controller, requestCode);
        }
        // setup takes the activity through create, start, post-create and resume, and makes it
        // visible, all in one call.
        controller.setup();
    }

    private static boolean singleTop(Intent intent) {
        // Either flag is enough: a SINGLE_TOP start reuses a top instance of the class, as does a
        // CLEAR_TOP that left that class on top.
        if ((intent.getFlags() & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
            return true;
        }
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            // Any manifest launch mode other than standard reuses a top instance of the class; an
            // activity missing from the manifest does not.
            return info.launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Runs the main looper on for about {@code ms} of clock, following started and finished activities. */
    private void settle(long ms) throws InterruptedException {
        long slice = 50;
        // The loop runs ms / 50 + 1 slices of 50 ms, so settle(1000) moves the looper on by 1050
        // ms and settle(0) still runs one slice. Each slice sleeps 5 ms of real time before it
        // idles, and calls follow afterwards.
        for (long t = 0; t <= ms; t += slice) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(slice));
            follow();
        }
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        // At most 20 rounds, each one ending after launches or a pop so the new state is looked at
        // again; a round with nothing to do returns.
        for (int round = 0; round < 20; round++) {
            // Robolectric keeps started intents newest first, and each both with and without its request code
            List<Intent> started = new ArrayList<>();
            List<Integer> codes = new ArrayList<>();
            // The recorded starts are drained completely. Adding at the front puts both lists in
            // oldest-first order, and each intent is paired with the top activity's next
            // for-result record, or with -1 when there is none.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null
                        : shadowOf(stack.peek().get()).getNextStartedActivityForResult();
                started.add(0, next);
                codes.add(0, forResult == null ? -1 : forResult.requestCode);
            }
            for (int i = 0; i < started.size(); i++) {
                Intent next = started.get(i);
                // An implicit intent is resolved first; one that resolves to no activity, or to
                // another package, is not launched here.
                if (next.getComponent() == null) {
                    ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                    if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                            // The prompt's request code is kept for the allow and deny steps that
                            // answer it.
                            promptCode = codes.get(i);
                            System.out.println("(permission prompt: " + Arrays.toString(next.getStringArrayExtra(
                                    "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")) + "; step allow or deny answers it)");
                        } else if (codes.get(i) >= 0 && !stack.isEmpty()) {
                            // A for-result start outside the app leaves the top activity waiting
                            // until a pick step answers it; a newer start of this kind replaces
                            // the older one.
                            waitingFor = stack.peek();
                            outsideRequest = next;
                            System.out.println("(intent outside the app, for a result: " + next + "; step pick <png file> or pick cancel answers it)");
                        } else {
                            System.out.println("(intent outside the app: " + next + (next.getData() != null ? " " + next.getDataString() : "") + ")");
                        }
                        continue;
                    }
                    // Inside the app, the resolved class is set on the intent, which makes it
                    // explicit before launch.
                    next.setClassName(app, info.activityInfo.name);
                }
                System.out.println("-> " + next.getComponent().getClassName());
                launch(next, codes.get(i));
            }
            if (!started.isEmpty()) {
                // After any launch the round starts over, so activities started in turn by the new
                // ones are handled too.
                continue;
            }
            // finished activities below the top leave the back stack too
            List<ActivityController<? extends Activity>> all = new ArrayList<>(stack);
            // Index 0 is the top, which is handled below together with result delivery; finished
            // activities under it are destroyed without passing anything on.
            for (ActivityController<? extends Activity> c : all.subList(Math.min(1, all.size()), all.size())) {
                if (c.get().isFinishing()) {
                    c.destroy();
                    stack.remove(c);
                    requestCodes.remove(c);
                    System.out.println("<- finished " + c.get().getClass().getName());
                }
            }
            ActivityController<? extends Activity> top = stack.peek();
            if (top != null && top.get().isFinishing()) {
                ShadowActivity finished = shadowOf(top.get());
                top.pause().stop().destroy();
                stack.pop();
                Integer code = requestCodes.remove(top);
                System.out.println("<- finished " + top.get().getClass().getName());
                ActivityController<? extends Activity> below = stack.peek();
                if (below != null) {
                    if (code != null && code >= 0) {
                        // The result carries the finished activity's own intent along with the
                        // result code and data read from its shadow.
                        shadowOf(below.get()).receiveResult(top.getIntent(), finished.getResultCode(), finished.getResultIntent());
                    }
                    // The activity underneath is restarted and resumed, as when the activity
                    // covering it goes away.
                    below.restart().resume();
                }
                // Another round follows, because the resumed activity may start or finish
                // something at once.
                continue;
            }
            return;
        }
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list is searched from its end, and the first dialog found showing over the top
        // activity is taken.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (onTop(shown.get(i))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** A dialog showing over the top activity: its own, or one of no activity. */
    private boolean onTop(Dialog dialog) {
        if (!dialog.isShowing()) {
            return false;
        }
        Context context = dialog.getContext();
        // ContextWrappers are unwrapped until an activity appears; the check that the base differs
        // from the wrapper keeps a wrapper that returns itself from looping forever.
        while (!(context instanceof Activity) && context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() != context) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A dialog whose context leads to no activity counts as on top, and so does every dialog
        // when the stack is empty.
        return !(context instanceof Activity) || stack.isEmpty() || context == stack.peek().get();
    }

    private View root() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            // A dialog on top is where clicks, typing and lookups go, ahead of the activity below
            // it.
            return dialog.getWindow().getDecorView();
        }
        if (stack.isEmpty()) {
            throw new IllegalStateException("no activity");
        }
        return stack.peek().get().getWindow().getDecorView();
    }

    /** The first visible view with this id name, text or (a field) hint. */
    private static View find(View root, String key) {
        // Matches are gathered in tree order, so the first match is the one nearest the top of the
        // hierarchy, not the top of the screen.
        List<View> found = visible(root, view -> named(view, key), new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean named(View view, String key) {
        // A view matches by its resource entry name, by its exact text, or by its hint turned into
        // a string.
        return key.equals(idName(view)) || (view instanceof TextView && (key.contentEquals(((TextView) view).getText())
                || key.equals(String.valueOf(((TextView) view).getHint()))));
    }

    /** The visible views under this one (itself included) that match, in tree order. */
    private static List<View> visible(View view, java.util.function.Predicate<View> match, List<View> found) {
        // An invisible or gone view hides its whole subtree, so nothing under it can match.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (match.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            visible(((ViewGroup) view).getChildAt(i), match, found);
        }
        return found;
    }

    private static String idName(View view) {
        // An id with no package byte in its top eight bits has no resource name. For example,
        // 0x7f0a0012 has package 0x7f and is looked up, while an id of 5 is not.
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
            return null;
        }
        try {
            // A failed lookup gives null, so the id is simply left out instead of ending the
            // search or the dump.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== no activity");
        } else {
            Activity top = stack.peek().get();
            // A finishing top activity is still printed, with a mark, because follow has not
            // popped it yet.
            System.out.println("== " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
            dump(top.getWindow().getDecorView(), "  ");
        }
        // Every shown dialog over the top activity is printed, not only the topmost one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (onTop(dialog)) {
                System.out.println("  [dialog " + dialog.getClass().getSimpleName() + "]");
                dump(dialog.getWindow().getDecorView(), "    ");
            }
        }
        // Only the latest toast is printed, and only when a new one has appeared since the last
        // print, so several toasts between prints show as one.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            System.out.println("  [toast] " + (text != null ? text : ""));
            if (toast.getView() != null) {
                dump(toast.getView(), "    ");
            }
        }
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String idText = id != null ? " #" + id : "";
        // EditText and CompoundButton are checked before TextView because both are kinds of
        // TextView.
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            System.out.println(indent + "[field" + idText + "] \"" + edit.getText() + "\"" + (edit.getHint() != null ? " hint \"" + edit.getHint() + "\"" : ""));
        } else if (view instanceof CompoundButton) {
            CompoundButton box = (CompoundButton) view;
            System.out.println(indent + "[" + (box.isChecked() ? "x" : " ") + idText + "] " + box.getText());
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // A text view with no text is printed only when it is clickable, as a button without a
            // label.
            if (text.length() > 0 || view.isClickable()) {
                System.out.println(indent + (view.isClickable() ? "[button" + idText + "] " : "text" + idText + ": ") + text);
            }
        } else if (view instanceof WebView) {
            String url = String.valueOf(((WebView) view).getUrl());
            // a script handed to the page (a picture's base64 in it) is cut to its start and length
            System.out.println(indent + "[web" + idText + "] " + (url.length() <= 200 ? url : url.substring(0, 100) + "... (" + url.length() + " chars)"));
        } else if (view.isClickable() && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            System.out.println(indent + "[" + (view instanceof ImageView ? "image button" : "button") + idText + "]");
        } else if (view.isClickable() && id != null) {
            System.out.println(indent + "[clickable" + idText + "]");
        }
        // A web view is a ViewGroup, but its children are not walked. Children print at their
        // parent's indent, so the output stays flat.
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent);
            }
        }
    }
}
