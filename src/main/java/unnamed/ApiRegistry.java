package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The service handlers the pay SDK registered at init, in order. */
public class ApiRegistry {
	private static ApiRegistry instance;
	private final List<Object> handlers = new ArrayList<Object>();

	public static synchronized ApiRegistry getInstance() {
		if (instance == null) {
			instance = new ApiRegistry();
		}
		return instance;
	}

	public void register(Object handler) {
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public List<Object> getHandlers() {
		return handlers;
	}
}
