/*
 * Declares no methods, so it serves only as a type.
 */
package com.drabevan.simplepasswordmanagerfree;

public interface ResultCallback {
}
