package binding;

import com.briroria.tappingsolution.models.meditations.ListResponse;

/** The list-reply target of ResponseDispatcher's kind 2 (exists nowhere else; written from that call). */
public interface FooterBinding {
    void onSuccess(ListResponse response);

    void onError(Error error);
}
