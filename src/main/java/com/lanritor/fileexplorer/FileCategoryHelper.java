/*
 * Counts and lists files by category through MediaStore queries, and lists plain directories. For
 * a category, getContentUri picks the table, buildPlaceholderSelection writes a WHERE clause with
 * ? placeholders, and getSelectionArgs supplies the matching values; countFiles and queryFiles
 * both combine these three. All has no URI, so it counts as zero and lists nothing. Image, Video
 * and Audio query their own media tables with no filter.
 */
package com.lanritor.fileexplorer;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TimingLogger;

import com.pelvara.lib.sdk.log.PelvaraLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class FileCategoryHelper {

    private Context context;

    /**
     * A null context is rejected here. QueryTask relies on this exception to detect a detached
     * fragment.
     */
    FileCategoryHelper(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("argument 'context' should not be null");
        }
        this.context = context;
    }

    int countFiles(FileCategory category) {
        Uri uri = getContentUri(category);
        if (uri == null) {
            return 0;
        }

        String selection = buildPlaceholderSelection(category);
        String[] selectionArgs = getSelectionArgs(category);
        String[] columns = new String[]{"COUNT(*)"};
        // The COUNT(*) projection returns a single row holding the total. For Doc with three MIME
        // types, the selection is "mime_type IN (?,?,?)" with those three types bound as
        // arguments.
        Cursor cursor = context.getContentResolver().query(uri, columns, selection, selectionArgs, null);
        // The cursor is closed on both paths. A null cursor or a missing row gives 0.
        if (cursor != null && cursor.moveToNext()) {
            int count = cursor.getInt(0);
            cursor.close();
            return count;

        }
        if (cursor != null) {
            cursor.close();
        }
        return 0;
    }

    List<File> queryFiles(FileCategory category, int limit, int offset) {
        List<File> fileList = new ArrayList<>();

        Uri uri = getContentUri(category);
        if (uri == null) {
            return fileList;
        }
        TimingLogger logger = new TimingLogger("file_category", "query all files");
        String selection = buildPlaceholderSelection(category);
        String[] selectionArgs = getSelectionArgs(category);
        String[] columns = new String[]{BaseColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED};

        // The sort string puts LIMIT and OFFSET after "_id", so rows are paged by ascending id.
        // Limit 100 with offset 200 returns rows 201 to 300. Locale.ROOT keeps the numbers in
        // ASCII digits.
        String order = String.format(Locale.ROOT, "_id LIMIT %d OFFSET %d", limit, offset);
        try {
            Cursor cursor = context.getContentResolver().query(uri, columns, selection, selectionArgs, order);
            logger.addSplit("query");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    try {
                        File file = new File(filePath);
                        // Rows whose path no longer exists on disk are dropped, so a page can hold
                        // fewer files than limit.
                        if (file.exists()) {
                            fileList.add(file);
                        }
                    } catch (Exception e) {
                        PelvaraLog.printExceptionIfEnabled(e);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logger.addSplit("loop");
        logger.dumpToLog();
        return fileList;
    }

    List<File> listFilesInDir(String dir) {
        List<File> fileList = new ArrayList<>();
        File directory = null;
        // A null or empty dir lists the external storage root.
        if (TextUtils.isEmpty(dir)) {
            directory = Environment.getExternalStorageDirectory();
        } else {
            directory = new File(dir);
        }
        // Folders come first, then files, each sorted by Utility.nameComparator, and names
        // starting with a dot are skipped in both groups. listFiles returns null when the path is
        // not a readable directory, and that group is then skipped.
        File[] folders = directory.listFiles(Utility.directoryFilter);
        if (folders != null) {
            Arrays.sort(folders, Utility.nameComparator);
            for (File folder : folders) {
                //排除掉隐藏文件夹
                if (!folder.getName().startsWith(".")) {
                    fileList.add(folder);
                }
            }
        }

        File[] files = directory.listFiles(Utility.fileFilter);
        if (files != null) {
            Arrays.sort(files, Utility.nameComparator);
            for (File file : files) {
                if (!file.getName().startsWith(".")) {
                    fileList.add(file);
                }
            }
        }
        return fileList;
    }

    private String buildDocMimeSelection() {
        StringBuilder selection = new StringBuilder();
        for (String mimeType : Utility.documentMimeTypes) {
            selection.append("(mime_type=='");
            selection.append(mimeType);
            selection.append("') OR ");
        }
        // Each type appends "(mime_type=='x') OR ", and cutting after the last ")" drops the
        // trailing " OR ". With no types, lastIndexOf returns -1 and the result is empty.
        return selection.substring(0, selection.lastIndexOf(")") + 1);
    }

    private String buildRarMimeSelection() {
        StringBuilder selection = new StringBuilder();
        for (String mimeType : Utility.archiveMimeTypes) {
            selection.append("(mime_type=='");
            selection.append(mimeType);
            selection.append("') OR ");
        }
        return selection.substring(0, selection.lastIndexOf(")") + 1);
    }

    /**
     * The number of ? here must equal the length of getSelectionArgs for the same category. Both
     * read the same lists, so they stay in step. Apk matches paths ending in .apk through LIKE
     * with the "%.apk" argument.
     */
    private String buildPlaceholderSelection(FileCategory category) {
        String selection = null;
        switch (category) {
            case All:
                break;
            case Audio:
            case Video:
            case Image:
                break;
            case Doc:
                selection = "mime_type IN (" + makePlaceholders(Utility.documentMimeTypes.size()) + ")";
                break;
            case Rar:
                selection = "mime_type IN (" + makePlaceholders(Utility.archiveMimeTypes.size()) + ")";
                break;
            case Apk:
                selection = "_data LIKE ? ";
                break;
            default:
                break;
        }
        return selection;
    }

    /**
     * Same filters as buildPlaceholderSelection, but the values are written into the SQL text
     * instead of being bound as arguments.
     */
    private String buildSelection(FileCategory category) {
        String selection = null;
        switch (category) {
            case All:
                break;
            case Audio:
            case Video:
            case Image:
                break;
            case Doc:
                selection = buildDocMimeSelection();
                break;
            case Rar:
                selection = buildRarMimeSelection();
                break;
            case Apk:
                selection = "_data LIKE '%.apk'";
                break;
            default:
                break;
        }
        return selection;
    }

    private String[] getSelectionArgs(FileCategory category) {
        String[] selectionArgs = null;
        switch (category) {
            case All:
                break;
            case Audio:
            case Video:
            case Image:
                break;
            case Doc:

                selectionArgs = Utility.documentMimeTypes.toArray(new String[0]);
                break;
            case Rar:
                selectionArgs = Utility.archiveMimeTypes.toArray(new String[0]);
                break;
            case Apk:
                selectionArgs = new String[]{"%.apk"};
                break;
            default:
                break;
        }
        return selectionArgs;
    }

    /**
     * Doc, Rar and Apk search the generic files table of the external volume, where the MIME type
     * and path filters apply. All, and any value without a case, gives null.
     */
    private Uri getContentUri(FileCategory category) {
        Uri uri = null;
        switch (category) {
            case Apk:
            case Rar:
            case Doc:
                uri = MediaStore.Files.getContentUri("external");
                break;
            case Image:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case Video:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case Audio:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case All:
                break;
        }
        return uri;
    }

    /**
     * An empty list throws, and since queryFiles builds its selection outside its try block, both
     * countFiles and queryFiles throw for that category. For len 3 the result is "?,?,?", exactly
     * 2*3-1 characters.
     */
    private String makePlaceholders(int len) {
        if (len < 1) {
            throw new IllegalArgumentException("No placeholders");
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }
}
