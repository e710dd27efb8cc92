/*
 * Dispatches a message type through WalletProtocol.dispatch with a null third argument. The
 * dispatch happens only when force is set, the protocol is disconnected, or canSend refuses the
 * type.
 */
package com.dorrario.activity.sso;

import unnamed.WalletProtocol;

public class DorraRioBaseProtocol$3
  implements Runnable
{
  final WalletProtocol protocol;
  final boolean force;
  final int messageType;
  final Object[] args;
  
  public DorraRioBaseProtocol$3(WalletProtocol paramWalletProtocol, boolean paramBoolean, int paramInt, Object[] paramArrayOfObject)
  {
    this.protocol = paramWalletProtocol;
    this.force = paramBoolean;
    this.messageType = paramInt;
    this.args = paramArrayOfObject;
  }
  
  public void run()
  {
    if ((this.force) || (!this.protocol.isConnected()) || (!this.protocol.canSend(this.messageType))) {
      WalletProtocol.dispatch(this.protocol, this.messageType, null, this.args);
    }
  }
}
