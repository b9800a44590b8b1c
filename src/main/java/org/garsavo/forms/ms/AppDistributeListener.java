/*
 * Shows a custom App Center update dialog when a new release is found and reports the user's
 * choice back to Distribute. The dialog takes its title and message from the release details. The
 * download button sends UPDATE. A postpone button is added only when the release is not mandatory.
 * The dialog cannot be cancelled, so the user has to press a button.
 */
package org.garsavo.forms.ms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;

import com.microsoft.appcenter.distribute.Distribute;
import com.microsoft.appcenter.distribute.DistributeListener;
import com.microsoft.appcenter.distribute.R;
import com.microsoft.appcenter.distribute.ReleaseDetails;
import com.microsoft.appcenter.distribute.UpdateAction;

public class AppDistributeListener implements DistributeListener {
    @Override
    public boolean onReleaseAvailable(Activity activity, ReleaseDetails releaseDetails) {
        String versionName = releaseDetails.getShortVersion();
        String releaseNotes = releaseDetails.getReleaseNotes();
        Uri releaseNotesUrl = releaseDetails.getReleaseNotesUrl();
        String url = String.valueOf(releaseNotesUrl);// "null" when the release has no notes page
        // Logged at error level, so the string "null" also shows up here when the release has no
        // notes page.
        Log.e("url", url);

        // Build update dialog.
        String dialogTitle = "Forms " + versionName + " available!";
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

        dialogBuilder.setTitle(dialogTitle);
        dialogBuilder.setMessage(releaseNotes);

        //when positive is pressed
        dialogBuilder.setPositiveButton(R.string.appcenter_distribute_update_dialog_download, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Distribute.notifyUpdateAction(UpdateAction.UPDATE);
            }
        });

        //when negative button pressed
        if (!releaseDetails.isMandatoryUpdate()) {
            // Mandatory releases leave download as the only button, because the dialog cannot be
            // cancelled.
            dialogBuilder.setNegativeButton(R.string.appcenter_distribute_update_dialog_postpone, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Distribute.notifyUpdateAction(UpdateAction.POSTPONE);
                }
            });
        }


        // Without this, the back button or an outside tap could close the dialog without any
        // action being sent to Distribute.
        dialogBuilder.setCancelable(false);

        dialogBuilder.create().show();

        // Returning true tells the SDK that this listener has shown its own dialog, so the SDK
        // does not show its default one.
        return true;
    }

    @Override
    public void onNoReleaseAvailable(Activity activity)
    {
        //nothing
    }

}
