/*
 * Holds a fixed reference to one DownloadController.
 */
package unnamed;

final class OwnerHolder {
    final DownloadController owner;

    OwnerHolder(DownloadController owner){
        this.owner = owner;
    }
}
