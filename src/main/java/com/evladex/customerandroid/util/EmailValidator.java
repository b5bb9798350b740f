/*
 * Checks whether a string matches Android's built-in email address pattern.
 */
package com.evladex.customerandroid.util;

import android.util.Patterns;

public class EmailValidator {

	public static boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

}
