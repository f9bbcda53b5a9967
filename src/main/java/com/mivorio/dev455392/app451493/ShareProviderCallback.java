/*
 * Reports whether sharing is enabled by asking the provider's shareTargetListener, and reports
 * false when no listener is set.
 */
package com.mivorio.dev455392.app451493;

final class ShareProviderCallback
implements ShareTargetListener {
    final ShareActionProvider provider;

    private ShareProviderCallback(ShareActionProvider shareActionProvider) {
        this.provider = shareActionProvider;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    ShareProviderCallback(ShareActionProvider shareActionProvider, byte marker) {
        this(shareActionProvider);
    }

    @Override
    public final boolean isEnabled() {
        return this.provider.shareTargetListener != null ? this.provider.shareTargetListener.isEnabled() : false;
    }
}
