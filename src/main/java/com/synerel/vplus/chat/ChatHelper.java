/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.synerel.vplus.chat;

class ChatHelper {
}
