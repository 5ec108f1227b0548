/*
 * Builds and shows modal dialogs on top of an Activity: one- and two-button messages, a
 * verification-code prompt, a pick-one list, a user-agreement prompt with tappable links, a
 * cancellation confirmation, a contract list, and single-action notices. Each public method
 * inflates its layout, gets a Dialog from createDialog, sets the window width to a fraction of the
 * display width, binds text and click handlers that report to one of the listener interfaces
 * below, and calls show. State shared between calls lives in static fields: the latest select
 * adapter, the uuid from the last code request, and the countdown that startCountDown drives for
 * the code button. createDialog casts the context to Activity when showing, and the code dialog
 * casts it to BaseActivity while requesting a code, so callers pass an Activity of the matching
 * type.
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
 * Holds only static helpers and shared static state, so two verification dialogs open at once
 * would share one uuid and one countdown.
 */
public class CommentDialog2 {
    /**
     * Replaced on each showSelectDialog call whose content array is non-empty, so it always refers
     * to the adapter of the most recently built list.
     */
    private static SelectDialogAdapter selectAdapter;
    /**
     * Reset to null each time showVerifyCodeDialog opens a dialog, set from a successful code
     * response, and read when the user submits.
     */
    private static String uuid;
    /**
     * Assigned in startCountDown; the code button sends a new request only while this is null or
     * stopped, and the dialog's dismiss listener cancels it.
     */
    private static CountDownUtil countDownUtil;

    /**
     * Shows an optional image, title and content with one button. An empty title or content hides
     * its view, and an empty or null button text falls back to the confirm string. The button
     * dismisses first and then calls onConfirm; the back key cancels and calls listener.dismiss
     * instead.
     */
    public static void showOneButtonDialog(final Context context, Drawable drawable, CharSequence title, CharSequence content,
                                           String left, final Dialog1Listener listener) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_1_2_btn, null);
        Dialog dialog = createDialog(context, rootView);

        // The width is computed from the display, not from the parent view, because the dialog
        // window is not yet shown.
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // lp is the window's own attributes object and is changed in place before show. Example: a
        // 1080 px wide display gives 1080 * 0.8 = 864.0, cast to 864; 1081 gives 864.8, truncated
        // to 864.
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕80%

        ImageView ivTop = rootView.findViewById(R.id.ivTop);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        TextView tvBack = rootView.findViewById(R.id.tvBack);
        // A null drawable hides the image view entirely.
        if (drawable != null) {
            ivTop.setImageDrawable(drawable == null ? context.getResources().getDrawable(R.mipmap.icon_dialog_right) : drawable);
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
        // The layout's button keeps the confirm string unless the caller supplies non-empty text.
        if (TextUtils.isEmpty(left)) {
            tvBack.setText(R.string.confirm);
        } else {
            tvBack.setText(left);
        }
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context != null && dialog != null) {
                    // a destroyed activity neither dismisses nor notifies the listener
                    if (context instanceof Activity && Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed()) {
                        return;
                    }
                    dialog.dismiss();
                }
                // The listener runs after dismiss, so it can open another dialog without this one
                // still on screen.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Only cancellation reaches listener.dismiss; outside taps are disabled above, so this
        // fires for the back key, while the button's plain dismiss() does not trigger it.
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
     * Same layout pattern as the one-button dialog but with left and right buttons, which default
     * to the cancel and confirm strings when their text is empty or null.
     */
    public static void showTwoButtonDialog(final Context context, Drawable drawable, CharSequence title, CharSequence content, String left
            , String right, final Dialog2Listener listener) {
        // A null context returns before anything is built, and no listener method is called.
        if (null == context) return;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_2_btn, null);
        final Dialog dialog = createDialog(context, rootView);
        dialog.setCanceledOnTouchOutside(false);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕80%

        LinearLayout root = rootView.findViewById(R.id.root);
        ImageView ivTop = rootView.findViewById(R.id.ivTop);
        Button btnLeft = rootView.findViewById(R.id.btnLeft);
        Button btnRight = rootView.findViewById(R.id.btnRight);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvContent = rootView.findViewById(R.id.tvContent);
        // A null drawable hides the image; a non-null one is set while the view keeps whatever
        // visibility the layout gives it.
        if (drawable == null) {
            ivTop.setVisibility(View.GONE);
        } else {
            ivTop.setImageDrawable(drawable == null ? context.getResources().getDrawable(R.mipmap.icon_cooperation_image) : drawable);
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        if (TextUtils.isEmpty(left)) {
            btnLeft.setText(R.string.cancel);
        } else {
            btnLeft.setText(left);
        }
        if (TextUtils.isEmpty(right)) {
            btnRight.setText(R.string.confirm);
        } else {
            btnRight.setText(right);
        }
        // Tapping the root container closes the dialog with dismiss(), so no cancel callback and
        // no listener method runs; taps on the buttons are consumed by their own handlers.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Here the listener runs before the dialog is dismissed, the reverse of the one-button
        // dialog. If the Activity is already destroyed the listener is still notified but dismiss
        // is skipped.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftClick();
                }
                if (null != context && null != dialog) {

                    if (context instanceof Activity) {

                        // isDestroyed exists only from API 17, so older devices dismiss without
                        // that check.
                        if (Build.VERSION.SDK_INT >= 17) {

                            if (!((Activity) context).isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Mirrors the left button: notify first, then dismiss unless the Activity is destroyed.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightClick();
                }
                if (null != context && null != dialog) {
                    if (context instanceof Activity) {
                        if (Build.VERSION.SDK_INT >= 17) {

                            if (!((Activity) context).isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });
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
     * Shows a code-entry dialog for a phone number of at least 11 characters; a shorter one or a
     * null context shows nothing and calls no listener. Opening starts the 60-step countdown at
     * once, so the fetch button is locked until it finishes or the dialog closes.
     */
    public static void showVerifyCodeDialog(final Context context, CharSequence phone, final DialogCodeListener listener) {
        if (context != null && phone.toString().length() >= 11) {
            // A new dialog has no code request of its own yet, so a uuid left by an earlier
            // dialog is not sent with its code.
            uuid = null;
            // Masks the middle digits and drops anything after the eleventh character. Example:
            // "12345678901" gives "123" + "****" + "8901" = "123****8901".
            String s = phone.toString().substring(0, 3) + "****" + phone.toString().substring(7, 11);
            String text = "我们向您" + s + "的手机\n下发了验证码";
            View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_code, null);
            final Dialog dialog = createDialog(context, rootView);
            dialog.setCanceledOnTouchOutside(false);
            Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            // This dialog is narrower than the others: a 1080 px display gives 1080 * 0.7 = 756.0,
            // cast to 756.
            lp.width = (int) (d.getWidth() * 0.7); //宽度为屏幕70%

            LinearLayout root = rootView.findViewById(R.id.root);
            ImageView ivTop = rootView.findViewById(R.id.ivTop);
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
            TextView tvSure = rootView.findViewById(R.id.tv_sure);
            TextView getCode = rootView.findViewById(R.id.tv_getCode);
            final CodeView codeView = rootView.findViewById(R.id.codeview);

            if (TextUtils.isEmpty(text)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(text);
            }
            // Cancel notifies onCancelClick before closing, and skips the dismiss when the
            // Activity is destroyed, the same rule the other buttons follow.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                    if (null != context && null != dialog) {

                        if (context instanceof Activity) {

                            if (Build.VERSION.SDK_INT >= 17) {

                                if (!((Activity) context).isDestroyed()) {
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    }
                }
            });
            // Confirm submits and then closes the dialog; no check is made on the length of the
            // entered code here.
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Submits whatever the CodeView holds, even if empty, together with this
                        // dialog's last uuid, which may be null.
                        listener.onSubmit(codeView.getText().toString(), uuid);
                    }
                    if (null != context && null != dialog) {
                        if (context instanceof Activity) {
                            if (Build.VERSION.SDK_INT >= 17) {
                                if (!((Activity) context).isDestroyed()) {
                                    dialog.dismiss();
                                }
                            } else {
                                dialog.dismiss();
                            }

                        } else {
                            dialog.dismiss();
                        }
                    }
                }
            });
            // Requests a new code only when no countdown exists or the last one has stopped; taps
            // during a running countdown do nothing.
            getCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (countDownUtil == null || countDownUtil.isStopped()) {
                        ((BaseActivity) context).showDialog();
                        // The request body uses the mobile number from the current Account, not
                        // the phone argument shown in the dialog text.
                        JsonObject json = new JsonObject();
                        json.addProperty("mobile", Account.getInstance().getMobile());
                        // The request is tagged with the click listener instance; the callbacks
                        // update the hosting BaseActivity's progress dialog and toast.
                        PelvaraRestClient.post("api/verify/verifycode").tag(this)
                                .jsonBody(json.toString())
                                .execute(new WbgResponseCallback<WbgResponse>() {
                                    // On failure the progress dialog is hidden and the server
                                    // message shown; uuid keeps its previous value and the
                                    // countdown is not restarted, so the user can tap again.
                                    @Override
                                    public void onError(String code, String message) {
                                        ((BaseActivity) context).dismissDialog();
                                        ((BaseActivity) context).showToast(message);
                                    }

                                    @Override
                                    public void onSuccess(WbgResponse response) {
                                        ((BaseActivity) context).dismissDialog();
                                        // The response data is read as a string map whose "uuid"
                                        // entry identifies this code request.
                                        Map<String, String> map = (Map<String, String>) response.data;
                                        // The uuid is kept in a static field and later handed to
                                        // onSubmit. It stays null until a code request succeeds in
                                        // this dialog.
                                        uuid = map.get("uuid");
                                        // A successful request restarts the countdown on the same
                                        // button, locking it again.
                                        startCountDown(getCode);
                                    }
                                });
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (listener != null) {
                        listener.dismiss();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Any way of closing the dialog, the back key included, stops the countdown.
                    if (null != countDownUtil) {
                        countDownUtil.cancel();
                        // Clearing the listener keeps later ticks from writing into this dialog's
                        // TextView after it is gone.
                        countDownUtil.setTimeChangeListener(null);
                    }
                }
            });
            // show comes before startCountDown, yet the countdown starts even if createDialog's
            // show skipped the display because the Activity was finishing.
            dialog.show();
            startCountDown(getCode);
        }


    }

    /**
     * Wraps every dialog in an anonymous Dialog whose show does nothing when the owning Activity
     * is finishing. The context is cast to Activity inside show, so a non-Activity context fails
     * with ClassCastException at that point rather than here.
     */
    private static Dialog createDialog(Context context, View rootView) {
        Dialog dialog = new Dialog(context, R.style.associate_dialog) {
            @Override
            public void show() {
                if (((Activity) context).isFinishing()) {
                    return;
                }
                super.show();
            }
        };
        // The content view is set before returning so callers can look up views and change window
        // attributes before show.
        dialog.setContentView(rootView);
        return dialog;
    }


    /**
     * Lists the given strings in a RecyclerView and reports the tapped one. Unlike the others,
     * this dialog can be cancelled by touching outside, which calls listener.dismiss.
     */
    public static void showSelectDialog(final Context context, CharSequence title, final String[] content, final DialogSelectListener listener) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_select_list, null);
        final Dialog dialog = createDialog(context, rootView);

        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕80%
        // Height is fixed at half the display so long lists scroll: a 1920 px tall display gives
        // 960.
        lp.height = (int) (d.getHeight() * 0.5); //高度为屏幕50%

        List<String> mBigIndustrys = new ArrayList<>();
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        RecyclerView rv = rootView.findViewById(R.id.rvSelect);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // An empty array leaves the RecyclerView without an adapter, giving a blank list; a null
        // array throws on length.
        if (content.length > 0) {
            mBigIndustrys.clear();
            mBigIndustrys.addAll(Arrays.asList(content));
            selectAdapter = new SelectDialogAdapter(context);
            // The list is a copy of the array in the same order, so the adapter position indexes
            // the original array directly.
            selectAdapter.updateData(mBigIndustrys, true);
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
            rv.setLayoutManager(mLinearLayoutManager);
            rv.setAdapter(selectAdapter);
            selectAdapter.setOnItemClickListener(new SelectDialogAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // Both the callback and the dismiss depend on the listener; with a null
                    // listener tapping an item leaves the dialog open.
                    if (listener != null) {
                        listener.onSelect(content[pos]);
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
     * Shows the agreement prompt whose text holds two tappable titles, each opening
     * UserAgreementActivity. Needs a BaseActivity for readyGo; a null one returns without showing
     * anything.
     */
    public static void showUserAgreementDialog(final BaseActivity landingActivity, final Dialog2Listener listener) {
        if (null == landingActivity) return;
        View rootView = LayoutInflater.from(landingActivity).inflate(R.layout.dialog_userkonw, null);
        final Dialog dialog = createDialog(landingActivity, rootView);
        dialog.setCanceledOnTouchOutside(false);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕80%

        LinearLayout root = rootView.findViewById(R.id.root);
        TextView tvContent = rootView.findViewById(R.id.tvContent);

        // The string resource must contain both bracketed titles; if one is missing indexOf
        // returns -1 and setSpan rejects the negative start.
        String agreetment = landingActivity.getResources().getString(R.string.agreetment);
        SpannableString spannableString = new SpannableString(agreetment);
        // This span is never set on the text; it only holds the colour that the clickable spans
        // read in updateDrawState.
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(landingActivity.getResources().getColor(R.color.color_3599f4));
        // The span length 7 is the character count of the bracketed privacy title, brackets
        // included, so the bold and click ranges cover exactly that title.
        int first = agreetment.indexOf("《隐私权政策》");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), first, first + 7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping opens the agreement screen with the "privacy_policy" key and its title in the
        // bundle; the dialog stays open underneath.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString("user_agreement", "privacy_policy");
                mBundle.putString("title", "隐私权政策");
                landingActivity.readyGo(UserAgreementActivity.class, mBundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(foregroundColorSpan.getForegroundColor());
                ds.setUnderlineText(true);
            }
        }, first, first + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second title is one character longer, so its ranges end at second + 8.
        int second = agreetment.indexOf("《用户注册协议》");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), second, second + 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same as the first link but passes the "user_know" key and the registration-agreement
        // title.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString("user_agreement", "user_know");
                mBundle.putString("title", "用户注册协议");
                landingActivity.readyGo(UserAgreementActivity.class, mBundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(foregroundColorSpan.getForegroundColor());
                ds.setUnderlineText(true);
            }

        }, second, second + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
        TextView btnLeft = rootView.findViewById(R.id.btnLeft);
        TextView btnRight = rootView.findViewById(R.id.btnRight);
        // A tap on the container dismisses without a listener call; link taps go to the spans.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Notifies onLeftClick first, then dismisses unless the Activity is destroyed or the
        // device is below API 17 without that check.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftClick();
                }
                if (null != landingActivity && null != dialog) {

                    if (landingActivity instanceof Activity) {

                        if (Build.VERSION.SDK_INT >= 17) {

                            if (!landingActivity.isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Same order as the left button: listener, then a guarded dismiss.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightClick();
                }
                if (null != landingActivity && null != dialog) {
                    if (landingActivity instanceof Activity) {
                        if (Build.VERSION.SDK_INT >= 17) {

                            if (!landingActivity.isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }

                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });

        // Reached only by the back key, since outside taps are disabled.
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
     * Shows the given name, gender and ID card number for confirmation with two buttons; the
     * values are set as passed, with no masking or formatting.
     */
    public static void showCancellationDialog(final Context context, String name, String gender, String idcard, final Dialog2Listener listener) {
        if (null == context) return;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_cancellation, null);
        final Dialog dialog = createDialog(context, rootView);

        dialog.setCanceledOnTouchOutside(false);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕80%

        LinearLayout root = rootView.findViewById(R.id.root);
        TextView tvName = rootView.findViewById(R.id.tvName);
        TextView tvGender = rootView.findViewById(R.id.tvGender);
        TextView tvIdCard = rootView.findViewById(R.id.tvIdCard);
        tvName.setText(name);
        tvGender.setText(gender);
        tvIdCard.setText(idcard);
        TextView btnLeft = rootView.findViewById(R.id.btnLeft);
        TextView btnRight = rootView.findViewById(R.id.btnRight);
        // As in the other two-button dialogs, a container tap closes without notifying the
        // listener.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Listener first, then dismiss unless the Activity is destroyed.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftClick();
                }
                if (null != context && null != dialog) {

                    if (context instanceof Activity) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            if (!((Activity) context).isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Right button follows the same notify-then-dismiss rule.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightClick();
                }
                if (null != context && null != dialog) {
                    if (context instanceof Activity) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            if (!((Activity) context).isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Only the back key reaches this, because outside taps are disabled above.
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
     * Lists the given contract items in a RecyclerView through AsignDialogAdapter, with two
     * buttons that report to the listener.
     */
    public static void showSignContractDialog(final Context context, List<SignContractModel> anse, final Dialog2Listener listener) {
        if (null == context) return;
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_asign, null);
        final Dialog dialog = createDialog(context, rootView);

        dialog.setCanceledOnTouchOutside(false);
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.8); //宽度为屏幕80%

        LinearLayout root = rootView.findViewById(R.id.root);
        RecyclerView rv = rootView.findViewById(R.id.recycler);
        AsignDialogAdapter asignAdapter = new AsignDialogAdapter(context);
        // The list is handed to the adapter before it is attached to the RecyclerView, so the
        // first layout already shows the items.
        asignAdapter.setItems(anse, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(asignAdapter);
        TextView btnLeft = rootView.findViewById(R.id.btnLeft);
        TextView btnRight = rootView.findViewById(R.id.btnRight);
        // Container taps close the dialog silently, as in the other two-button dialogs.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Listener first, then a dismiss that is skipped for a destroyed Activity.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftClick();
                }
                if (null != context && null != dialog) {

                    if (context instanceof Activity) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            if (!((Activity) context).isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Same guarded sequence for the right button.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightClick();
                }
                if (null != context && null != dialog) {
                    if (context instanceof Activity) {
                        if (Build.VERSION.SDK_INT >= 17) {
                            if (!((Activity) context).isDestroyed()) {
                                dialog.dismiss();
                            }
                        } else {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            }
        });
        // Called on the back key only.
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
     * Shows a description with one button that dismisses and then calls listener.dismiss, not
     * onConfirm. The listener is used without a null check, and no cancel listener is set, so
     * closing with the back key reports nothing.
     */
    public static void showSingleDialog(Context context, String dec, Dialog1Listener listener) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_single, null);
        final Dialog dialog = createDialog(context, rootView);

        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        // Width follows the same 80% rule as the other dialogs.
        lp.width = (int) (d.getWidth() * 0.8);
        TextView tv_complete = rootView.findViewById(R.id.tv_complete);
        TextView tv_dec = rootView.findViewById(R.id.tv_dec);
        tv_dec.setText(dec);
        // 点击确定按钮时, 执行回调方法
        tv_complete.setOnClickListener(view -> {
            dialog.dismiss();
            listener.dismiss();
        });
        dialog.show();
    }

    /**
     * Like showSingleDialog but with a second "change" control: it reports onConfirm, while the
     * complete button reports dismiss. Both close the dialog first; the back key closes it with no
     * callback.
     */
    public static void showSingleDialogWithChange(Context context, String dec, Dialog1Listener listener) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_single2, null);
        final Dialog dialog = createDialog(context, rootView);

        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.8);
        TextView tv_complete = rootView.findViewById(R.id.tv_complete);
        TextView tv_dec = rootView.findViewById(R.id.tv_dec);
        TextView change = rootView.findViewById(R.id.change);
        tv_dec.setText(dec);
        change.setOnClickListener(view -> {
            dialog.dismiss();
            listener.onConfirm();
        });
        // 点击确定按钮时, 执行回调方法
        tv_complete.setOnClickListener(view -> {
            dialog.dismiss();
            listener.dismiss();
        });
        dialog.show();
    }

    /**
     * Callbacks for the verification dialog; onSubmit gets the entered text and the uuid from the
     * latest successful code request, or null if none succeeded since opening.
     */
    public interface DialogCodeListener {
        void onCancelClick();

        void onSubmit(String code, String uuid);

        void dismiss();
    }

    /**
     * Used by all two-button dialogs; dismiss is called only when the dialog is cancelled, never
     * after a button click or a container tap.
     */
    public interface Dialog2Listener {
        void onLeftClick();

        void onRightClick();

        void dismiss();

    }

    /**
     * Its meaning of dismiss differs by caller: the one-button dialog calls it on cancel, the
     * single dialogs call it from their complete button.
     */
    public interface Dialog1Listener {
        void onConfirm();

        void dismiss();
    }

    /**
     * onSelect receives the chosen string from the array passed to showSelectDialog; dismiss is
     * called on cancel, including outside taps.
     */
    public interface DialogSelectListener {
        void onSelect(String content);

        void dismiss();
    }

    /**
     * Gets the object from CountDownUtil.getInstance, points its listener at the given TextView
     * and restarts it at 60. Each tick writes the remaining count followed by the seconds label,
     * and finishing shows the retry label so the button reads as available again.
     */
    public static void startCountDown(TextView getCode) {
        countDownUtil = CountDownUtil.getInstance();
        // Setting the listener replaces any earlier one, so only the most recently passed TextView
        // receives ticks.
        countDownUtil.setTimeChangeListener(new CountDownUtil.TimeChangeListener() {
            @Override
            public void onTick(int time) {
                getCode.setText(time + "秒");
            }

            @Override
            public void onFinished() {
                getCode.setText("重新获取");
            }
        });

        // restart is called after the listener is in place so the first tick already updates the
        // button.
        countDownUtil.restart(60);
    }
}
