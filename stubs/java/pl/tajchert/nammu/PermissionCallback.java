// Stand-in for Nammu (pl.tajchert.nammu), not served by a registry: the answer to a runtime permission request.
package pl.tajchert.nammu;

public interface PermissionCallback {

    void permissionGranted();

    void permissionRefused();
}
