/*
 * Gives typed access, through final fields, to the views of the activity_registered layout, which
 * is rooted in a RelativeLayout. inflate creates the layout and forwards its root to bind. bind
 * fetches eighteen children by id in a fixed order, checks each against null and only then calls
 * the private constructor. A missing id ends the lookups and raises NullPointerException naming
 * that id, while a view of the wrong class raises ClassCastException at its cast instead. Nothing
 * beyond these references is stored.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.view.LineEditText;
import com.ixrivex.oa.R;

public final class ActivityRegisteredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Taken from R.id.bt_sure. As with backImage from ivBack and passwordLayout from password, the
   * field name does not follow the id, so edits to the layout must be matched in bind's lookups.
   */
  @NonNull
  public final Button sureButton;

  /**
   * Any EditText, or subclass of it, found under code_ed passes the cast.
   */
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final LinearLayout codeLinear;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final ImageView protocolImg;

  @NonNull
  public final LinearLayout protocolLinear;

  @NonNull
  public final LinearLayout protocolLinearRoot;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final TextView showTipText;

  @NonNull
  public final TextView titleText;

  /**
   * The password fields come from the userlogin_pwd family of ids. pwdEdit comes from
   * userlogin_pwd and pwdCheckShow from userlogin_pwd_check_show, while pwdDelete, pwdImgDelete
   * and pwdShow come from the matching suffixes.
   */
  @NonNull
  public final EditText pwdEdit;

  /**
   * The view must be a CheckBox or a subclass of it in the layout, or bind's cast fails.
   */
  @NonNull
  public final CheckBox pwdCheckShow;

  @NonNull
  public final LinearLayout pwdDelete;

  @NonNull
  public final ImageView pwdImgDelete;

  @NonNull
  public final LinearLayout pwdShow;

  @NonNull
  public final LineEditText usernameEdit;

  /**
   * Private, so every instance comes from bind with each view already checked non-null.
   */
  private ActivityRegisteredBinding(@NonNull RelativeLayout rootView, @NonNull Button sureButton,
      @NonNull EditText codeEdit, @NonNull LinearLayout codeLinear, @NonNull ImageView backImage,
      @NonNull LinearLayout passwordLayout, @NonNull ImageView protocolImg,
      @NonNull LinearLayout protocolLinear, @NonNull LinearLayout protocolLinearRoot,
      @NonNull TextView protocolText, @NonNull TextView getCodeText, @NonNull TextView showTipText,
      @NonNull TextView titleText, @NonNull EditText pwdEdit, @NonNull CheckBox pwdCheckShow,
      @NonNull LinearLayout pwdDelete, @NonNull ImageView pwdImgDelete,
      @NonNull LinearLayout pwdShow, @NonNull LineEditText usernameEdit) {
    this.rootView = rootView;
    this.sureButton = sureButton;
    this.codeEdit = codeEdit;
    this.codeLinear = codeLinear;
    this.backImage = backImage;
    this.passwordLayout = passwordLayout;
    this.protocolImg = protocolImg;
    this.protocolLinear = protocolLinear;
    this.protocolLinearRoot = protocolLinearRoot;
    this.protocolText = protocolText;
    this.getCodeText = getCodeText;
    this.showTipText = showTipText;
    this.titleText = titleText;
    this.pwdEdit = pwdEdit;
    this.pwdCheckShow = pwdCheckShow;
    this.pwdDelete = pwdDelete;
    this.pwdImgDelete = pwdImgDelete;
    this.pwdShow = pwdShow;
    this.usernameEdit = usernameEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_ attributes on the layout root produce no layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root for bind rather than
    // parent. Adding to parent is done below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_registered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisteredBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // The ids mix snake_case and camelCase (code_ed, ivBack, tvShowTip), and each R.id name must
    // match the layout exactly. One R.id constant serves every layout in the module that declares
    // that name.
    missingId: {
      id = R.id.bt_sure;
      Button sureButton = (Button) rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.code_ed;
      EditText codeEdit = (EditText) rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.code_linear;
      LinearLayout codeLinear = (LinearLayout) rootView.findViewById(id);
      if (codeLinear == null) {
        break missingId;
      }

      // If ivBack and tvTitle are both absent, the exception names ivBack, because it comes
      // earlier in this order.
      id = R.id.ivBack;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.password;
      LinearLayout passwordLayout = (LinearLayout) rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.protocol_img;
      ImageView protocolImg = (ImageView) rootView.findViewById(id);
      if (protocolImg == null) {
        break missingId;
      }

      id = R.id.protocol_linear;
      LinearLayout protocolLinear = (LinearLayout) rootView.findViewById(id);
      if (protocolLinear == null) {
        break missingId;
      }

      id = R.id.protocol_linear_root;
      LinearLayout protocolLinearRoot = (LinearLayout) rootView.findViewById(id);
      if (protocolLinearRoot == null) {
        break missingId;
      }

      id = R.id.protocol_text;
      TextView protocolText = (TextView) rootView.findViewById(id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView getCodeText = (TextView) rootView.findViewById(id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.tvShowTip;
      TextView showTipText = (TextView) rootView.findViewById(id);
      if (showTipText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd;
      EditText pwdEdit = (EditText) rootView.findViewById(id);
      if (pwdEdit == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_check_show;
      CheckBox pwdCheckShow = (CheckBox) rootView.findViewById(id);
      if (pwdCheckShow == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_delete;
      LinearLayout pwdDelete = (LinearLayout) rootView.findViewById(id);
      if (pwdDelete == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_img_delete;
      ImageView pwdImgDelete = (ImageView) rootView.findViewById(id);
      if (pwdImgDelete == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_show;
      LinearLayout pwdShow = (LinearLayout) rootView.findViewById(id);
      if (pwdShow == null) {
        break missingId;
      }

      id = R.id.username;
      // The view under R.id.username must be a LineEditText, a class from com.pelvara.design.view.
      // A plain EditText here fails the cast.
      LineEditText usernameEdit = (LineEditText) rootView.findViewById(id);
      if (usernameEdit == null) {
        break missingId;
      }

      // All eighteen children exist at this point. Casting rootView to RelativeLayout comes after
      // them, so a root of another type is reported only when no child is missing.
      return new ActivityRegisteredBinding((RelativeLayout) rootView, sureButton, codeEdit,
          codeLinear, backImage, passwordLayout, protocolImg, protocolLinear, protocolLinearRoot,
          protocolText, getCodeText, showTipText, titleText, pwdEdit, pwdCheckShow, pwdDelete,
          pwdImgDelete, pwdShow, usernameEdit);
    }
    // getResourceName returns the "package:type/entry" form, so a missing tvShowTip gives a
    // message ending in ":id/tvShowTip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
