package app.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.pay.ui.webview.APBaseWebActivity;
import com.pay.ui.webview.WebPage;

import java.util.HashMap;

/**
 * The phone-bill H5 page that the phone-bill pay's answer names: APBaseWebActivity loads the
 * "url" its starter puts on the intent.
 */
public class PageType extends WebPage {

    public PageType() {
    }

    @Override
    public String getPageType() {
        return "hfH5";
    }

    @Override
    public String buildUrl(APBaseWebActivity activity, HashMap<String, String> params) {
        return activity.getIntent().getStringExtra("url");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PageType> CREATOR = new Parcelable.Creator<PageType>() {
        @Override
        public PageType createFromParcel(Parcel source) {
            return new PageType();
        }

        @Override
        public PageType[] newArray(int size) {
            return new PageType[size];
        }
    };
}
