/*
 * Checks the image pager in four ways. An ID front served by the backend opens from the
 * verified-info screen. That image is saved to the download folder, whether storage permission is
 * granted up front or only after the screen asks for it. A grid address with a small-image style
 * still returns the stored file. A long press on a QR picture reads its text and opens the text
 * screen. Every picture is a generated 400×400 PNG carrying a QR code, so saved bytes can be
 * compared exactly and the long-press test has a real code to read.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixrivex.backend.State;
import com.ixrivex.oa.R;
import com.lanritor.file.utils.SDCardUtils;
import com.pelvara.design.utils.ImageUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

public class ScanImagesTest extends ScreenTestBase {

    @Before
    public void storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A white picture with a black QR code of the text in the middle, as PNG. */
    private static byte[] qrPicture(String text) throws Exception {
        // The module grid is scaled to the requested 400 by 400 size, and UTF-8 is set so the
        // Chinese text in the long-press test survives encoding.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                // A set bit becomes black and an unset bit white, giving the dark-on-light picture
                // a QR reader expects.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A logged-in user's ID front, served by the backend, opened from MyVerifiedActivity in the pager. */
    private ScanImagesActivity idFrontInThePager(String mobile, byte[] front) {
        // The backend serves these bytes under files/id-front, and the user's idFileFrontUrl
        // points there so the verified screen loads them.
        backend.state().files.put("id-front", front);
        State.User user = registeredUser(mobile, "pw");
        user.extra.put("idFileFrontUrl", backend.url() + "files/id-front");
        loggedIn(user);
        MyVerifiedActivity verified = start(MyVerifiedActivity.class);
        // Clicking the portrait makes the verified screen start the pager; that intent is then
        // used to build the pager itself.
        verified.findViewById(R.id.rivPortraitDefault).performClick();
        return start(ScanImagesActivity.class, nextStarted(verified));
    }

    @Test
    public void anIdImageOpensInThePagerAndSavingWritesIt() throws Exception {
        byte[] front = qrPicture("front");
        ScanImagesActivity pager = idFrontInThePager("13800000084", front);
        // One ID image gives exactly one pager page.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewpager)).getAdapter().getCount());

        pager.findViewById(R.id.imagedownload).performClick();
        // The download button opens a dialog, and its save entry starts the write.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到手机");
        File dir = new File(SDCardUtils.saveImageDir);
        // The download and the write run asynchronously, so this polls until exactly one file with
        // the picture's length is in the save folder.
        waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() == front.length);
        assertArrayEquals(front, Files.readAllBytes(dir.listFiles()[0].toPath()));
    }

    @Test
    public void savingWithoutStorageAsksForItAndSavesOnceGranted() throws Exception {
        byte[] front = qrPicture("front");
        // Revokes the permission granted in storage(), so the first save has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(SDCardUtils.saveImageDir);
        // Clears the save folder, which outlives single tests, so the final count of one proves
        // this test's save; listFiles is only called when the folder exists.
        for (File saved : dir.exists() ? dir.listFiles() : new File[0]) {
            saved.delete();
        }
        ScanImagesActivity pager = idFrontInThePager("13800000085", front);

        pager.findViewById(R.id.imagedownload).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到手机");
        // The request recorded by Robolectric supplies the code and the permissions to answer
        // with.
        ShadowActivity.PermissionsRequest asked = shadowOf(pager).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is granted in the shadow first, then the result is delivered as the
        // system would, letting the activity carry on with the save.
        pager.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1 && dir.listFiles()[0].length() == front.length);
    }

    @Test
    public void anImageGridAddressWithQiniusStyleServesTheKeysFile() throws Exception {
        byte[] picture = qrPicture("grid");
        // The file is stored under its bare key, while the request below carries the small-image
        // style, and the backend must still serve this key's bytes.
        backend.state().files.put("Fq3x-grid", picture);
        // The address ImageGridView asks for: the file's address and Qiniu's small image style.
        String small = ImageUtil.buildImageUrl(backend.url() + "files/Fq3x-grid", ImageUtil.ImageType.IAMGAE_SMALL);
        // Fetched with a plain URL stream, not through the app, so only the address form and the
        // backend's answer are under test.
        try (InputStream in = new URL(small).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }

    /**
     * Native graphics mode makes BitmapFactory decode real pixels, so the QR code in the picture
     * can actually be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongPressReadsTheQrCodeAndOpensItsText() throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "qr.png");
        // External storage is pointed at SDCardUtils' root by ScreenTestBase, and the picture file
        // is written there.
        Files.write(picture.toPath(), qrPicture("合作企业邀请码 8848"));
        MyVerifiedActivity verified = start(MyVerifiedActivity.class);
        // No login or backend file is set up: a local path is enough for the preview.
        ScanImagesActivity.ActionForPreview(verified, picture.getPath());
        ScanImagesActivity pager = start(ScanImagesActivity.class, nextStarted(verified));
        com.facebook.drawee.view.DraweeView<?> image = pager.findViewById(R.id.scan_image);
        // Fresco's native decoder can't run here: the decoded picture is handed to the view as the
        // pipeline would.
        android.graphics.Bitmap decoded = android.graphics.BitmapFactory.decodeFile(picture.getPath());
        ((com.facebook.drawee.generic.GenericDraweeHierarchy) image.getHierarchy())
                .setImage(new android.graphics.drawable.BitmapDrawable(pager.getResources(), decoded), 1f, true);
        // Idling the main looper lets the view take the new image before the long press.
        shadowOf(Looper.getMainLooper()).idle();

        image.performLongClick();
        // Waits for the recognise entry to appear in the latest dialog before clicking it, instead
        // of assuming it is there at once.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "识别图中二维码") != null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "识别图中二维码");

        Intent text = nextStarted(pager);
        assertEquals(ZXingScanTextActivity.class.getName(), text.getComponent().getClassName());
        // The decoded text arrives in the text_data extra and must match the encoded string
        // exactly, including its non-ASCII part.
        assertEquals("合作企业邀请码 8848", text.getStringExtra("text_data"));
    }
}
