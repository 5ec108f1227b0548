package com.lanritor.file.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.pelvara.design.app.BaseActivity;
import com.pelvara.lib.sdk.utils.App;
import com.lanritor.file.R;
import com.lanritor.file.view.ColorPickerView;
import com.lanritor.file.view.PicEditView;
import com.lanritor.file.view.TextInfo;

/**
 * Edits the image named by the "path" extra: crop (with rotate and reset), doodle in the colour
 * of the colour strip, text boxes, undo of the last stroke. Save writes the result and returns
 * its path under "path" with RESULT_OK; back returns RESULT_CANCELED.
 */
public class PhotoEditorActivity extends BaseActivity implements View.OnClickListener {

    public static final String INTENT_PATH = "path";

    private PicEditView picEditView;
    private ColorPickerView colorPicker;
    private View topBar;
    private View bottomBar;
    private View cutBar;
    private View undoButton;
    private View drawButton;
    private View cutResetButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_editor_activity);
        picEditView = (PicEditView) findViewById(R.id.pic_edit_view);
        // The view starts in draw mode; the screen starts with doodling off, as its draw button shows.
        picEditView.setNullMode();
        colorPicker = (ColorPickerView) findViewById(R.id.color_picker);
        topBar = findViewById(R.id.editor_top_bar);
        bottomBar = findViewById(R.id.editor_bottom_bar);
        cutBar = findViewById(R.id.editor_cut_bar);
        undoButton = findViewById(R.id.editor_undo);
        drawButton = findViewById(R.id.editor_draw);
        cutResetButton = findViewById(R.id.editor_cut_reset);
        int[] buttons = {R.id.editor_back, R.id.editor_undo, R.id.editor_save, R.id.editor_draw, R.id.editor_text,
                R.id.editor_cut, R.id.editor_cut_cancel, R.id.editor_rotate, R.id.editor_cut_reset, R.id.editor_cut_ok};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }

        colorPicker.setOnColorChangeListener(new ColorPickerView.OnColorChangeListener() {
            @Override
            public void onColorChange(int color) {
                picEditView.setPaintColor(color);
                picEditView.setTextColor(color);
            }
        });
        picEditView.setOnTextClickListener(new PicEditView.OnTextClickListener() {
            @Override
            public void onTextClick(TextInfo textInfo) {
                showTextInput(textInfo);
            }
        });

        // PicEditView fits the image to its own size, so the image is set once it has been laid out.
        final String path = getIntent().getStringExtra(INTENT_PATH);
        picEditView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (picEditView.getMeasuredWidth() == 0 || picEditView.getMeasuredHeight() == 0) {
                    return;
                }
                picEditView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                picEditView.setImagePath(path);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.editor_back) {
            finish();
        } else if (id == R.id.editor_undo) {
            picEditView.cancel();
        } else if (id == R.id.editor_save) {
            String path = picEditView.savePic();
            if (TextUtils.isEmpty(path)) {
                App.showShortToast(getString(R.string.editor_save_failed));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(INTENT_PATH, path);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.editor_draw) {
            if (picEditView.isDrawMode()) {
                picEditView.setNullMode();
                setDrawEditable(false);
            } else {
                picEditView.setDrawMode();
                picEditView.setPaintColor(colorPicker.getColor(colorPicker.getColorIndex()));
                setDrawEditable(true);
            }
        } else if (id == R.id.editor_text) {
            setDrawEditable(false);
            showTextInput(null);
        } else if (id == R.id.editor_cut) {
            setDrawEditable(false);
            picEditView.setCutMode();
            bottomBar.setVisibility(View.GONE);
            cutBar.setVisibility(View.VISIBLE);
            setCutResetVisiable(false);
        } else if (id == R.id.editor_rotate) {
            picEditView.rotateBitmap();
        } else if (id == R.id.editor_cut_reset) {
            picEditView.resetCutMode();
            setCutResetVisiable(false);
        } else if (id == R.id.editor_cut_cancel) {
            picEditView.cancelCut();
            closeCutBar();
        } else if (id == R.id.editor_cut_ok) {
            picEditView.cutOk();
            closeCutBar();
        }
    }

    private void closeCutBar() {
        cutBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * A null textInfo adds a new text box; otherwise the box's text is edited.
     */
    private void showTextInput(final TextInfo textInfo) {
        final EditText editText = new EditText(this);
        editText.setHint(R.string.editor_text_hint);
        if (textInfo != null) {
            editText.setText(textInfo.getText());
        }
        new AlertDialog.Builder(this)
                .setView(editText)
                .setNegativeButton(R.string.editor_cut_cancel, null)
                .setPositiveButton(R.string.editor_cut_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();
                        if (textInfo == null) {
                            picEditView.addText(text, colorPicker.getColor(colorPicker.getColorIndex()));
                        } else {
                            picEditView.changeText(textInfo, text, textInfo.getTextColor());
                        }
                    }
                })
                .show();
    }

    /**
     * Shows the crop reset button once the crop box has been changed.
     */
    public void setCutResetVisiable(boolean visible) {
        cutResetButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the undo button while there are strokes to undo.
     */
    public void showCancel(boolean show) {
        undoButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Marks doodle mode on the draw button and shows the colour strip with it.
     */
    public void setDrawEditable(boolean editable) {
        drawButton.setSelected(editable);
        colorPicker.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    /**
     * A short tap on the picture hides the bars, the next one brings them back.
     */
    public void hideAllViews() {
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        colorPicker.setVisibility(View.GONE);
    }

    public void showAllViews() {
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        colorPicker.setVisibility(picEditView.isDrawMode() ? View.VISIBLE : View.GONE);
    }
}
