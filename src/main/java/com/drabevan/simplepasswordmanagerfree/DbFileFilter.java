/*
 * Accepts only file names ending in ".db", case-sensitively, ignoring the directory argument.
 */
package com.drabevan.simplepasswordmanagerfree;

import java.io.File;
import java.io.FilenameFilter;

public final class DbFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".db");
    }
}
