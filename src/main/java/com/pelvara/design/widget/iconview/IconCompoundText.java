/*
 * Draws one compound icon itself beside centered text, instead of handing it to the TextView, and
 * places it on the left, top, right or bottom. setCompoundDrawables stores the last non-null
 * drawable and its side, and never passes drawables on to the superclass. The constructor reads
 * the styled attributes, then applies the drawable, padding, optional size override and centered
 * gravity. onDraw builds the icon bounds from the measured view size, the text width (or text
 * size, for vertical layouts), the padding and the icon size. It draws the icon, shifts the canvas
 * in center mode, then lets the superclass draw the text.
 */
package com.pelvara.design.widget.iconview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelvara.lib.design.R;

@SuppressLint("NewApi")
public class IconCompoundText extends AppCompatTextView {

    /**
     * 图标居中显示
     */
    public static final int DRAWABLE_MODE_CENTER = 0;

    /**
     * 图标与字体居中显示
     */
    public static final int DRAWABLE_MODE_TEXT_CENTER = 1;

    /**
     * 图标显示位置
     */

    private int gravity;

    /**
     * Side codes stored in gravity; 0 means no icon.
     */
    private static final int DRAWBLE_GRAVITY_LEFT = 1;

    private static final int DRAWBLE_GRAVITY_TOP = 2;

    private static final int DRAWBLE_GRAVITY_RIGHT = 3;

    private static final int DRAWBLE_GRAVITY_BOTTOM = 4;

    /**
     * 图标显示模式: {@link #DRAWABLE_MODE_CENTER} 以及 {@link #DRAWABLE_MODE_TEXT_CENTER}
     */
    private int mDrawableMode;

    /**
     * Text width in pixels; setText caches it and onDraw measures it again before every layout
     * pass.
     */
    private float textLength;

    private int mDrawablePadding;

    /**
     * Starts as the drawable's intrinsic size; setCompoundDrawablesSize can replace both height
     * and width.
     */
    private int mDrawableHeight;

    private int mDrawableWidth;

    private Drawable mDrawable;

    /**
     * Allocated once in the constructor and reused for the bounds on every draw.
     */
    private Rect rect;

    /**
     * The superclass does not hold this drawable, so the view's pressed, focused and other states
     * are pushed into it here and the view redraws.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (mDrawable != null) {
            final int[] myDrawableState = getDrawableState();

            mDrawable.setState(myDrawableState);
            invalidate();
        }
    }

    /**
     * Each branch relies on Gravity.CENTER from the constructor, so the unshifted text spans
     * (width - textLength) / 2 horizontally. Vertical branches use textSize as the text height.
     */
    @Override
    protected void onDraw(final Canvas canvas) {

        if (mDrawable != null) {
            textLength = getPaint().measureText(getText().toString());
            float textSize = getTextSize();
            if (gravity == DRAWBLE_GRAVITY_LEFT) {
                rect.top = (getMeasuredHeight() - mDrawableHeight) / 2 + 1;
                rect.bottom = rect.top + mDrawableHeight;

                if (mDrawableMode == DRAWABLE_MODE_CENTER) {
                    // Centers icon, padding and text as one group. Example: width 200, icon 20,
                    // text 100, padding 10 gives (200-20-100-10)/2 = 35, so the icon spans 35 to
                    // 55.
                    rect.left = (int) (getMeasuredWidth() - mDrawableWidth - textLength - mDrawablePadding) / 2;
                } else if (mDrawableMode == DRAWABLE_MODE_TEXT_CENTER) {
                    // Leaves the text exactly centered and hangs the icon to its left. With the
                    // same numbers: (200-100)/2 - 20 - 10 = 20, so the icon spans 20 to 40 and the
                    // text starts at 50.
                    rect.left = (int) ((getMeasuredWidth() - textLength) / 2 - mDrawableWidth - mDrawablePadding);
                }

                rect.right = rect.left + mDrawableWidth;

                mDrawable.setBounds(rect);
                mDrawable.draw(canvas);
                if (mDrawableMode == DRAWABLE_MODE_CENTER) {
                    //调整字符串位置，使图文两部分保持在中央
                    int halfSize = (mDrawableWidth + mDrawablePadding) / 2;
                    // Moves the centered text right by half the icon plus padding. In the example,
                    // 15 moves the text from 50 to 65, which is the icon's right edge 55 plus
                    // padding 10. The translation is not undone, so it also applies to
                    // super.onDraw.
                    canvas.translate(halfSize, 0);
                }
            } else if (gravity == DRAWBLE_GRAVITY_RIGHT) {
                rect.top = (getMeasuredHeight() - mDrawableHeight) / 2 + 1;
                rect.bottom = rect.top + mDrawableHeight;

                int halfSize = (mDrawableWidth + mDrawablePadding) / 2;

                if (mDrawableMode == DRAWABLE_MODE_CENTER) {
                    // Mirror of the left case. Width 200, text 100, padding 10, icon 20 gives
                    // (200-100-10-20)/2 + 110 = 145, and the text is then shifted 15 left to span
                    // 35 to 135.
                    rect.left = (int) ((getMeasuredWidth() - textLength - mDrawablePadding - mDrawableWidth) / 2 + textLength + mDrawablePadding);
                } else if (mDrawableMode == DRAWABLE_MODE_TEXT_CENTER) {
                    rect.left = (int) ((getMeasuredWidth() - textLength) / 2f + textLength + mDrawablePadding);
                }

                rect.right = rect.left + mDrawableWidth;

                mDrawable.setBounds(rect);
                mDrawable.draw(canvas);
                if (mDrawableMode == DRAWABLE_MODE_CENTER) {
                    canvas.translate(-halfSize, 0);
                }
            } else if (gravity == DRAWBLE_GRAVITY_TOP) {
                rect.left = (getMeasuredWidth() - mDrawableWidth) / 2;
                rect.right = rect.left + mDrawableWidth;

                if (mDrawableMode == DRAWABLE_MODE_CENTER) {
                    // Example: height 100, textSize 20, icon 30, padding 10 gives (100-20-30-10)/2
                    // = 20, so the icon spans 20 to 50. The shift of (30+10)/2 = 20 then moves the
                    // text from 40 to 60, leaving a gap of 10.
                    rect.top = (int) ((getMeasuredHeight() - textSize - mDrawableHeight - mDrawablePadding) / 2);
                } else if (mDrawableMode == DRAWABLE_MODE_TEXT_CENTER) {
                    rect.top = (int) ((getMeasuredHeight() - textSize) / 2 - mDrawableHeight - mDrawablePadding);
                }

                rect.bottom = rect.top + mDrawableHeight;

                mDrawable.setBounds(rect);
                mDrawable.draw(canvas);
                if (mDrawableMode == DRAWABLE_MODE_CENTER) {
                    canvas.translate(0, (mDrawableHeight + mDrawablePadding) / 2);
                }

            } else if (gravity == DRAWBLE_GRAVITY_BOTTOM) {
                int halfSize = (mDrawableHeight + mDrawablePadding) / 2;
                rect.left = (getMeasuredWidth() - mDrawableWidth) / 2;
                rect.right = rect.left + mDrawableWidth;

                if (mDrawableMode == DRAWABLE_MODE_CENTER) {
                    // Places the icon below the group's text slot. The text is then moved up by
                    // halfSize so the pair stays centered.
                    rect.top = (int) ((getMeasuredHeight() - textSize - mDrawableHeight - mDrawablePadding) / 2 + textSize + mDrawablePadding);
                } else if (mDrawableMode == DRAWABLE_MODE_TEXT_CENTER) {
                    rect.top = (int) ((getMeasuredHeight() - textSize) / 2 + textSize + mDrawablePadding);
                }

                rect.bottom = rect.top + mDrawableHeight;

                mDrawable.setBounds(rect);
                mDrawable.draw(canvas);

                if (mDrawableMode == DRAWABLE_MODE_CENTER) {
                    canvas.translate(0, -halfSize);
                }
            }
        }
        // Runs after the icon is drawn and the canvas is translated, so the text is drawn at the
        // shifted position.
        super.onDraw(canvas);
    }

    /**
     * Does not call super, so the value only feeds the onDraw arithmetic and the TextView's own
     * padding is unchanged.
     */
    @Override
    public void setCompoundDrawablePadding(int pad) {
        mDrawablePadding = pad;
        invalidate();
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // If several drawables are non-null, the later checks overwrite the earlier ones. Bottom
        // wins over right, right over top, and top over left.
        boolean hasCompoundDrawables = left != null || top != null || right != null || bottom != null;
        if (hasCompoundDrawables) {
            if (left != null) {
                mDrawable = left;
                gravity = DRAWBLE_GRAVITY_LEFT;
            }
            if (top != null) {
                mDrawable = top;
                gravity = DRAWBLE_GRAVITY_TOP;
            }
            if (right != null) {
                mDrawable = right;
                gravity = DRAWBLE_GRAVITY_RIGHT;
            }
            if (bottom != null) {
                mDrawable = bottom;
                gravity = DRAWBLE_GRAVITY_BOTTOM;
            }
            // Any size set earlier through setCompoundDrawablesSize is replaced here by the
            // intrinsic size. That size is -1 for drawables with no intrinsic size.
            mDrawableWidth = mDrawable.getIntrinsicWidth();
            mDrawableHeight = mDrawable.getIntrinsicHeight();
        } else {
            mDrawable = null;
            gravity = 0;
            mDrawableWidth = 0;
            mDrawableHeight = 0;
            invalidate();
        }

        if (mDrawable != null) {
            // Detaches any old callback and cancels scheduled animation frames, then binds the
            // drawable to this view so it can request redraws.
            mDrawable.setCallback(null);
            unscheduleDrawable(mDrawable);
            mDrawable.setCallback(this);
            mDrawable.setState(getDrawableState());
            mDrawable.setVisible(getVisibility() == VISIBLE, false);
            mDrawable.setState(null);
            // Keeps the view at least as tall as the icon's intrinsic height, even when a custom
            // size was set.
            setMinHeight(mDrawable.getIntrinsicHeight());
        }

        // Triggers drawableStateChanged, which copies the current view state into the new
        // drawable.
        refreshDrawableState();
    }

    /**
     * 设置icon的宽高，任一为0时不生效
     */
    public void setCompoundDrawablesSize(int widthSize, int heightSize) {
        // Both values must be non-zero; otherwise the current size is kept. The constructor passes
        // 0 for missing attributes, so it keeps the intrinsic size.
        if (widthSize != 0 && heightSize != 0) {
            mDrawableWidth = widthSize;
            mDrawableHeight = heightSize;
        }
    }

    /**
     * 设置图标显示模式<br>
     *
     * @param drawableMode <li>{@link #DRAWABLE_MODE_CENTER}
     * <li>{@link #DRAWABLE_MODE_TEXT_CENTER}
     */
    public void setDrawableMode(int drawableMode) {
        // Any other value throws. The constructor writes the attribute value straight into the
        // field and skips this check.
        if (drawableMode == DRAWABLE_MODE_CENTER || drawableMode == DRAWABLE_MODE_TEXT_CENTER) {
            mDrawableMode = drawableMode;
        } else {
            throw new IllegalStateException("the mode " + drawableMode + " is not supported");
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Null text counts as zero width.
        textLength = text == null ? 0 : getPaint().measureText(text.toString());
    }

    public IconCompoundText(Context context) {
        this(context, null);
    }

    public IconCompoundText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconCompoundText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes come from the IconCompoundWidget styleable. Missing ones fall back to the
        // defaults given in each read below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconCompoundWidget, defStyle, 0);

        Drawable left = typedArray.getDrawable(R.styleable.IconCompoundWidget_icw_drawableLeft);
        Drawable top = typedArray.getDrawable(R.styleable.IconCompoundWidget_icw_drawableTop);
        Drawable right = typedArray.getDrawable(R.styleable.IconCompoundWidget_icw_drawableRight);
        Drawable bottom = typedArray.getDrawable(R.styleable.IconCompoundWidget_icw_drawableBottom);

        //读取文字与图标间距，未设置时使用默认值
        int drawablePadding = typedArray.getDimensionPixelSize(R.styleable.IconCompoundWidget_icw_drawablePadding,
                getResources().getDimensionPixelSize(R.dimen.iconcompoundText_widget_default_drawable_padding));
        //图标显示模式
        mDrawableMode = typedArray.getInteger(R.styleable.IconCompoundWidget_icw_drawableMode, DRAWABLE_MODE_CENTER);

        //设置图标
        setCompoundDrawables(left, top, right, bottom);
        //设置文字与图标间距
        setCompoundDrawablePadding(drawablePadding);
        //设置自定义指定宽高
        setCompoundDrawablesSize(typedArray.getDimensionPixelSize(R.styleable.IconCompoundWidget_icw_drawableWidth, 0),
                typedArray.getDimensionPixelSize(R.styleable.IconCompoundWidget_icw_drawableHeight, 0));
        //内容居中
        setGravity(Gravity.CENTER);

        // setCompoundDrawables does not use rect, so creating it after that call is enough. It
        // must exist before the first onDraw.
        rect = new Rect();
        ///回收
        typedArray.recycle();
    }
}
