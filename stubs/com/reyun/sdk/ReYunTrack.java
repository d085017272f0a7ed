package com.reyun.sdk;

/**
 * Stand-in for the Reyun tracking SDK. RyManager only probes for this class by name, so it needs
 * no members.
 */
public class ReYunTrack {
}
