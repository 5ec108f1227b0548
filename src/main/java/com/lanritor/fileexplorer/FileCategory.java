package com.lanritor.fileexplorer;

import androidx.annotation.StringRes;

import com.lanritor.file.R;

/**
 * File categories of the explorer. type is the index that FileCategoryFragment's count views and
 * FileCategory.type(int) use (0..5); All is not a MediaStore category and has type -1.
 */
public enum FileCategory {
    All(-1, R.string.file_category_all),
    Image(0, R.string.file_category_image),
    Doc(1, R.string.file_category_doc),
    Audio(2, R.string.file_category_audio),
    Video(3, R.string.file_category_video),
    Rar(4, R.string.file_category_rar),
    Apk(5, R.string.file_category_apk);

    public final int type;
    /**
     * The title shown while browsing this category.
     */
    @StringRes
    public final int name;

    FileCategory(int type, @StringRes int name) {
        this.type = type;
        this.name = name;
    }

    /**
     * The category with this type; an unknown type gives All.
     */
    public static FileCategory type(int type) {
        for (FileCategory category : values()) {
            if (category.type == type) {
                return category;
            }
        }
        return All;
    }
}
