// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's money: account balance and income, pay records, pay-outs and the payment
 * password (TradeRepository, ValidRepository, CardRepository.setPassword: PayBillActivity,
 * BillDetailFragment, PayOutActivity, PwdSetFragment, the mine tab) in the {code, message, data}
 * envelope; the income list (MoneyDetailActivity) in the {status, message, data} one.
 *
 * A user's income comes from the seed's "incomes" for their mobile (the company pays it; only the
 * server side creates it); a pay-out moves the whole balance to a bound card and adds a record.
 * A pay-out needs the payment password checked just before (validPassword); a new payment
 * password replaces a set one only after the SMS code check (validVerifyCode).
 */
public class MoneyRoutes implements Route.Group {

    /** Set by a passed validVerifyCode; lets setPassword replace the payment password once. */
    static final String RESET_ALLOWED = "payPasswordResetAllowed";
    private static final String PASSWORD = "payPassword";
    private static final String PASSWORD_CHECKED = "payPasswordChecked";
    private static final String WALLET = "wallet";

    private static final int PROGRESS_TRANSFER_SUCCEED = 5;
    private static final int PROGRESS_WITHDRAW_SUCCESS = 13;

    private long nextRecordId = 1;

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/ssb/trade/queryUserAccount", this::queryUserAccount);
        server.route("GET", "api/ssb/trade/queryPagePayPaidRecords", req -> page(req, false));
        server.route("GET", "api/ssb/trade/queryPaytocard", req -> page(req, true));
        server.route("GET", "api/ssb/trade/viewRecordDetail", this::viewRecordDetail);
        server.route("GET", "api/ssb/trade/paytocard", this::payToCard);
        server.route("GET", "api/ssb/user/validPassword", this::validPassword);
        server.route("POST", "api/ssb/user/setPassword", this::setPassword);
        server.route("POST", "api/user/income/list", this::incomeList);
    }

    /** The user's records, oldest first; made from the seed's incomes on first use. */
    private synchronized JsonArray records(State state, State.User user) {
        JsonArray records = (JsonArray) user.extra.get(WALLET);
        if (records != null) return records;
        records = new JsonArray();
        if (state.seed.has("incomes")) {
            for (JsonElement e : state.seed.getAsJsonArray("incomes")) {
                JsonObject income = e.getAsJsonObject();
                if (!user.mobile.equals(income.get("mobile").getAsString())) continue;
                JsonObject record = new JsonObject();
                record.addProperty("id", nextRecordId++);
                record.addProperty("createTime", income.get("createTime").getAsLong());
                record.addProperty("projectName", income.get("projectName").getAsString());
                record.addProperty("corpName", income.get("corpName").getAsString());
                record.addProperty("description", "项目收入-" + income.get("projectName").getAsString());
                record.addProperty("flowTypeDes", "收入");
                record.addProperty("withdrawType", 0);
                record.addProperty("withdrawalAmount", money(new BigDecimal(income.get("money").getAsString())));
                record.addProperty("payOutProgress", PROGRESS_TRANSFER_SUCCEED);
                record.addProperty("payOutProgressName", "转账处理成功");
                record.addProperty("orderNum", "IN" + record.get("id").getAsLong());
                // The paying company's bank account, as the bill detail shows it.
                record.addProperty("bankName", income.get("bankName").getAsString());
                record.addProperty("bankCard", income.get("bankCard").getAsString());
                record.addProperty("bankOrderNum", "B" + income.get("createTime").getAsLong() + record.get("id").getAsLong());
                record.addProperty("turnoverListNo", "T" + income.get("createTime").getAsLong());
                records.add(record);
            }
        }
        user.extra.put(WALLET, records);
        return records;
    }

    private static List<JsonElement> newestFirst(JsonArray records) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : records) list.add(0, e);
        return list;
    }

    private static boolean isPayOut(JsonObject record) {
        return record.get("withdrawType").getAsInt() == 1;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private synchronized BigDecimal total(State state, State.User user, boolean payOuts) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : records(state, user)) {
            JsonObject record = e.getAsJsonObject();
            if (isPayOut(record) == payOuts) sum = sum.add(new BigDecimal(record.get("withdrawalAmount").getAsString()));
        }
        return sum;
    }

    private BigDecimal balance(State state, State.User user) {
        return total(state, user, false).subtract(total(state, user, true));
    }

    private Reply queryUserAccount(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        JsonObject data = new JsonObject();
        data.addProperty("balance", balance(req.state, user).doubleValue());
        data.addProperty("totalIncome", total(req.state, user, false).doubleValue());
        data.addProperty("isBindBank", CardRoutes.cards(user).size() > 0 ? 1 : 0);
        data.addProperty("isSetPayPassword", user.extra.containsKey(PASSWORD) ? 1 : 0);
        return Reply.code(data);
    }

    /** A page of records (all, or pay-outs only); currentPage is the start offset the screens send. */
    private synchronized Reply page(Req req, boolean payOutsOnly) throws Req.Unauthorized {
        State.User user = req.user();
        int offset = Math.max(0, parseInt(req.query.get("currentPage"), 0));
        int limit = Math.max(1, parseInt(req.query.get("limit"), 20));
        JsonArray items = new JsonArray();
        int index = 0;
        for (JsonElement e : newestFirst(records(req.state, user))) {
            if (payOutsOnly && !isPayOut(e.getAsJsonObject())) continue;
            if (index++ >= offset && items.size() < limit) items.add(e.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return Reply.code(data);
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private synchronized Reply viewRecordDetail(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        String id = req.query.getOrDefault("payRecordId", "");
        for (JsonElement e : records(req.state, user)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject detail = e.getAsJsonObject().deepCopy();
                if (user.name != null) detail.addProperty("userName", user.name);
                return Reply.code(detail);
            }
        }
        return Reply.codeError(1, "记录不存在");
    }

    /** Pays the whole balance out to the card; the payment password must have been checked just before. */
    private synchronized Reply payToCard(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        if (user.extra.remove(PASSWORD_CHECKED) == null) return Reply.codeError(1, "请先验证支付密码");
        JsonObject card = CardRoutes.card(user, req.query.getOrDefault("bankId", ""));
        if (card == null) return Reply.codeError(1, "请选择提现银行卡");
        BigDecimal balance = balance(req.state, user);
        if (balance.signum() <= 0) return Reply.codeError(1, "暂无可提现金额");
        String number = card.get("bankAccountNo").getAsString();
        long id = nextRecordId++;
        long now = System.currentTimeMillis();
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("createTime", now);
        record.addProperty("description", "提现到" + card.get("bankName").getAsString());
        record.addProperty("flowTypeDes", "提现");
        record.addProperty("withdrawType", 1);
        record.addProperty("withdrawalAmount", money(balance));
        record.addProperty("walletBalance", "0.00");
        record.addProperty("bankName", card.get("bankName").getAsString());
        record.addProperty("bankCard", number);
        record.addProperty("payOutBankNo", number);
        record.addProperty("bankOrderNum", "B" + now + id);
        record.addProperty("orderNum", "W" + now + id);
        record.addProperty("turnoverListNo", "T" + now + id);
        record.addProperty("payOutProgress", PROGRESS_WITHDRAW_SUCCESS);
        record.addProperty("payOutProgressName", "提现成功");
        record.addProperty("arrivalTime", String.valueOf(now));
        records(req.state, user).add(record);
        return Reply.code(true);
    }

    private synchronized Reply validPassword(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        Object password = user.extra.get(PASSWORD);
        if (password == null) return Reply.codeError(1, "请先设置支付密码");
        if (!password.equals(req.query.getOrDefault("password", ""))) {
            user.extra.remove(PASSWORD_CHECKED);
            return Reply.codeError(1, "支付密码错误");
        }
        user.extra.put(PASSWORD_CHECKED, true);
        return Reply.code(true);
    }

    /** A first password, or a new one after the SMS check; 6 digits, twice the same. */
    private synchronized Reply setPassword(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        String password = req.str("password");
        if (!password.matches("\\d{6}")) return Reply.codeError(1, "支付密码须为6位数字");
        if (!password.equals(req.str("confirmPassword"))) return Reply.codeError(1, "两次输入的密码不一致");
        if (user.extra.containsKey(PASSWORD) && user.extra.remove(RESET_ALLOWED) == null) {
            return Reply.codeError(1, "请先完成短信验证");
        }
        user.extra.put(PASSWORD, password);
        return Reply.code(true);
    }

    /** The user's income, a page at a time (currentPage from 1). */
    private synchronized Reply incomeList(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        int page = Math.max(1, req.json().has("currentPage") ? req.json().get("currentPage").getAsInt() : 1);
        int limit = Math.max(1, req.json().has("limit") ? req.json().get("limit").getAsInt() : 20);
        JsonArray items = new JsonArray();
        int index = 0;
        for (JsonElement e : newestFirst(records(req.state, user))) {
            JsonObject record = e.getAsJsonObject();
            if (isPayOut(record)) continue;
            if (index++ >= (page - 1) * limit && items.size() < limit) {
                JsonObject item = new JsonObject();
                item.add("createTime", record.get("createTime"));
                item.add("projectName", record.get("projectName"));
                item.add("money", record.get("withdrawalAmount"));
                items.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return Reply.ok(data);
    }
}
