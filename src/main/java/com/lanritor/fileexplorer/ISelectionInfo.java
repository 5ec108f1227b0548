package com.lanritor.fileexplorer;

/**
 * for file selection
 */
interface ISelectionInfo<T> {
    /**
     * add a target
     */
    void add(T target);

    /**
     * if it contains a target
     *
     * @return true if it contains
     */
    boolean contains(T target);

    /**
     * get path from a {@link com.lanritor.file.model.CommonFileModel}
     */
    T demap(Object src);

    /**
     * map a target to {@link com.lanritor.file.model.CommonFileModel}
     */
    Object map(T target);

    /**
     * remove a target
     */
    void remove(T target);
}
