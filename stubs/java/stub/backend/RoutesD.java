/* Part of the back-end stand-in (see BackendStub): the requests that part D's jobs send. */
package stub.backend;

final class RoutesD {
    private RoutesD() {
    }

    static void register(BackendStub b) {
    }
}
