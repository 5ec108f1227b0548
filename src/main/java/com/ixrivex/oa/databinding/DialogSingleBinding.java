/*
 * Holds typed references to the two text views of the single dialog layout inside a
 * ConstraintLayout root. bind finds tv_complete and then tv_dec. It either returns a binding
 * holding both or throws naming the first one absent.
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
 * A view binding for the {@code dialog_single.xml} layout.
 */
public final class DialogSingleBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final TextView tvComplete;

	@NonNull
	public final TextView tvDec;

	private DialogSingleBinding(@NonNull ConstraintLayout root, @NonNull TextView tvComplete,
			@NonNull TextView tvDec) {
		this.root = root;
		this.tvComplete = tvComplete;
		this.tvDec = tvDec;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogSingleBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogSingleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation is done unattached, and addView attaches afterwards when asked; that path
		// needs a non-null parent.
		View root = inflater.inflate(R.layout.dialog_single, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogSingleBinding bind(@NonNull View rootView) {
		int id;
		// Storing each ID in id before searching is what lets the code after the block name the
		// view that failed.
		missingId: {
			id = R.id.tv_complete;
			TextView tvComplete = (TextView) rootView.findViewById(id);
			if (tvComplete == null) {
				break missingId;
			}

			id = R.id.tv_dec;
			TextView tvDec = (TextView) rootView.findViewById(id);
			if (tvDec == null) {
				break missingId;
			}

			// The root is cast only here, so a root of another type throws ClassCastException
			// after both lookups succeed.
			return new DialogSingleBinding((ConstraintLayout) rootView, tvComplete, tvDec);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
