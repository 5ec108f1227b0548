/*
 * Drives the business licence, cancellation and detail screens against the test backend. Each test
 * first seeds a user with a name, an id number and business info, stores that info in preferences
 * as the login would, and logs in. The tests then start a screen, wait for the asynchronous
 * answers through waitFor, and check the views. The cancellation test also changes the backend's
 * routes and status through the route helpers, to reach the review, signing and failure steps.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrivex.backend.CaRoutes;
import com.ixrivex.backend.LicenceRoutes;
import com.ixrivex.backend.Reply;
import com.ixrivex.backend.State;
import com.ixrivex.backend.TencentAuthRoutes;
import com.ixrivex.oa.R;
import com.ixrivex.oa.utils.SPUtils;
import com.ixrivex.oa.widgets.ItemMineInfoView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Installs ShadowPdfRenderer and its ShadowPage for every test in this class.
 */
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class BusinessLicenceTest extends ScreenTestBase {

    // Fills the first aicInfo entry with the fields that the detail and cancellation screens show,
    // and saves AIC_INFO before loggedIn, so the screens find it as if a real login had stored it.
    private State.User registered(String mobile) {
        State.User user = registeredUser(mobile, "pw");
        user.name = "张三";
        TencentAuthRoutes.ssb(user).addProperty("idNo", "110101199001011234");
        JsonObject aic = user.aicInfo.get(0).getAsJsonObject();
        aic.addProperty("psnName", "张三");
        aic.addProperty("psnCertNo", "110101199001011234");
        aic.addProperty("farePlace", "上海市浦东新区世纪大道100号");
        aic.addProperty("psnNation", "汉族");
        aic.addProperty("ettName", "李四");
        // what the login kept from the server's user detail
        SPUtils.getDefault().putValue("AIC_INFO", user.aicInfo.toString());
        loggedIn(user);
        return user;
    }

    // Gives null until the image holds a BitmapDrawable, so waitFor can poll on it.
    private static Bitmap shown(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    // Acts on whichever dialog opened last, so call it only once the wanted dialog is showing.
    private static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void theLicenceShowsItsFirstPageAndATapOpensThePager() {
        registered("13800000101");
        BusinessAICActivity licence = start(BusinessAICActivity.class);
        ImageView image = licence.findViewById(R.id.image);

        waitFor(() -> shown(image) != null);
        // page 1 of the seed's A4 licence (595 x 842 pt), halved
        assertEquals(298, shown(image).getWidth());
        assertEquals(421, shown(image).getHeight());

        // The tap waits for previewUri, so the pager intent is checked only after the screen has
        // its preview.
        waitFor(() -> licence.previewUri != null);
        image.performClick();
        Intent pager = nextStarted(licence);
        assertEquals(ScanImagesActivity.class.getName(), pager.getComponent().getClassName());
    }

    // Walks a cancellation through each server status: requesting moves aicStatus to 9, an
    // approved review opens the signing step, and a good signature moves it to 14.
    @Test
    public void cancellingIsRequestedReviewedAndSigned() {
        State.User user = registered("13800000102");
        BusinessAICActivity licence = start(BusinessAICActivity.class);
        licence.findViewById(R.id.btCancellation).performClick();
        assertEquals("姓名： 张三", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvName)).getText().toString());
        clickInDialog(R.id.btnRight);
        Intent next = nextStarted(licence);

        BusinessCancellationActivity cancellation = start(BusinessCancellationActivity.class, next);
        TextView step = cancellation.findViewById(R.id.tvStepStatus);
        waitFor(() -> shown(cancellation.findViewById(R.id.image)) != null);
        assertEquals("确认注销", step.getText().toString());
        // The user detail asked for at the start must not land after the request and undo its step.
        answered();
        step.performClick();
        clickInDialog(R.id.btnRight);
        waitFor(() -> "待运营审核".contentEquals(step.getText()));
        assertEquals(9, user.aicCancelInfo.get(0).getAsJsonObject().get("aicStatus").getAsInt());

        // The review is approved on the server side, and a fresh screen is started so the new
        // status is loaded.
        assertTrue(LicenceRoutes.review(backend.state(), user, true));
        BusinessCancellationActivity again = start(BusinessCancellationActivity.class);
        TextView stepAgain = again.findViewById(R.id.tvStepStatus);
        waitFor(() -> "确认签署".contentEquals(stepAgain.getText()));
        // A signing service answer with no result fails the signing and closes the wait dialog.
        backend.route("POST", "ca/Lis/cert/certSign", req -> Reply.file("errors://certSign&busy\n".getBytes(), "text/plain"));
        // Two attempts: the first hits the failing route and must show its text as a toast and
        // close the dialog; the real CA routes are then registered again, so the second attempt
        // signs.
        for (int attempt = 0; attempt < 2; attempt++) {
            stepAgain.performClick();
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvBack) != null
                    && "确认签名".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvBack)).getText()));
            clickInDialog(R.id.tvBack);
            if (attempt == 0) {
                waitFor(() -> "errors://certSign&busy".equals(latestToast()) && !ShadowDialog.getLatestDialog().isShowing());
                new CaRoutes().register(backend);
            }
        }

        waitFor(() -> "待平台签署".contentEquals(stepAgain.getText()));
        LicenceRoutes.CancelDocuments documents = LicenceRoutes.cancelDocuments(user);
        // The stored signature must verify against the certificate over the cancelled documents'
        // ids.
        assertTrue(CaRoutes.verify(documents.certificate, documents.docIds(), documents.sign));
        assertEquals(14, user.aicCancelInfo.get(0).getAsJsonObject().get("aicStatus").getAsInt());
        // A screen opened later must show the same step, disabled, so it cannot be signed twice.
        TextView stepLater = start(BusinessCancellationActivity.class).findViewById(R.id.tvStepStatus);
        waitFor(() -> "待平台签署".contentEquals(stepLater.getText()) && !stepLater.isEnabled());
    }

    @Test
    public void aCancelRequestAnsweredWithNoDataLeavesTheStep() {
        registered("13800000104");
        // Every cancel GET now answers success with null data.
        backend.route("GET", "api/aic/cancel/*", req -> Reply.ok(null));
        BusinessCancellationActivity cancellation = start(BusinessCancellationActivity.class);
        TextView step = cancellation.findViewById(R.id.tvStepStatus);
        waitFor(() -> "确认注销".contentEquals(step.getText()));
        answered();
        step.performClick();
        clickInDialog(R.id.btnRight);
        answered();
        // The step text stays as it was, because a reply with no data does not move it on.
        assertEquals("确认注销", step.getText().toString());
    }

    @Test
    public void theDetailScreenShowsTheRegisteredBusiness() {
        registered("13800000103");
        BusinessDetailActivity detail = start(BusinessDetailActivity.class);
        LinearLayout essentials = detail.findViewById(R.id.linear_container1);

        // Rows are added once the detail arrives, so the test waits for the first one before
        // reading any row.
        waitFor(() -> essentials.getChildCount() > 0);
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertEquals("110101199001011234", ((TextView) detail.findViewById(R.id.tvIdCard)).getText().toString());
        ItemMineInfoView place = (ItemMineInfoView) essentials.getChildAt(0);
        assertEquals("注册地址", place.getLeftText());
        assertEquals("上海市浦东新区世纪大道100号", place.getRightText());
        LinearLayout entrust = detail.findViewById(R.id.linear_container3);
        // The first row of the third container carries ettName from the seeded business info.
        assertEquals("李四", ((ItemMineInfoView) entrust.getChildAt(0)).getRightText());
    }
}
