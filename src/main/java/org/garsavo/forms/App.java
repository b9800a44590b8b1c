/*
 * Holds the application object. On creation it forces light mode, opens the database and location
 * service singletons, applies a StrictMode thread policy that permits everything, and starts App
 * Center with update distribution. The static helpers reach the database, the stored account and
 * the tokens through the single instance, so they work only after onCreate has assigned it.
 * Signing out deletes the stored accounts and then relaunches the process from MainActivity.
 */
package org.garsavo.forms;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.distribute.Distribute;


import org.garsavo.forms.ms.AppDistributeListener;
import org.garsavo.forms.room.Database;
import org.garsavo.forms.room.dao.AppDao;
import org.garsavo.forms.room.entities.UserAccount;
import org.garsavo.forms.tools.LocationService;

public class App extends Application {
    /**
     * Assigned in onCreate. The static accessors below dereference it, so calling them before then
     * throws a NullPointerException.
     */
    private static App instance = null;
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 6212017;
    private Database db;
    private LocationService locationService;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        instance = this;
        db = Database.getInstance(getApplicationContext());

        locationService = LocationService.getInstance(this);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        initializeAppCenter();
    }

    private void initializeAppCenter() {
        // Automatic checking is turned off and checkForUpdate is called after AppCenter.start, so
        // the check runs only once the SDK has started with the listener already set.
        Distribute.disableAutomaticCheckForUpdate();
        Distribute.setEnabledForDebuggableBuild(true);
        Distribute.setListener(new AppDistributeListener());

        AppCenter.start(this, getResources().getString(R.string.appcenter_secret),
                Distribute.class, Analytics.class, Crashes.class);

        Distribute.checkForUpdate();
    }

    public static Database db() {
        return instance.db;
    }

    public static AppDao dao() {
        return App.db().appDao();
    }

    public boolean checkStoragePermission() {
        String permissions[] = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Returns false at the first permission that is not granted, so true means both read and
        // write storage are granted.
        for (String p : permissions) {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), p)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void restart() {
        Context context = App.getInstance().getApplicationContext();
        Intent restartIntent = new Intent(context, MainActivity.class);
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The relaunch runs on the main thread. NEW_TASK is required to start an activity from a
        // non-activity context, and CLEAR_TASK drops the old back stack before this process is
        // killed.
        new Handler(Looper.getMainLooper()).post(() -> {
            context.startActivity(restartIntent);
            Process.killProcess(Process.myPid());
            System.exit(0);
        });
    }

    public static LocationService getLocationService() {
        return instance.locationService;
    }

    public static boolean isLoggedIn() {
        return getUserAccount() != null;
    }

    public static UserAccount getUserAccount() {
        return dao().getUserAccount();
    }

    public static void signOut() {
        // The account is removed before the restart so that the relaunched process reads no
        // account.
        dao().deleteUserAccounts();
        restart();
    }

    public String getAccessToken() {
        String at = dao().getAccessToken();
        // A missing token comes back as an empty string, so callers get no null.
        if (at == null) return "";
        return at;
    }

    public String getRefreshToken() {
        String rt = dao().getRefreshToken();
        if (rt == null) return "";
        return rt;
    }
}
