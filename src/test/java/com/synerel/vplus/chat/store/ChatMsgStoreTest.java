/*
 * Saves six assistant messages for member 7, the fourth an Event, and one for member 8, then
 * checks the three queries the chat list pages with. The newest two are id5 and id4. Up to 30
 * older than id4 skip the Event and give id2, id1, id0. Those newer than id2, ascending, give id4
 * and id5, again skipping the Event and excluding the given id.
 */
package com.synerel.vplus.chat.store;

import com.synerel.vplus.chat.model.ChatMessage;
import com.synerel.vplus.chat.model.MessageStatus;
import com.synerel.vplus.chat.model.MessageType;
import com.synerel.vplus.chat.model.SenderType;
import com.synerel.vplus.session.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The chat list's pages: bounded, exclusive of the given id, the member's own displayable messages only. */
@RunWith(RobolectricTestRunner.class)
public class ChatMsgStoreTest {
    @Test
    public void pagesAreBoundedAndHoldOnlyTheMembersDisplayableMessages() {
        // The store filters by the logged-in profile's memberId, so the message saved for member 8
        // must never appear.
        UserManager.getInstance().getProfile().memberId = 7;
        long[] id = new long[6];
        for (int i = 0; i < id.length; i++) {
            id[i] = save(7, i == 3 ? MessageType.Event : MessageType.Text);
        }
        save(8, MessageType.Text);
        assertEquals(Arrays.asList(id[5], id[4]), ids(ChatMsgStore.loadMessagesDesc(2, null)));
        assertEquals(Arrays.asList(id[2], id[1], id[0]), ids(ChatMsgStore.loadMessagesDesc(30, id[4])));
        assertEquals(Arrays.asList(id[4], id[5]), ids(ChatMsgStore.loadMessagesAsc(id[2])));
    }

    private static long save(long member, MessageType type) {
        ChatMessage m = new ChatMessage();
        m.memberId = member;
        m.type = type;
        m.sender = SenderType.Assistant;
        m.status = MessageStatus.SENT;
        m.content = "x";
        // trySave fills in the id that is returned and used in the expected lists.
        m.trySave();
        return m.id;
    }

    private static List<Long> ids(List<ChatMessage> messages) {
        List<Long> ids = new ArrayList<>();
        for (ChatMessage m : messages) {
            ids.add(m.id);
        }
        return ids;
    }
}
