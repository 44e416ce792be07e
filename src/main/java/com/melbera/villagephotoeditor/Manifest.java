/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.melbera.villagephotoeditor;

public final class Manifest {

	public static final class permission {
		public static final java.lang.String C2D_MESSAGE = "com.melbera.villagephotoeditor.permission.C2D_MESSAGE";
	}
}
