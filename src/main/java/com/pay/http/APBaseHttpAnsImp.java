/*
 * Reads the JSON "ret" code from each HTTP answer before handing the answer to the base class. A
 * ret of 1094 or 1099 fetches a new key and then resends the stored request, at most once per
 * instance. A ret of 0 with need_change_key set to 1 fetches a key without resending. When the key
 * fetch fails, the original request ends through onError or through a made-up JSON body sent to
 * onFinish. The httpReq saved in onFinishAns is the shared state that every later step reads.
 */
package com.pay.http;

import com.pay.AndroidPay;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APLog;
import com.pay.tool.APSecretKeyManager;
import com.pay.ui.common.APUICommonMethod;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理http返回内容，在里面对resultCode做处理.
 *
 */
public class APBaseHttpAnsImp extends APBaseHttpAns
{
    private APBaseHttpReq	httpReq;
    /**
     * Nothing in this class resets the count, so the one-resend budget covers the whole life of
     * the instance.
     */
    private int				requestAgainCount	= 0;// 记录重发次数
    private final int		REQUESTMAX			= 1;// 允许重发次数

    public APBaseHttpAnsImp(APHttpHandle handle, IAPHttpAnsObserver observer, HashMap hashMap, String key)
    {
        super(handle, observer, hashMap, key);
    }

    @Override
    public void onFinishAns(byte[] content, APBaseHttpReq httpClient)
    {
        // The request must be stored before progressJson runs, because changeKey's callbacks,
        // requestAgain and retError all read httpReq.
        this.httpReq = httpClient;
        progressJson(content, httpClient);
        // This runs even after a key fetch has been started for 1094/1099, with resultCode already
        // set by progressJson.
        super.onFinishAns(content, httpClient);
    }

    public void requestAgain()
    {
        // With REQUESTMAX 1 this passes only while the count is 0, so at most one resend.
        if (httpReq != null && requestAgainCount < REQUESTMAX)
        {
            requestAgainCount++;
            reRegister();
            // The resend runs on its own thread, so requestAgain returns right after starting it.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    httpReq.requestAgain();
                }
            }).start();
        }
        else
        {
            reRegister();
            // Reached when no request was ever stored or the one resend is used up, and reports
            // code -1 with an empty message.
            this.onError(httpReq, -1, "");
        }
    }

    private void progressJson(byte[] content, APBaseHttpReq httpClient)
    {
        if (content != null)
        {
            // Decodes with the platform default charset.
            String resultData = new String(content);
            try
            {
                JSONObject jsonObject = new JSONObject(resultData);
                // A missing or non-numeric "ret" throws JSONException, which is only printed, so
                // resultCode keeps its earlier value.
                resultCode = jsonObject.getInt("ret");
                APLog.i("APImpAns", "resultCode=" + resultCode);
                switch (resultCode)
                {
                    case 0: {
                        if ( jsonObject.has("need_change_key") )
                        {
                            int changeKey = jsonObject.getInt("need_change_key");
                            if (changeKey == 1)
                            {
                                APAppDataInterface.singleton().setChangeKey(true);
                                // Passing false only refreshes the stored keys, and a failed fetch
                                // here only closes the wait dialog.
                                changeKey(false);
                            }
                        }
                    }
                    break;
                    // 需要重新获取密钥后重发请求
                    case 1094:
                    case 1099:
                        APLog.i("APImpAns", "resultData=" + resultData);
                        // Passing true makes a successful key fetch end in requestAgain for the
                        // current request.
                        changeKey(true);
                        break;
                    default:
                        break;

                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重发请求，需要获取密钥 
     * 1.changeKey
     * 2.progressGetKeyAns
     * 3.requestAgain()//重新发送请求
     * @param again 获取密钥后是否重发请求
     */
    public void changeKey(final boolean again)
    {
        // onStop and onError close the wait dialog and, for a pending resend, report an error
        // for the original request.
        APNetworkManager.getInstance().getKey(0, new IAPHttpAnsObserver()
        {

            @Override
            public void onStop(APBaseHttpAns ans)
            {
                APUICommonMethod.dismissWaitDialog();
                if (again)
                {
                    reRegister();
                    APBaseHttpAnsImp.this.onError(httpReq, -1, "");
                }

            }

            @Override
            public void onFinish(APBaseHttpAns ans)
            {
                progressGetKeyAns(ans, again);

            }

            @Override
            public void onError(APBaseHttpAns ans)
            {
                APUICommonMethod.dismissWaitDialog();
                if (again)
                {
                    reRegister();
                    APBaseHttpAnsImp.this.onError(httpReq, -1, "");
                }

            }
        });
    }
    
    private void progressGetKeyAns(APBaseHttpAns ans, final boolean again)
    {
        int ret = ans.getResultCode();
        switch (ret)
        {
            case 0:
                {
                    String SecretKey = APAppDataInterface.singleton().getSecretKey();
                    String CryptoKey = APAppDataInterface.singleton().getCryptoKey();
                    // The keys are saved only if both are non-empty; if either is empty and a
                    // resend was wanted, the request fails with ret -100.
                    if (SecretKey.length() > 0 && CryptoKey.length() > 0)
                    {
                        APSecretKeyManager.getInstance(AndroidPay.singleton().applicationContext).saveSecretKey(SecretKey);
                        APSecretKeyManager.getInstance(AndroidPay.singleton().applicationContext).saveCryptKey(CryptoKey);
                        APSecretKeyManager.getInstance(AndroidPay.singleton().applicationContext).saveCryptKeyTime(
                                APAppDataInterface.singleton().getCryptKeyTime());
                        if (again)
                        {
                            requestAgain();
                        }
                        return;
                    }else
                        if (again)
                            retError(-100);
                }
                break;
            case 1018: {
                if ( again )
                {
                    // For 1018 the original request ends with the body {"ret":1018}, which is read
                    // as a normal answer.
                    String sContent = "{\"ret\":1018}";
                    httpReq.setContent(sContent.getBytes());
                    reRegister();
                    this.onFinish(httpReq);
                }
            } break;                
            default:
                // Any other code, for example 2, becomes that ret in the body built by retError,
                // but only when a resend was wanted.
                if (again) retError(ret);
                 break;
        }        
    }

    private void retError(int ret)
    {
        // For ret -100 this builds {"ret":-100,"err_code":"100-100-5001","msg":"getKey error"},
        // which replaces the request's content before it is passed to onFinish.
        String sContent = "{\"ret\":" + ret + ",\"err_code\":\"100-100-5001\",\"msg\":\"getKey error\"}";
        httpReq.setContent(sContent.getBytes());
        reRegister();
        this.onFinish(httpReq);
    }
}
