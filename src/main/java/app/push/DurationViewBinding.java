package app.push;

import com.briroria.tappingsolution.models.BaseResponse;

/** The reply target of ResponseDispatcher's kinds above 7 (exists nowhere else; written from that call). */
public interface DurationViewBinding {
    void onSuccess(BaseResponse response);
}
