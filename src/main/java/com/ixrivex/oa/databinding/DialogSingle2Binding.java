/*
 * Holds typed references to three text views of the single2 dialog layout inside a
 * ConstraintLayout root. bind looks them up as change, then tv_complete, then tv_dec, and throws
 * naming the first one absent.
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
 * A view binding for the {@code dialog_single2.xml} layout.
 */
public final class DialogSingle2Binding implements ViewBinding {

	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final TextView change;

	@NonNull
	public final TextView tvComplete;

	@NonNull
	public final TextView tvDec;

	private DialogSingle2Binding(@NonNull ConstraintLayout root, @NonNull TextView change,
			@NonNull TextView tvComplete, @NonNull TextView tvDec) {
		this.root = root;
		this.change = change;
		this.tvComplete = tvComplete;
		this.tvDec = tvDec;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogSingle2Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogSingle2Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation never attaches; the optional addView below does, and it needs a non-null
		// parent when attachToParent is true.
		View root = inflater.inflate(R.layout.dialog_single2, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogSingle2Binding bind(@NonNull View rootView) {
		int id;
		// Each ID is written to id before its lookup, so on a break id names the view that was not
		// found.
		missingId: {
			id = R.id.change;
			TextView change = (TextView) rootView.findViewById(id);
			if (change == null) {
				break missingId;
			}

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

			// A root that is not a ConstraintLayout makes this cast throw ClassCastException,
			// after all three views were found.
			return new DialogSingle2Binding((ConstraintLayout) rootView, change, tvComplete, tvDec);
		}
		// For example, a layout with change but without tv_complete reports the tv_complete
		// resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
