/*
 * Holds typed references to the views of the code dialog layout, including a CodeView. Callers
 * either inflate the layout or pass an existing root to bind. bind finds each required child by ID
 * in a fixed order and throws on the first one absent, so a returned binding always has every
 * field set.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.CodeView;

/**
 * A view binding for the {@code dialog_code.xml} layout.
 */
public final class DialogCodeBinding implements ViewBinding {

	@NonNull
	private final LinearLayout root;

	/**
	 * Kept as a plain View, so bind needs no cast for it and accepts any view type with this ID.
	 */
	@NonNull
	public final View center;

	@NonNull
	public final CodeView codeView;

	@NonNull
	public final LinearLayout layout;

	@NonNull
	public final TextView tvCancel;

	@NonNull
	public final TextView tvContent;

	@NonNull
	public final TextView tvGetCode;

	@NonNull
	public final TextView tvSure;

	@NonNull
	public final TextView tvTitle;

	private DialogCodeBinding(@NonNull LinearLayout root, @NonNull View center,
			@NonNull CodeView codeView, @NonNull LinearLayout layout, @NonNull TextView tvCancel,
			@NonNull TextView tvContent, @NonNull TextView tvGetCode, @NonNull TextView tvSure,
			@NonNull TextView tvTitle) {
		this.root = root;
		this.center = center;
		this.codeView = codeView;
		this.layout = layout;
		this.tvCancel = tvCancel;
		this.tvContent = tvContent;
		this.tvGetCode = tvGetCode;
		this.tvSure = tvSure;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating without attaching and then calling addView gives the same result as attaching
		// during inflation. parent must be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.dialog_code, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogCodeBinding bind(@NonNull View rootView) {
		int id;
		// findViewById also checks the root itself, so each search covers the whole inflated tree.
		missingId: {
			id = R.id.center;
			View center = rootView.findViewById(id);
			if (center == null) {
				break missingId;
			}

			id = R.id.codeview;
			// A view with this ID that is not a CodeView makes this cast throw ClassCastException
			// rather than the missing-view exception.
			CodeView codeView = (CodeView) rootView.findViewById(id);
			if (codeView == null) {
				break missingId;
			}

			// layout and root refer to the same LinearLayout.
			LinearLayout layout = (LinearLayout) rootView;

			id = R.id.tv_cancel;
			TextView tvCancel = (TextView) rootView.findViewById(id);
			if (tvCancel == null) {
				break missingId;
			}

			id = R.id.tv_content;
			TextView tvContent = (TextView) rootView.findViewById(id);
			if (tvContent == null) {
				break missingId;
			}

			id = R.id.tv_getCode;
			TextView tvGetCode = (TextView) rootView.findViewById(id);
			if (tvGetCode == null) {
				break missingId;
			}

			id = R.id.tv_sure;
			TextView tvSure = (TextView) rootView.findViewById(id);
			if (tvSure == null) {
				break missingId;
			}

			id = R.id.tv_title;
			TextView tvTitle = (TextView) rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			return new DialogCodeBinding((LinearLayout) rootView, center, codeView, layout, tvCancel,
					tvContent, tvGetCode, tvSure, tvTitle);
		}
		// id still holds the last ID tried, which is the one whose lookup returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
