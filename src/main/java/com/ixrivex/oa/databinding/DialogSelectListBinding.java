/*
 * Holds typed references to the select list dialog layout: its LinearLayout root, a RecyclerView
 * and a title view. bind resolves both children by ID and throws when either is absent.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

/**
 * A view binding for the {@code dialog_select_list.xml} layout.
 */
public final class DialogSelectListBinding implements ViewBinding {

	@NonNull
	private final LinearLayout root;

	@NonNull
	public final LinearLayout layout;

	@NonNull
	public final RecyclerView rvSelect;

	@NonNull
	public final TextView tvTitle;

	private DialogSelectListBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout,
			@NonNull RecyclerView rvSelect, @NonNull TextView tvTitle) {
		this.root = root;
		this.layout = layout;
		this.rvSelect = rvSelect;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogSelectListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.dialog_select_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogSelectListBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// This cast runs before any lookup, so a root that is not a LinearLayout fails with
			// ClassCastException before id is ever set. No break can occur before id is assigned,
			// so id is always set before it is read.
			LinearLayout layout = (LinearLayout) rootView;

			id = R.id.rvSelect;
			// The RecyclerView is only found here; bind sets no adapter or layout manager on it.
			RecyclerView rvSelect = (RecyclerView) rootView.findViewById(id);
			if (rvSelect == null) {
				break missingId;
			}

			id = R.id.tvTitle;
			TextView tvTitle = (TextView) rootView.findViewById(id);
			if (tvTitle == null) {
				break missingId;
			}

			return new DialogSelectListBinding((LinearLayout) rootView, layout, rvSelect, tvTitle);
		}
		// Reached only through a break, with id holding the ID whose view was absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
