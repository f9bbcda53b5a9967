/*
 * Lists the three slide directions that a panel's show method accepts.
 */
package com.mivorio.dev455392.app451493;

public enum SlideDirection {
    NONE, DOWN, UP;
}
