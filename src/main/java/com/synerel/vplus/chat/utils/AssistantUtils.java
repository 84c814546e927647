/*
 * Resolves chat assistants by id, first from an in-memory cache, then from the local database, and
 * finally from a placeholder record, and renders the name and avatar into a ChatRowView.
 * bindAssistant shows whatever is available at once and starts a network fetch when the record's
 * unknown flag is set. saveAssistantInfo writes fetched details to the database, inserting a new
 * row or updating the existing one. The cache and the icon map are static and shared by all
 * callers.
 */
package com.synerel.vplus.chat.utils;

import android.support.v4.content.res.ResourcesCompat;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.model.ChatUser;
import com.synerel.vplus.chat.row.ChatRowView;
import com.synerel.vplus.common.DaoManager;
import com.synerel.vplus.common.ImageLoader;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.HttpRequest;
import com.synerel.vplus.dao.DbAssistant;
import com.synerel.vplus.dao.DbAssistantDao;

import java.util.HashMap;
import java.util.Map;

public class AssistantUtils {

    /**
     * Only records loaded from the database are cached. Placeholders are rebuilt on every call, so
     * a row saved later is picked up on the next lookup.
     */
    private static android.support.v4.util.LongSparseArray<DbAssistant> cache = new android.support.v4.util.LongSparseArray<>();

    private static Map<String, Integer> iconResIds = new HashMap<>();
    static {
        iconResIds.put("assistant", R.drawable.ic_assistant);
    }

    public static DbAssistant getAssistant(long id) {
        DbAssistant assistant = cache.get(id);
        if (assistant == null) {
            assistant = DaoManager.getAssistantDao().load(id);
            if (assistant != null) {
                cache.put(assistant.getId(), assistant);
            } else {
                assistant = new DbAssistant(id, "助理", "assistant", null, true);
            }
        }

        return assistant;
    }

    public static void bindAssistant(long id, ChatRowView view) {
        view.setTag(id);

        DbAssistant assistant = getAssistant(id);
        showAssistant(assistant, view);
        // Only unknown assistants trigger a fetch. The placeholder stays on screen, and no
        // callback is passed.
        if (assistant.getUnknown()) {
            loadAssistant(id, null);
        }
    }

    public static void loadAssistant(long id, AssistantCallback callback) {
        HttpRequest.get(UrlConfig.getCustomerServiceUrl(id))
                .execute(new AssistantInfoCallback(ChatUser.class, id, callback));
    }

    public static void showAssistant(DbAssistant assistant, ChatRowView view) {
        if (view.nameView != null) {
            view.nameView.setText(assistant.getNickname());
        }

        if (view.avatarView != null) {
            // A remote avatar URL takes priority. Otherwise avatarId selects a bundled drawable,
            // and any id missing from iconResIds falls back to ic_assistant.
            if (assistant.getAvatarUrl() != null) {
                ImageLoader.displayImageDefault(view.getContext(), view.avatarView, assistant.getAvatarUrl());
            } else {
                Integer resId = iconResIds.get(assistant.getAvatarId());
                if (resId == null) {
                    resId = R.drawable.ic_assistant;
                }
                view.avatarView.setImageDrawable(ResourcesCompat.getDrawable(view.getContext().getResources(), resId, null));
            }
        }
    }

    /**
     * Loads the existing row for id or creates one, clears its unknown flag and copies the
     * nickname and avatar URL into it. The static cache is not written here.
     */
    static DbAssistant saveAssistantInfo(long id, ChatUser assistantInfo) {
        DbAssistantDao dao = DaoManager.getAssistantDao();
        DbAssistant saved = dao.load(id);
        boolean exist = false;
        if (saved != null) {
            exist = true;
        }

        if (!exist) {
            saved = new DbAssistant(id);
        }

        saved.setUnknown(false);
        saved.setNickname(assistantInfo.nickName);
        saved.setAvatarUrl(assistantInfo.avatar);
        if (exist) {
            dao.update(saved);
        } else {
            dao.insert(saved);
        }

        return saved;
    }

}
