/*
 * Holds typed references to the select protocol dialog layout: four numbered protocol texts, a
 * cancel text and a container inside a RelativeLayout root. bind fetches the six children in the
 * order they are declared and only then takes the root as the layout field. Any absent child ends
 * the lookups with a NullPointerException naming it.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

/**
 * A view binding for the {@code dialog_select_protocol.xml} layout.
 */
public final class DialogSelectProtocolBinding implements ViewBinding {

	@NonNull
	private final RelativeLayout root;

	/**
	 * protocol1 to protocol4 map to the IDs protocol_1 to protocol_4, one field per ID.
	 */
	@NonNull
	public final TextView protocol1;

	@NonNull
	public final TextView protocol2;

	@NonNull
	public final TextView protocol3;

	@NonNull
	public final TextView protocol4;

	@NonNull
	public final TextView selectCancel;

	@NonNull
	public final LinearLayout selectpopContainer;

	@NonNull
	public final RelativeLayout layout;

	/**
	 * Private, so instances exist only after bind has found every view.
	 */
	private DialogSelectProtocolBinding(@NonNull RelativeLayout root,
			@NonNull TextView protocol1, @NonNull TextView protocol2, @NonNull TextView protocol3,
			@NonNull TextView protocol4, @NonNull TextView selectCancel,
			@NonNull LinearLayout selectpopContainer, @NonNull RelativeLayout layout) {
		this.root = root;
		this.protocol1 = protocol1;
		this.protocol2 = protocol2;
		this.protocol3 = protocol3;
		this.protocol4 = protocol4;
		this.selectCancel = selectCancel;
		this.selectpopContainer = selectpopContainer;
		this.layout = layout;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogSelectProtocolBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogSelectProtocolBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false here and adding the view afterwards keeps inflation the same whether or
		// not the caller attaches.
		View root = inflater.inflate(R.layout.dialog_select_protocol, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogSelectProtocolBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block acts as a single exit for every failed lookup. A successful run
		// returns from inside it and never reaches the throw below.
		missingId: {
			id = R.id.protocol_1;
			TextView protocol1 = (TextView) rootView.findViewById(id);
			if (protocol1 == null) {
				break missingId;
			}

			id = R.id.protocol_2;
			TextView protocol2 = (TextView) rootView.findViewById(id);
			if (protocol2 == null) {
				break missingId;
			}

			id = R.id.protocol_3;
			TextView protocol3 = (TextView) rootView.findViewById(id);
			if (protocol3 == null) {
				break missingId;
			}

			id = R.id.protocol_4;
			TextView protocol4 = (TextView) rootView.findViewById(id);
			if (protocol4 == null) {
				break missingId;
			}

			id = R.id.select_cancel;
			TextView selectCancel = (TextView) rootView.findViewById(id);
			if (selectCancel == null) {
				break missingId;
			}

			id = R.id.selectpop_container;
			LinearLayout selectpopContainer = (LinearLayout) rootView.findViewById(id);
			if (selectpopContainer == null) {
				break missingId;
			}

			// A root of another type throws ClassCastException here, after all six lookups.
			RelativeLayout layout = (RelativeLayout) rootView;

			return new DialogSelectProtocolBinding((RelativeLayout) rootView, protocol1, protocol2,
					protocol3, protocol4, selectCancel, selectpopContainer, layout);
		}
		// id is the last value assigned before the break. For example, it is R.id.select_cancel if
		// the four protocol views exist but the cancel view does not.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
