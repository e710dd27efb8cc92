package core;

/**
 * The state of the pay screens as the last result left it ("0": none open).
 */
public class PayScreenStatus {
	private static PayScreenStatus instance = null;
	private String status = "0";

	public static PayScreenStatus getInstance() {
		if (instance == null) {
			instance = new PayScreenStatus();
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
