package org.garsavo.forms.http;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import org.garsavo.forms.App;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit clients for the forms server. The server's base URL is the manifest's
 * org.garsavo.forms.SERVER_URL meta-data.
 */
public class ApiClient {
    private static final String TAG = ApiClient.class.getSimpleName();
    private static final String SERVER_URL_KEY = "org.garsavo.forms.SERVER_URL";

    /**
     * The error body that the server sends with a refused request.
     */
    public static class ErrorResponse {
        private String message;

        public String getMessage() {
            return message;
        }
    }

    /**
     * A client without credentials, for signing in.
     */
    public static Retrofit getAuthClient() {
        return build(new OkHttpClient());
    }

    /**
     * A client that sends the access token as a bearer token with every request.
     */
    public static Retrofit getClient(String accessToken) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + accessToken)
                        .build()))
                .build();
        return build(client);
    }

    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                // Enqueued calls answer on the main thread, whose views they touch, on any VM.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private static String getBaseUrl() {
        App app = App.getInstance();
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getString(SERVER_URL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the error body of an unsuccessful response. Returns null when there is none or it is
     * not the server's error JSON.
     */
    public static ErrorResponse parseErrorResponse(Response<?> response) {
        try (ResponseBody body = response.errorBody()) {
            if (body == null) return null;
            return new Gson().fromJson(body.charStream(), ErrorResponse.class);
        } catch (Exception e) {
            Log.e(TAG, "parseErrorResponse: " + e.getMessage());
            return null;
        }
    }
}
