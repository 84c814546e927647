/*
 * Receives the action popup's two events: its button tap, and every dismiss.
 */
package com.synerel.vplus.commonui;

public interface CopyCallback {
    void onAction();

    void onDismiss();
}
