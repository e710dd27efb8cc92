/*
 * Receives an Entry together with the ActionCallback that reports its outcome.
 */
package unnamed;

import com.dorrario.protocol.Wallet.Public.Entry;

public interface EntryConsumer
{
	void accept(ActionCallback callback, Entry entry);
}
