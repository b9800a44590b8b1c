/*
 * Fetches the forms from the server on a WorkManager thread and writes them to the local database.
 * The call runs synchronously with the current access token, and the HTTP status code goes into
 * the output data. A network IOException asks WorkManager to retry. Any other exception, or a
 * response with no body, ends in failure.
 */
package org.garsavo.forms.worker;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;

import org.garsavo.forms.App;
import org.garsavo.forms.http.ApiClient;
import org.garsavo.forms.http.ApiService;
import org.garsavo.forms.http.repository.FormsData;

import retrofit2.Response;

public class DataDownloadWorker extends Worker {

    private static final String TAG = DataDownloadWorker.class.getSimpleName();

    public DataDownloadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {

        ApiService apiService = ApiClient.getClient(App.getInstance().getAccessToken()).create(ApiService.class);
        Data.Builder outputDataBuilder = new Data.Builder();

        try {
            // Fetching the forms
            Response<FormsData> response = apiService.fetchForms().execute();
            // The status code is recorded before the body is checked, so callers can see it on
            // every outcome other than a retry.
            outputDataBuilder.putInt("STATUS_CODE", response.code());

            FormsData forms = response.body();
            // Retrofit gives a null body for non-2xx responses, so those responses end in the
            // failure result at the bottom.
            if (forms != null) {

                forms.updateDatabase();
                return Result.success(outputDataBuilder.build());
            }
        } catch (IOException e) {
            Log.e(TAG, "Network issue, retrying...", e);
            return Result.retry();
        } catch (Exception e) {
            Log.e(TAG, "Exception during data download", e);
            outputDataBuilder.putString("message", e.getMessage());
            return Result.failure(outputDataBuilder.build());
        }

        return Result.failure(outputDataBuilder.build());
    }

}
