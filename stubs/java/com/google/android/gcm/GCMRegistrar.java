package com.google.android.gcm;

import android.content.Context;

/**
 * Stand-in for the GCM client library's registrar: there is no push service here and no network
 * use. The registration id is read from the registrar's own preferences, where the push service
 * would leave it; register() sends nothing, so no id ever arrives and the device stays
 * unregistered ("").
 */
public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static boolean isRegistered(Context context) {
		return getRegistrationId(context).length() > 0;
	}

	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
	}
}
