package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' connection result codes (only the one the app reads).
 */
public final class ConnectionResult {

	public static final int SUCCESS = 0;

	private ConnectionResult() {
	}
}
