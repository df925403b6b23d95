// Stand-in for the Qiyu SDK's unread listener (com.qiyukf.unicorn): hears of the unread message count.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
