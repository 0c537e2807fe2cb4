package com.ixvera.guluclub.playling.listener;

/**
 * A listener that TiktokActivity can hold (its static tlistener) to tell another screen of changes
 * made in the feed. No screen registers one yet, so it declares nothing.
 */
public interface onTiktokUpdateListener {
}
