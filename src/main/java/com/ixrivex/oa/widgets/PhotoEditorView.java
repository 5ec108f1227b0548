/*
 * Fresco SimpleDraweeView that turns a tap into a photo request: the click listener set in the
 * constructor calls the EditorListener with TYPE_PICK.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 头像: a Fresco image that, when tapped, asks its listener for a new photo (type 1, pick).
 */
public class PhotoEditorView extends SimpleDraweeView {
    public static final int TYPE_PICK = 1;

    private EditorListener editorListener;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnClickListener call replaces this one, and the EditorListener would then
        // never be called.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a listener is set, taps do nothing.
                if (editorListener != null) {
                    editorListener.onPhotoPickRequested(TYPE_PICK);
                }
            }
        });
    }

    public void setEditorListener(EditorListener editorListener) {
        this.editorListener = editorListener;
    }

    public interface EditorListener {
        void onPhotoPickRequested(int type);
    }
}
