/*
 * Holds one lazily created, process-wide instance of a callback manager whose tag is
 * "ATCallBackManager", built with double-checked locking. The nested entry type extends the router
 * holder with an ATCallback field, and entries whose callbacks are equal count as equal.
 */
package com.torrodex.coach.articles.callback;

import com.huawei.location.base.activity.callback.ATCallback;

public class ATCallBackManager<ATCallBackInfo> extends CallBackBase {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed instance.
     */
    private volatile static ATCallBackManager mCallBackManager;

    private static final byte[] lockObject = new byte[0];

    private ATCallBackManager() {

    }

    public static ATCallBackManager getInstance() {
        // 双重检查
        if (mCallBackManager == null) {
            synchronized (lockObject) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mCallBackManager == null) {
                    mCallBackManager = new ATCallBackManager<>();
                }
            }
        }
        return mCallBackManager;
    }

    @Override
    public String getTag() {
        return "ATCallBackManager";
    }

    public static class ATCallBackEntry extends RouterCallbackHolder {

        private ATCallback callback2;

        public ATCallback getATCallback() { return callback2; }

        @Override
        public boolean equals(Object object) {
            if (object == null) {
                return false;
            }
            if (object instanceof ATCallBackEntry) {
                ATCallBackEntry tempEntry = (ATCallBackEntry) object;
                // Entries match when their ATCallback objects are equal; otherwise the comparison
                // falls back to the holder's equals, which is not overridden and so is identity.
                if (this.callback2.equals(tempEntry.callback2)) {
                    return true;
                }
            }
            return super.equals(object);
        }

        @Override
        public int hashCode() {
            // Uses the identity-based hash inherited through the holder from Object.
            return super.hashCode();
        }

        public void setATCallback(ATCallback callback2) { this.callback2 = callback2; }
    }
}
