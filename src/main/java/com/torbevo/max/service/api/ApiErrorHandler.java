/*
 * Turns failed calls into ErrorResponse objects: parseError decodes a non-success response's error
 * body with Retrofit's converter, and fromThrowable covers transport failures, each falling back
 * to a fixed message.
 */
package com.torbevo.max.service.api;

import android.util.Log;

import com.torbevo.max.model.response.ErrorResponse;

import java.lang.annotation.Annotation;

import retrofit.Response;
import retrofit.Retrofit;

public class ApiErrorHandler {
	private static final String TAG = "ApiError";
	private static final String SERVER_ERROR_MESSAGE = "服务器发生未知问题";
	private static final String NETWORK_ERROR_MESSAGE = "网络不给力，联络不上服务器";
	
	public static ErrorResponse parseError(Response r, Retrofit retrofit) {
		ErrorResponse err = null;
		try {
			// Any exception from getting the converter or decoding the body, such as a non-JSON
			// error page, yields an ErrorResponse with the generic server message.
			err = (ErrorResponse) retrofit.responseConverter(ErrorResponse.class, new Annotation[0]).convert(r.errorBody());
		} catch (Exception e) {
			err = new ErrorResponse();
			err.setError(SERVER_ERROR_MESSAGE);
		}
		return err;
	}

    /**
     * Logs the message if there is one, then returns the network-failure message whatever the
     * cause; a null throwable is accepted.
     */
    public static ErrorResponse fromThrowable(Throwable t) {
        if (t != null && t.getMessage() != null) {
            Log.e(TAG, t.getMessage());
        }
        ErrorResponse err = new ErrorResponse();
        err.setError(NETWORK_ERROR_MESSAGE);
        return err;
    }
}
