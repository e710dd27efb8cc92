package unnamed;

import NearbyGroup.LBSInfo;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.sso.DorraRioBaseProtocol;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallet's SSO protocol base as the protocols of this package write it: the same request
 * through DorraRioBaseProtocol (DorraRioServlet, the host's MSF channel), with the template methods
 * under this package's names. getCmdType is the id the app interface keeps the protocol under,
 * getSubCmdType the id the screens' observers are told.
 */
public abstract class AccountProtocol
  extends DorraRioBaseProtocol
{
  public AccountProtocol(DorraRioAppInterface appInterface)
  {
    super(appInterface);
  }

  public abstract int getCmdType();

  public abstract int getSubCmdType();

  public abstract HashMap<String, Object> buildRequestMap(LBSInfo lbsInfo, Object... args);

  public abstract Object parseJsonResponse(JSONObject json) throws JSONException;

  /** The cache file (under the app's files directory) of the answer, or null. */
  public abstract String getCacheFileName();

  /** Whether a successful answer is kept in the cache file. */
  public abstract boolean isCacheable();

  public abstract boolean isBackgroundRefresh();

  public abstract Class<?> getResponseClass();

  /**
   * The screens' form of a request with a request number: the number only names the call, as the
   * caller does; see sendRequest(Object, boolean, String, Object...).
   */
  public void sendRequest(Object caller, int identify, boolean isForceUpdate, String cacheKey, Object... params)
  {
    sendRequest(caller, isForceUpdate, cacheKey, params);
  }

  @Override
  public int getServiceId()
  {
    return getCmdType();
  }

  @Override
  public int getTypeId()
  {
    return getSubCmdType();
  }

  /** The request's cost is reported under its command type. */
  @Override
  public int getCommandId()
  {
    return getCmdType();
  }

  @Override
  public HashMap buildParams(LBSInfo lbsInfo, Object... params)
  {
    return buildRequestMap(lbsInfo, params);
  }

  @Override
  public boolean isSessionRequired()
  {
    return isBackgroundRefresh();
  }

  @Override
  public boolean isRetryable()
  {
    return isCacheable();
  }

  @Override
  public String getUrl()
  {
    return getCacheFileName();
  }

  @Override
  public Object jsonToResponse(JSONObject json) throws JSONException
  {
    return parseJsonResponse(json);
  }

  /** These protocols read their cache (parseJsonResponse) but write no JSON of an answer. */
  @Override
  public JSONObject responseToJson(Object result)
  {
    return null;
  }
}
