package com.mivorio.dev455392.app451493;

/**
 * A network that is disabled in this app: like NoOpAdNetwork, it has no layout and shows nothing.
 */
public final class AdIQuityNetwork extends NoOpAdNetwork {
}
