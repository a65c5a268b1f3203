/*
 * Callback contract that receives a Bundle together with a class name string.
 */
package bundle.callbacks;

import android.os.Bundle;

public interface StringBundleConsumer {
    void accept(Bundle bundle, String className);
}
