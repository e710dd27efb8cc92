package com.gardatec.ndk;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The pay certificate store: a certificate for the requested key, one-time pay codes, the key's counter. */
@RunWith(RobolectricTestRunner.class)
public class CertUtilTest {
    @Test
    public void payCodesAreHandedOutOnceAndTheCounterNeedsTheCertificate() {
        Application app = RuntimeEnvironment.getApplication();
        CertUtil store = CertUtil.getInstance();
        store.init(app);

        assertNull(store.getCounter("cn1"));
        assertFalse(store.importCert("cn1", "CRT"));
        store.createCsr("10001");
        assertTrue(store.importCert("cn1", "CRT"));
        assertTrue(store.hasCert("cn1"));
        assertTrue(store.getCertExpireTime("cn1") > 0);

        assertTrue(store.saveToken("cn1", "c1|c2"));
        assertEquals(2, store.getReserve("cn1"));
        assertEquals("c1", store.nextCode("cn1"));
        assertEquals("c2", store.generateCode("cn1"));
        assertNull(store.generateCode("cn1"));

        assertEquals("1", store.getCounter("cn1"));
        assertEquals("2", store.getCounter("cn1"));
        store.clearCert();
        assertFalse(store.isCertExist("cn1"));
        assertEquals(0L, store.getCertExpireTime("cn1"));
        assertNull(store.getCounter("cn1"));
    }
}
