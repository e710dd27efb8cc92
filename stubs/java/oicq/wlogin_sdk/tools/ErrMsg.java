// Stand-in for the host's sign-in SDK oicq.wlogin_sdk.tools.ErrMsg: an error message.
package oicq.wlogin_sdk.tools;

public class ErrMsg {
    private final String message;

    public ErrMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
