package unnamed;

/**
 * A plain holder whose fields are public and may be null. The time is stored as text.
 */
public final class SmsMessage {
    public String body;
    public String time;
}
