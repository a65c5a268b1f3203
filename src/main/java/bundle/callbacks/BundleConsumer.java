/*
 * Callback contract that receives a single Bundle through accept.
 */
package bundle.callbacks;

import android.os.Bundle;

public interface BundleConsumer {
    void accept(Bundle bundle);
}
