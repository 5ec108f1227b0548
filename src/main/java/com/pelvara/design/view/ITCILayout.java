/*
 * Builds a horizontal row by inflating layout_itci into itself: a title TextView that carries the
 * left icon as a compound drawable, and a content TextView that carries the right icon. initView
 * looks up both views first and then applies every XML attribute through the same public setters
 * callers use later, with resource defaults for sizes, margins and colors. When the divider
 * attribute is set, onDraw adds a line along the bottom edge, starting at the left divider margin.
 */
package com.pelvara.design.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.pelvara.lib.design.R;

/**
 * 一组四块内容
 */

public class ITCILayout extends LinearLayout {

    /**
     * Looked up once in initView; every setter below writes to one of these two views.
     */
    TextView tvTitle;
    TextView tvContent;
    boolean showDivider;
    Paint mPaint = new Paint();
    int dMarginLeft, dMarginRight;//分割线的边距

    public ITCILayout(Context context) {
        this(context, null);
    }

    public ITCILayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ITCILayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    public ITCILayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Resolves a color resource to an ARGB value for the defaults used in initView.
     */
    @ColorInt
    private int getColor(@ColorRes int colorId){
        return getResources().getColor(colorId);
    }

    private int getDefaultMargin(){
        return getResources().getDimensionPixelSize(R.dimen.default_margin);
    }

    private int getDefaultTextSize(){
        return getResources().getDimensionPixelSize(R.dimen.default_text_size);
    }

    /**
     * The layout must be inflated and both views found before any setter runs, since each setter
     * dereferences tvTitle or tvContent.
     */
    private void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.layout_itci, this);
        tvTitle = (TextView) findViewById(R.id.title);
        tvContent = (TextView) findViewById(R.id.content);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ITCILayout);
        // An icon width of 0, the default, makes setIcon use the drawable's own size.
        setIcon(array.getDrawable(R.styleable.ITCILayout_itc_icon),
                array.getDimensionPixelSize(R.styleable.ITCILayout_itc_iconWidth, 0));
        setIconMarginRight(array.getDimensionPixelSize(R.styleable.ITCILayout_itc_iconMarginRight, getDefaultMargin()));

        setTitle(array.getString(R.styleable.ITCILayout_itc_title));
        // Sizes are read as pixel dimensions and applied with COMPLEX_UNIT_PX so they are not
        // scaled a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(R.styleable.ITCILayout_itc_titleSize, getDefaultTextSize()));
        tvTitle.setTextColor(array.getColor(R.styleable.ITCILayout_itc_titleColor, getColor(R.color.default_title_color)));
        // The title's right margin is a layout parameter, unlike the icon gap, which is drawable
        // padding.
        setTitleMarginRight(array.getDimensionPixelSize(R.styleable.ITCILayout_itc_titleMarginRight, getDefaultMargin()));

        setContent(array.getString(R.styleable.ITCILayout_itc_contents));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, array.getDimensionPixelSize(R.styleable.ITCILayout_itc_contentSize, getDefaultTextSize()));
        tvContent.setTextColor(array.getColor(R.styleable.ITCILayout_itc_contentColor, getColor(R.color.default_content_color)));
        setContentMarginRight(array.getDimensionPixelSize(R.styleable.ITCILayout_itc_contentMarginRight, getDefaultMargin()));

        setRightIcon(array.getDrawable(R.styleable.ITCILayout_itc_rightIcon));

        // The divider paint and margins are only read when the divider is shown. Otherwise they
        // keep their defaults and onDraw never uses them. A LinearLayout without a divider
        // drawable skips onDraw, so a shown divider turns drawing on.
        showDivider = array.getBoolean(R.styleable.ITCILayout_itc_showDividerLine, false);
        if (showDivider) {
            setWillNotDraw(false);
            mPaint.setColor(array.getColor(R.styleable.ITCILayout_itc_dividerColor, getColor(R.color.color_F5F5F5)));
            mPaint.setStrokeWidth(array.getDimensionPixelSize(R.styleable.ITCILayout_itc_dividerWidth,
                    getResources().getDimensionPixelSize(R.dimen.list_divider_height)));
            dMarginLeft = array.getDimensionPixelSize(R.styleable.ITCILayout_itc_dividerMarginLeft, 0);
            dMarginRight = array.getDimensionPixelSize(R.styleable.ITCILayout_itc_dividerMarginRight, 0);
        }

        array.recycle();
    }

    public void setContent(String str) {
        tvContent.setText(str);
    }

    /**
     * Sets text, color and size together from resources; the size resource is resolved to pixels
     * and applied as pixels.
     */
    public void setContent(@StringRes int contentRes, @ColorRes int colorRes, @DimenRes int sizeRes) {
        tvContent.setText(contentRes);
        tvContent.setTextColor(getResources().getColor(colorRes));
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeRes));
    }

    public TextView getContentView() {
        return tvContent;
    }

    /**
     * Despite the name, this is the compound drawable padding, that is the gap between the content
     * text and its right icon.
     */
    public void setContentMarginRight(int rightMargin) {
        tvContent.setCompoundDrawablePadding(rightMargin);
    }

    /**
     * A width of 0 or less keeps the drawable's intrinsic size; a positive width forces a square
     * width by width bounds.
     */
    public void setIcon(Drawable drawable, int width) {
        if (width <= 0)
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        else {
            drawable.setBounds(0, 0, width, width);
            tvTitle.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setIcon(@DrawableRes int resId, int size) {
        setIcon(getContext().getResources().getDrawable(resId), size);
    }

    /**
     * Gap between the left icon and the title text, kept as the title's compound drawable padding.
     */
    public void setIconMarginRight(int rightMargin) {
        tvTitle.setCompoundDrawablePadding(rightMargin);
    }

    /**
     * Replaces all compound drawables of the content view, so it keeps only this right icon.
     */
    public void setRightIcon(Drawable drawable) {
        tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void setRightIcon(@DrawableRes int resId) {
        setRightIcon(getContext().getResources().getDrawable(resId));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(@StringRes int titleRes) {
        tvTitle.setText(titleRes);
    }

    public void setTitle(@StringRes int titleRes, @ColorRes int colorRes, @DimenRes int sizeRes) {
        tvTitle.setText(titleRes);
        tvTitle.setTextColor(getResources().getColor(colorRes));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeRes));
    }

    /**
     * The cast requires the title's layout params to be margin params; changing a field of
     * existing params does not relayout by itself, hence requestLayout.
     */
    public void setTitleMarginRight(int rightMargin) {
        MarginLayoutParams params = (MarginLayoutParams) tvTitle.getLayoutParams();
        params.rightMargin = rightMargin;
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showDivider) {
            // Raises the line by half its stroke so the stroke ends at the bottom edge; the cast
            // truncates first, so a 2 px stroke puts the line at height - 1 and a 3 px stroke also
            // at height - 1.
            int y = getHeight() - (int) (mPaint.getStrokeWidth()) / 2;
            float startX = dMarginLeft;
            // The line always runs to the full width of the view.
            float stopX = getWidth();
            canvas.drawLine(startX, y, stopX, y, mPaint);
        }
    }

}
