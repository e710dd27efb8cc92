/* Part of the back-end stand-in (see BackendStub): the requests that part B's jobs send. */
package stub.backend;

final class RoutesB {
    private RoutesB() {
    }

    static void register(BackendStub b) {
    }
}
