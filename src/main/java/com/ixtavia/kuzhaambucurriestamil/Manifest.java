/*
 * Exposes the app's C2D_MESSAGE permission name as a constant string.
 */
package com.ixtavia.kuzhaambucurriestamil;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.ixtavia.kuzhaambucurriestamil.permission.C2D_MESSAGE";
	}
}
