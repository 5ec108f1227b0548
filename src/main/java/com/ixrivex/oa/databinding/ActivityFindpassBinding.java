/*
 * Inflates activity_findpass, or binds a view tree that already exists, and exposes its
 * RelativeLayout root with twenty typed child views: three EditTexts, a LineEditText, two
 * CheckBoxes, three TextViews, two ImageViews, a Button and eight LinearLayouts. bind resolves
 * every child in a fixed order and builds the instance only when all twenty exist. Because the
 * fields are final and checked, code holding this binding can use them without null checks. Adding
 * or renaming an ID in the layout needs a matching field, constructor parameter, lookup and
 * argument here, all kept in the same order.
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

public final class ActivityFindpassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button sureButton;

  /**
   * The field type, not the ID, decides the cast: et_newpass is read as a LinearLayout, and if the
   * layout declares another class there, bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout newPassLayout;

  @NonNull
  public final LinearLayout confirmPassLayout;

  @NonNull
  public final ImageView backImage;

  /**
   * LineEditText comes from an outside design library; this class relies only on its type, through
   * the cast in bind.
   */
  @NonNull
  public final LineEditText passwordEdit;

  @NonNull
  public final TextView getCodeText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView titleText;

  /**
   * Each 2-suffixed field comes from an ID ending in _2, so the layout holds parallel pairs of
   * these views that bind resolves separately. loginPwdDeleteImage has no such twin.
   */
  @NonNull
  public final EditText loginPwdEdit;

  @NonNull
  public final EditText loginPwdEdit2;

  @NonNull
  public final CheckBox loginPwdShowCheck;

  @NonNull
  public final CheckBox loginPwdShowCheck2;

  @NonNull
  public final LinearLayout loginPwdDeleteLayout;

  @NonNull
  public final LinearLayout loginPwdDeleteLayout2;

  @NonNull
  public final ImageView loginPwdDeleteImage;

  @NonNull
  public final LinearLayout loginPwdShowLayout;

  @NonNull
  public final LinearLayout loginPwdShowLayout2;

  @NonNull
  public final LinearLayout usernameLayout;

  @NonNull
  public final LinearLayout usernameDeleteLayout;

  @NonNull
  public final EditText usernameEdit;

  /**
   * There are twenty-one positional parameters including the root, and eight of them are
   * LinearLayout. The compiler cannot catch two same-typed arguments being swapped, so the call in
   * bind must list them in exactly this order.
   */
  private ActivityFindpassBinding(@NonNull RelativeLayout rootView, @NonNull Button sureButton,
      @NonNull LinearLayout newPassLayout, @NonNull LinearLayout confirmPassLayout,
      @NonNull ImageView backImage, @NonNull LineEditText passwordEdit,
      @NonNull TextView getCodeText, @NonNull TextView loginText, @NonNull TextView titleText,
      @NonNull EditText loginPwdEdit, @NonNull EditText loginPwdEdit2,
      @NonNull CheckBox loginPwdShowCheck, @NonNull CheckBox loginPwdShowCheck2,
      @NonNull LinearLayout loginPwdDeleteLayout, @NonNull LinearLayout loginPwdDeleteLayout2,
      @NonNull ImageView loginPwdDeleteImage, @NonNull LinearLayout loginPwdShowLayout,
      @NonNull LinearLayout loginPwdShowLayout2, @NonNull LinearLayout usernameLayout,
      @NonNull LinearLayout usernameDeleteLayout, @NonNull EditText usernameEdit) {
    this.rootView = rootView;
    this.sureButton = sureButton;
    this.newPassLayout = newPassLayout;
    this.confirmPassLayout = confirmPassLayout;
    this.backImage = backImage;
    this.passwordEdit = passwordEdit;
    this.getCodeText = getCodeText;
    this.loginText = loginText;
    this.titleText = titleText;
    this.loginPwdEdit = loginPwdEdit;
    this.loginPwdEdit2 = loginPwdEdit2;
    this.loginPwdShowCheck = loginPwdShowCheck;
    this.loginPwdShowCheck2 = loginPwdShowCheck2;
    this.loginPwdDeleteLayout = loginPwdDeleteLayout;
    this.loginPwdDeleteLayout2 = loginPwdDeleteLayout2;
    this.loginPwdDeleteImage = loginPwdDeleteImage;
    this.loginPwdShowLayout = loginPwdShowLayout;
    this.loginPwdShowLayout2 = loginPwdShowLayout2;
    this.usernameLayout = usernameLayout;
    this.usernameDeleteLayout = usernameDeleteLayout;
    this.usernameEdit = usernameEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindpassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_* attributes from the XML are dropped and the
    // view starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false leaves attaching to the conditional addView below. A caller that passes a
    // parent with attachToParent false gets matching layout params without the view being added.
    View root = inflater.inflate(R.layout.activity_findpass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindpassBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Order matters only for the error. With bt_sure and username_ed both absent, the message
      // names bt_sure, because the first failed lookup breaks out before the rest run.
      id = R.id.bt_sure;
      Button sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.et_newpass;
      LinearLayout newPassLayout = rootView.findViewById(id);
      if (newPassLayout == null) {
        break missingId;
      }

      id = R.id.et_newpass1;
      LinearLayout confirmPassLayout = rootView.findViewById(id);
      if (confirmPassLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.password;
      LineEditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.tv_getCode;
      TextView getCodeText = rootView.findViewById(id);
      if (getCodeText == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView loginText = rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      // tvTitle is also used as an ID in the webview layout. findViewById searches only beneath
      // rootView, so this lookup cannot reach a view of that ID elsewhere on screen.
      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd;
      EditText loginPwdEdit = rootView.findViewById(id);
      if (loginPwdEdit == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_2;
      EditText loginPwdEdit2 = rootView.findViewById(id);
      if (loginPwdEdit2 == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_check_show;
      CheckBox loginPwdShowCheck = rootView.findViewById(id);
      if (loginPwdShowCheck == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_check_show_2;
      CheckBox loginPwdShowCheck2 = rootView.findViewById(id);
      if (loginPwdShowCheck2 == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_delete;
      LinearLayout loginPwdDeleteLayout = rootView.findViewById(id);
      if (loginPwdDeleteLayout == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_delete_2;
      LinearLayout loginPwdDeleteLayout2 = rootView.findViewById(id);
      if (loginPwdDeleteLayout2 == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_img_delete;
      ImageView loginPwdDeleteImage = rootView.findViewById(id);
      if (loginPwdDeleteImage == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_show;
      LinearLayout loginPwdShowLayout = rootView.findViewById(id);
      if (loginPwdShowLayout == null) {
        break missingId;
      }

      id = R.id.userlogin_pwd_show_2;
      LinearLayout loginPwdShowLayout2 = rootView.findViewById(id);
      if (loginPwdShowLayout2 == null) {
        break missingId;
      }

      // username resolves to a LinearLayout, while the EditText comes from username_ed further
      // down; both must exist for bind to succeed.
      id = R.id.username;
      LinearLayout usernameLayout = rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.username_delete;
      LinearLayout usernameDeleteLayout = rootView.findViewById(id);
      if (usernameDeleteLayout == null) {
        break missingId;
      }

      id = R.id.username_ed;
      EditText usernameEdit = rootView.findViewById(id);
      if (usernameEdit == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind rejects a tree with any other root type,
      // throwing ClassCastException before the constructor runs.
      return new ActivityFindpassBinding((RelativeLayout) rootView, sureButton, newPassLayout,
          confirmPassLayout, backImage, passwordEdit, getCodeText, loginText, titleText,
          loginPwdEdit, loginPwdEdit2, loginPwdShowCheck, loginPwdShowCheck2, loginPwdDeleteLayout,
          loginPwdDeleteLayout2, loginPwdDeleteImage, loginPwdShowLayout, loginPwdShowLayout2,
          usernameLayout, usernameDeleteLayout, usernameEdit);
    }
    // Only the break path reaches here, and id still names the lookup that returned null;
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
