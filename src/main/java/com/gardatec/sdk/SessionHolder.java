/*
 * Holds the single shared SessionManager in a static field.
 */
package com.gardatec.sdk;

public final class SessionHolder {
	
	public static SessionManager session = new SessionManager();
	
}
