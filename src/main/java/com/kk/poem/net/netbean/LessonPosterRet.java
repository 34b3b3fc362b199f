/*
 * Wraps a list of LessonPoster entries, each holding an image, link, minappId, minappPath and an
 * int targetType, with plain getters and setters and no logic.
 */
package com.kk.poem.net.netbean;

import java.util.List;

public class LessonPosterRet {

	private List<LessonPoster> ads;

	public List<LessonPoster> getAds() {
		return ads;
	}

	public void setAds(List<LessonPoster> ads) {
		this.ads = ads;
	}

	public static class LessonPoster {

		private String img;
		private String link;
		private String minappId;
		private String minappPath;
		/**
		 * A plain int with no checks; nothing here decides which of link or the minapp fields
		 * applies for a given value.
		 */
		private int targetType;

		public String getImg() {
			return img;
		}

		public String getLink() {
			return link;
		}

		public String getMinappId() {
			return minappId;
		}

		public String getMinappPath() {
			return minappPath;
		}

		public int getTargetType() {
			return targetType;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public void setMinappId(String minappId) {
			this.minappId = minappId;
		}

		public void setMinappPath(String minappPath) {
			this.minappPath = minappPath;
		}

		public void setTargetType(int targetType) {
			this.targetType = targetType;
		}
	}
}
