/*
 * Holds one shared file and path pair behind a lazily created singleton, so every caller of
 * getInstance reads and writes the same two values.
 */
package com.torbetia.model;

import java.io.File;

public class AppDataHolder {
    public static AppDataHolder instance;

    public static AppDataHolder getInstance() {
        if (null == instance) {
            instance = new AppDataHolder();
        }
        return instance;
    }

    File file;
    String path;

    public String getPath() {
        return path;
    }

    public File getFile() {
        return file;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
