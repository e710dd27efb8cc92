package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import pay.SmsReader;

/**
 * Watches the SMS inbox and forwards the body of the first row that SmsReader returns.
 */
public final class SmsInboxObserver extends ContentObserver {
    Handler handler;
    private ContentResolver resolver;

    public SmsInboxObserver(ContentResolver contentResolver, Handler handler) {
        // Passing the handler to super makes onChange run on that handler's thread.
        super(handler);
        this.resolver = contentResolver;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        List query = SmsReader.query(Uri.parse("content://sms/inbox"), this.resolver);
        // An empty result sends nothing. Only the first row is forwarded, and obj is the body
        // String.
        if (query.size() > 0) {
            Message obtainMessage = this.handler.obtainMessage();
            obtainMessage.obj = ((SmsMessage) query.get(0)).body;
            System.out.println("time=" + ((SmsMessage) query.get(0)).time);
            this.handler.sendMessage(obtainMessage);
        }
        super.onChange(selfChange);
    }
}
