/*
 * Runnable that reads notifier and message from its AssistantLoadCallback only when it runs, so it
 * uses the owner's values at that moment.
 */
package com.synerel.vplus.chat;

/**
 * Calls showNotificationIfNeeded with the owner's message and false.
 */
class ShowNotificationTask implements Runnable {

    final AssistantLoadCallback owner;

    ShowNotificationTask(AssistantLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.notifier.showNotificationIfNeeded(owner.message, false);
    }
}
