/*
 * Bank-card operations: each method turns its arguments into a CommandRequest path, adding a query
 * string or a JSON body, and hands it to BaseRepository's GET or POST helpers. No state is kept
 * between calls. Results reach the caller asynchronously through the callback, and its type
 * decides how the reply's data field is read: as a boolean, a list or a single model.
 */
package com.ixrivex.oa.repository;

import android.net.Uri;

import com.pelvara.lib.sdk.utils.JsonHelp;
import com.ixrivex.oa.model.card.CardInfo;
import com.ixrivex.oa.model.card.CardListItem;
import com.ixrivex.oa.repository.callback.BooleanCallBack;
import com.ixrivex.oa.repository.callback.TArrayCallBack;
import com.ixrivex.oa.repository.callback.TModelCallBack;

import org.json.JSONObject;

public class CardRepository extends BaseRepository implements ICard {

    @Override
    public void unbindCard(String cardId, BooleanCallBack callBack) {
        // Uri.encode escapes the id so that characters such as & or spaces cannot split the query
        // string; the id is sent under the name bankId.
        requestGet(CommandRequest.UNBIND_CARD + "?bankId=" + Uri.encode(cardId), callBack);
    }

    @Override
    public void queryBindBanks(TArrayCallBack<CardListItem> callBack) {
        requestGet(CommandRequest.QUERY_BIND_BANKS, callBack);
    }

    @Override
    public void setPassword(String password, String confirmPassword, BooleanCallBack callBack) {
        // Both values go in a POST body, not the URL, and are sent exactly as given; nothing here
        // checks that they match.
        JSONObject json = new JSONObject();
        JsonHelp.putObject(json, "password", password);
        JsonHelp.putObject(json, "confirmPassword", confirmPassword);
        requestPost(CommandRequest.SET_PASSWORD, json.toString(), callBack);
    }

    @Override
    public void queryBankInfo(String bankAccountNo, TModelCallBack<CardInfo> callBack) {
        // requestGetModel is used so that the TModelCallBack parses the reply's data into a
        // CardInfo.
        requestGetModel(CommandRequest.QUERY_BANK_INFO + "?bankAccountNo=" + Uri.encode(bankAccountNo), callBack);
    }

    @Override
    public void bindBank(String bankAccountNo, String bankName, String cardType, String userId, int isMain, BooleanCallBack callBack) {
        JSONObject json = new JSONObject();
        JsonHelp.putObject(json, "bankAccountNo", bankAccountNo);
        JsonHelp.putObject(json, "bankName", bankName);
        JsonHelp.putObject(json, "cardType", cardType);
        JsonHelp.putObject(json, "userId", userId);
        // isMain is written as a JSON number, while the other fields go through putObject.
        JsonHelp.putInt(json, "isMain", isMain);
        requestPost(CommandRequest.BIND_BANK, json.toString(), callBack);
    }

    @Override
    public void setMainCard(String cardId, BooleanCallBack callBack) {
        requestGet(CommandRequest.SET_MAIN_CARD + "?bankId=" + Uri.encode(cardId), callBack);
    }
}
