// Stand-in for the IM client SDK: message body base.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
