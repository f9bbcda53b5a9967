/*
 * Single-method callback; ShareProviderCallback forwards its isEnabled query here.
 */
package com.mivorio.dev455392.app451493;

public interface ShareTargetListener {
    boolean isEnabled();
}
