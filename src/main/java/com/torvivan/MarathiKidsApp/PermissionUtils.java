/*
 * Declares only a callback interface for the four possible results of a permission request, each
 * tagged with a request code.
 */
package com.torvivan.MarathiKidsApp;

import java.util.ArrayList;

public class PermissionUtils {

	public interface PermissionResultCallback {
		void PermissionGranted(int request_code);

		void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions);

		void PermissionDenied(int request_code);

		void NeverAskAgain(int request_code);
	}
}
