package listeners;

/** Told by ResponseDispatcher (kind 0) that a request succeeded (exists nowhere else; written from that call). */
public interface CompletionListener {
    void onComplete();
}
