/*
 * Loads grid images with Fresco: each call gives the ImageView a new drawee hierarchy from one
 * shared builder, with a loading placeholder, a failure image and center-crop scaling, and forces
 * a 1:1 aspect ratio. Local paths are parsed and loaded as they are; any other URL first goes
 * through ImageUtil.getBaseUrl for the small image type. The decoded image is resized to a
 * gridWidth square, and the view's previous controller is handed to the new one.
 */
package com.pelvara.design.widget.AttachmentView;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.pelvara.lib.design.R;
import com.pelvara.lib.sdk.utils.App;
import com.pelvara.lib.sdk.utils.FileUtils;
import com.pelvara.lib.sdk.utils.ImageUtil;

public class NineGridImageLoader implements NineGridView.ImageLoader {

    private GenericDraweeHierarchyBuilder hierarchyBuilder;

    public NineGridImageLoader()
    {
        // The builder is made once from application resources, so App.application must be set before
        // this constructor runs.
        Resources resources = App.application.getApplicationContext().getResources();
        hierarchyBuilder = new GenericDraweeHierarchyBuilder(resources)
                .setPlaceholderImage(R.drawable.design_ic_loading_image, ScalingUtils.ScaleType.CENTER)
                .setFailureImage(R.drawable.design_ic_fail_image, ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, final int position, int gridWidth, String imageUrl)
    {
        // The passed ImageView must be a SimpleDraweeView, otherwise this cast throws
        // ClassCastException.
        DraweeView draweeView = (SimpleDraweeView) imageView;
        // build() makes a new hierarchy on every call, because a Fresco hierarchy can be attached
        // to only one view at a time.
        draweeView.setHierarchy(hierarchyBuilder.build());
        draweeView.setAspectRatio(1);

        Uri uri = null;
        if(FileUtils.isLocalPath(imageUrl)){
            uri = Uri.parse(imageUrl);
        }else {
            uri = Uri.parse(ImageUtil.getBaseUrl(imageUrl, ImageUtil.ImageType.IAMGAE_SMALL));
        }

        // Keeps both resize sizes positive: gridWidth 240 decodes to about 240x240, while 0 or a
        // negative width becomes 1x1.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(gridWidth > 0 ? gridWidth:1, gridWidth > 0 ? gridWidth:1)).build();
        // Passing the old controller lets Fresco reuse it when a recycled view is rebound;
        // animated images start playing on their own.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(true)
                .setImageRequest(request).build();
        draweeView.setController(controller);
    }
}
