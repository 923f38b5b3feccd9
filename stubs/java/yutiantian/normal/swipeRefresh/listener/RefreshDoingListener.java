/*
 * Small replacement of the yutiantian.normal developer library, written from the project's callers because no
 * registry here serves it: the work a BaseSwipeRefreshLayout runs on a pull or a programmatic refresh.
 */
package yutiantian.normal.swipeRefresh.listener;

public interface RefreshDoingListener {
    void refreshDoing();
}
