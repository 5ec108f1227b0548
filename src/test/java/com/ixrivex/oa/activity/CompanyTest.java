/*
 * Drives the company screens against the test backend. One test searches for a company, binds it
 * and sees it in the list. Another signs two companies' agreements with an SMS code, and a third
 * searches with no match. Search results come after a delayed query, so typing idles the main
 * looper past that delay. RecyclerView rows are read only after an explicit measure and layout.
 * The tests check both the views and what the backend recorded on the user.
 */
package com.ixrivex.oa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.backend.ContractRoutes;
import com.ixrivex.backend.State;
import com.ixrivex.oa.R;
import com.ixrivex.oa.utils.CountDownUtil;

import com.ixrivex.oa.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class CompanyTest extends ScreenTestBase {

    /** Types into the search box and lets the 500 ms wait pass. */
    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.search_view)).setText(text);
        // 600 ms is past the 500 ms wait, so the query has been sent when this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Without a measure and a layout pass at a fixed 1080 x 1920 size the RecyclerView creates no
     * child views, and getChildAt would give null.
     */
    private static View row(RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    @Test
    public void searchByPartOfTheNameAndBindShowsTheCompanyInTheList() {
        State.User user = registeredUser("13800000081", "pw");
        loggedIn(user);
        CompanyListActivity companies = start(CompanyListActivity.class);
        // A new user has no bound companies, so the empty view shows first.
        waitFor(() -> companies.findViewById(R.id.cvEmpty).getVisibility() == View.VISIBLE);

        companies.findViewById(R.id.btAdd).performClick();
        SearchActivity search = start(SearchActivity.class, nextStarted(companies));
        type(search, "物流");
        RecyclerView results = search.findViewById(R.id.listview);
        // The partial name must match exactly one company.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals("远航物流集团", ((TextView) row(results, 0).findViewById(R.id.tvCompanyName)).getText().toString());

        row(results, 0).performClick();
        ConfirmCompanyActivity confirm = start(ConfirmCompanyActivity.class, nextStarted(search));
        assertEquals("远航物流集团", ((TextView) confirm.findViewById(R.id.tvCompanyName)).getText().toString());
        confirm.findViewById(R.id.btConfirm).performClick();

        waitFor(() -> confirm.isFinishing() && search.isFinishing());
        // The backend records the bound company by its id.
        assertEquals(List.of("103"), user.extra.get("boundCompanies"));
        RecyclerView list = companies.findViewById(R.id.rvCompany);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        assertEquals("远航物流集团有限公司", ((TextView) row(list, 0).findViewById(R.id.tvCompanyName)).getText().toString());
        assertEquals(View.GONE, companies.findViewById(R.id.cvEmpty).getVisibility());
    }

    @Test
    public void signingACompanysAgreementShowsItsTextAndTakesTheSmsCode() {
        State.User user = registeredUser("13800000083", "pw");
        SPUtils.getDefault().putValue("AIC_INFO", user.aicInfo.toString());
        loggedIn(user);
        // Signs agreements with two tenants in turn, and the first also goes through asking for a
        // new code.
        for (String tenantId : new String[]{"101", "103"}) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), SignAgreementActivity.class)
                    .putExtra("tenantId", tenantId).putExtra("tenantName", "示例商贸有限公司");
            SignAgreementActivity agreement = start(SignAgreementActivity.class, open);
            TextView text = agreement.findViewById(R.id.tvContent);
            waitFor(() -> text.getText().toString().startsWith("个体工商户合作协议"));

            ((CheckBox) agreement.findViewById(R.id.cbAgree)).setChecked(true);
            agreement.findViewById(R.id.btnSure).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.codeview) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (tenantId.equals("101")) {
                // The first dialog's countdown runs out and the user asks it for a new code; the
                // second dialog then takes the code sent as it opened.
                CountDownUtil.getInstance().cancel();
                dialog.findViewById(R.id.tv_getCode).performClick();
                // The countdown running again shows that the new code request went out.
                waitFor(() -> !CountDownUtil.getInstance().isStopped());
            }
            ((EditText) dialog.findViewById(R.id.codeview)).setText(smsCode("13800000083"));
            dialog.findViewById(R.id.tv_sure).performClick();

            waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "签署成功") != null);
        }
        // Both agreements are recorded, in the order they were signed.
        assertEquals(List.of("101", "103"), user.extra.get(ContractRoutes.AGREEMENTS));
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyView() {
        loggedIn(registeredUser("13800000082", "pw"));
        SearchActivity search = start(SearchActivity.class);
        type(search, "不存在的企业");

        View empty = search.findViewById(R.id.empty_imageview);
        TextView title = empty.findViewById(R.id.title);
        // The title changes to the no-result text only after the search answer arrives.
        waitFor(() -> search.getString(R.string.no_search_result).equals(title.getText().toString()));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.listview)).getAdapter().getItemCount());
        // The waiting bar must be hidden again once the empty answer is shown.
        assertTrue(search.findViewById(R.id.search_waiting_bar).getVisibility() == View.GONE);
    }
}
