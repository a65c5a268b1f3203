/*
 * Guava Function whose kind picks one of four mappings from target and the input: storing an
 * Integer on a HealthClient, shrinking a Bitmap to fit a size limit, or returning the input
 * unchanged after null-checking target.
 */
package app.health.client;

import android.graphics.Bitmap;

import androidx.room.p_2;

import com.google.common.base.Function;

import connect.HealthClient;

import favorites.ErrorState;
import favorites.FavoriteActionDao;

import model.Entry;
import model.EntryMapper;

public final class ValueMapper implements Function {
	public final int kind;
	public final Object target;

	public ValueMapper(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object apply(Object obj) {
		switch (kind) {
			case 0:
				HealthClient client = (HealthClient) this.target;
				Integer num = (Integer) obj;
				client.getClass();
				client.value = num;
				// Returns the value just stored, the same Integer as the input
				return client.value;
			case 1:
				p_2 sizeLimit = (p_2) this.target;
				Bitmap bitmap = (Bitmap) obj;
				// Scale down so that neither side exceeds the limit, keeping the aspect ratio
				if (bitmap.getWidth() > sizeLimit.b || bitmap.getHeight() > sizeLimit.b) {
					// With b = 500 a 2000x1000 bitmap gets min(0.25, 0.5) = 0.25 and becomes
					// 500x250; the int casts truncate, and a 400x300 bitmap is not scaled
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					float f = sizeLimit.b;
					float min = Math.min(f / width, f / height);
					bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * min), (int) (min * height), true);
				}
				return androidx.compose.ui.contentcapture.b_2.e(bitmap);
			case 2:
				ErrorState errorState = (ErrorState) this.target;
				FavoriteActionDao favoriteActionDao = (FavoriteActionDao) obj;
				errorState.getClass();
				return favoriteActionDao;
			default:
				EntryMapper mapper = (EntryMapper) this.target;
				Entry entry = (Entry) obj;
				mapper.getClass();
				return entry;
		}
	}
}
