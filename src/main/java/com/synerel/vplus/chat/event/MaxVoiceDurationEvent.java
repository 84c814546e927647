package com.synerel.vplus.chat.event;

/**
 * The voice recording reached its 60 s limit.
 */
public class MaxVoiceDurationEvent {
}
