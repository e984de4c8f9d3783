/*
 * Exposes the app's custom push-message permission name as a compile-time constant.
 */
package com.galnodex.u9mobile;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.galnodex.u9mobile.permission.JPUSH_MESSAGE";
	}
}
