/*
 * Caches the views of one file-list row and fills them from a File. Folders get a folder icon and
 * an arrow, with no checkbox or size. Regular files get a checkbox set from the given state, an
 * image thumbnail or a type icon, and a formatted size. Name and modified date are set in both
 * cases, and the click listener is attached to the whole row.
 */
package com.lanritor.fileexplorer;

import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvara.design.OnSingleClickListener;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.DateUtils;
import com.pelvara.lib.sdk.utils.Utils;
import com.lanritor.file.R;

import java.io.File;

class FileItemViewHolder {
    private TextView nameView;
    private TextView dateView;
    private TextView sizeView;
    private SimpleDraweeView iconView;
    CheckBox checkBox;
    private ImageView operatorView;
    private View itemView;

    FileItemViewHolder(View itemView) {
        this.itemView = itemView;
        nameView = (TextView) itemView.findViewById(R.id.file_name);
        dateView = (TextView) itemView.findViewById(R.id.file_date);
        sizeView = (TextView) itemView.findViewById(R.id.file_size);
        iconView = (SimpleDraweeView) itemView.findViewById(R.id.file_icon);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
        operatorView = (ImageView) itemView.findViewById(R.id.file_operator);
        // Keeps the checkbox from taking focus away from the row, whose own click listener handles
        // taps.
        checkBox.setFocusable(false);
        checkBox.setFocusableInTouchMode(false);
    }

    void bind(final File file, boolean checked, OnSingleClickListener clickListener) {
        // A File that is neither a folder nor a regular file falls through both branches. It keeps
        // the icon, visibility and listener of whatever file this recycled row showed before.
        if (file.isDirectory()) {
            iconView.setImageURI(Uri.parse("res:///" + R.drawable.folder_icon_share));
            checkBox.setVisibility(View.INVISIBLE);
            sizeView.setVisibility(View.INVISIBLE);
            operatorView.setImageResource(R.drawable.details_arrow_icon);
            operatorView.setVisibility(View.VISIBLE);
            nameView.setPadding(0, 0, 20, 0);
            itemView.setOnClickListener(clickListener);
        } else if (file.isFile()) {
            checkBox.setChecked(checked);
            checkBox.setVisibility(View.VISIBLE);
            if (Utility.isImageFile(file.getName())) {
                // Image files get a thumbnail decoded at about 30dp square, with the photo
                // drawable shown while loading and on failure.
                SimpleImageLoader.create().setPlaceholderResource(R.drawable.photo).setFailureResource(R.drawable.photo).setResizeOptions(Utils.dpToPx(30.0F), Utils.dpToPx(30.0F)).setUri(Uri.fromFile(file)).setTarget(iconView).show();
            } else {
                SimpleImageLoader.create().setResource(Utility.getFileIcon(file.getName())).setTarget(iconView).show();
            }
            operatorView.setImageResource(R.drawable.folder_cell_right_button);
            operatorView.setVisibility(View.GONE);
            sizeView.setVisibility(View.VISIBLE);
            nameView.setPadding(0, 0, 80, 0);
            itemView.setOnClickListener(clickListener);
        }
        nameView.setText(file.getName());
        // The modified time in milliseconds is passed to DateUtils as a string.
        dateView.setText(DateUtils.formatYearMonthDayTimeShort(String.valueOf(file.lastModified())));
        sizeView.setText(String.valueOf(file.length()));
        // This second call sets the text that is displayed: the byte length formatted with units
        // by Formatter.formatFileSize.
        sizeView.setText(Formatter.formatFileSize(App.application,file.length()));
    }
}
