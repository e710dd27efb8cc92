// Stand-in for the host's sign-in SDK oicq.wlogin_sdk.request.Ticket: a ticket (its bytes in _sig).
package oicq.wlogin_sdk.request;

public class Ticket {
    public byte[] _sig;

    public Ticket(byte[] sig) {
        _sig = sig;
    }
}
