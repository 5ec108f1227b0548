/*
 * Drives CommentDialog's one-button, two-button, verify-code and select dialogs on a bare
 * AppCompatActivity, taps their buttons and records each listener call in a list. shown() idles
 * the main looper and returns the latest dialog, so each check runs against the dialog just
 * opened. Assertions cover the texts shown, the order of callbacks and whether the dialog closed.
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

/** The app's shared dialogs, driven through their buttons. */
@RunWith(RobolectricTestRunner.class)
public class CommentDialogTest {
    private AppCompatActivity activity;
    private final List<String> calls = new ArrayList<>();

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
    public void oneButtonDialogShowsItsTextsAndConfirms() {
        CommentDialog.showOneButtonDialog(activity, null, "绑卡提醒", "银行卡已绑定", "我知道了", new CommentDialog.Dialog1Listener() {
            @Override
            public void onConfirmClick() {
                calls.add("confirm");
            }

            @Override
            public void dismiss() {
                calls.add("dismiss");
            }
        });
        Dialog dialog = shown();
        assertEquals("绑卡提醒", text(dialog, R.id.tvTitle));
        assertEquals("银行卡已绑定", text(dialog, R.id.tvContent));
        assertEquals("我知道了", text(dialog, R.id.tvBack));

        dialog.findViewById(R.id.tvBack).performClick();

        // Only confirm is recorded: the button closes the dialog without reporting dismiss.
        assertEquals("[confirm]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void twoButtonDialogReportsEachButton() {
        CommentDialog.Dialog2Listener listener = new CommentDialog.Dialog2Listener() {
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
        // The left text is null here, to check the default label it falls back to.
        CommentDialog.showTwoButtonDialog(activity, null, "主卡设置", "是否将该卡设置为主卡", null, "确定", listener);
        Dialog dialog = shown();
        assertEquals("是否将该卡设置为主卡", text(dialog, R.id.tvContent));
        // With no left text given, the left button shows the app's R.string.cancel.
        assertEquals(activity.getString(R.string.cancel), text(dialog, R.id.btnLeft));
        dialog.findViewById(R.id.btnRight).performClick();

        // A second dialog with its own texts is used for the left tap.
        CommentDialog.showTwoButtonDialog(activity, null, "温馨提示", "请先登录", "知道了", "去登录", listener);
        shown().findViewById(R.id.btnLeft).performClick();

        // One right tap and one left tap are recorded in that order, and no dismiss.
        assertEquals("[right, left]", calls.toString());
    }

    @Test
    public void verifyCodeDialogMasksThePhoneAndSubmitsTheTypedCode() {
        CommentDialog.showVerifyCodeDialog(activity, "13812345678", new CommentDialog.DialogCodeListener() {
            @Override
            public void onCancelClick() {
                calls.add("cancel");
            }

            @Override
            public void onSureClick(String code, String uuid) {
                calls.add("sure " + code);
            }

            @Override
            public void dismiss() {
                calls.add("dismiss");
            }
        });
        Dialog dialog = shown();
        // The mask keeps the first three and last four digits: 13812345678 becomes 138****5678.
        assertEquals("我们向您138****5678的手机\n下发了验证码", text(dialog, R.id.tv_content));
        // The 60 s countdown starts as soon as the dialog opens.
        assertEquals("60秒", text(dialog, R.id.tv_getCode));

        ((EditText) dialog.findViewById(R.id.codeview)).setText("246810");
        dialog.findViewById(R.id.tv_sure).performClick();

        assertEquals("[sure 246810]", calls.toString());
        // Cancelling the shared CountDownUtil stops the 60 s countdown from running on into later
        // tests.
        CountDownUtil.getInstance().cancel();
    }

    @Test
    public void selectDialogReportsTheTappedItem() {
        CommentDialog.showSelectDialog(activity, "请选择", new String[]{"工商银行", "建设银行", "农业银行"},
                new CommentDialog.DialogSelectListener() {
                    @Override
                    public void onItemSelected(String str) {
                        calls.add(str);
                    }

                    @Override
                    public void dismiss() {
                        calls.add("dismiss");
                    }
                });
        Dialog dialog = shown();
        assertEquals("请选择", text(dialog, R.id.tvTitle));
        RecyclerView list = dialog.findViewById(R.id.rvSelect);
        // The list is measured and laid out so its view holders exist before one is tapped.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);

        // Position 1 of the three banks is "建设银行", the string the listener receives.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlItem).performClick();

        assertEquals("[建设银行]", calls.toString());
        // Picking an item closes the dialog, but no dismiss call is recorded.
        assertFalse(dialog.isShowing());
    }
}
