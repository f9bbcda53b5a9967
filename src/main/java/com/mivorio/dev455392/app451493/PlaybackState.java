/*
 * Names the four states that playback can be in.
 */
package com.mivorio.dev455392.app451493;

enum PlaybackState
{
    Stopped,
    Preparing,
    Playing,
    Paused,
}
