/*
 * Stand-in for the Facebook Audience Network SDK (there is no ad server here): only the members
 * this app calls.
 */
package com.facebook.ads;

public interface Ad {
}
