package audio;

import com.briroria.tappingsolution.models.BaseResponse;

/** The reply target of ResponseDispatcher's kind 5 (exists nowhere else; written from that call). */
public interface AudioPlayerControllersKt {
    void onSuccess(BaseResponse response);

    void onError(Error error);
}
