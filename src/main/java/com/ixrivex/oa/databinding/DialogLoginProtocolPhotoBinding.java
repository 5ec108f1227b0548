/*
 * Holds typed references to the views of the login protocol photo dialog layout, whose root is a
 * RelativeLayout. bind checks four children by ID before taking the root as the layout field. Both
 * inflate overloads pass their inflated view straight to bind.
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
 * A view binding for the {@code dialog_login_protocol_photo.xml} layout.
 */
public final class DialogLoginProtocolPhotoBinding implements ViewBinding {

	@NonNull
	private final RelativeLayout root;

	@NonNull
	public final TextView loginProtocolCancel;

	@NonNull
	public final TextView loginProtocolPickPhoto;

	@NonNull
	public final TextView loginProtocolTakePhoto;

	@NonNull
	public final LinearLayout selectpopContainer;

	/**
	 * The same object as root, exposed publicly, whereas the private root field is reachable only
	 * through getRoot.
	 */
	@NonNull
	public final RelativeLayout layout;

	private DialogLoginProtocolPhotoBinding(@NonNull RelativeLayout root,
			@NonNull TextView loginProtocolCancel, @NonNull TextView loginProtocolPickPhoto,
			@NonNull TextView loginProtocolTakePhoto, @NonNull LinearLayout selectpopContainer,
			@NonNull RelativeLayout layout) {
		this.root = root;
		this.loginProtocolCancel = loginProtocolCancel;
		this.loginProtocolPickPhoto = loginProtocolPickPhoto;
		this.loginProtocolTakePhoto = loginProtocolTakePhoto;
		this.selectpopContainer = selectpopContainer;
		this.layout = layout;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	@NonNull
	public static DialogLoginProtocolPhotoBinding inflate(@NonNull LayoutInflater inflater) {
		// Delegates with no parent and no attaching, leaving the caller to place the returned
		// root.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DialogLoginProtocolPhotoBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.dialog_login_protocol_photo, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DialogLoginProtocolPhotoBinding bind(@NonNull View rootView) {
		int id;
		// The four lookups run in declaration order and only the first missing ID is reported. For
		// example, a layout lacking both the cancel and pick-photo views reports the cancel ID.
		missingId: {
			id = R.id.login_protocol_cancel;
			TextView loginProtocolCancel = (TextView) rootView.findViewById(id);
			if (loginProtocolCancel == null) {
				break missingId;
			}

			id = R.id.login_protocol_pick_photo;
			TextView loginProtocolPickPhoto = (TextView) rootView.findViewById(id);
			if (loginProtocolPickPhoto == null) {
				break missingId;
			}

			id = R.id.login_protocol_take_photo;
			TextView loginProtocolTakePhoto = (TextView) rootView.findViewById(id);
			if (loginProtocolTakePhoto == null) {
				break missingId;
			}

			id = R.id.selectpop_container;
			LinearLayout selectpopContainer = (LinearLayout) rootView.findViewById(id);
			if (selectpopContainer == null) {
				break missingId;
			}

			// This cast comes after the lookups, so a root of another type fails only once every
			// child has been found.
			RelativeLayout layout = (RelativeLayout) rootView;

			return new DialogLoginProtocolPhotoBinding((RelativeLayout) rootView,
					loginProtocolCancel, loginProtocolPickPhoto, loginProtocolTakePhoto,
					selectpopContainer, layout);
		}
		// A missing view surfaces as a NullPointerException, so callers catching any other
		// exception type will not see it.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
