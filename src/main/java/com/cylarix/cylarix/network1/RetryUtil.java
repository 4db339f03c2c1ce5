/*
 * Wraps a Retrofit call so that a 401 reply triggers one re-authentication with stored credentials
 * before the caller is notified. enqueueWithRetry enqueues the call with a CallbackWithRetry
 * subclass. Any non-401 reply and any transport failure go straight to the caller's callback. On a
 * 401, it builds an authenticate body from secure preferences and sends it through the no-auth
 * API. On success it stores the new auth result, token and branding, then clones the original call
 * and enqueues the clone with the caller's callback. If re-authentication yields no body or no
 * token, the caller receives the original 401 response.
 */
package com.cylarix.cylarix.network1;

import com.google.gson.Gson;
import com.cylarix.cylarix.network2.Apifactory;
import com.cylarix.cylarix.network2.AuthenticateV3Body;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.repositories.appData.AppDataRepository;
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter;
import com.cylarix.cylarix.repositories.authentication.remote.AuthenticateV3RemoteDataSource;
import com.cylarix.cylarix.util2.AuthTokenHelper;
import com.cylarix.cylarix.util2.SecurePreferencesKotlin;

import java.util.HashMap;

import okhttp3.Headers;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RetryUtil {

    public static <T> void enqueueWithRetry(Call<T> call, final Callback<T> callback) {


        call.enqueue(new CallbackWithRetry<T>(call) {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                // Only status 401 starts re-authentication. Every other code, including other
                // error codes, is forwarded unchanged in the else branch.
                if (response.code() == 401) {


                    // Logging of the rejected request sits in a try/catch, so a problem reading
                    // the request never stops the re-authentication below.
                    try {
                        String apiCall = call.request().method() + " " + call.request().url().toString();
                        Timber.d("AuthTokenHelper: RetryUtil.enqueueWithRetry. API call " + apiCall + " got a 401");
                        Timber.d("AuthTokenHelper: Headers");
                        Headers headers = call.request().headers();
                        // only header names are logged, values may hold the auth token
                        for (String name : headers.names()) {
                            Timber.d("AuthTokenHelper:   * " + name);
                        }
                    } catch (Exception e) {
                        Timber.d("AuthTokenHelper: RetryUtil.enqueueWithRetry got 401. Unknown token");
                    }

                    //get email and password hash
                    String email = SecurePreferencesKotlin.INSTANCE.getEmail();
                    String passwordHash = SecurePreferencesKotlin.INSTANCE.getPasswordHash();
                    HashMap<String, String> uuids = SecurePreferencesKotlin.INSTANCE.getTrustDeviceIds(email);
                    if (email == null || email.length() == 0 || passwordHash == null || passwordHash.length() == 0) {
                        Timber.d("Email or hash is null");
                    }

                    // The body uses the stored email, the stored password hash and the trusted
                    // device ids saved for that email.
                    AuthenticateV3Body authenticateV3Body = new AuthenticateV3Body(
                            email,
                            "Android",
                            "",
                            passwordHash,
                            uuids);
                    Gson gson = new Gson();
                    String jsonBody = gson.toJson(authenticateV3Body);
                    // The body is serialized to JSON here only so getRoute can derive the route
                    // from the email and the JSON. The body object itself is what the call sends.
                    String route = AuthenticateV3RemoteDataSource.Companion.getRoute(email, jsonBody);

                    //re authenticate call
                    Call<AuthenticateV3Result> apiSynchronousV3Call = Apifactory.INSTANCE
                            .getAPINoAuth()
                            .authenticateV3Synchronous(
                                    "re-auth-j",
                                    route,
                                    authenticateV3Body);

                    // The original call and its 401 response are captured so the auth callbacks
                    // can hand them back to the caller if re-authentication fails.
                    final Call<T> originalCall = call;
                    final Response<T> unauthorizedResponse = response;
                    //auth call
                    apiSynchronousV3Call.enqueue(new Callback<AuthenticateV3Result>() {
                        @Override
                        public void onResponse(Call<AuthenticateV3Result> authCall, Response<AuthenticateV3Result> response) {

                            // A null body, as Retrofit gives for a non-success status on the auth
                            // request, falls back to delivering the original 401 to the caller.
                            if (response.body() == null) {
                                Timber.d("Error re-authenticating");
                                callback.onResponse(originalCall, unauthorizedResponse);
                                return;
                            }

                            AuthenticateV3Result authenticateV3Result = response.body();

                            // A body without data or without a token is treated like a failed
                            // re-authentication, and the caller gets the original 401.
                            if (authenticateV3Result.getData() == null || authenticateV3Result.getData().getToken() == null) {
                                Timber.d("Error re-authenticating");
                                callback.onResponse(originalCall, unauthorizedResponse);
                            } else {

                                //update auth result
                                AuthenticationPresenter authenticationPresenter = KoinJavaComponent.<AuthenticationPresenter>inject(AuthenticationPresenter.class).getValue();
                                // The presenter receives the auth result first. Then the token is
                                // saved and the brand color is set. All of this happens before the
                                // original call is retried.
                                authenticationPresenter.updateAuthResult(authenticateV3Result);

                                //save token
                                String authToken = authenticateV3Result.getData().getToken();
                                Timber.d("Retry Util just completed a new authenticate call.");
                                Timber.d("New token received for " + SecurePreferencesKotlin.INSTANCE.getEmail());

                                AuthTokenHelper.INSTANCE.setToken(AuthTokenHelper.Source.RetryUtil, authToken);

                                // Brand color is saved only when the result carries both an entity
                                // and its branding. Otherwise setBrandColor is not called.
                                if (authenticateV3Result.getData().getEntity() != null && authenticateV3Result.getData().getEntity().getBranding() != null) {
                                    //save brand color
                                    AppDataRepository appDataRepository = KoinJavaComponent.<AppDataRepository>inject(AppDataRepository.class).getValue();
                                    appDataRepository.setBrandColor(authenticateV3Result.getData().getEntity().getBranding().getBrandColor());
                                }

                                //retry the original API call
                                Call<T> retryCall = call.clone();
                                retryCall.enqueue(callback);

                            }

                        }

                        @Override
                        public void onFailure(Call<AuthenticateV3Result> call, Throwable t) {
                            // A failure of the auth request itself is reported to the caller
                            // against the original call, not the auth call.
                            Timber.d("Reauthenticate error: " + t.getLocalizedMessage());
                            callback.onFailure(originalCall, t);
                        }
                    });

                } else {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // The superclass handler runs first. The failure is then logged and passed on to
                // the caller's callback.
                super.onFailure(call, t);
                Timber.d("API Error: " + t.getMessage());
                callback.onFailure(call, t);
            }
        });
    }

}
