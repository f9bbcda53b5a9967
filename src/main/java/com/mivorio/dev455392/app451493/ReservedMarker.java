/*
 * Empty final class with no members beyond the implicit default constructor.
 */
package com.mivorio.dev455392.app451493;

public final class ReservedMarker
{
}
