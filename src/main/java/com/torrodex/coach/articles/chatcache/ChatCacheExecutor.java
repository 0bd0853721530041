/*
 * Static entry points that submit chat cache clear, restore and dump jobs to the one executor
 * named "chats-cache-executor", so their relative order is whatever that executor gives.
 */
package com.torrodex.coach.articles.chatcache;

import android.content.Context;

import com.torrodex.coach.articles.executor.TaskRunner;

public abstract class ChatCacheExecutor {

    public static void clearChatCache() {
        TaskRunner.getExecutor("chats-cache-executor").execute(new ClearCacheTask());
    }

    public static void restoreChatCache(final Context context) {
        TaskRunner.getExecutor("chats-cache-executor").execute(new ChatCacheRestorer(context));
    }

    public static void dumpChatCache() {
        TaskRunner.getExecutor("chats-cache-executor").execute(new DumpCacheTask());
    }
}
