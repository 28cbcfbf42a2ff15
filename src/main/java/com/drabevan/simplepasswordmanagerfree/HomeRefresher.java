/*
 * Declares no methods; EntryAdapter.host has this type and is cast to Home before use.
 */
package com.drabevan.simplepasswordmanagerfree;

public interface HomeRefresher {
}
