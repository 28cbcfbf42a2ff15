/*
 * Pairs a backup file with its name for the backup list.
 */
package com.drabevan.simplepasswordmanagerfree;

import java.io.File;

public final class BackupFile {
    public File file;
    public String fileName;
}
