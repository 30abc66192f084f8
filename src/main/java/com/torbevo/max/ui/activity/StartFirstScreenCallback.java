/*
 * Receives the start-screen list, picks one screen at random and loads its image into the cover
 * with Picasso. The chosen entity is stored in activity.firstScreen, where CoverClickListener
 * reads it. Progress starts only once the image has loaded, through PicassoImageCallback.
 */
package com.torbevo.max.ui.activity;

import com.torbevo.max.model.FirstScreenEntity;
import com.torbevo.max.model.response.FirstScreenResponse;
import com.squareup.picasso.Picasso;

import java.util.Random;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

class StartFirstScreenCallback implements Callback<FirstScreenResponse>{

	final StartActivity activity;

	StartFirstScreenCallback(StartActivity activity) {
		this.activity = activity;
	}

	@Override public void onResponse(Response<FirstScreenResponse> response, Retrofit requestInfo) {
		if (response.isSuccess()){
			FirstScreenResponse firstScreenResponse = response.body();
			// A null or empty list leaves firstScreen null and the cover untouched.
			if (firstScreenResponse.getScreens() != null && firstScreenResponse.getScreens().size() > 0){
				// Pick one of the start screens at random
				int index = new Random().nextInt(firstScreenResponse.getScreens().size());
				activity.firstScreen = (FirstScreenEntity) firstScreenResponse.getScreens().get(index);
				// fit() sizes the image to the cover view and centerCrop fills it, cropping
				// overflow.
				Picasso.with(activity)
							 .load(activity.firstScreen.getImage())
							 .fit()
							 .centerCrop()
							 .into(activity.coverImage, new PicassoImageCallback(this));
			}
		}
	}

	/**
	 * A failed request shows no screen and no message.
	 */
	@Override public void onFailure(Throwable t) {

	}
}
