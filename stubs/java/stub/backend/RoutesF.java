/* Part of the back-end stand-in (see BackendStub): the requests that part F's jobs send. */
package stub.backend;

final class RoutesF {
    private RoutesF() {
    }

    static void register(BackendStub b) {
    }
}
