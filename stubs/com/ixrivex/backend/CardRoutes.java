package com.ixrivex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The signed-in user's bank cards (CardRepository), in the {code, message, data} envelope.
 */
public class CardRoutes implements Route.Group {

    private int nextCardId = 1;

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/ssb/card/bindBank", this::bindBank);
        server.route("GET", "api/ssb/card/queryBindBanks", req -> Reply.code(cards(req.user())));
    }

    static JsonArray cards(State.User user) {
        synchronized (user) {
            return (JsonArray) user.extra.computeIfAbsent("cards", k -> new JsonArray());
        }
    }

    private synchronized Reply bindBank(Req req) throws Req.Unauthorized {
        State.User user = req.user();
        String number = req.str("bankAccountNo");
        if (number.isEmpty()) return Reply.codeError(1, "请输入银行卡号");
        JsonArray cards = cards(user);
        JsonObject card = new JsonObject();
        card.addProperty("id", nextCardId++);
        card.addProperty("userId", user.id);
        card.addProperty("bankAccountNo", number);
        card.addProperty("bankName", req.str("bankName"));
        card.addProperty("cardType", req.str("cardType"));
        card.addProperty("isMain", req.json().has("isMain") ? req.json().get("isMain").getAsInt() : 0);
        cards.add(card);
        return Reply.code(true);
    }
}
