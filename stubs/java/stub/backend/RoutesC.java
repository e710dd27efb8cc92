/* Part of the back-end stand-in (see BackendStub): the requests that part C's jobs send. */
package stub.backend;

final class RoutesC {
    private RoutesC() {
    }

    static void register(BackendStub b) {
    }
}
