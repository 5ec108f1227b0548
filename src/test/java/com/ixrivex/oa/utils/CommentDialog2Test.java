/*
 * Drives CommentDialog2's static show methods on a bare AppCompatActivity and records each
 * listener call in a list, so tests can check the exact sequence of callbacks. shown() idles the
 * main looper so the dialog is displayed, then takes the latest dialog Robolectric recorded. Its
 * listener interfaces use their own method names, such as onConfirm, onSubmit and onSelect.
 */
package com.ixrivex.oa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.oa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** CommentDialog2's dialogs with their own listener names. */
@RunWith(RobolectricTestRunner.class)
public class CommentDialog2Test {
    private AppCompatActivity activity;
    /**
     * Each callback appends a tag, and tests compare the whole list, so a missing call or an extra
     * one, such as an unplanned dismiss, fails the test.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Shared by the one-button and single dialogs, so both record into the same list.
     */
    private final CommentDialog2.Dialog1Listener oneListener = new CommentDialog2.Dialog1Listener() {
        @Override
        public void onConfirm() {
            calls.add("confirm");
        }

        @Override
        public void dismiss() {
            calls.add("dismiss");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void oneButtonAndSingleDialogsShowTextsAndReport() {
        CommentDialog2.showOneButtonDialog(activity, null, "提示", "视频上传成功", "好的", oneListener);
        Dialog dialog = shown();
        assertEquals("提示", text(dialog, R.id.tvTitle));
        assertEquals("视频上传成功", text(dialog, R.id.tvContent));
        assertEquals("好的", text(dialog, R.id.tvBack));
        dialog.findViewById(R.id.tvBack).performClick();
        // Tapping the one button also closes the dialog.
        assertFalse(dialog.isShowing());

        CommentDialog2.showSingleDialog(activity, "请重新录制", oneListener);
        dialog = shown();
        assertEquals("请重新录制", text(dialog, R.id.tv_dec));
        dialog.findViewById(R.id.tv_complete).performClick();

        // Together the two taps record exactly confirm and then dismiss, nothing more.
        assertEquals("[confirm, dismiss]", calls.toString());
    }

    @Test
    public void twoButtonDialogReportsEachButton() {
        CommentDialog2.Dialog2Listener listener = new CommentDialog2.Dialog2Listener() {
            @Override
            public void onLeftClick() {
                calls.add("left");
            }

            @Override
            public void onRightClick() {
                calls.add("right");
            }

            @Override
            public void dismiss() {
                calls.add("dismiss");
            }
        };
        CommentDialog2.showTwoButtonDialog(activity, null, "认证", "是否重新认证", "稍后", "重新认证", listener);
        Dialog dialog = shown();
        assertEquals("是否重新认证", text(dialog, R.id.tvContent));
        assertEquals("重新认证", text(dialog, R.id.btnRight));
        dialog.findViewById(R.id.btnRight).performClick();
        // The dialog is shown again for the left tap, so each button is tried on a fresh dialog;
        // neither tap records dismiss.
        CommentDialog2.showTwoButtonDialog(activity, null, "认证", "是否重新认证", "稍后", "重新认证", listener);
        shown().findViewById(R.id.btnLeft).performClick();

        assertEquals("[right, left]", calls.toString());
    }

    @Test
    public void verifyCodeAndSelectDialogsReportTheEntry() {
        CommentDialog2.showVerifyCodeDialog(activity, "13912345678", new CommentDialog2.DialogCodeListener() {
            @Override
            public void onCancelClick() {
                calls.add("cancel");
            }

            @Override
            public void onSubmit(String code, String uuid) {
                calls.add("submit " + code);
            }

            @Override
            public void dismiss() {
                calls.add("dismiss");
            }
        });
        Dialog dialog = shown();
        // The phone is masked by keeping the first three and last four digits: 13912345678 becomes
        // 139****5678.
        assertEquals("我们向您139****5678的手机\n下发了验证码", text(dialog, R.id.tv_content));
        ((EditText) dialog.findViewById(R.id.codeview)).setText("135790");
        dialog.findViewById(R.id.tv_sure).performClick();
        // Stops the shared CountDownUtil countdown so it does not run on into the next step or
        // test.
        CountDownUtil.getInstance().cancel();

        CommentDialog2.showSelectDialog(activity, "行业", new String[]{"零售", "物流"}, new CommentDialog2.DialogSelectListener() {
            @Override
            public void onSelect(String content) {
                calls.add(content);
            }

            @Override
            public void dismiss() {
                calls.add("dismiss");
            }
        });
        RecyclerView list = shown().findViewById(R.id.rvSelect);
        // The RecyclerView binds no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // Position 1 of {"零售", "物流"} is "物流", and that string is what onSelect receives.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlItem).performClick();

        // Cancel and dismiss are never recorded; submit carries the code exactly as typed.
        assertEquals("[submit 135790, 物流]", calls.toString());
    }
}
