package unnamed;

/**
 * The result a launch reports back: the result code and text, the status code and text, the
 * three values and extras that go with it. clear() resets it for the next launch.
 */
public class PayResponse {
	public int code = -1;
	public String errorText = "";
	public int statusCode = -1;
	public String statusText = "";
	public String message = "";
	public int value1 = 0;
	public int value2 = 0;
	public int value3 = 0;
	public String extra1 = "";
	public String extra2 = "";
	public String extra3 = "";
	public String extraA = "";
	public String extraB = "";
	public String extraText = "";
	public int extraValue = 0;
	public int extraInfo = 0;
	public int channelType = 0;
	public int status = 0;
	public int subStatus = 0;

	public void clear() {
		code = -1;
		errorText = "";
		statusCode = -1;
		statusText = "";
		message = "";
		value1 = 0;
		value2 = 0;
		value3 = 0;
		extra1 = "";
		extra2 = "";
		extra3 = "";
		extraA = "";
		extraB = "";
		extraText = "";
		extraValue = 0;
		extraInfo = 0;
		channelType = 0;
		status = 0;
		subStatus = 0;
	}
}
