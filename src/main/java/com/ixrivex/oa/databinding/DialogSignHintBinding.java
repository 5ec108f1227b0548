/*
 * Holds typed references to the sign hint dialog layout: two text views inside a ConstraintLayout
 * root. bind requires both by ID. There is no separate layout field, so the root is reached only
 * through getRoot.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

/**
 * A view binding for the {@code dialog_sign_hint.xml} layout.
 */
public final class DialogSignHintBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final TextView tvReInit;

	@NonNull
	public final TextView tvSign;

	private DialogSignHintBinding(@NonNull ConstraintLayout root, @NonNull TextView tvReInit,
			@NonNull TextView tvSign) {
		this.root = root;
		this.tvReInit = tvReInit;
		this.tvSign = tvSign;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogSignHintBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogSignHintBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// When attachToParent is true, parent must be non-null because addView is called on it.
		View root = inflater.inflate(R.layout.dialog_sign_hint, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogSignHintBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.tv_re_init;
			TextView tvReInit = (TextView) rootView.findViewById(id);
			if (tvReInit == null) {
				break missingId;
			}

			id = R.id.tv_sign;
			TextView tvSign = (TextView) rootView.findViewById(id);
			if (tvSign == null) {
				break missingId;
			}

			// The root is cast only here, after both lookups, so a root that is not a
			// ConstraintLayout throws ClassCastException at this point.
			return new DialogSignHintBinding((ConstraintLayout) rootView, tvReInit, tvSign);
		}
		// Reached only by a break, so id is tv_re_init when that view is absent and tv_sign
		// otherwise.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
