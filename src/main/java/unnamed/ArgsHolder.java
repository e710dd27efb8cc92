package unnamed;

import com.dorrario.activity.sso.DorraRioBaseProtocol;

/**
 * The arguments of one background request, kept with the protocol that sends them.
 */
public class ArgsHolder {
    public final DorraRioBaseProtocol protocol;
    public final Object[] args;

    public ArgsHolder(DorraRioBaseProtocol protocol, Object[] args) {
        this.protocol = protocol;
        this.args = args;
    }
}
