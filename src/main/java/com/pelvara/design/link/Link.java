package com.pelvara.design.link;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.regex.Pattern;

/**
 * Describes one link target, given as literal text, a regex pattern or a start/end range, plus its
 * styling and listeners. setText and setPattern clear each other, so text and pattern are never
 * both set through them.
 */
public class Link {
    public static final int DEFAULT_COLOR = Color.parseColor("#33B5E5");
    private static final float DEFAULT_SCALE = 0.2f;

    private String text;
    private String secondaryText;
    private int start;
    private int end;
    private Pattern pattern;
    /**
     * Set to true only by the (start, end) constructor. No setter changes it, so a link becomes a
     * range only at construction.
     */
    private boolean isRange = false;
    private String url;
    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;
    private int flags = 0;
    private float scale = DEFAULT_SCALE;
    private boolean underline = true;
    private Typeface typeface = Typeface.DEFAULT;

    public Link(String text) {
        this.text = text;
        this.pattern = null;
    }

    public Link(Pattern pattern) {
        this.pattern = pattern;
        this.text = null;
    }

    /**
     * A range link leaves text and pattern null. start and end are stored as given, with no check
     * of order or bounds.
     */
    public Link(int start, int end) {
        this.start = start;
        this.end = end;
        this.isRange = true;
    }

    /**
     * Copies every setting except start, end and isRange. A copy of a range link is therefore not
     * a range and has start and end of 0. Listeners and typeface are shared references with the
     * source.
     */
    public Link(Link config) {
        this.text = config.getText();
        this.secondaryText = config.getSecondaryText();
        this.url = config.getUrl();
        this.pattern = config.getPattern();
        this.onClickListener = config.getOnClickListener();
        this.onLongClickListener = config.getOnLongClickListener();
        this.flags = config.getFlags();
        this.scale = config.getScale();
        this.underline = config.isUnderline();
        this.typeface = config.getTypeface();
    }

    /**
     * @return the url text for this link
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return the {@link OnClickListener}
     */
    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * @return the end index that this Link applies to
     */
    public int getEnd() {
        return end;
    }

    /**
     * @return the scale multiplier
     */
    public float getScale() {
        return scale;
    }

    /**
     * @return the {@link OnLongClickListener}
     */
    public Link.OnLongClickListener getOnLongClickListener() {
        return onLongClickListener;
    }

    /**
     * @return the text pattern for this link
     */
    public Pattern getPattern() {
        return pattern;
    }

    /**
     * @return the secondary text for this link
     */
    public String getSecondaryText() {
        return secondaryText;
    }

    /**
     * @return the start index that this Link applies to
     */
    public int getStart() {
        return start;
    }

    /**
     * @return the text that should be linkified
     */
    public String getText() {
        return text;
    }

    /**
     * @return the flags
     */
    public int getFlags() {
        return flags;
    }

    /**
     * @return the {@link Typeface}
     */
    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * @return true if this Link has a start and end value
     */
    public boolean isRange() {
        return isRange;
    }

    /**
     * @return true if this Link applies a underline to linkified text
     */
    public boolean isUnderline() {
        return underline;
    }

    /**
     * @param url the url of the link
     * @return {@link Link}
     */
    public Link setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * @param scale the scale multiplier
     * @return {@link Link}
     */
    public Link setScale(float scale) {
        this.scale = scale;
        return this;
    }

    /**
     * @param onClickListener click listener for this link
     * @return {@link Link}
     */
    public Link setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * @param onLongClickListener long click listener for this link
     * @return {@link Link}
     */
    public Link setOnLongClickListener(Link.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
        return this;
    }

    /**
     * @param pattern the pattern that should be linkified
     * @return {@link Link}
     */
    public Link setPattern(Pattern pattern) {
        // Clearing text makes this call the only target source, so whichever of setText and
        // setPattern runs last wins.
        this.pattern = pattern;
        this.text = null;
        return this;
    }

    /**
     * @param secondaryText secondary text for this link
     * @return {@link Link}
     */
    public Link setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        return this;
    }

    /**
     * @param text the text that should be linkified
     * @return {@link Link}
     */
    public Link setText(String text) {
        // Clearing pattern makes the literal text the only target source, mirroring setPattern.
        this.text = text;
        this.pattern = null;
        return this;
    }

    /**
     * @param flags the flags
     * @return {@link Link}
     */
    public Link setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * @param typeface the {@link Typeface}
     * @return {@link Link}
     */
    public Link setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /**
     * @param underline set whether to apply a underline to linkified text, defaults to true
     * @return {@link Link}
     */
    public Link setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public interface OnClickListener {
        /**
         * Receives the linked text as a String, not the view or span.
         */
        void onClick(String clickedText);
    }

    public interface OnLongClickListener {
        void onLongClick(String clickedText);
    }
}
