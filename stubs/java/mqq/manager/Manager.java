// Stand-in for the host's mqq.manager.Manager: a service object an AppRuntime hands out by id.
package mqq.manager;

public interface Manager {
    void onDestroy();
}
