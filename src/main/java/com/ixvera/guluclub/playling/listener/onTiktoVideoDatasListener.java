package com.ixvera.guluclub.playling.listener;

/**
 * A listener that TiktokActivity can hold (its static listenerDatas) to hand the feed's videos to
 * another screen. No screen registers one yet, so it declares nothing.
 */
public interface onTiktoVideoDatasListener {
}
