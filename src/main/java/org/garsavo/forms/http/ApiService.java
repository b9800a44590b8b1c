package org.garsavo.forms.http;

import org.garsavo.forms.http.repository.AuthPayload;
import org.garsavo.forms.http.repository.FormsData;
import org.garsavo.forms.http.repository.PostData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The forms server's endpoints, relative to the base URL that ApiClient reads from the manifest.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("auth/signin")
    Call<AuthPayload> signIn(@Field("username") String username, @Field("password") String password);

    /**
     * Signs in with the ID token of a Microsoft account.
     */
    @FormUrlEncoded
    @POST("auth/msal")
    Call<AuthPayload> validateMsalToken(@Field("id_token") String idToken);

    @GET("forms")
    Call<FormsData> fetchForms();

    @POST("entries")
    Call<ApiResponse> postFormEntries(@Body PostData postData);
}
