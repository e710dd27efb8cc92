/*
 * Calls into a class loaded by name at runtime, resolving three of its static methods by
 * reflection on first use: addReportItem, queryPubAcc and followUin. The class object is shared by
 * all three lookups and loaded by whichever lookup runs first. Each Method is cached once found; a
 * failed lookup is only logged, so the next call tries again. The sequence number set through
 * setQqSeqNo is sent with every report.
 */
package unnamed;

import android.os.Bundle;
import android.os.ResultReceiver;

import java.lang.reflect.Method;

public class QqReporter {
	private Method queryPubAccMethod;
	private Method addReportItemMethod;
	private Method followUinMethod;
	private Class<?> reporterClass;
	private static QqReporter instance = null;
	/**
	 * Sent as the first argument of every report; stays 0 until setQqSeqNo is called.
	 */
	private long qqSeqNo = 0;
	/**
	 * Parameter lists used to look up each method; a lookup succeeds only if the target declares
	 * exactly these types, in this order.
	 */
	private Class<?>[] reportParamTypes = new Class<?>[] {
		long.class, String.class, String.class, String.class, int.class, String.class };
	private Class<?>[] followParamTypes = new Class<?>[] {
		String.class, Boolean.TYPE };
	private Class<?>[] queryParamTypes = new Class<?>[] {
		Bundle.class };

	/**
	 * Creates the instance on the first call, checking again under the class lock.
	 */
	public static QqReporter getInstance() {
		if (instance == null) {
			synchronized (QqReporter.class) {
				if (instance == null) {
					instance = new QqReporter();
				}
			}
		}
		return instance;
	}

	private QqReporter() {
	}

	public void report(String step, String params, int result,
			String failReason) {
		// Debug builds skip reporting entirely, including the class lookup.
		if (!BuildFlags.isDebugMode()) {
			if (addReportItemMethod == null) {
				try {
					if (reporterClass == null)
						reporterClass = Class.forName("eyy");
					addReportItemMethod = reporterClass.getMethod("addReportItem",
							reportParamTypes);
				} catch (Exception exception) {
					PayBuyController.logError("APMobileQQManager", "qqReporter() e=" + exception.toString());
				}
			}
			if (addReportItemMethod != null) {
				try {
					PayBuyController.logInfo("APMobileQQManager", "reporterMethod.invoke() qqSeqNo=" + qqSeqNo + ", " +
							"step=" + step + ", params=" + params + ", result=" + result + ", failReason=" +
							failReason);
					// The null receiver marks a static call; the second report argument is always
					// passed as null.
					addReportItemMethod.invoke(null, qqSeqNo, null, step, params, result,failReason);
				} catch (Exception exception) {
					PayBuyController.logError("APMobileQQManager", "qqReporter() e=" + exception.toString());
				}
			}
		}
	}

	public void queryFollower2(String bargainorId, String ubBargainorId, String businessId,
			ResultReceiver receiver) {
        if (queryPubAccMethod == null) {
            try {
                if (reporterClass == null) {
                    reporterClass = Class.forName("eyy");
                }
                queryPubAccMethod = reporterClass.getMethod("queryPubAcc",
                        queryParamTypes);
            } catch (Exception exception) {
                PayBuyController.logError("APMobileQQManager", "queryFollower() e=" + exception.toString());
            }
        }
        if (queryPubAccMethod != null) {
            // The three ids and the ResultReceiver travel under fixed keys in one Bundle, the
            // single argument declared in queryParamTypes; nothing from the invoke is returned to
            // the caller.
            Bundle bundle = new Bundle();
            bundle.putString("bargainorId", bargainorId);
            bundle.putString("ubBargainorId", ubBargainorId);
            bundle.putString("businessId", businessId);
            bundle.putParcelable("callback", receiver);
            try {
                PayBuyController.logInfo("APMobileQQManager", "reporterMethod.invoke() reqData=" + bundle);
                queryPubAccMethod.invoke(null, bundle);
            } catch (Exception exception) {
                PayBuyController.logError("APMobileQQManager", "queryFollower() e="+ exception.toString());
            }
        }
	}

	public void follow(String puin, boolean isFollow) {
		if (followUinMethod == null) {
			try {
				if (reporterClass == null) {
					reporterClass = Class.forName("eyy");
				}
				followUinMethod = reporterClass.getMethod("followUin",
						followParamTypes);
			} catch (Exception exception) {
				PayBuyController.logError("APMobileQQManager", "qqFollower() e=" + exception.toString());
			}
		}
		if (followUinMethod != null) {
			try {
				PayBuyController.logInfo("APMobileQQManager", "reporterMethod.invoke() puin=" + puin + ", isFollow=" + isFollow);
				// isFollow is boxed for the invoke, which matches the primitive boolean in
				// followParamTypes.
				followUinMethod.invoke(null, puin, isFollow);
			} catch (Exception exception) {
				PayBuyController.logError("APMobileQQManager", "qqFollower() e=" + exception.toString());
			}
		}
	}

	public long getQqSeqNo() {
		return qqSeqNo;
	}

	public void setQqSeqNo(long seqNo) {
		qqSeqNo = seqNo;
	}
}
