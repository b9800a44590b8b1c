/*
 * Uploads the entries of one form to the server in a background WorkManager job. loadWorkRequest
 * enqueues a single job for a form id and returns its WorkInfo LiveData so the caller can follow
 * its state. doWork posts the entries synchronously and records the HTTP status code. On success
 * it stores the server's returned datetime locally through the same PostData. Network errors ask
 * for a retry, and other errors end in failure.
 */
package org.garsavo.forms.worker;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.garsavo.forms.App;
import org.garsavo.forms.http.ApiClient;
import org.garsavo.forms.http.ApiResponse;
import org.garsavo.forms.http.ApiService;
import org.garsavo.forms.http.repository.PostData;

import retrofit2.Response;

public class DataUploadWorker extends Worker {

    private static final String TAG = DataUploadWorker.class.getSimpleName();

    public DataUploadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Enqueues an upload of formId and returns LiveData for its state. The form id travels in the
     * request's input data, so each request uploads its own form.
     */
    public static LiveData<WorkInfo> loadWorkRequest(Context context, int formId) {

        // The job does not start until the device has a connected network.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // The job waits 2 seconds before its first run, and retries back off exponentially from 10
        // seconds, giving waits of about 10, 20 and then 40 seconds.
        OneTimeWorkRequest request =
                new OneTimeWorkRequest.Builder(DataUploadWorker.class)
                        .setConstraints(constraints)
                        .setInputData(new Data.Builder().putInt("formId", formId).build())
                        .setInitialDelay(2, TimeUnit.SECONDS)
                        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                        .build();

        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(request);

        return workManager.getWorkInfoByIdLiveData(request.getId());
    }

    @Override
    public Result doWork() {

        // Send the form entries to the server
        ApiService service = ApiClient.getClient(App.dao().getAccessToken()).create(ApiService.class);
        Data.Builder outputDataBuilder = new Data.Builder();
        // If the input has no form id, 0 is used.
        PostData postData = new PostData(getInputData().getInt("formId", 0));

        try {
            Response<ApiResponse> res = service.postFormEntries(postData).execute();

            outputDataBuilder.putInt("STATUS_CODE", res.code());

            // A non-2xx response skips this block and ends in the failure result at the bottom,
            // still carrying its status code.
            if (res.isSuccessful()) {

                ApiResponse response = res.body();
                // An empty body still counts as success, but then the local database is not
                // updated with a datetime.
                if (response != null) {
                    postData.updateDatabase(response.getDatetime());
                }

                return Result.success(outputDataBuilder.build());
            }
        } catch (IOException e) {
            outputDataBuilder.putString("message", e.getMessage());
            Log.e(TAG, "Network issue, failure...", e);
            // Returning retry makes WorkManager run the job again with the backoff set in
            // loadWorkRequest.
            return Result.retry();
        } catch (Exception e) {
            Log.e(TAG, "Exception during data upload", e);
            outputDataBuilder.putString("message", e.getMessage());
            return Result.failure(outputDataBuilder.build());
        }

        return Result.failure(outputDataBuilder.build());
    }

}
