/*
 * Loads every image from the media store once, in onCreate, into a list of albums, then switches
 * between that list and a grid of one album's images on the same screen. The current ChildAdapter
 * holds the picks; opening another album builds a new adapter and copies the picks across, and OK
 * reads them back from whichever adapter is current. A single pick can be sent to
 * PhotoEditorActivity, and a saved edit ends the screen at once with only the edited path.
 */
package com.lanritor.file.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanritor.file.R;
import com.lanritor.file.adapter.ChildAdapter;
import com.lanritor.file.adapter.GroupAdapter;
import com.lanritor.file.model.PhotoAlbum;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择图片: lists the device's image albums (GroupAdapter); an album opens as a grid (ChildAdapter)
 * where up to "selectNum" images are picked. OK returns them as the ArrayList&lt;String&gt; "pathList"
 * (PhotoUtils.REQUEST_ALBUM). Extras: selectNum (how many may be picked), maxImageNum (the overall
 * cap the grid reports; defaults to selectNum), _key (handed back with the result), isNetworkDisk
 * (no cap).
 */
public class PhotoAlbumActivity extends Activity {

    /**
     * Result key for the picked paths; the caller's _key extra is returned beside it.
     */
    public static final String RESULT_PATH_LIST = "pathList";

    /**
     * Filled once by loadAlbums and shared by the list adapter and the click handler, which
     * indexes it by position.
     */
    private final List<PhotoAlbum> albums = new ArrayList<>();
    private ListView albumList;
    private GridView albumGrid;
    private TextView titleView;
    private TextView picNum;
    private TextView picEdit;
    /**
     * Null until the first album is opened; until then, OK returns no picks and the edit button
     * does nothing.
     */
    private ChildAdapter childAdapter;
    private int selectNum;
    private int maxImageNum;
    private boolean isNetworkDisk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_album_activity);

        // With no extras, 9 images may be picked and the cap is also 9.
        selectNum = getIntent().getIntExtra("selectNum", 9);
        maxImageNum = getIntent().getIntExtra("maxImageNum", selectNum);
        isNetworkDisk = getIntent().getBooleanExtra("isNetworkDisk", false);

        titleView = findViewById(R.id.title);
        albumList = findViewById(R.id.album_list);
        albumGrid = findViewById(R.id.album_grid);
        picNum = findViewById(R.id.pic_num);
        picEdit = findViewById(R.id.pic_edit);

        findViewById(R.id.nav_button_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        // Editing works on exactly one picked image (ChildAdapter darkens the label then).
        picEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childAdapter != null && childAdapter.getSelectPhotoPaths().size() == 1) {
                    Intent intent = new Intent(PhotoAlbumActivity.this, PhotoEditorActivity.class);
                    intent.putExtra(PhotoEditorActivity.INTENT_PATH, childAdapter.getSelectPhotoPaths().get(0));
                    // Request code 1 is the one onActivityResult checks for the edited image.
                    startActivityForResult(intent, 1);
                }
            }
        });

        // Albums must be loaded before the adapter is built, because GroupAdapter receives the
        // filled list.
        loadAlbums();
        albumList.setAdapter(new GroupAdapter(this, albums));
        albumList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAlbum(albums.get(position));
            }
        });
        if (albums.isEmpty()) {
            Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads every image from the media store, newest first, grouped by folder (bucket). Files
     * that are gone are skipped.
     */
    private void loadAlbums() {
        // Column order matters: the loop reads the path at index 0 and the bucket name at index 1.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Insertion order keeps albums in the order of their newest image, because rows arrive
        // newest first.
        Map<String, PhotoAlbum> byName = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                        continue;
                    }
                    String name = cursor.getString(1);
                    if (TextUtils.isEmpty(name)) {
                        // Rows without a bucket name fall back to the parent folder name, so
                        // /sdcard/DCIM/Camera/a.jpg joins the album Camera.
                        name = new File(path).getParentFile().getName();
                    }
                    // Albums are keyed by name alone, so two folders with the same name end up in
                    // one album.
                    PhotoAlbum album = byName.get(name);
                    if (album == null) {
                        album = new PhotoAlbum();
                        album.name = name;
                        // The first row seen for a name is its newest image, so that image becomes
                        // the cover.
                        album.coverPath = path;
                        byName.put(name, album);
                    }
                    album.paths.add(path);
                }
            } finally {
                // Closing in finally releases the cursor even if a read throws.
                cursor.close();
            }
        }
        for (PhotoAlbum album : byName.values()) {
            // The count is stored as text for display and matches the paths kept after skipping
            // missing files.
            album.count = String.valueOf(album.paths.size());
            albums.add(album);
        }
    }

    private void showAlbum(PhotoAlbum album) {
        // Picks are read from the adapter being replaced before it is dropped.
        ArrayList<String> kept = childAdapter == null ? new ArrayList<String>() : childAdapter.getSelectPhotoPaths();
        // Passes maxImageNum - selectNum and maxImageNum; with the defaults these are 0 and 9.
        childAdapter = new ChildAdapter(this, album.paths, maxImageNum - selectNum, maxImageNum, picNum, picEdit);
        childAdapter.setIsNetworkDisk(isNetworkDisk);
        // Picks made in another album stay picked.
        if (!kept.isEmpty()) {
            childAdapter.setSelectPicPathStrings(kept);
            childAdapter.initSelectMap(kept);
        }
        albumGrid.setAdapter(childAdapter);
        titleView.setText(album.name);
        albumList.setVisibility(View.GONE);
        albumGrid.setVisibility(View.VISIBLE);
    }

    private void finishWithSelection() {
        // Pressing OK before any album has been opened returns an empty list rather than null.
        ArrayList<String> paths = childAdapter == null ? new ArrayList<String>() : childAdapter.getSelectPhotoPaths();
        Intent data = new Intent();
        // A new list is put in the intent, so the result does not share the adapter's list.
        data.putStringArrayListExtra(RESULT_PATH_LIST, new ArrayList<>(paths));
        data.putExtra("_key", getIntent().getStringExtra("_key"));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited copy replaces the picked image.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String edited = data.getStringExtra(PhotoEditorActivity.INTENT_PATH);
            if (!TextUtils.isEmpty(edited)) {
                // The result holds only the edited path, in place of the picked original.
                ArrayList<String> paths = new ArrayList<>();
                paths.add(edited);
                Intent result = new Intent();
                result.putStringArrayListExtra(RESULT_PATH_LIST, paths);
                result.putExtra("_key", getIntent().getStringExtra("_key"));
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from a grid returns to the album list first.
        if (albumGrid.getVisibility() == View.VISIBLE) {
            albumGrid.setVisibility(View.GONE);
            albumList.setVisibility(View.VISIBLE);
            // Restores the list title that showAlbum replaced with the album name.
            titleView.setText("相册");
            return;
        }
        super.onBackPressed();
    }
}
