/* Part of the back-end stand-in (see BackendStub): the requests that part E's jobs send. */
package stub.backend;

final class RoutesE {
    private RoutesE() {
    }

    static void register(BackendStub b) {
    }
}
