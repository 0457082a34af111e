// Shim: kotlin.random.Random under the obfuscated name f6.e_2.
package f6;

import kotlin.random.Random;

public abstract class e_2 extends Random {
    public final int d(int until) {
        return nextInt(until);
    }

    public final float b() {
        return nextFloat();
    }
}
