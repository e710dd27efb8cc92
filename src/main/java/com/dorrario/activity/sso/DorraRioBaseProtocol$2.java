/*
 * Dispatches a message type through WalletProtocol.dispatch, passing null as the third argument.
 * This happens when force is set, when the protocol is not connected, or when canSend rejects that
 * type. Otherwise nothing happens.
 */
package com.dorrario.activity.sso;

import unnamed.WalletProtocol;

public class DorraRioBaseProtocol$2
  implements Runnable
{
  final WalletProtocol protocol;
  final boolean force;
  final int messageType;
  final Object[] args;
  
  public DorraRioBaseProtocol$2(WalletProtocol paramWalletProtocol, boolean paramBoolean, int paramInt, Object[] paramArrayOfObject)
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
