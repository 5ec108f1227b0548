/*
 * Calls ValidRepository and CardRepository directly against a BackendServer that starts fresh for
 * each test and is signed in as one mobile. Every callback appends one entry to the shared results
 * list, and each step waits until the list reaches the next size. Each check then reads the entry
 * at that index, so a missing or extra callback shows up as a wait that never ends or an entry in
 * the wrong place.
 */
package com.ixrivex.oa.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrivex.backend.BackendServer;
import com.ixrivex.backend.TestBackend;
import com.ixrivex.oa.model.SmsCodeModel;
import com.ixrivex.oa.model.card.CardListItem;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TArrayCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Repository calls in the {code, message, data} envelope against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    private BackendServer server;
    /**
     * Entries go in the order answers arrive; the n-th answer is at index n-1.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Repository calls use the signed-in mobile; sendVerifyCode, for example, returns a model
        // for "13800000002".
        TestBackend.signIn(server, "13800000002");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BooleanCallBack booleanResult() {
        return new BooleanCallBack() {
            @Override
            public void onResult(boolean success, boolean result, String message) {
                // One line per answer, "success result message", for example "true true 操作成功".
                results.add(success + " " + result + " " + message);
            }
        };
    }

    @Test
    public void smsCodeIsSentThenAWrongCodeFailsAndTheRightOnePasses() {
        ValidRepository repository = new ValidRepository();
        repository.sendVerifyCode(new TModelCallBack<SmsCodeModel>() {
            @Override
            public void onModel(boolean success, SmsCodeModel result, String message) {
                results.add(result);
            }
        });
        TestBackend.await(() -> results.size() == 1);
        SmsCodeModel sms = (SmsCodeModel) results.get(0);
        assertEquals("13800000002", sms.getMobile());

        String code = server.state().lastSmsCode("13800000002");
        // The wrong code is picked so it always differs from the real one: "000000", or "000001"
        // when the real code is "000000".
        repository.validVerifyCode(sms.setCode(code.equals("000000") ? "000001" : "000000"), booleanResult());
        TestBackend.await(() -> results.size() == 2);
        // A rejected code sets both flags to false and carries the server's message.
        assertEquals("false false 验证码错误", results.get(1));

        repository.validVerifyCode(sms.setCode(code), booleanResult());
        TestBackend.await(() -> results.size() == 3);
        assertEquals("true true 操作成功", results.get(2));
    }

    @Test
    public void boundCardIsListed() {
        CardRepository repository = new CardRepository();
        // Binding succeeds first, so the list that follows has exactly that one card with the same
        // number and bank name.
        repository.bindBank("6222020000000001", "工商银行", "DC", "1", 1, booleanResult());
        TestBackend.await(() -> results.size() == 1);
        assertEquals("true true 绑定成功", results.get(0));

        List<CardListItem> cards = new ArrayList<>();
        repository.queryBindBanks(new TArrayCallBack<CardListItem>() {
            @Override
            public void onList(boolean success, List<CardListItem> models, String message) {
                assertTrue(success);
                cards.addAll(models);
                // The message is added only to raise the count the wait is watching; the cards
                // themselves go into their own list.
                results.add(message);
            }
        });
        TestBackend.await(() -> results.size() == 2);
        assertEquals(1, cards.size());
        assertEquals("6222020000000001", cards.get(0).getBankAccountNo());
        assertEquals("工商银行", cards.get(0).getBankName());
    }
}
