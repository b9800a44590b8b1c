/*
 * Imports profiles from a spreadsheet, given by Uri, on a WorkManager thread. Each profile is tied
 * to a form id before being inserted into the database. loadWorkRequest passes the Uri and form id
 * in the input data and returns the job's WorkInfo LiveData. doWork either inserts the imported
 * profiles and succeeds, or fails with a message when no Uri came through.
 */
package org.garsavo.forms.worker;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.garsavo.forms.App;
import org.garsavo.forms.room.entities.Profile;
import org.garsavo.forms.tools.Excel;

public class ImportProfileWorker extends Worker {
    private static final String TAG = ImportProfileWorker.class.getSimpleName();

    public ImportProfileWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * The Uri travels in the request's input data, so each request imports its own file, also in a
     * new process.
     */
    public static LiveData<WorkInfo> loadWorkRequest(Context context, Uri uri, int formId) {

        // No constraints are set, so the job may run without a network.
        OneTimeWorkRequest request =
                new OneTimeWorkRequest.Builder(ImportProfileWorker.class)
                        .setInputData(new Data.Builder().putInt("formId", formId)
                                .putString("uri", uri != null ? uri.toString() : null).build())
                        .setInitialDelay(2, TimeUnit.SECONDS)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                        .build();

        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(request);

        return workManager.getWorkInfoByIdLiveData(request.getId());
    }

    @Override
    public Result doWork() {

        // Read the Excel file and store the imported profiles.
        Data.Builder outputDataBuilder = new Data.Builder();
        String uriString = getInputData().getString("uri");
        // A missing or null "uri" entry leaves uri null, which leads to the failure branch below.
        Uri uri = uriString != null ? Uri.parse(uriString) : null;

        if (uri != null) {
            List<Profile> profileList = Excel.importProfiles(uri);
            // The names belong to the form they were imported on, whose name the search reads.
            for (Profile profile : profileList) profile.setFormId(getInputData().getInt("formId", 0));
            App.dao().insertProfiles(profileList);
            // This success result carries no output data.
            return Result.success();
        }

        // The message is passed back in the failure output, so observers of the LiveData can read
        // why the import failed.
        outputDataBuilder.putString("message", "Uri is null");
        return Result.failure(outputDataBuilder.build());

    }
}
