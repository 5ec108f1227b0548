/*
 * Holds typed references to the views of the cancellation dialog layout. Both inflate overloads
 * end in bind. bind looks up each child by ID and either returns a binding with every field set or
 * throws, so no field is ever null.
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

/**
 * A view binding for the {@code dialog_cancellation.xml} layout.
 */
public final class DialogCancellationBinding implements ViewBinding {

	@NonNull
	private final LinearLayout root;

	@NonNull
	public final TextView btnLeft;

	@NonNull
	public final TextView btnRight;

	@NonNull
	public final LinearLayout layout;

	@NonNull
	public final TextView tvGender;

	@NonNull
	public final TextView tvIdCard;

	@NonNull
	public final TextView tvName;

	@NonNull
	public final TextView tvTitle;

	private DialogCancellationBinding(@NonNull LinearLayout root, @NonNull TextView btnLeft,
			@NonNull TextView btnRight, @NonNull LinearLayout layout, @NonNull TextView tvGender,
			@NonNull TextView tvIdCard, @NonNull TextView tvName, @NonNull TextView tvTitle) {
		this.root = root;
		this.btnLeft = btnLeft;
		this.btnRight = btnRight;
		this.layout = layout;
		this.tvGender = tvGender;
		this.tvIdCard = tvIdCard;
		this.tvName = tvName;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogCancellationBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogCancellationBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout parameters here, and attaching happens below. When
		// attachToParent is true, parent must not be null, or addView throws.
		View root = inflater.inflate(R.layout.dialog_cancellation, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogCancellationBinding bind(@NonNull View rootView) {
		int id;
		// Each step stores its ID in id before searching, so a break leaves id naming the first
		// view not found. For example, if btnLeft is found but btnRight is not, id ends as
		// R.id.btnRight.
		missingId: {
			id = R.id.btnLeft;
			TextView btnLeft = (TextView) rootView.findViewById(id);
			if (btnLeft == null) {
				break missingId;
			}

			id = R.id.btnRight;
			TextView btnRight = (TextView) rootView.findViewById(id);
			if (btnRight == null) {
				break missingId;
			}

			// The layout field is the root itself, so the root must be a LinearLayout or this cast
			// throws ClassCastException.
			LinearLayout layout = (LinearLayout) rootView;

			id = R.id.tvGender;
			TextView tvGender = (TextView) rootView.findViewById(id);
			if (tvGender == null) {
				break missingId;
			}

			id = R.id.tvIdCard;
			TextView tvIdCard = (TextView) rootView.findViewById(id);
			if (tvIdCard == null) {
				break missingId;
			}

			id = R.id.tvName;
			TextView tvName = (TextView) rootView.findViewById(id);
			if (tvName == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = (TextView) rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			return new DialogCancellationBinding((LinearLayout) rootView, btnLeft, btnRight, layout,
					tvGender, tvIdCard, tvName, tvTitle);
		}
		// Turns the numeric ID into its resource name so the message names the missing view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
