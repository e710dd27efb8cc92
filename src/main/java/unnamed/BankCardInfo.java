/*
 * Bound bank card fields, plus a parser that turns a JSON array of card objects into a list with
 * one entry per element, in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardInfo {
    public String bankName;
    public String cardTail;
    public String bankType;
    public String imageId;

    BankCardInfo() {
    }

    public static List parseList(JSONArray array) {
        // Null or empty input gives a fresh empty list, never null.
        if (array == null || array.length() == 0) {
            return (List) new ArrayList();
        }
        ArrayList result = new ArrayList();
        try {
            int i = array.length();
            // A non-object element stops the loop, and the cards parsed before it are still
            // returned.
            for (int j = 0; j < i; j++) {
                result.add(parse(array.getJSONObject(j)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static BankCardInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        BankCardInfo info = new BankCardInfo();
        // Missing keys become empty strings through optString.
        info.bankName = json.optString("bank_name");
        info.cardTail = json.optString("card_tail");
        info.bankType = json.optString("bank_type");
        info.imageId = json.optString("image_id");
        return info;
    }
}
