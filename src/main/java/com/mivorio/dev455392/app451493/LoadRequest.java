/*
 * Represents one queued icon load. The owning loader is fixed at construction, while the icon
 * index and the callback are public fields that the adapter sets afterwards.
 */
package com.mivorio.dev455392.app451493;

final class LoadRequest
{
    final IconLoader owner;

    private LoadRequest(final IconLoader iconLoader)
    {
        this.owner = iconLoader;
    }

    LoadRequest(final IconLoader iconLoader, byte unused)
    {
        this(iconLoader);
    }

    public int            iconIndex;
    public DrawableCallback callback;
}
