package org.garsavo.forms;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.garsavo.forms.http.ApiClient;
import org.garsavo.forms.http.ApiService;
import org.garsavo.forms.http.repository.AuthPayload;
import org.garsavo.forms.room.Database;
import org.garsavo.forms.tools.LocationService;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import stubs.formsserver.FormsServer;

/**
 * What the tests share: the forms server stand-in, the app's start, waiting on the main looper
 * without running App.restart()'s posted runnable, and resetting the process-wide singletons that
 * a real restart would rebuild.
 */
public final class AppRun {
    private AppRun() {
    }

    public static FormsServer server() {
        return FormsServer.start(8089, Paths.get("stubs/forms-server/data"));
    }

    /** The controller of the activity that start() built, so that a test can recreate it. */
    static ActivityController<MainActivity> controller;

    /**
     * Starts MainActivity as the launcher would; App has already been created by Robolectric.
     */
    public static MainActivity start() {
        enableWork();
        // A device online has a validated network, which WorkManager's CONNECTED constraint
        // requires; Robolectric's default network is not validated.
        ConnectivityManager manager = App.getInstance().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), online);
        // Android starts the manifest's providers before the activity; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class, "org.garsavo.forms.androidx-startup");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Lets WorkManager run work as on a device: Robolectric leaves the application's process name
     * unset, so WorkManager takes the run for a secondary process and never runs work; and
     * WorkManager and androidx.startup keep singletons that a new process would build afresh.
     */
    private static void enableWork() {
        App.getInstance().getApplicationInfo().processName = App.getInstance().getPackageName();
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
    }

    /**
     * Signs in through the app's own API client, as LoginDialog does, and stores the account.
     */
    public static void signIn(String username, String password) throws IOException {
        AuthPayload payload = ApiClient.getAuthClient().create(ApiService.class)
                .signIn(username, password).execute().body();
        App.dao().insertUserAccount(payload.getUserAccount());
    }

    /**
     * Runs the main looper's tasks one at a time until the condition holds, so that a task
     * posted after the one that made it true (such as App.restart()'s) is not run.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        ShadowLooper looper = shadowOf(getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            // A task due now runs; one due within 3 s (such as a delayed work request) runs with
            // the clock moved on; otherwise background threads get time to answer.
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (!looper.isIdle() || (next > 0 && next - SystemClock.uptimeMillis() <= 3000)) {
                looper.runOneTask();
            } else {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * Removes App.restart()'s runnable from the main looper before it can end the JVM. Returns
     * whether one was queued, that is whether the app asked for a restart.
     */
    public static boolean cancelRestart() {
        MessageQueue queue = getMainLooper().getQueue();
        Message message = ReflectionHelpers.getField(queue, "mMessages");
        while (message != null) {
            Runnable callback = message.getCallback();
            if (callback != null && callback.getClass().getName().startsWith(App.class.getName() + "$$")) {
                message.getTarget().removeCallbacks(callback);
                return true;
            }
            message = ReflectionHelpers.getField(message, "next");
        }
        return false;
    }

    /**
     * Drops the singletons that outlive a Robolectric test, as a new process would.
     */
    public static void reset() {
        cancelRestart();
        Database db = ReflectionHelpers.getStaticField(Database.class, "instance");
        if (db != null) db.close();
        ReflectionHelpers.setStaticField(Database.class, "instance", null);
        ReflectionHelpers.setStaticField(LocationService.class, "instance", null);
    }

    /**
     * The fragment that the navigation host shows now.
     */
    public static Fragment fragment(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Whether the shown fragment is resumed (its enter transition has ended, so its menu is in
     * place) and holds a view with this id.
     */
    public static boolean shows(MainActivity activity, int id) {
        return fragment(activity).isResumed() && find(activity, id) != null;
    }

    /**
     * The view with this id in the shown fragment, or null.
     */
    public static View find(MainActivity activity, int id) {
        View view = fragment(activity).getView();
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Signed in as juan, starts the app, waits for the forms download and opens, as a person
     * would, the details of the first form listed under the given Home button.
     */
    public static MainActivity openFormDetails(int homeButtonId) throws IOException {
        server();
        signIn("juan", "secret123");
        MainActivity activity = start();
        View button = fragment(activity).requireView().findViewById(homeButtonId);
        waitFor(button::isEnabled);
        button.performClick();
        waitFor(() -> find(activity, R.id.recyclerView) != null
                && ((RecyclerView) find(activity, R.id.recyclerView)).getChildCount() > 0);
        ((RecyclerView) find(activity, R.id.recyclerView)).getChildAt(0).performClick();
        // Add new entry is enabled once the details show the form.
        waitFor(() -> find(activity, R.id.btnAddNewEntry) != null
                && find(activity, R.id.btnAddNewEntry).isEnabled());
        return activity;
    }
}
