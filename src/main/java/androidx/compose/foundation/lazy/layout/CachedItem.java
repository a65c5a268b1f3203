package androidx.compose.foundation.lazy.layout;

/**
 * A cached item: its key and its size along the main axis.
 */
public final class CachedItem {
  public static final n1_2 c = new n1_2();
  public Object key;
  public int mainAxisSize;

  @Override
  public final java.lang.String toString() {
    // For example, this prints CachedItem(key=7, mainAxisSize=120).
    return "CachedItem(key=" +
        key +
          ", mainAxisSize=" +
        mainAxisSize + ')';
  }
}
