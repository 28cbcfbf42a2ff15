/*
 * Declares no methods; Viewer's static listener field has this type.
 */
package com.drabevan.simplepasswordmanagerfree;

public interface ListenerHost {
}
