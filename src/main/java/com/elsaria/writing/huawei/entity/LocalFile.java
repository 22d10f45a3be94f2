/*
 * One row of a file picker: the file, a display name, a type code and a ticked flag. Type values
 * other than 1 and 2 are not rejected here.
 */
package com.elsaria.writing.huawei.entity;

import java.io.File;

/**
 * A file offered for upload. type: 1 = text document, 2 = audio.
 */
public class LocalFile {

    /**
     * Kept apart from name; nothing makes name equal file.getName().
     */
    private File file;
    private String name;
    private int type;
    /**
     * Starts false, so a new row is unticked.
     */
    private boolean select;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
