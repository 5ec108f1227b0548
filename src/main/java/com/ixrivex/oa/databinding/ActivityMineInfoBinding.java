/*
 * Binds the activity_mine_info layout, a RelativeLayout root, to fifteen child views: ten
 * ItemMineInfoView rows, a PhotoEditorView, a Button, an EditText, an ImageView and a nested
 * RelativeLayout. inflate loads the layout and passes its root to bind. bind resolves each child
 * by ID in a fixed order, then either builds the instance with every field set or throws a
 * NullPointerException naming the first ID it could not find. Instances come only from bind
 * through the private constructor, so a caller holding one can use any field without a null check.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.ItemMineInfoView;
import com.ixrivex.oa.widgets.PhotoEditorView;

public final class ActivityMineInfoBinding implements ViewBinding {
  /**
   * getRoot returns this reference typed as RelativeLayout, and bind casts the incoming root to
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final EditText etAddress;

  /**
   * Ten fields share the ItemMineInfoView type; bind checks each for null separately, so one
   * absent row makes the whole bind fail.
   */
  @NonNull
  public final ItemMineInfoView imivEducationalLevel;

  @NonNull
  public final ItemMineInfoView imivEmail;

  @NonNull
  public final ItemMineInfoView imivEmailCode;

  @NonNull
  public final ItemMineInfoView imivIDNumber;

  @NonNull
  public final ItemMineInfoView imivNation;

  @NonNull
  public final ItemMineInfoView imivPhotoNum;

  @NonNull
  public final ItemMineInfoView imivPoliticalStatus;

  @NonNull
  public final ItemMineInfoView imivRealName;

  @NonNull
  public final ItemMineInfoView imivSex;

  @NonNull
  public final ItemMineInfoView imivWork;

  @NonNull
  public final ImageView ivPhotoAllow;

  /**
   * rlSave is a RelativeLayout nested under the RelativeLayout root, and it is looked up by its
   * own ID; it is a separate view from rootView.
   */
  @NonNull
  public final RelativeLayout rlSave;

  /**
   * The view under R.id.userAvatar must be a PhotoEditorView or a subclass of it, since the result
   * of findViewById is cast to the field type when bind assigns it.
   */
  @NonNull
  public final PhotoEditorView userAvatar;

  private ActivityMineInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btSure,
      @NonNull EditText etAddress, @NonNull ItemMineInfoView imivEducationalLevel,
      @NonNull ItemMineInfoView imivEmail, @NonNull ItemMineInfoView imivEmailCode,
      @NonNull ItemMineInfoView imivIDNumber, @NonNull ItemMineInfoView imivNation,
      @NonNull ItemMineInfoView imivPhotoNum, @NonNull ItemMineInfoView imivPoliticalStatus,
      @NonNull ItemMineInfoView imivRealName, @NonNull ItemMineInfoView imivSex,
      @NonNull ItemMineInfoView imivWork, @NonNull ImageView ivPhotoAllow,
      @NonNull RelativeLayout rlSave, @NonNull PhotoEditorView userAvatar) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.etAddress = etAddress;
    this.imivEducationalLevel = imivEducationalLevel;
    this.imivEmail = imivEmail;
    this.imivEmailCode = imivEmailCode;
    this.imivIDNumber = imivIDNumber;
    this.imivNation = imivNation;
    this.imivPhotoNum = imivPhotoNum;
    this.imivPoliticalStatus = imivPoliticalStatus;
    this.imivRealName = imivRealName;
    this.imivSex = imivSex;
    this.imivWork = imivWork;
    this.ivPhotoAllow = ivPhotoAllow;
    this.rlSave = rlSave;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so that inflate returns the layout's own root, which
    // is the view bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.activity_mine_info, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    // findViewById checks the root and then its descendants and returns the first match, so a
    // duplicated ID binds only the first view found.
    missingId: {
      id = R.id.btSure;
      Button btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.imivEducationalLevel;
      ItemMineInfoView imivEducationalLevel = rootView.findViewById(id);
      if (imivEducationalLevel == null) {
        break missingId;
      }

      id = R.id.imivEmail;
      ItemMineInfoView imivEmail = rootView.findViewById(id);
      if (imivEmail == null) {
        break missingId;
      }

      id = R.id.imivEmailCode;
      ItemMineInfoView imivEmailCode = rootView.findViewById(id);
      if (imivEmailCode == null) {
        break missingId;
      }

      // The field keeps the resource name exactly, so R.id.imivIDNumber maps to imivIDNumber with
      // its capitals unchanged.
      id = R.id.imivIDNumber;
      ItemMineInfoView imivIDNumber = rootView.findViewById(id);
      if (imivIDNumber == null) {
        break missingId;
      }

      id = R.id.imivNation;
      ItemMineInfoView imivNation = rootView.findViewById(id);
      if (imivNation == null) {
        break missingId;
      }

      id = R.id.imivPhotoNum;
      ItemMineInfoView imivPhotoNum = rootView.findViewById(id);
      if (imivPhotoNum == null) {
        break missingId;
      }

      id = R.id.imivPoliticalStatus;
      ItemMineInfoView imivPoliticalStatus = rootView.findViewById(id);
      if (imivPoliticalStatus == null) {
        break missingId;
      }

      id = R.id.imivRealName;
      ItemMineInfoView imivRealName = rootView.findViewById(id);
      if (imivRealName == null) {
        break missingId;
      }

      id = R.id.imivSex;
      ItemMineInfoView imivSex = rootView.findViewById(id);
      if (imivSex == null) {
        break missingId;
      }

      id = R.id.imivWork;
      ItemMineInfoView imivWork = rootView.findViewById(id);
      if (imivWork == null) {
        break missingId;
      }

      id = R.id.ivPhotoAllow;
      ImageView ivPhotoAllow = rootView.findViewById(id);
      if (ivPhotoAllow == null) {
        break missingId;
      }

      id = R.id.rlSave;
      RelativeLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      PhotoEditorView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all fifteen lookups succeed, so a wrong root type
      // throws ClassCastException rather than the missing-view message.
      return new ActivityMineInfoBinding((RelativeLayout) rootView, btSure, etAddress,
          imivEducationalLevel, imivEmail, imivEmailCode, imivIDNumber, imivNation, imivPhotoNum,
          imivPoliticalStatus, imivRealName, imivSex, imivWork, ivPhotoAllow, rlSave, userAvatar);
    }
    // id holds the last ID tried; if etAddress and userAvatar are both absent, the search stops at
    // etAddress, so that is the only name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
