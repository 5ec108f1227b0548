/*
 * A profile info row with a left label and a right side that shows one of three things: a text
 * with an arrow, an editable field, or an image. It also has an optional bottom divider. XML
 * attributes supply the starting texts, the hint, the icon and four visibility flags, which
 * initAttribute applies in a fixed order. The public mode methods change visibility later. Several
 * of them set the same children, so whichever runs last decides.
 */
package com.ixrivex.oa.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvara.lib.sdk.utils.ImageUtil;
import com.ixrivex.oa.R;

public class ItemMineInfoView extends FrameLayout {

    TextView leftTextView;
    EditText rightEditText;
    TextView rightTextView;
    SimpleDraweeView imgInfo;

    View rootView, line;
    String leftText;
    String rightText;
    String hintText;
    Drawable drawableIcon;

    private ImageView imgArrow;
    boolean isShowRightImg;
    boolean isShowRightEdt;
    boolean isShowBottomLine;
    boolean isShowRightAll;

    /**
     * No attributes are read here, so each child keeps the visibility and content it has in the
     * layout.
     */
    public ItemMineInfoView(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemMineInfoView);
        // Indexes 7, 6, 1 and 4 are positions in the ItemMineInfoView styleable array.
        leftText = typedArray.getString(7);
        rightText = typedArray.getString(6);
        hintText = typedArray.getString(1);
        drawableIcon = typedArray.getDrawable(4);


        // The defaults are: no image, divider shown, text mode rather than edit mode, and right
        // side shown.
        isShowRightImg = typedArray.getBoolean(5, false);
        isShowBottomLine = typedArray.getBoolean(0, true);
        isShowRightEdt = typedArray.getBoolean(3, false);
        isShowRightAll = typedArray.getBoolean(2, true);

        typedArray.recycle();
        if (!TextUtils.isEmpty(leftText)) {
            setLeftText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            setRightText(rightText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            rightEditText.setHint(hintText);
        }

        if (null != drawableIcon) {
            imgInfo.setImageDrawable(drawableIcon);
        }
        line.setVisibility(isShowBottomLine ? VISIBLE : GONE);
        // Order matters here, because showEdOrTvArrow overrides the text visibility this call
        // sets. Example: with image true and edit false, the image becomes VISIBLE and the text
        // GONE. Then showEdOrTvArrow(false) sets the text and arrow back to VISIBLE, so the image
        // and the text both show.
        setRightImgVisibility(isShowRightImg);
        showEdOrTvArrow(isShowRightEdt);
        // This runs last, so false hides the edit field, arrow and text whatever the earlier flags
        // were. True changes nothing.
        setRightAllVisibility(isShowRightAll);
    }

    private void initLayout(Context context) {
        rootView = inflate(context, R.layout.layout_item_show_myinfo, this);
        leftTextView = rootView.findViewById(R.id.tvLeft);
        rightTextView = rootView.findViewById(R.id.tvRight);
        // This.findViewById searches the same tree as rootView, since rootView is this container.
        imgArrow = (ImageView) findViewById(R.id.imgArrow);
        rightEditText = (EditText) findViewById(R.id.etRight);
        imgInfo = rootView.findViewById(R.id.imgInfo);
        line = rootView.findViewById(R.id.line);
    }

    /**
     * This only hides. Passing true does not re-show anything, and the image is never touched.
     */
    private void setRightAllVisibility(boolean visibility) {
        if (!visibility) {
            rightEditText.setVisibility(GONE);
            imgArrow.setVisibility(GONE);
            rightTextView.setVisibility(GONE);
        }
    }

    public String getLeftText() {
        return leftTextView.getText().toString();
    }

    public String getRightEditText() {
        return rightEditText.getText().toString();
    }

    public String getRightText() {
        return rightTextView.getText().toString();
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setEditInputType() {
        // This replaces the input type with digits only.
        rightEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setEditTextLenth(int lenth) {
        // The filter array is replaced with a single length filter, so any filters set earlier are
        // dropped.
        rightEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(lenth)});
    }

    public void setLeftText(String leftText) {
        leftTextView.setText(leftText);
    }

    public void setRightEditText(String rightEditText) {
        // Null leaves the current text in place, while an empty string clears it.
        if (rightEditText == null) {
            return;
        }
        this.rightEditText.setText(rightEditText);
        // This moves the cursor to the end of the new text.
        this.rightEditText.setSelection(this.rightEditText.getText().length());
    }

    /**
     * This swaps only the image and the text. The arrow and the edit field keep their visibility.
     */
    public void setRightImgVisibility(boolean visibility) {
        imgInfo.setVisibility(visibility ? VISIBLE : GONE);
        rightTextView.setVisibility(visibility ? GONE : VISIBLE);
    }

    public void setRightImge(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // A non-empty URL is mapped by ImageUtil to its small variant before loading. An empty
            // or null URL shows the default user icon.
            imgInfo.setImageURI(ImageUtil.getUrlForType(imgUrl, ImageUtil.ImageType.IAMGAE_SMALL));
        }else {
            imgInfo.setImageResource(R.mipmap.icon_user_default);
        }
    }

    public void setRightText(String rightText) {
        rightTextView.setText(rightText);
    }

    /**
     * True shows only the edit field. False shows the text with the arrow, whereas showText shows
     * the text without the arrow.
     */
    public void showEdOrTvArrow(boolean edOrTv) {
        rightEditText.setVisibility(edOrTv ? VISIBLE : GONE);
        rightTextView.setVisibility(edOrTv ? GONE : VISIBLE);
        imgArrow.setVisibility(edOrTv ? GONE : VISIBLE);
    }

    public void showRightArrow(boolean isShow) {
        imgArrow.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showText() {
        rightEditText.setVisibility(GONE);
        rightTextView.setVisibility(VISIBLE);
        imgArrow.setVisibility(GONE);
    }

    public ItemMineInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
        initAttribute(context, attrs);
    }
}
