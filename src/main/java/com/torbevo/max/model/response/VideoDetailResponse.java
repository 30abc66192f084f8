/*
 * Wraps one video entity; getVideo returns null until setVideo runs.
 */
package com.torbevo.max.model.response;

import com.torbevo.max.model.VideoEntity;

public class VideoDetailResponse {
	private VideoEntity video;

	public VideoEntity getVideo() {
		return video;
	}

	public void setVideo(VideoEntity video) {
		this.video = video;
	}
}
