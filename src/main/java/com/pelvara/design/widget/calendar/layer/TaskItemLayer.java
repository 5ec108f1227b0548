/*
 * Draws one task row of a calendar list onto a canvas: a white background, a rounded priority
 * stripe at the left edge, the title cut to fit the width, a due-date line with optional
 * child-task and attachment counters, and a bottom divider. The constructor does all the measuring
 * once: it converts dp sizes to pixels, decodes both icons, picks colors from priority and due
 * time, caches font heights and truncates the title, so onDraw only reads cached fields. One
 * shared Paint is reused, so each drawing step sets its own size, color and stroke first. scrollBy
 * moves the row's rect, and every drawing coordinate is derived from that rect.
 */
package com.pelvara.design.widget.calendar.layer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.pelvara.design.widget.calendar.common.CalendarInfo;
import com.pelvara.design.widget.calendar.model.TaskModel;
import com.pelvara.lib.design.R;
import com.pelvara.lib.sdk.utils.DateUtils;

public class TaskItemLayer implements CalendarLayer {
    //尺寸信息
    private int mItemHeight = 68; //item高度
    /**
     * These sizes hold dp values until the constructor overwrites them in place with pixels,
     * including the two text sizes, which are scaled as dp rather than sp.
     */
    private int mLabelPaddingLeft = 0; //标签填充左边距
    private int mLabelPaddingTopBottom = 2; //标签填充上下边距
    private float mPriorityWidth = 6; //优先级宽度
    private int mContentPaddingLeft = 16; //内容填充左边距
    private int mContentPaddingRight = 16; //内容填充右边距
    private int mContentTextPadding = 10; //上下文字之间的间距
    private int mStatusPaddingRight = 10;//状态的右边距
    private int mDividerHeight = 1; //间隔线高度
    private float mTimeTextSize = 12; //时间文字大小
    private float mContentTextSize = 14; //正文字体大小

    //颜色信息
    private int mPriorityColor = 0xffffffff; //优先级颜色
    private int mTitleColor = 0xff333333; // 标题颜色
    private int mDateTimeColor = 0xff999999; // 时间颜色
    private int mDividerColor = 0xfff5f5f5; //间隔线颜色

    //变量信息
    private String mContent;
    private String mDueDateStr;//截至时间
    private boolean isHiddenDate;
    private Paint mPaint;
    private Rect mItemRect;
    /**
     * Cached in the constructor so drawing never has to re-measure fonts.
     */
    private float mContentTextHeight; //正文高度
    private float mTimeTextHeight; //时间字体的整体高度
    private float mTimeTextDescent; //时间字体的下行高度

    /**
     * Row width minus both content paddings, the limit the title is truncated to.
     */
    private float maxStringWidth;

    private TaskModel taskModel;
    private Bitmap childTaskRes, fileRes;

    public TaskItemLayer(TaskModel data, int width, Resources res) {
        //单位处理
        DisplayMetrics dm = res.getDisplayMetrics();
        // applyDimension multiplies by screen density, e.g. 68dp at density 2 becomes 136px; the
        // int cast drops any fraction.
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mItemHeight, dm);
        mLabelPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mLabelPaddingLeft, dm);
        mLabelPaddingTopBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mLabelPaddingTopBottom, dm);
        mPriorityWidth=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mPriorityWidth, dm);
        mDividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mDividerHeight, dm);
        mContentPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mContentPaddingLeft, dm);
        mContentPaddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mContentPaddingRight, dm);
        mStatusPaddingRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mStatusPaddingRight, dm);
        mContentTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mContentTextPadding, dm);
        mTimeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mTimeTextSize, dm);
        mContentTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mContentTextSize, dm);

        childTaskRes = BitmapFactory.decodeResource(res, R.drawable.task_list_item_child_icon);
        fileRes = BitmapFactory.decodeResource(res, R.drawable.task_list_item_file_icon);

        //画笔初始化
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        this.taskModel = data;
        // Sets mDueDateStr and the overdue-dependent date color before anything is drawn.
        initDueData(taskModel.dueDate);

        // 正文区域
        // 设置颜色和尺寸信息
        int priority = taskModel.priority;
        // Priority 2 and 1 get distinct colors; any other value uses the same white as the
        // background, so no stripe is visible.
        if (priority == 2)
            mPriorityColor = 0xfffe7f7f;
        else if (priority == 1){
            mPriorityColor = 0xfffeda89;
        }else {
            mPriorityColor = 0xffffffff;
        }
        mPaint.setTextSize(mContentTextSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Ascent is negative, so descent minus ascent is the full line height.
        mContentTextHeight = fm.descent - fm.ascent;
        //确定时间区域的大小
        mPaint.setTextSize(mTimeTextSize);
        Paint.FontMetrics fm1 = mPaint.getFontMetrics();
        mTimeTextHeight = fm1.descent - fm1.ascent;
        mTimeTextDescent = fm1.descent;


        //item
        mItemRect = new Rect(0, 0, width, mItemHeight);
        maxStringWidth = mItemRect.width() - mContentPaddingLeft - mContentPaddingRight;
        // Runs last because it needs the paint, the content text size, taskModel and
        // maxStringWidth already set; the result is cached in mContent.
        mContent = resetContentStr();
    }

    private void drawContent(Canvas canvas) {
        // 正文绘制
        mPaint.setTextSize(mContentTextSize);
        mPaint.setColor(mTitleColor);
        float left = mItemRect.left + mContentPaddingLeft;
        // Centers the stack of title height, gap and time height in the row, then puts the
        // baseline at the bottom of the title box; e.g. row 136, title 38, time 32, gap 20 gives
        // (136-38-32-20)/2+38 = 61.
        float bottomContent = mItemRect.top + (mItemRect.height() - mContentTextHeight - mTimeTextHeight - mContentTextPadding) / 2 + mContentTextHeight;
        canvas.drawText(mContent, left, bottomContent, mPaint);

    }

    //绘制截止时间,图标,图标描述
    private void drawTime(Canvas canvas) {
        // 时间字体
        mPaint.setColor(mDateTimeColor);
        mPaint.setTextSize(mTimeTextSize);
        float left = mItemRect.left + mContentPaddingLeft;
        // Places the time box top half a gap below the row middle and shifts up by descent to
        // reach the baseline; with row 0..136, gap 20, height 32, descent 7 this gives 68+10+32-7
        // = 103.
        float bottomTime = (mItemRect.top + mItemRect.bottom) / 2 + mContentTextPadding / 2 + mTimeTextHeight - mTimeTextDescent;
        canvas.drawText(mDueDateStr, left, bottomTime, mPaint);

        //图标及描述
        mPaint.setColor(0xff999999);
        // Icons start one content padding after the date text; with no due date the text is empty
        // and measures 0.
        float x = left +mPaint.measureText(mDueDateStr) + mContentPaddingLeft;
        // Sets the icon top so four fifths of the icon sits above the text baseline.
        float y = bottomTime - childTaskRes.getHeight() * 4 / 5;

        // Reads as completed over total, e.g. "2/5".
        String taskState = String.valueOf(taskModel.completedChildTask) + "/" + String.valueOf(taskModel.childTask);
        if (taskModel.childTask != 0) {
            canvas.drawBitmap(childTaskRes, x, y, null);
            //绘制文字
            float textX = x + childTaskRes.getWidth() + mContentPaddingLeft/2;
            canvas.drawText(taskState, textX, bottomTime, mPaint);
        }

        if (taskModel.fileAmount != 0) {
            float yLeft;
            // Without a child counter the attachment icon takes the first icon slot; otherwise it
            // follows the child icon, a half gap, the counter text and a full gap.
            if (taskModel.childTask == 0) {
                yLeft = x;
            } else {
                // measureText uses the time text size still set on the paint, matching how the
                // counter was drawn.
                yLeft = x + childTaskRes.getWidth() + mContentPaddingLeft/2 + mPaint.measureText(taskState) + mContentPaddingLeft;
            }
            canvas.drawBitmap(fileRes, yLeft, y, null);
            //绘制文字
            float textY = yLeft + fileRes.getWidth() + mContentPaddingLeft/2;
            canvas.drawText(String.valueOf(taskModel.fileAmount), textY, bottomTime, mPaint);
        }
    }

    private void initDueData(String info) {
        // Null or empty means no due date, so the date text is empty.
        if (TextUtils.isEmpty(info)) {
            isHiddenDate = true;
            mDueDateStr = "";
        } else {
            // The string is read as epoch milliseconds; non-numeric input makes Long.valueOf throw
            // NumberFormatException.
            long dueTimeStap = Long.valueOf(info).longValue();
            //判断是否已经逾期
            if (System.currentTimeMillis() > dueTimeStap) {
                mDateTimeColor = 0xfffa4f4f;
            } else {
                mDateTimeColor = 0xff999999;
            }
            mDueDateStr = DateUtils.formatChineseDate(dueTimeStap) + "截止";
            isHiddenDate = false;
        }
    }

    /**
     * Grows the title one char at a time and measures each prefix; at the first prefix wider than
     * maxStringWidth it drops three chars and appends "...", e.g. "abcdefg" becomes "abcd...",
     * while an overflowing prefix of three or fewer chars is returned as is.
     */
    private String resetContentStr() {
        mPaint.setTextSize(mContentTextSize);
        String totalStr = taskModel.title;
        StringBuilder needStr = new StringBuilder();
        for (int i = 0; i < totalStr.length(); i++) {
            needStr.append(totalStr.charAt(i));
            if (mPaint.measureText(needStr.toString()) > maxStringWidth) {
                if (needStr.length() <= 3) {
                    return needStr.toString();
                } else {
                    return needStr.substring(0, needStr.length() - 3) + "...";
                }
            }
        }
        // Reached when the whole title fits; an empty title gives an empty string.
        return needStr.toString();
    }

    public TaskModel getData() {
        return taskModel;
    }

    @Override
    public Rect getBorderRect() {
        // Returns the live rect, which scrollBy mutates.
        return mItemRect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        /*************************************************************绘制DrawRect*******************************************************************************************************/
        // 白色背景
        mPaint.setColor(0xffffffff);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mItemRect, mPaint);
        //优先级，线宽，线头类型的设置
        mPaint.setColor(mPriorityColor);
        mPaint.setStrokeWidth(mPriorityWidth);
        // Round caps extend each end by half the stroke width, and with zero left padding half the
        // stripe falls left of the rect.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        //优先级区,绘制圆头线,绘制出来的宽和高并不是预期中的线宽和线高
        canvas.drawLine(mItemRect.left + mLabelPaddingLeft, mItemRect.top + mLabelPaddingTopBottom,
                mItemRect.left + mLabelPaddingLeft, mItemRect.bottom - mLabelPaddingTopBottom, mPaint);

        /************************************************************绘制文字内容**********************************************************************************************************/
        drawContent(canvas);
        drawTime(canvas);
        //分割线区
        mPaint.setColor(mDividerColor);
        mPaint.setStrokeWidth(mDividerHeight);
        // Raises the divider by half its thickness so it stays inside the row; integer division
        // makes this 0 when the height is 1px.
        canvas.drawLine(mItemRect.left, mItemRect.bottom - mDividerHeight / 2, mItemRect.right, mItemRect.bottom - mDividerHeight / 2, mPaint);
    }

    @Override
    public void scrollBy(int x, int y) {
        // Moving the rect moves every element, since all positions derive from it.
        mItemRect.offset(x, y);
    }

    @Override
    public CalendarInfo getModeInfo() {
        return null;
    }
}
