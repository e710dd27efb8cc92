/*
 * Balance and bound-card data read from a JSON object, plus the checks that decide whether the
 * bind-ad entry and the user-type section apply. fromJson fills the fields, and the two boolean
 * methods read them afterwards.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceInfo {
    public String balance;
    public String userType = "1";
    public List<BankCardInfo> bankCards = new ArrayList<BankCardInfo>();

    public String bindAdFlag = "0";
    public String bindAdUrl;
    public String bindAdTitle;

    /**
     * True only when the flag is exactly "1" and a URL is present; the title is not checked.
     */
    public boolean isBindAdAvailable() {
        return !TextUtils.isEmpty(bindAdFlag) && bindAdFlag.equals("1") &&
                !TextUtils.isEmpty(bindAdUrl);
    }

    public boolean hasUserType() {
        // Both an empty value and "0" mean there is no user type.
        return !TextUtils.isEmpty(userType) && !userType.equals("0");
    }

    BalanceInfo() {
    }

    public static BalanceInfo fromJson(JSONObject json) {
        // A null object yields the defaults: userType "1", bindAdFlag "0" and no cards.
        if (json == null) {
            return new BalanceInfo();
        }
        BalanceInfo info = new BalanceInfo();
        try {
            // optString yields "" for missing keys, so the "1" and "0" defaults are replaced by ""
            // when the keys are absent.
            info.balance = json.optString("balance");
            info.bindAdFlag = json.optString("bind_ad_flag");
            info.userType = json.optString("user_type");
            info.bindAdUrl = json.optString("bind_ad_url");
            info.bindAdTitle = json.optString("bind_ad_title");
            // bind_banks is read as a string and parsed again. If it is absent or not an array,
            // the exception is caught, the scalar fields already set are kept and bankCards stays
            // empty.
            JSONArray array = new JSONArray(json.optString("bind_banks"));
            info.bankCards = BankCardInfo.parseList(array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return info;
    }
}
