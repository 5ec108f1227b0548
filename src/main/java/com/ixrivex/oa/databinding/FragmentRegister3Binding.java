/*
 * Binds the fragment_register3 layout, whose root is a ConstraintLayout, to seventeen typed fields
 * covering text, image, check box, layout, frame, web and plain views. Both inflate overloads
 * build the tree from the layout resource and funnel into bind, and bind can also be called alone
 * on a tree inflated elsewhere. bind resolves each ID under the root in field order. Only when all
 * seventeen are present does it call the private constructor, which stores them once; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.ixrivex.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrivex.oa.R;

public final class FragmentRegister3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btSure;

  @NonNull
  public final ImageView btnsureBg;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout clzhaozi;

  @NonNull
  public final ConstraintLayout g1;

  @NonNull
  public final ConstraintLayout g2;

  @NonNull
  public final ImageView gif;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final FrameLayout mViewParent;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvTime2;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final WebView webviewConstract;

  /**
   * Also a plain View: bind checks only that the ID exists, not its class.
   */
  @NonNull
  public final View zhaozi;

  /**
   * Private. The argument order matches both the field order and the lookup order in bind.
   */
  private FragmentRegister3Binding(@NonNull ConstraintLayout rootView, @NonNull TextView btSure,
      @NonNull ImageView btnsureBg, @NonNull CheckBox checkBox, @NonNull ConstraintLayout cl3,
      @NonNull ConstraintLayout clzhaozi, @NonNull ConstraintLayout g1, @NonNull ConstraintLayout g2,
      @NonNull ImageView gif, @NonNull ImageView img2, @NonNull ImageView imgTime,
      @NonNull FrameLayout mViewParent, @NonNull TextView tv1, @NonNull TextView tv3,
      @NonNull TextView tvTime2, @NonNull View view2, @NonNull WebView webviewConstract,
      @NonNull View zhaozi) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.btnsureBg = btnsureBg;
    this.checkBox = checkBox;
    this.cl3 = cl3;
    this.clzhaozi = clzhaozi;
    this.g1 = g1;
    this.g2 = g2;
    this.gif = gif;
    this.img2 = img2;
    this.imgTime = imgTime;
    this.mViewParent = mViewParent;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tvTime2 = tvTime2;
    this.view2 = view2;
    this.webviewConstract = webviewConstract;
    this.zhaozi = zhaozi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegister3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and gets no
    // layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegister3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches, and the parent only supplies layout parameters. addView below
    // attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_register3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegister3Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its lookup, so whichever break fires leaves id naming the view that
    // failed. With only mViewParent absent, id is R.id.mViewParent and the six later lookups are
    // skipped.
    missingId: {
      id = R.id.btSure;
      TextView btSure = rootView.findViewById(id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.btnsure_bg;
      ImageView btnsureBg = rootView.findViewById(id);
      if (btnsureBg == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cl3;
      // Nested ConstraintLayouts are looked up like any other view, and findViewById also searches
      // inside them. IDs must therefore be unique within the tree for the intended view to be the
      // one found.
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.clzhaozi;
      ConstraintLayout clzhaozi = rootView.findViewById(id);
      if (clzhaozi == null) {
        break missingId;
      }

      id = R.id.g1;
      ConstraintLayout g1 = rootView.findViewById(id);
      if (g1 == null) {
        break missingId;
      }

      id = R.id.g2;
      ConstraintLayout g2 = rootView.findViewById(id);
      if (g2 == null) {
        break missingId;
      }

      id = R.id.gif;
      ImageView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = rootView.findViewById(id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.mViewParent;
      FrameLayout mViewParent = rootView.findViewById(id);
      if (mViewParent == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.webview_constract;
      // The assignment throws ClassCastException if the view with this ID is not a WebView or a
      // subclass of it.
      WebView webviewConstract = rootView.findViewById(id);
      if (webviewConstract == null) {
        break missingId;
      }

      id = R.id.zhaozi;
      View zhaozi = rootView.findViewById(id);
      if (zhaozi == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root type is reported only after every child was
      // found.
      return new FragmentRegister3Binding((ConstraintLayout) rootView, btSure, btnsureBg, checkBox,
          cl3, clzhaozi, g1, g2, gif, img2, imgTime, mViewParent, tv1, tv3, tvTime2, view2,
          webviewConstract, zhaozi);
    }
    // getResourceName maps the stored ID back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
