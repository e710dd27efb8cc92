/* Part of the back-end stand-in (see BackendStub): the requests that part G's jobs send. */
package stub.backend;

final class RoutesG {
    private RoutesG() {
    }

    static void register(BackendStub b) {
    }
}
