/*
 * Builds and shows the app's modal dialogs from static methods: one- and two-button prompts, a
 * verification-code entry, a list picker, an agreement notice with tappable policy links, an
 * account cancellation summary and a signing list. Each show method inflates its own layout, wraps
 * it in a dialog through createDialog, sizes the window as a share of the display width and wires
 * its controls to a caller-supplied listener interface. Button taps call the listener and dismiss,
 * while the back key cancels and reaches the listener's dismiss method. The code dialog shares
 * static state with startCountDown: the countdown helper, and the uuid from the last successful
 * code request, which its confirm button hands back to the caller.
 */
package com.ixrivex.oa.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.net.http.PelvaraRestClient;
import com.pelvara.lib.sdk.net.http.WbgResponse;
import com.pelvara.lib.sdk.net.http.WbgResponseCallback;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.UserAgreementActivity;
import com.ixrivex.oa.adapter.AsignDialogAdapter;
import com.ixrivex.oa.adapter.SelectDialogAdapter;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.SignContractModel;
import com.ixrivex.oa.widgets.CodeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Keeps no instance state; every entry point is static and creates a fresh Dialog per call, while
 * the three static fields carry state between calls and across dialogs.
 */
public class CommentDialog {
    /**
     * The countdown helper last bound by startCountDown. The get-code button reads it to decide
     * whether a new request may go out, and the code dialog's dismiss listener cancels it and
     * drops its listener.
     */
    private static CountDownUtil countDownUtil;
    /**
     * Static, so it outlives the dialog. Each new dialog clears it, so until a code request in
     * that dialog succeeds the confirm button passes null.
     */
    private static String uuid;
    /**
     * Replaced by each showSelectDialog call that has at least one item; with an empty array it
     * keeps whatever adapter an earlier call left.
     */
    private static SelectDialogAdapter selectAdapter;

    /**
     * Shows a single-button notice whose icon, title and content rows collapse when null or empty.
     * An empty button text falls back to the confirm string. Outside taps do not close it, so only
     * the button or the back key does.
     */
    public static void showOneButtonDialog(final Context context, Drawable topdrawble,
                                           CharSequence title,
                                           CharSequence content,
                                           String btnTextString,
                                           final Dialog1Listener dlListener) {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_1_btn, null);
        final Dialog dialog = createDialog(context, view);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is 80% of the display width, e.g. a 1080-pixel-wide display gives 864; the
        // height is left as the layout wraps it.
        params.width = (int) (d.getWidth() * 0.8); //定义宽度

        ImageView ivTop = view.findViewById(R.id.ivTop);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        Button tvBack = view.findViewById(R.id.tvBack);

        // Without a drawable the icon row is hidden with GONE, so it takes no space in the layout.
        if (topdrawble != null) {
            ivTop.setImageDrawable((topdrawble == null) ? context.getResources().getDrawable(R.mipmap.icon_dialog_right) : topdrawble);
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            tvContent.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(btnTextString)) {
            tvBack.setText(R.string.confirm);
        } else {
            tvBack.setText(btnTextString);
        }


        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the dialog closes before the listener runs, the reverse of the two-button
                // dialogs, which call the listener first.
                if (context != null) {
                    // a destroyed activity gets neither the dismiss nor the callback
                    if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                        return;
                    }
                    dialog.dismiss();
                }
                if (dlListener != null) {
                    dlListener.onConfirmClick();
                }

            }
        });

        // Outside taps are disabled, so this fires only on the back key. A dismiss from the button
        // does not count as a cancel, so dlListener.dismiss runs only on that path.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dlListener != null) {
                    dlListener.dismiss();
                }
            }
        });

        dialog.show();

    }


    /**
     * Shows a prompt whose left and right buttons default to the cancel and confirm strings; a
     * null context returns without showing anything.
     */
    public static void showTwoButtonDialog(final Context context,
                                           Drawable topdrawble,
                                           CharSequence title,
                                           CharSequence content,
                                           String btnLeftString,
                                           String btnRightString,
                                           final Dialog2Listener dlListener) {
        if(context==null)
            return;
        final View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_2_btn, null);
        final Dialog dialog = createDialog(context, view);
        dialog.setCanceledOnTouchOutside(false);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (d.getWidth() * 0.8); //定义宽度

        LinearLayout layout = view.findViewById(R.id.root);
        ImageView ivTop = view.findViewById(R.id.ivTop);
        Button btnLeft = view.findViewById(R.id.btnLeft);
        Button btnRight = view.findViewById(R.id.btnRight);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);

        // Unlike the one-button dialog, a present drawable leaves the icon's visibility as the
        // layout declares it.
        if (topdrawble == null) {
            ivTop.setVisibility(View.GONE);
        } else {
            ivTop.setImageDrawable((topdrawble == null) ? context.getResources().getDrawable(R.mipmap.icon_cooperation_image) : topdrawble);
        }

        if( TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);

        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        if( TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);

        }else{
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }

        if (TextUtils.isEmpty(btnLeftString)) {
            btnLeft.setText(R.string.cancel);
        } else {
            btnLeft.setText(btnLeftString);
        }
        if (TextUtils.isEmpty(btnRightString)) {
            btnRight.setText(R.string.confirm);
        } else {
            btnRight.setText(btnRightString);
        }

        // A tap on the root layout closes the dialog through dismiss, not cancel. On that path
        // neither a button callback nor dlListener.dismiss is called.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // The listener runs first, then the dialog is dismissed unless its activity is already
        // destroyed. The API check is needed because Activity.isDestroyed exists only from API 17.
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlListener != null) {
                    dlListener.onLeftClick();
                }
                if(context != null) {
                    if (context instanceof Activity) {
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))
                            dialog.dismiss();
                    } else
                        dialog.dismiss();
                }
            }
        });
        // Same order as the left button: the callback runs, then the dismiss, which is skipped for
        // a destroyed activity.
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlListener != null) {
                    dlListener.onRightClick();
                }
                if(context != null) {
                    if (context instanceof Activity) {
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))
                            dialog.dismiss();
                    } else
                        dialog.dismiss();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dlListener != null) {
                    dlListener.dismiss();
                }
            }
        });
        dialog.show();
    }


    /**
     * Shows a code-entry dialog for a phone number of at least 11 characters. It returns silently
     * for shorter input or a null context.
     */
    public static void showVerifyCodeDialog(final Context context, CharSequence tel,
                                final DialogCodeListener dlListener) {
        if(context==null || tel.toString().length()<11)
            return;
        // A new dialog has no code request of its own yet, so a uuid left by an earlier dialog
        // is not sent with its code.
        uuid = null;
        // Masks the middle four digits. Characters 0 to 2 stay, 3 to 6 become asterisks and 7 to
        // 10 stay, so 12345678901 shows as 123****8901. Anything past the eleventh character is
        // dropped.
        String phone=tel.toString().substring(0,3)+"****"+tel.toString().substring(7,11);
        String tip = "我们向您" + phone + "的手机\n下发了验证码";
        final View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_code, null);
        final Dialog dialog = createDialog(context, view);
        dialog.setCanceledOnTouchOutside(false);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // This dialog is 70% of the display width, narrower than the others, e.g. 756 pixels on a
        // 1080-pixel display.
        params.width = (int) (d.getWidth() * 0.7); //定义宽度

        LinearLayout layout = view.findViewById(R.id.root);
        ImageView ivTop = view.findViewById(R.id.ivTop);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvGetCode = view.findViewById(R.id.tv_getCode);
        final CodeView codeView = view.findViewById(R.id.codeview);

        if (TextUtils.isEmpty(tip)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(tip);
        }


        // Cancel calls onCancelClick and then dismisses. The dismiss listener below stops the
        // countdown, but dlListener.dismiss is not called because this is not a cancel.
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlListener != null) {
                    dlListener.onCancelClick();
                }
                if(context != null) {
                    if (context instanceof Activity) {
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))
                            dialog.dismiss();
                    } else
                        dialog.dismiss();
                }
            }
        });
        tvSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlListener != null) {
                    // Sends the typed code together with the uuid of this dialog's last successful
                    // code request, or null when it made none.
                    dlListener.onSureClick(codeView.getText().toString(), uuid);
                }
                // Closes the dialog whatever code was typed, including an empty one; checking it
                // is left to the listener.
                if(context != null) {
                    if (context instanceof Activity) {
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))
                            dialog.dismiss();
                    } else
                        dialog.dismiss();
                }
            }
        });
        // The request body carries the mobile number from Account, which is independent of the tel
        // argument used only for the tip.
        tvGetCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request goes out only when no countdown exists or the current one reports it
                // has stopped. Since the dialog starts a countdown as it opens, taps during that
                // run do nothing.
                if (!(countDownUtil != null && !countDownUtil.isStopped())) {
                    ((BaseActivity) context).showDialog();
                    JsonObject body = new JsonObject();
                    body.addProperty("mobile", Account.getInstance().getMobile());
                    // The context is cast to BaseActivity, so it must be one. Its showDialog
                    // before the post and dismissDialog in both callbacks bracket the request, and
                    // an error shows the second message string as a toast.
                    PelvaraRestClient.post("api/verify/verifycode").tag(this).jsonBody(body.toString()).execute(new WbgResponseCallback<WbgResponse>() {
                        @Override
                        public void onError(String s, String s1) {
                            ((BaseActivity) context).dismissDialog();
                            ((BaseActivity) context).showToast(s1);
                        }

                        @Override
                        public void onSuccess(WbgResponse wbgResponse) {
                            ((BaseActivity) context).dismissDialog();
                            // The response data is read as a string map, and its uuid entry
                            // replaces the static field that the confirm button sends. The
                            // countdown then restarts on the same TextView, blocking new requests
                            // for another run.
                            Map<String,String> map = (Map<String,String>)wbgResponse.data;
                            uuid = map.get("uuid");
                            startCountDown(tvGetCode);
                        }
                    });
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Any way of closing the dialog stops the countdown bound to its TextView.
                if (countDownUtil != null) {
                    countDownUtil.cancel();
                    countDownUtil.setTimeChangeListener(null);
                }
            }
        });
        // A back-key cancel reaches dlListener.dismiss. The dismiss that follows a cancel also
        // runs the countdown cleanup above.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dlListener != null) {
                    dlListener.dismiss();
                }
            }
        });
        dialog.show();
        // Starts the countdown right after show, before any request from this dialog, so the
        // get-code button opens with a running count. It starts even when createDialog's show
        // returned early for a finishing activity.
        startCountDown(tvGetCode);
    }

    /**
     * Wraps the view in a dialog styled with associate_dialog whose show does nothing while the
     * activity is finishing, so no caller's dialog is attached to a closing window. The context is
     * cast to Activity inside show, so callers must pass an Activity.
     */
    private static Dialog createDialog(final Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.associate_dialog) {
            @Override
            public void show() {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                super.show();
            }
        };
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Shows a scrolling list of items. Unlike the other dialogs it closes on an outside tap, which
     * counts as a cancel and reaches listener.dismiss.
     */
    public static void showSelectDialog(Context context,
                                        CharSequence title,final String[] items, final DialogSelectListener listener) {


        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_select_list, null);
        final Dialog dialog = createDialog(context, view);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (d.getWidth() * 0.8); //定义宽度
        // Height is fixed at half the display height, e.g. 960 pixels on a 1920-pixel display, so
        // long lists scroll inside the RecyclerView.
        params.height = (int) (d.getHeight() * 0.5);

        List<String> list=new ArrayList<>();

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        RecyclerView rv = view.findViewById(R.id.rvSelect);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        // With an empty array no adapter or layout manager is set and only the title shows. The
        // list copies items in the same order, so adapter positions index straight back into
        // items.
        if (items.length>0){
            list.clear();
            list.addAll(Arrays.asList(items));
            selectAdapter=new SelectDialogAdapter(context);
            selectAdapter.updateData(list, true);
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(selectAdapter);
            selectAdapter.setOnItemClickListener(new SelectDialogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Without a listener a tap neither reports nor closes. With one, the chosen
                    // string is passed on before the dialog is dismissed.
                    if (listener!=null){
                        listener.onItemSelected(items[position]);
                        dialog.dismiss();
                    }

                }
            });
        }


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });

        dialog.show();

    }


    /**
     * Callbacks for showSelectDialog: onItemSelected gets the tapped string, and dismiss is called
     * only when the dialog is cancelled, not after a selection.
     */
    public interface DialogSelectListener {
        public void onItemSelected(String str);

        public void dismiss();
    }

    /**
     * Shows the agreement notice, whose text links to the privacy policy and the registration
     * terms; each link opens UserAgreementActivity through the BaseActivity's readyGo.
     */
    public static void showUserKnowDialog(final BaseActivity activity, final Dialog2Listener dlListener) {
        if(activity==null)
            return;
        final View view = LayoutInflater.from(activity).inflate(
                R.layout.dialog_userkonw, null);
        final Dialog dialog = createDialog(activity, view);
        dialog.setCanceledOnTouchOutside(false);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (d.getWidth() * 0.8); //定义宽度

        LinearLayout layout = view.findViewById(R.id.root);
        TextView tvContent = view.findViewById(R.id.tvContent);

        String userknow=activity.getResources().getString(R.string.agreetment);
        SpannableString span=new SpannableString(userknow);

        //链接文字的颜色
        ForegroundColorSpan colorSpan=new ForegroundColorSpan(activity.getResources().getColor(R.color.color_3599f4));
        //前缀
        String prefix="《隐私权政策》";
        // The agreement string resource must contain this exact title, because indexOf returns -1
        // otherwise and setSpan rejects the negative start with an exception. Only the first
        // occurrence becomes bold and tappable.
        int prefixIndex=userknow.indexOf(prefix);
        span.setSpan(new StyleSpan(Typeface.BOLD),prefixIndex,prefixIndex+prefix.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The ClickableSpan paints its own color and underline in updateDrawState, so colorSpan
        // serves only as the holder of the link color and is never attached to the text.
        span.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(@NonNull View view) {
                             // UserAgreementActivity receives the document key under
                             // user_agreement and the page heading under title; the two links
                             // differ only in these values.
                             Bundle bundle = new Bundle();
                             bundle.putString("user_agreement", "privacy_policy");
                             bundle.putString("title", "隐私权政策");
                             activity.readyGo(UserAgreementActivity.class, bundle);

                         }

                         @Override
                         public void updateDrawState(@NonNull TextPaint ds) {
                             ds.setColor(colorSpan.getForegroundColor());
                             ds.setUnderlineText(true);
                         }
                     },prefixIndex,prefixIndex+prefix.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
               );

        String suffix="《用户注册协议》";
        // Same precondition as the privacy title: the registration title must appear in the
        // resource or setSpan throws.
        int suffixIndex=userknow.indexOf(suffix);
        span.setSpan(new StyleSpan(Typeface.BOLD),suffixIndex,suffixIndex+suffix.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(@NonNull View view) {
                             Bundle bundle = new Bundle();
                             bundle.putString("user_agreement", "user_know");
                             bundle.putString("title", "用户注册协议");
                             activity.readyGo(UserAgreementActivity.class, bundle);

                         }

                         @Override
                         public void updateDrawState(@NonNull TextPaint ds) {
                             ds.setColor(colorSpan.getForegroundColor());
                             ds.setUnderlineText(true);
                         }
                     },suffixIndex,suffixIndex+suffix.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // LinkMovementMethod routes taps to the ClickableSpans; without it the links render but do
        // not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(span);


        TextView btnLeft = view.findViewById(R.id.btnLeft);
        TextView btnRight = view.findViewById(R.id.btnRight);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Same pattern as showTwoButtonDialog: the listener runs first, then the dialog is
        // dismissed unless the activity is destroyed.
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlListener != null) {
                    dlListener.onLeftClick();
                }
                if(activity != null) {
                    if (activity instanceof Activity) {
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity).isDestroyed()))
                            dialog.dismiss();
                    } else
                        dialog.dismiss();
                }
            }
        });
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlListener != null) {
                    dlListener.onRightClick();
                }
                if(activity != null) {
                    if (activity instanceof Activity) {
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity).isDestroyed()))
                            dialog.dismiss();
                    } else
                        dialog.dismiss();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dlListener != null) {
                    dlListener.dismiss();
                }
            }
        });
        dialog.show();

    }


    /**
     * Shows the name, gender and ID number passed in for the user to confirm, with left and right
     * buttons. These buttons have no text defaults and keep the labels from the layout.
     */
    public static void showCancellationDialog(final Context context,
                                           String name, String gender, String idcard,
                                           final Dialog2Listener dlListener) {
        if(context==null)
            return;
        final View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_cancellation, null);
        final Dialog dialog = createDialog(context, view);
        dialog.setCanceledOnTouchOutside(false);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (d.getWidth() * 0.8); //定义宽度

        LinearLayout layout = view.findViewById(R.id.root);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvGender = view.findViewById(R.id.tvGender);
        TextView tvIdCard=view.findViewById(R.id.tvIdCard);
        tvName.setText(name);
        tvGender.setText(gender);
        tvIdCard.setText(idcard);
        TextView btnLeft = view.findViewById(R.id.btnLeft);
        TextView btnRight = view.findViewById(R.id.btnRight);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlListener != null) {
                    dlListener.onLeftClick();
                }
                if(context != null) {
                    if (context instanceof Activity) {
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))
                            dialog.dismiss();
                    } else
                        dialog.dismiss();
                }
            }
        });
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlListener != null) {
                    dlListener.onRightClick();
                }
                if(context != null) {
                    if (context instanceof Activity) {
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))
                            dialog.dismiss();
                    } else
                        dialog.dismiss();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dlListener != null) {
                    dlListener.dismiss();
                }
            }
        });
        dialog.show();
    }



    /**
     * Lists the given signing entries through AsignDialogAdapter above a left and a right button,
     * closing the same way as the two-button prompt.
     */
    public static void showSignContractDialog(final Context context, List<SignContractModel> signs,
                                              final Dialog2Listener dlListener) {
        if(context==null)
            return;

        final View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_asign, null);
        final Dialog dialog = createDialog(context, view);
        dialog.setCanceledOnTouchOutside(false);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (d.getWidth() * 0.8); //定义宽度

        LinearLayout layout = view.findViewById(R.id.root);
        RecyclerView recycler = view.findViewById(R.id.recycler);
        AsignDialogAdapter adapter=new AsignDialogAdapter(context);
        adapter.setItems(signs,true);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);

        TextView btnLeft = view.findViewById(R.id.btnLeft);
        TextView btnRight = view.findViewById(R.id.btnRight);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlListener != null) {
                    dlListener.onLeftClick();
                }
                if(context != null) {
                    if (context instanceof Activity) {
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))
                            dialog.dismiss();
                    } else
                        dialog.dismiss();
                }
            }
        });
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlListener != null) {
                    dlListener.onRightClick();
                }
                if(context != null) {
                    if (context instanceof Activity) {
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()))
                            dialog.dismiss();
                    } else
                        dialog.dismiss();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dlListener != null) {
                    dlListener.dismiss();
                }
            }
        });
        dialog.show();
    }



    /**
     * onConfirmClick follows the button tap, after the dismiss when the activity is alive; dismiss
     * fires only on a cancel.
     */
    public interface Dialog1Listener {
        public void onConfirmClick();

        public void dismiss();
    }

    /**
     * Used by the two-button, agreement, cancellation and signing dialogs. The left and right
     * callbacks run before those dialogs close, and dismiss runs only on cancel.
     */
    public interface Dialog2Listener {
        public void onLeftClick();
        public void onRightClick();
        public void dismiss();
    }

    /**
     * onSureClick receives the typed code and the uuid, which may be null. onCancelClick runs
     * before the cancel button's dismiss, and dismiss reports a back-key cancel.
     */
    public interface DialogCodeListener {
        public void onCancelClick();
        public void onSureClick(String code,String uuid);
        public void dismiss();
    }



    /**
     * Binds the shared countdown to tvGetCode and restarts it at 60, replacing any listener a
     * previous dialog set, so only the latest TextView receives ticks. It also sets the static
     * field read by the get-code guard and the dismiss cleanup.
     */
    public static void startCountDown(final TextView tvGetCode) {

        countDownUtil = CountDownUtil.getInstance();
        countDownUtil.setTimeChangeListener(new CountDownUtil.TimeChangeListener() {
            @Override
            public void onFinished() {
                // When the count ends the label changes to the retry text.
                tvGetCode.setText("重新获取");
            }
            @Override
            public void onTick(int millis) {
                // Each tick rewrites the label with the value received followed by the seconds
                // character, e.g. 42 becomes 42秒.
                tvGetCode.setText(millis + "秒");
            }
        });
        countDownUtil.restart(60);
    }
}
