package org.garsavo.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.distribute.Distribute;
import com.microsoft.appcenter.distribute.ReleaseDetails;
import com.microsoft.appcenter.utils.storage.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * J14: when App Center's Distribute has a release, AppDistributeListener's dialog offers it and
 * reports the choice to Distribute. App Center's servers are out of reach.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private static final String RELEASE = "{'id': 7, 'version': 99, 'short_version': '2.1.0', 'size': 4096,"
            + " 'release_notes': 'Faster sync.', %s 'android_min_api_level': 24, 'fileExtension': 'apk',"
            + " 'download_url': 'https://example.org/forms.apk', 'mandatory_update': %s, 'package_hashes': ['ab']}";

    /**
     * App Center's singletons outlive a Robolectric test, which made App.onCreate's start a no-op
     * after an earlier test: start it afresh, as a new process does.
     */
    @Before
    public void startAppCenterAfresh() {
        for (Class<?> type : new Class<?>[] {AppCenter.class, Distribute.class, Analytics.class, Crashes.class}) {
            ReflectionHelpers.callStaticMethod(type, "unsetInstance");
        }
        ReflectionHelpers.callInstanceMethod(App.getInstance(), "initializeAppCenter");
    }

    @After
    public void tearDown() {
        AppRun.reset();
    }

    @Test
    public void releaseDialogReportsPostponeAndDownloadToDistribute() throws Exception {
        AppRun.start();
        assertTrue(AppCenter.isConfigured() && Distribute.isEnabled().get());

        AlertDialog dialog = offer(String.format(RELEASE, "'release_notes_url': 'https://example.org/notes',", false));
        assertEquals("Forms 2.1.0 available!", shadowOf(dialog).getTitle().toString());
        assertEquals("Faster sync.", shadowOf(dialog).getMessage().toString());
        assertEquals("Download", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Ask me in a day", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.waitFor(() -> SharedPreferencesManager.getLong("Distribute.postpone_time") > 0);

        // A mandatory release, here without a release notes page, cannot be postponed.
        AlertDialog mandatory = offer(String.format(RELEASE, "", true));
        assertEquals(View.GONE, mandatory.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        mandatory.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Distribute goes on with the download: it first asks to allow installing it.
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != mandatory);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("unknown sources"));
    }

    /**
     * Has Distribute show a release as it does once its check has found one: it holds the release
     * that App Center's parser builds, stores it as available and calls its listener.
     */
    private static AlertDialog offer(String json) {
        ReleaseDetails release = ReflectionHelpers.callStaticMethod(ReleaseDetails.class, "parse",
                ClassParameter.from(String.class, json));
        ReflectionHelpers.setField(Distribute.getInstance(), "mReleaseDetails", release);
        SharedPreferencesManager.putInt("Distribute.download_state", 1);
        ReflectionHelpers.callInstanceMethod(Distribute.getInstance(), "showUpdateDialog");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
