/*
 * Rewrites image URLs by size. stripSizeSuffix removes an existing size marker and hands the base
 * URL to buildImageUrl, which appends a size suffix and, through appendSuffix, a format suffix.
 * The static suffixEnabled flag controls the format suffix for every caller. getImageName and
 * createSolidDrawable are separate helpers.
 */
package com.pelvara.design.utils;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import java.util.Arrays;
import java.util.List;

public class ImageUtil {

	public enum ImageType {
		IMAGE_ORIGINAL, IAMGAE_NOMARL, IAMGAE_SMALL, IMAGE_MID, IMAGE_BIG
	}

	private static final String WEBP_SUFFIX = "2webp";
	private static final String RAW_SUFFIX = "-raw";
	private static final String SMALL_SUFFIX = "-small";
	private static final String MID_SUFFIX = "-mid";
	private static final String BIG_SUFFIX = "-big";

	private static final List<String> SIZE_NAMES = Arrays.asList("small", "mid", "big");

	/**
	 * Static and mutable: turning it off stops appendSuffix from adding "2webp" or "-raw"
	 * everywhere, but "-small", "-mid" and "-big" are still added.
	 */
	public static boolean suffixEnabled = true;

	public static String stripSizeSuffix(String url, ImageType type) {
		// drop an existing size part ("/small" or "-...") before building the new url
		if (url == null || TextUtils.isEmpty(url)) {
			return "";
		}
		String[] urlSplit = url.split("/");
		if (SIZE_NAMES.contains(urlSplit[urlSplit.length - 1])) {
			url = url.substring(0, url.lastIndexOf("/"));
		} else {
			int dashIndex = url.lastIndexOf("-");
			if (dashIndex >= 0) {
				String tail = url.substring(dashIndex);
				if (tail.endsWith(WEBP_SUFFIX)) {
					tail = tail.substring(0, tail.length() - WEBP_SUFFIX.length());
				}
				if (RAW_SUFFIX.equals(tail) || SIZE_NAMES.contains(tail.substring(1))) {
					url = url.substring(0, dashIndex);
				}
			}
		}
		return buildImageUrl(url, type);
	}

	public static String buildImageUrl(String url, ImageType type) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}

		switch (type) {
		case IAMGAE_SMALL:
			url = appendSuffix(url + SMALL_SUFFIX, false);
			break;
		case IMAGE_MID:
			url = appendSuffix(url + MID_SUFFIX, false);
			break;
		case IMAGE_BIG:
			url = appendSuffix(url + BIG_SUFFIX, false);
			break;
		case IAMGAE_NOMARL:
			url = appendSuffix(url, true);
			break;
		case IMAGE_ORIGINAL:
			break;
		default:
			break;
		}
		return url;
	}

	public static GradientDrawable createSolidDrawable(@ColorInt int color, int width, int height) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		// setSize sets the drawable's intrinsic width and height in pixels.
		gradientDrawable.setSize(width, height);
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setColor(color);
		return gradientDrawable;
	}

	public static String getImageName(String url) {
		if (url == null || TextUtils.isEmpty(url)) {
			return "";
		}
		if (!(url.startsWith("http://") || url.startsWith("https://"))) {
			return "";
		}
		return url.substring(url.lastIndexOf("/") + 1);
	}

	private static String appendSuffix(String url, boolean suffixRaw) {
		if (url == null || TextUtils.isEmpty(url)) {
			return "";
		}
		if (!suffixEnabled) {
			return url;
		}
		return suffixRaw ? url + RAW_SUFFIX : url + WEBP_SUFFIX;
	}
}
