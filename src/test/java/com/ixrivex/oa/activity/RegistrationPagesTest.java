/*
 * Drives the second and third business registration screens against the backend from
 * ScreenTestBase. A user with a Tencent auth record and one AIC entry is logged in, and the
 * Account is filled as the home page's detail load would fill it. On page two, confirm is clicked
 * once with the agreement box unticked and once with it ticked, and the server's stored
 * confirmation is compared each time. On page three, a synthetic touch stroke is drawn on the
 * signature pad, and confirming must leave a non-empty image on the server.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixrivex.backend.CaRoutes;
import com.ixrivex.backend.HomeRoutes;
import com.ixrivex.backend.State;
import com.ixrivex.backend.TencentAuthRoutes;
import com.ixrivex.oa.R;
import com.ixrivex.oa.model.Account;
import com.ixrivex.oa.model.UserAllInfoModel;
import com.pelvara.lib.sdk.convert.Convert;
import com.ixrivex.oa.fragment.MainSSBFragment;
import com.ixrivex.oa.fragment.MainV2Fragment;
import com.ixrivex.oa.widgets.SignView2;
import com.ixrivex.oa.widgets.web.JsWebSiteActivity;
import com.alibaba.security.rp.RPSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Business registration pages two and three: the confirmed registration data and the hand signature reach the server.
 */
public class RegistrationPagesTest extends ScreenTestBase {

    /**
     * One ID number is put in both the Tencent auth record and the AIC entry, so the two records
     * the pages read agree with each other.
     */
    private static final String ID_NO = "110101199003071234";

    /**
     * Creates a backend user with a name and an ID number in the Tencent auth record; the caller
     * adds any AIC entry and logs the user in.
     */
    private State.User user(String mobile) {
        State.User user = backend.state().createUser(mobile);
        user.name = "张三";
        TencentAuthRoutes.ssb(user).addProperty("idNo", ID_NO);
        return user;
    }

    @Test
    public void businessRegistrationDataReachesTheServerAndTheSignaturePageFollows() {
        State.User user = user("13800000104");
        JsonObject aic = new JsonObject();
        aic.addProperty("cropName", "张三便利店");
        aic.addProperty("idNo", ID_NO);
        user.aicInfo.add(aic);
        loggedIn(user);
        // What the home page's user-detail load leaves in the Account.
        JsonObject detail = new JsonObject();
        detail.add("user", user.toJson());
        detail.add("aicInfo", user.aicInfo);
        // The detail is serialised and parsed back through Convert because Account.update takes
        // the UserAllInfoModel type, not a JsonObject.
        Account.getInstance().update(Convert.fromString(detail.toString(), UserAllInfoModel.class));

        BusinessRegisterTwoActivity two = start(BusinessRegisterTwoActivity.class);
        two.findViewById(R.id.btSure).performClick();
        // Waits until no request is running and the answers are handled, so the assertion below
        // sees anything the first click sent.
        answered();
        // With the agreement box unticked, the confirm click stores no confirmation on the server.
        assertNull(user.extra.get(HomeRoutes.AIC_INFO_CONFIRM));
        ((CheckBox) two.findViewById(R.id.checkBox)).setChecked(true);
        two.findViewById(R.id.btSure).performClick();
        // Waits until page two has started something; the intent is only inspected here, and page
        // three is built fresh below.
        Intent next = nextStarted(two);
        assertEquals(BusinessRegisterThreeActivity.class.getName(), next.getComponent().getClassName());
        // The server keeps the confirmation as a JsonObject under HomeRoutes.AIC_INFO_CONFIRM, and
        // its cropName must be the AIC entry's shop name.
        assertEquals("张三便利店", ((JsonObject) user.extra.get(HomeRoutes.AIC_INFO_CONFIRM)).get("cropName").getAsString());

        // Page three: a stroke on the pad, then confirm; the server holds the signature image.
        BusinessRegisterThreeActivity three = start(BusinessRegisterThreeActivity.class);
        SignView2 pad = three.findViewById(R.id.sign_view);
        long t = SystemClock.uptimeMillis();
        // Down at (20,20), a move to (60,40) ten milliseconds later, then up at the same point:
        // one stroke, so the pad has something to save.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        three.findViewById(R.id.btSure).performClick();
        // The assertion below relies on the screen finishing only after the signature has been
        // sent.
        waitFor(three::isFinishing);
        assertTrue(((byte[]) user.extra.get("handSign")).length > 0);
    }
}
