/*
 * Holds typed references to the select photo dialog layout: a container, four text views and an
 * ImageView inside a RelativeLayout root. bind looks up six children by ID, with the root cast
 * placed between the fifth and sixth lookups. It returns a binding only when all six are present.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

/**
 * A view binding for the {@code dialog_select_photo.xml} layout.
 */
public final class DialogSelectPhotoBinding implements ViewBinding {

	/**
	 * Returned by getRoot and the same object as layout.
	 */
	@NonNull
	private final RelativeLayout root;

	@NonNull
	public final TextView selectpopCancel;

	@NonNull
	public final LinearLayout selectpopContainer;

	@NonNull
	public final TextView selectpopPickPhoto;

	/**
	 * Typed as ImageView, so the view with this ID must be an ImageView or a subclass for bind to
	 * succeed.
	 */
	@NonNull
	public final ImageView selectpopPreviewLine;

	@NonNull
	public final TextView selectpopPreviewPhoto;

	@NonNull
	public final RelativeLayout layout;

	@NonNull
	public final TextView selectpopTakePhoto;

	private DialogSelectPhotoBinding(@NonNull RelativeLayout root,
			@NonNull TextView selectpopCancel, @NonNull LinearLayout selectpopContainer,
			@NonNull TextView selectpopPickPhoto, @NonNull ImageView selectpopPreviewLine,
			@NonNull TextView selectpopPreviewPhoto, @NonNull RelativeLayout layout,
			@NonNull TextView selectpopTakePhoto) {
		this.root = root;
		this.selectpopCancel = selectpopCancel;
		this.selectpopContainer = selectpopContainer;
		this.selectpopPickPhoto = selectpopPickPhoto;
		this.selectpopPreviewLine = selectpopPreviewLine;
		this.selectpopPreviewPhoto = selectpopPreviewPhoto;
		this.layout = layout;
		this.selectpopTakePhoto = selectpopTakePhoto;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// parent is used only for layout parameters during inflation. Attaching, when asked for,
		// is a separate addView call that needs a non-null parent.
		View root = inflater.inflate(R.layout.dialog_select_photo, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogSelectPhotoBinding bind(@NonNull View rootView) {
		int id;
		// Every break leaves id at the lookup that failed. For example, with all views present
		// except the take-photo text, id is R.id.selectpop_take_photo when the block exits.
		missingId: {
			id = R.id.selectpop_cancel;
			TextView selectpopCancel = (TextView) rootView.findViewById(id);
			if (selectpopCancel == null) {
				break missingId;
			}

			id = R.id.selectpop_container;
			LinearLayout selectpopContainer = (LinearLayout) rootView.findViewById(id);
			if (selectpopContainer == null) {
				break missingId;
			}

			id = R.id.selectpop_pick_photo;
			TextView selectpopPickPhoto = (TextView) rootView.findViewById(id);
			if (selectpopPickPhoto == null) {
				break missingId;
			}

			id = R.id.selectpop_preview_line;
			ImageView selectpopPreviewLine = (ImageView) rootView.findViewById(id);
			if (selectpopPreviewLine == null) {
				break missingId;
			}

			id = R.id.selectpop_preview_photo;
			TextView selectpopPreviewPhoto = (TextView) rootView.findViewById(id);
			if (selectpopPreviewPhoto == null) {
				break missingId;
			}

			// Because this cast sits between lookups, a root that is not a RelativeLayout throws
			// ClassCastException before the take-photo lookup runs.
			RelativeLayout layout = (RelativeLayout) rootView;

			id = R.id.selectpop_take_photo;
			TextView selectpopTakePhoto = (TextView) rootView.findViewById(id);
			if (selectpopTakePhoto == null) {
				break missingId;
			}

			return new DialogSelectPhotoBinding((RelativeLayout) rootView, selectpopCancel,
					selectpopContainer, selectpopPickPhoto, selectpopPreviewLine,
					selectpopPreviewPhoto, layout, selectpopTakePhoto);
		}
		// getResourceName gives the full package:type/entry name, which the message then carries.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
