/*
 * Final class whose no-arg constructor is private. Other classes in the package create it through
 * the byte constructor, which ignores its argument.
 */
package com.mivorio.dev455392.app451493;

public final class ConstructorToken
{
    private ConstructorToken() { }

    ConstructorToken(byte unused)
    {
        this();
    }
}
