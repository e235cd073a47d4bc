package com.mivorio.dev83089.app121357;

/**
 * How a screen comes in when it opens.
 */
public enum TransitionMode {
    /* No animation */
    NONE
}
