/*
 * Plain mutable holder for a result code, a message and display fields.
 */
package unnamed;

public class ResultInfo
{
	public int code;
	public String message;
	public String summary;

	public String title;
	public String subtitle;
	public String iconUrl;
	public String linkUrl;
	public String extra;
	public int count;
}
