// Part of the stand-in for the app's own backend, which can't be had (see BackendServer).
package com.ixrivex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The signed-in user's bank cards (CardRepository: BankListActivity, BankInputBindActivity,
 * PayOutActivity), in the {code, message, data} envelope; and the older bind form
 * (BankInputBankInfoActivity: api/bank/bind, api/bank/bind/step2) in the {status, message, data}
 * one. A card number's bank comes from the seed's "bankBins" (the number's first digits).
 */
public class CardRoutes implements Route.Group {

    /** queryBankInfo's code for a valid number of a bank that is not supported (the screen stays). */
    static final int CODE_UNSUPPORTED_CARD = 1000;

    private int nextCardId = 1;

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/ssb/card/bindBank", this::bindBank);
        server.route("GET", "api/ssb/card/queryBindBanks", req -> Reply.code(cards(req.user())));
        server.route("GET", "api/ssb/card/queryBankInfo", this::queryBankInfo);
        server.route("GET", "api/ssb/card/unbindCard", this::unbindCard);
        server.route("GET", "api/ssb/card/setMainCard", this::setMainCard);
        server.route("GET", "api/bank/bind/step2", this::holderInfo);
        server.route("POST", "api/bank/bind", this::bindByForm);
    }

    /** The user's bound cards, as queryBindBanks lists them. */
    public static JsonArray cards(State.User user) {
        synchronized (user) {
            return (JsonArray) user.extra.computeIfAbsent("cards", k -> new JsonArray());
        }
    }

    /** The user's card with this id, or null. */
    static JsonObject card(State.User user, String id) {
        for (JsonElement e : cards(user)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The seed's bank for a card number (its longest matching prefix), or null. */
    static JsonObject bankOf(State state, String number) {
        JsonObject best = null;
        if (!state.seed.has("bankBins")) return null;
        for (JsonElement e : state.seed.getAsJsonArray("bankBins")) {
            String bin = e.getAsJsonObject().get("cardBin").getAsString();
            if (number.startsWith(bin) && (best == null || bin.length() > best.get("cardBin").getAsString().length())) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    /** Digits only, 13 to 21 of them (as the card number screen asks). */
    static boolean wellFormed(String number) {
        return number.matches("\\d{13,21}");
    }

    /** The Luhn check digit test that bank card numbers pass. */
    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private Reply queryBankInfo(Req req) throws Req.Unauthorized {
        req.user();
        String number = req.query.getOrDefault("bankAccountNo", "");
        if (!wellFormed(number) || !luhn(number)) {
            return Reply.codeError(1, "银行卡号有误，请核对后重新输入");
        }
        JsonObject bank = bankOf(req.state, number);
        if (bank == null) {
            return Reply.codeError(CODE_UNSUPPORTED_CARD, "暂不支持该银行的卡，请换一张卡试试");
        }
        JsonObject info = bank.deepCopy();
        info.addProperty("bankAccountNo", number);
        return Reply.code(info);
    }

    /** Adds the card; the first card, or one sent with isMain 1, becomes the main card. */
    private synchronized JsonObject addCard(State.User user, String number, String bankName, String cardType, boolean main) {
        JsonArray cards = cards(user);
        if (cards.size() == 0) main = true;
        if (main) {
            for (JsonElement e : cards) e.getAsJsonObject().addProperty("isMain", 0);
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", nextCardId++);
        card.addProperty("userId", user.id);
        card.addProperty("bankAccountNo", number);
        card.addProperty("bankName", bankName);
        card.addProperty("cardType", cardType);
        card.addProperty("isMain", main ? 1 : 0);
        cards.add(card);
        return card;
    }

    private static boolean bound(State.User user, String number) {
        for (JsonElement e : cards(user)) {
            if (e.getAsJsonObject().get("bankAccountNo").getAsString().equals(number)) return true;
        }
        return false;
    }

    private Reply bindBank(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        String number = req.str("bankAccountNo");
        if (number.isEmpty()) return Reply.codeError(1, "请输入银行卡号");
        if (!wellFormed(number)) return Reply.codeError(1, "银行卡号有误，请核对后重新输入");
        if (bound(user, number)) return Reply.codeError(1, "该卡已绑定");
        boolean main = req.json().has("isMain") && req.json().get("isMain").getAsInt() == 1;
        addCard(user, number, req.str("bankName"), req.str("cardType"), main);
        Reply reply = Reply.code(true);
        reply.body.addProperty("message", "绑定成功");
        return reply;
    }

    /** Unbinding the main card makes the first remaining card the main one. */
    private synchronized Reply unbindCard(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        JsonObject card = card(user, req.query.getOrDefault("bankId", ""));
        if (card == null) return Reply.codeError(1, "银行卡不存在");
        JsonArray cards = cards(user);
        cards.remove(card);
        if (card.get("isMain").getAsInt() == 1 && cards.size() > 0) {
            cards.get(0).getAsJsonObject().addProperty("isMain", 1);
        }
        return Reply.code(true);
    }

    private synchronized Reply setMainCard(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        JsonObject card = card(user, req.query.getOrDefault("bankId", ""));
        if (card == null) return Reply.codeError(1, "银行卡不存在");
        for (JsonElement e : cards(user)) e.getAsJsonObject().addProperty("isMain", 0);
        card.addProperty("isMain", 1);
        return Reply.code(true);
    }

    /** The holder's name and ID number when the server has them (after real-name verification). */
    private Reply holderInfo(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        JsonObject ssb = TencentAuthRoutes.ssb(user);
        if (user.name == null || !ssb.has("idNo")) return Reply.ok(null);
        JsonObject data = new JsonObject();
        data.addProperty("name", user.name);
        data.addProperty("idNo", ssb.get("idNo").getAsString());
        return Reply.ok(data);
    }

    /** The card is bound to the holder's name and ID number, which the form sends. */
    private Reply bindByForm(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        String number = req.str("bankCardNo");
        if (!wellFormed(number) || !luhn(number)) return Reply.error("1", "银行卡号有误，请核对后重新输入");
        JsonObject bank = bankOf(req.state, number);
        if (bank == null) return Reply.error("1", "暂不支持该银行的卡，请换一张卡试试");
        if (bound(user, number)) return Reply.error("1", "该卡已绑定");
        if (req.str("name").isEmpty() || req.str("idNo").isEmpty()) return Reply.error("1", "请输入持卡人姓名和身份证号");
        JsonObject card = addCard(user, number, bank.get("bankName").getAsString(), bank.get("cardType").getAsString(), false);
        card.addProperty("holderName", req.str("name"));
        card.addProperty("holderIdNo", req.str("idNo"));
        JsonObject data = new JsonObject();
        data.addProperty("bankCardBindStatus", "1");
        return Reply.ok(data);
    }
}
