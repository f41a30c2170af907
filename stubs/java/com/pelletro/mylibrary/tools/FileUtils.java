// Stand-in for the com.pelletro.mylibrary library, which no registry serves: file helpers.
package com.pelletro.mylibrary.tools;

import java.io.File;

public class FileUtils {
    /** Deletes the file at path, if there is one. */
    public static void delete_File(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
