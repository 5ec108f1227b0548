package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class ShowAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView aboutIconImage;

  @NonNull
  public final Button cellPhone1;

  @NonNull
  public final TextView copyright;

  /**
   * Kept as a plain View with no nested binding, so callers must search it themselves for any
   * children it contains.
   */
  @NonNull
  public final View includeView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView version;

  private ShowAboutBinding(@NonNull RelativeLayout root, @NonNull ImageView aboutIconImage,
      @NonNull Button cellPhone1, @NonNull TextView copyright, @NonNull View includeView,
      @NonNull TextView name, @NonNull RelativeLayout rootLayout, @NonNull TextView version) {
    this.root = root;
    this.aboutIconImage = aboutIconImage;
    this.cellPhone1 = cellPhone1;
    this.copyright = copyright;
    this.includeView = includeView;
    this.name = name;
    this.rootLayout = rootLayout;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShowAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about_icon_image;
      ImageView aboutIconImage = rootView.findViewById(id);
      if (aboutIconImage == null) {
        break missingId;
      }

      id = R.id.cell_phone1;
      Button cellPhone1 = rootView.findViewById(id);
      if (cellPhone1 == null) {
        break missingId;
      }

      id = R.id.copyright;
      TextView copyright = rootView.findViewById(id);
      if (copyright == null) {
        break missingId;
      }

      id = R.id.include;
      // A view of any class at this id passes, since the only requirement is that findViewById
      // returns non-null.
      View includeView = rootView.findViewById(id);
      if (includeView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Cast before version is checked, so a root that is not a RelativeLayout throws
      // ClassCastException here even if version is also absent. id is reassigned before the next
      // break, so it still names the right view on failure.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The same cast root fills both the root and rootLayout parameters.
      return new ShowAboutBinding((RelativeLayout) rootView, aboutIconImage, cellPhone1, copyright,
          includeView, name, rootLayout, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
