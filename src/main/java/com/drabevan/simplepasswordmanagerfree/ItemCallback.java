/*
 * Declares no methods; it types ItemAdapter's static listener field.
 */
package com.drabevan.simplepasswordmanagerfree;

public interface ItemCallback {
}
