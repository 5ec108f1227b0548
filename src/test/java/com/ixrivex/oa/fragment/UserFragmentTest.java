/*
 * Exercises MainActivity's "mine" tab against the test backend: the profile name and balances, the
 * login prompt when logged out, saving personal data in MineInfoActivity and reading it back, and
 * picking, cropping and uploading an avatar. Each test seeds backend user state, starts
 * MainActivity and opens the tab through mineTab. The avatar test installs OnePictureMediaStore,
 * whose static path the test sets before registering it. It also hands each activity result back
 * to MainActivity by hand.
 */
package com.ixrivex.oa.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivex.backend.State;
import com.ixrivex.backend.TencentAuthRoutes;
import com.ixrivex.oa.R;
import com.ixrivex.oa.activity.LoginActivity;
import com.ixrivex.oa.activity.MainActivity;
import com.ixrivex.oa.activity.MineInfoActivity;
import com.ixrivex.oa.activity.ScreenTestBase;
import com.ixrivex.oa.model.Account;
import com.lanritor.file.activity.ImageFactoryActivity;
import com.lanritor.file.activity.PhotoAlbumActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class UserFragmentTest extends ScreenTestBase {

    /**
     * The click only schedules the tab switch; idling the main looper lets it run so
     * findFragmentByTag("mine") returns the fragment now shown.
     */
    private View mineTab(MainActivity main) {
        main.findViewById(R.id.rbMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("mine").getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersNameStateAndBalancesFromTheServer() {
        // The seed pays 800.00 and 450.50 to this mobile.
        State.User user = registeredUser("13800138000", "pw");
        user.name = "张三";
        TencentAuthRoutes.ssb(user).addProperty("idNo", "110101199001011234");
        loggedIn(user);
        MainActivity main = start(MainActivity.class);

        View page = mineTab(main);

        assertEquals("张三", text(page, R.id.tvUserName));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvLookUserInfo).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tvUserInfo).getVisibility());
        // Balances arrive asynchronously, so the test waits: 800.00 + 450.50 = 1250.50, shown as
        // "1,250.50" with a thousands separator, and the cash fee shows the same total.
        waitFor(() -> "1,250.50".equals(text(page, R.id.tv_cash_amount)));
        assertEquals("1,250.50", text(page, R.id.tv_cash_fee));
        assertEquals("去绑卡", text(page, R.id.tv_cash_out));
    }

    @Test
    public void aLoggedOutUserIsAskedToLogIn() {
        MainActivity main = start(MainActivity.class);
        View page = mineTab(main);
        assertEquals("登录", text(page, R.id.tvUserName));

        // While logged out, tapping the money row is expected to show a dialog instead of a new
        // screen, and that dialog's "去登录" button starts LoginActivity.
        page.findViewById(R.id.rlMyMoney).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        clickText(prompt.getWindow().getDecorView(), "去登录");

        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void savedPersonalDataIsWhatMyDataShowsWhenOpenedAgain() {
        State.User user = registeredUser("13800000084", "pw");
        // The first aicInfo entry gets both statuses set to 0, an id number and the four listed
        // keys before the user logs in.
        com.google.gson.JsonObject aic = user.aicInfo.get(0).getAsJsonObject();
        aic.addProperty("aicStatus", 0);
        aic.addProperty("auditStatus", 0);
        aic.addProperty("idNo", "110101199001011234");
        for (String key : new String[]{"psnNation", "psnPoliticalFace", "psnEducation", "psnOccupation"}) {
            aic.addProperty(key, "x");
        }
        loggedIn(user);
        MainActivity main = start(MainActivity.class);
        // The test waits until Account holds the AIC info before opening the tab, so the detail
        // screen opens with the seeded data.
        waitFor(() -> !Account.getInstance().getAICInfo().isEmpty());
        View page = mineTab(main);

        page.findViewById(R.id.user_detail).performClick();
        MineInfoActivity mine = start(MineInfoActivity.class, nextStarted(main));
        ((TextView) mine.findViewById(R.id.etAddress)).setText("北京市东城区1号");
        mine.findViewById(R.id.btSure).performClick();
        // Saving closes MineInfoActivity; the test then waits for the backend to answer before
        // reopening.
        waitFor(mine::isFinishing);
        answered();

        page.findViewById(R.id.user_detail).performClick();
        MineInfoActivity again = start(MineInfoActivity.class, nextStarted(main));
        // A fresh MineInfoActivity shows the saved address, so the value went through the backend
        // and came back.
        assertEquals("北京市东城区1号", text(again.getWindow().getDecorView(), R.id.etAddress));
    }

    /** The device's media store, holding one picture in the album "Camera". */
    public static class OnePictureMediaStore extends ContentProvider {
        /**
         * The test sets this before registering the provider, and query returns it as the only
         * row; it is static because Robolectric creates the provider instance itself.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The columns come from the caller's projection and each row has two values, path
            // first and album name second, so the projection must name exactly two columns in that
            // order; MatrixCursor rejects a row of any other length.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The URI, selection and sort are ignored, so every query sees the same single picture
            // in "Camera".
            cursor.addRow(new Object[]{path, "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported here: insert returns null, and delete and update change no
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void anAlbumPictureCroppedAndUploadedBecomesTheAvatar() throws Exception {
        // External storage is marked mounted, and a real 300x200 PNG is written, so the album and
        // crop screens have an actual image file to decode.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/me.png");
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        OnePictureMediaStore.path = picture.getPath();
        // Registering under MediaStore.AUTHORITY sends the album's media queries to
        // OnePictureMediaStore.
        Robolectric.setupContentProvider(OnePictureMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        State.User user = registeredUser("13800000083", "pw");
        loggedIn(user);
        MainActivity main = start(MainActivity.class);
        View page = mineTab(main);

        // Avatar → "从相册选择" → the album → its picture → OK.
        page.findViewById(R.id.userIcon).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // The album is started for a result, so the test starts it itself and later passes its
        // result back to main.
        Intent albumIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        PhotoAlbumActivity album = start(PhotoAlbumActivity.class, albumIntent);
        ListView albums = album.findViewById(R.id.album_list);
        // Clicking the first album row, the only one, opens its picture grid.
        albums.performItemClick(albums.getAdapter().getView(0, null, albums), 0, 0);
        GridView grid = album.findViewById(R.id.album_grid);
        // The grid creates no child views until it is measured and laid out, so getChildAt(0)
        // would otherwise be null.
        layout(grid);
        grid.getChildAt(0).findViewById(R.id.child_checkbox).performClick();
        album.findViewById(R.id.btn_ok).performClick();
        // Results are not delivered between activities here; receiveResult hands the album's
        // result intent to main, which then starts the crop screen for a result.
        shadowOf(main).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        // The crop screen → OK.
        Intent cropIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ImageFactoryActivity.class.getName(), cropIntent.getComponent().getClassName());
        ImageFactoryActivity crop = start(ImageFactoryActivity.class, cropIntent);
        crop.findViewById(R.id.crop_ok).performClick();
        shadowOf(main).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());

        // The upload ends with the backend storing logoUrl, whose last path segment is the stored
        // file's key; for example, for key k the URL is the backend url followed by "files/k".
        waitFor(() -> user.extra.get("logoUrl") != null);
        String logoUrl = (String) user.extra.get("logoUrl");
        String key = logoUrl.substring(logoUrl.lastIndexOf('/') + 1);
        assertTrue(backend.state().files.containsKey(key));
        assertEquals(backend.url() + "files/" + key, logoUrl);
        View avatar = page.findViewById(R.id.userIcon);
        // The avatar loads asynchronously, so the test waits until the view's controller, in
        // string form, mentions the new URL.
        waitFor(() -> String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) avatar).getController()).contains(logoUrl));
    }

    private static void layout(View view) {
        // EXACTLY specs of 1080x1920 give the view a fixed phone-sized area whatever it asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
