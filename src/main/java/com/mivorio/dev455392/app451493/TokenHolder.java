/*
 * Holds one shared ConstructorToken, created once through the byte constructor when the class is
 * initialized.
 */
package com.mivorio.dev455392.app451493;

final class TokenHolder
{
    public static final ConstructorToken token = new ConstructorToken((byte) 0);
}
