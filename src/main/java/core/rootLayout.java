package core;

/**
 * The state of the pay screens as the last result left it ("0": none open).
 */
public class rootLayout {
	private static rootLayout instance = null;
	private String status = "0";

	public static rootLayout getInstance() {
		if (instance == null) {
			instance = new rootLayout();
		}
		return instance;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
