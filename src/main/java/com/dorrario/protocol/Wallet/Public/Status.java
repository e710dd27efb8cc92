/*
 * Carries three numbers (flag, refreshPeriod and hash) at JCE tags 0, 1 and 2. It also offers a
 * clone that copies those fields.
 */
package com.dorrario.protocol.Wallet.Public;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Status extends JceStruct implements Cloneable {
    public int flag = 0;
    public int refreshPeriod = 0;
    public long hash = 0;

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.flag, 0);
        jceOutputStream.write(this.refreshPeriod, 1);
        // hash is a long and is written with the long overload.
        jceOutputStream.write(this.hash, 2);
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.flag = jceInputStream.read(this.flag, 0, false);
        this.refreshPeriod = jceInputStream.read(this.refreshPeriod, 1, false);
        this.hash = jceInputStream.read(this.hash, 2, false);
    }

    /**
     * Relies on super.clone() for a field-by-field copy. Any Throwable it raises is passed on
     * unchanged through sneakyThrow, without being wrapped.
     */
    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler throw a checked exception here without a throws
        // clause. The method never actually returns; the RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
