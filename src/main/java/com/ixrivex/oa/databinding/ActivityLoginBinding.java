/*
 * Holds the inflated activity_login root plus eighteen child views that are resolved once by ID:
 * six TextViews, a Button, two EditTexts, a CheckBox, two ImageViews, five LinearLayouts and a
 * LineEditText. inflate loads the layout and passes its root to bind. bind searches for each child
 * in a fixed order and either builds the instance with every field set or throws a
 * NullPointerException that names the first absent ID. The constructor is private, so bind is the
 * only place instances are made, and that is what keeps every public field non-null.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvara.design.view.LineEditText;
import com.ixrivex.oa.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, and getRoot returns this same reference typed
   * as LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final Button btLogin;

  /**
   * codeEd and userloginPwd are framework EditTexts while username is a LineEditText, so each
   * layout entry must be the declared class or a subclass of it; a mismatch fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final EditText codeEd;

  @NonNull
  public final LinearLayout codeLinear;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final ImageView protocolImg;

  @NonNull
  public final LinearLayout protocolLinear;

  /**
   * findViewById ignores visibility, so superDebug binds even when it is hidden in the layout, but
   * taking it out of the layout makes bind throw.
   */
  @NonNull
  public final TextView superDebug;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final EditText userloginPwd;

  /**
   * Only the reference is exposed here; nothing in this class reads or sets the checked state.
   */
  @NonNull
  public final CheckBox userloginPwdCheckShow;

  @NonNull
  public final LinearLayout userloginPwdDelete;

  @NonNull
  public final ImageView userloginPwdImgDelete;

  @NonNull
  public final LinearLayout userloginPwdShow;

  /**
   * username is the only field typed as LineEditText, so the view under R.id.username must be that
   * class or a subclass of it.
   */
  @NonNull
  public final LineEditText username;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull Button btLogin, @NonNull EditText codeEd, @NonNull LinearLayout codeLinear,
      @NonNull LinearLayout llPassword, @NonNull ImageView protocolImg,
      @NonNull LinearLayout protocolLinear, @NonNull TextView superDebug,
      @NonNull TextView tvForget, @NonNull TextView tvGetCode, @NonNull TextView tvLogin,
      @NonNull TextView tvSwitch, @NonNull EditText userloginPwd,
      @NonNull CheckBox userloginPwdCheckShow, @NonNull LinearLayout userloginPwdDelete,
      @NonNull ImageView userloginPwdImgDelete, @NonNull LinearLayout userloginPwdShow,
      @NonNull LineEditText username) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.btLogin = btLogin;
    this.codeEd = codeEd;
    this.codeLinear = codeLinear;
    this.llPassword = llPassword;
    this.protocolImg = protocolImg;
    this.protocolLinear = protocolLinear;
    this.superDebug = superDebug;
    this.tvForget = tvForget;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvSwitch = tvSwitch;
    this.userloginPwd = userloginPwd;
    this.userloginPwdCheckShow = userloginPwdCheckShow;
    this.userloginPwdDelete = userloginPwdDelete;
    this.userloginPwdImgDelete = userloginPwdImgDelete;
    this.userloginPwdShow = userloginPwdShow;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is not attached to anything; the caller has to add getRoot to a container or set
    // it as the content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams that match parent while
    // still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // findViewById checks the root and then its descendants and returns the first match, so if
      // an ID appears twice in the layout, only the first view found is bound.
      id = R.id.agreement;
      TextView agreement = rootView.findViewById(id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.bt_login;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.code_ed;
      EditText codeEd = rootView.findViewById(id);
      if (codeEd == null) {
        break missingId;
      }

      id = R.id.code_linear;
      LinearLayout codeLinear = rootView.findViewById(id);
      if (codeLinear == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.protocol_img;
      ImageView protocolImg = rootView.findViewById(id);
      if (protocolImg == null) {
        break missingId;
      }

      id = R.id.protocol_linear;
      LinearLayout protocolLinear = rootView.findViewById(id);
      if (protocolLinear == null) {
        break missingId;
      }

      id = R.id.super_debug;
      TextView superDebug = rootView.findViewById(id);
      if (superDebug == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      // Field names are the camel-case form of the resource names, so R.id.tv_getCode becomes
      // tvGetCode and R.id.bt_login becomes btLogin, while IDs that are already camel case, such
      // as tvLogin, stay as they are.
      id = R.id.tv_getCode;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd;
      EditText userloginPwd = rootView.findViewById(id);
      if (userloginPwd == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_check_show;
      CheckBox userloginPwdCheckShow = rootView.findViewById(id);
      if (userloginPwdCheckShow == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_delete;
      LinearLayout userloginPwdDelete = rootView.findViewById(id);
      if (userloginPwdDelete == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_img_delete;
      ImageView userloginPwdImgDelete = rootView.findViewById(id);
      if (userloginPwdImgDelete == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_show;
      LinearLayout userloginPwdShow = rootView.findViewById(id);
      if (userloginPwdShow == null) {
        break missingId;
      }

      id = R.id.username;
      LineEditText username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view message.
      return new ActivityLoginBinding((LinearLayout) rootView, agreement, btLogin, codeEd,
          codeLinear, llPassword, protocolImg, protocolLinear, superDebug, tvForget, tvGetCode,
          tvLogin, tvSwitch, userloginPwd, userloginPwdCheckShow, userloginPwdDelete,
          userloginPwdImgDelete, userloginPwdShow, username);
    }
    // Only one ID is ever reported: if code_ed and username are both absent, the break at code_ed
    // ends the search, and the message names code_ed alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
