/*
 * One queued load: an asset path and a callback, filled in after construction, tied to its loader.
 */
package net.mivorio.dev279237.app348104;

final class LoadRequest {
    public String path;
    public BitmapCallback callback;
    final BitmapLoader loader;

    private LoadRequest(BitmapLoader loader)
    {
        this.loader = loader;
    }

    LoadRequest(BitmapLoader loader, byte b)
    {
        this(loader);
    }
}
