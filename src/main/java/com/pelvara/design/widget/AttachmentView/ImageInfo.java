/*
 * Carries one grid image between screens as a Parcelable. The two url strings and the four ints of
 * the cell's size and position are written in a fixed order, and the Parcel constructor, which
 * CREATOR calls, reads them back in the same order.
 */
package com.pelvara.design.widget.AttachmentView;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of an attachment grid: its urls and the bounds of its cell on screen, which the
 * image viewer zooms from and back to.
 */
public class ImageInfo implements Parcelable {

    private String thumbnailUrl;
    private String bigImageUrl;
    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;

    public ImageInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field in
     * one method but not the other shifts every later value.
     */
    protected ImageInfo(Parcel in) {
        thumbnailUrl = in.readString();
        bigImageUrl = in.readString();
        imageViewWidth = in.readInt();
        imageViewHeight = in.readInt();
        imageViewX = in.readInt();
        imageViewY = in.readInt();
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailUrl);
        dest.writeString(bigImageUrl);
        dest.writeInt(imageViewWidth);
        dest.writeInt(imageViewHeight);
        dest.writeInt(imageViewX);
        dest.writeInt(imageViewY);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
