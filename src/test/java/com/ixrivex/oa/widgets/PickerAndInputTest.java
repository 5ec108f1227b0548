/*
 * Drives widgets inside a Robolectric activity with simulated touches, clicks and key input, and
 * checks what their listeners receive. Every listener appends a string to the shared calls list.
 * Each test ends by comparing that list's toString with an expected sequence, so the order of the
 * callbacks is checked as well as their content. The drag helper gives a LoopView a full down,
 * move and up gesture. The main looper is idled wherever posted work must run before the next
 * action.
 */
package com.ixrivex.oa.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrivex.oa.R;
import com.ixrivex.oa.widgets.loopview.LoopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wheel picker and the code/password inputs, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PickerAndInputTest {
    /**
     * Host for the widgets under test. A fresh activity is built for each test in setUp.
     */
    private AppCompatActivity activity;
    /**
     * Listener callbacks in the order they fire. JUnit makes a new test instance for each test
     * method, so the list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views made from it can
        // be laid out and clicked.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Simulates a finger drag at x = 50 from fromY to toY. It sends one DOWN, then ten MOVE events
     * 100 ms apart, then UP at 1100 ms. All of them share the same down time, so the view sees a
     * single gesture.
     */
    private static void drag(LoopView view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Even steps between the two ends. For example, with fromY 300 and toY 220, step i = 5
            // gives 300 + (-80) * 5 / 10 = 260.
            float y = fromY + (toY - fromY) * i / 10f;
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void wheelPickerReturnsTheItemDraggedToTheMiddle() {
        // The expected results show that confirm reports the id passed to setWheelList, followed
        // by the index of the item in the middle of the wheel.
        WheelSelectView picker = new WheelSelectView(activity);
        picker.setListener(new WheelSelectView.OnListener() {
            @Override
            public void confirm(int fromId, int selectedPosition) {
                calls.add(fromId + ":" + selectedPosition);
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        });
        // Five items, so the last index is 4. The expected results treat 1 as the starting index
        // and 7 as the id that confirm reports: two rows from 1 gives 3.
        picker.setWheelList(Arrays.asList("汉族", "满族", "回族", "苗族", "壮族"), 1, 7);
        picker.setNotLoop();
        LoopView wheel = picker.findViewById(R.id.wheelSelect);
        // One row as 40 dp converted to pixels with the screen density. The drags below move by
        // whole multiples of it.
        float itemHeight = 40 * activity.getResources().getDisplayMetrics().density;

        // Dragging up by two rows brings the item two below the current one into the middle.
        drag(wheel, 300, 300 - 2 * itemHeight);
        // The wheel is now at 1 + 2 = 3, which is recorded as 7:3.
        picker.findViewById(R.id.tvConfirm).performClick();
        // The second confirm would otherwise be ignored, and calls would hold only one entry.
        shadowOf(Looper.getMainLooper()).idle();
        // Without looping the wheel stops at the last item.
        drag(wheel, 300, 300 - 10 * itemHeight);
        // Ten rows past index 3 would run off the end, so the wheel stays at index 4, which is
        // recorded as 7:4.
        picker.findViewById(R.id.tvConfirm).performClick();
        // ButterKnife lets clicks through again only once the main looper runs its posted reset.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly two confirms and no cancel.
        assertEquals("[7:3, 7:4]", calls.toString());
    }

    @Test
    public void stepViewsOfWrapContentWidthShowAndDrawFewerLabelsSetAfterLayout() {
        // StepProgressView gets four labels before layout. StepProgressView2 gets none until after
        // layout.
        StepProgressView step = new StepProgressView(activity);
        StepProgressView2 step2 = new StepProgressView2(activity);
        step.setTexts(new String[]{"一", "二", "三", "四"});
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // Both step views are wrap_content in a vertical column. The assertions below expect each
        // of them to take the column's full width anyway.
        column.addView(step, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(step2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(column);
        // Runs the layout pass, so the widths are measured before they are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(column.getWidth(), step.getWidth());
        assertEquals(column.getWidth(), step2.getWidth());

        // Both views drop to two labels only after they have been laid out.
        step.setTexts(new String[]{"一", "二"});
        step2.setTexts(new String[]{"一", "二"});
        shadowOf(Looper.getMainLooper()).idle();
        // Draws onto a bitmap 400 pixels tall and as wide as the column. No assertion follows, so
        // the test passes as long as drawing with the two-label arrays throws nothing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(column.getWidth(), 400, Bitmap.Config.ARGB_8888));
        step.draw(canvas);
        step2.draw(canvas);
    }

    @Test
    public void captchaAndPasswordInputsReportAFullEntry() {
        // The expected list shows that completion is reported once the captcha holds six
        // characters: five set at once, then a sixth appended.
        CaptchaInputView captcha = new CaptchaInputView(activity);
        captcha.setOnInputListener(new CaptchaInputView.OnInputListener() {
            @Override
            public void onInputComplete(String code) {
                calls.add("code " + code);
            }

            @Override
            public void onInputChange() {
            }
        });
        captcha.setText("12345");
        captcha.append("6");
        // getCode returns the whole entered text.
        assertEquals("123456", captcha.getCode());

        PasswordEditText password = new PasswordEditText(activity);
        password.setPasswordFullListener(new PasswordEditText.PasswordFinishListener() {
            @Override
            public void passwordFull(String pwd) {
                calls.add("pwd " + pwd);
            }
        });
        // Seven keys go in, but the expected list shows that only six are kept. The listener fires
        // with 864209, and the seventh key, 7, adds nothing.
        for (String key : new String[]{"8", "6", "4", "2", "0", "9", "7"}) {
            password.addPassword(key);
        }
        // Deleting leaves five digits, and adding 1 makes six again, so the listener fires a
        // second time, with 864201.
        password.deletePassword();
        password.addPassword("1");

        // The captcha report comes first, then both full-password reports, in the order they
        // happened.
        assertEquals("[code 123456, pwd 864209, pwd 864201]", calls.toString());
    }
}
