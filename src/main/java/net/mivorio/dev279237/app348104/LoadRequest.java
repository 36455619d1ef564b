package net.mivorio.dev279237.app348104;

final class LoadRequest {
    public String path;
    public BitmapCallback callback;
    final BitmapLoader loader;

    private LoadRequest(BitmapLoader loader0)
    {
        loader = loader0;
    }

    /**
     * The byte argument is ignored.
     */
    LoadRequest(BitmapLoader loader0, byte b)
    {
        this(loader0);
    }
}
