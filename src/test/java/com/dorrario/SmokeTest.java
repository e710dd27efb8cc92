package com.dorrario;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import static org.junit.Assert.assertEquals;
@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
  @Test public void boots() throws Exception {
    assertEquals("Wallet", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    stub.backend.BackendStub b = stub.backend.BackendStub.start();
    b.route("/ping", r -> stub.backend.BackendStub.Response.text("pong " + r.param("x")));
    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://pay.example/ping?x=1").openConnection();
    assertEquals("pong 1", new String(c.getInputStream().readAllBytes()));
  }
}
