// Shim: kotlin.random.XorWowRandom under the obfuscated name f6.f_2. The code sets the state fields itself
// (c..h = x, y, z, w, v, addend), so the xorwow step is written over them.
package f6;

import kotlin.random.Random;
import kotlin.random.RandomKt;

public final class f_2 extends Random {
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;

    public final int c() {
        int t = c;
        t ^= t >>> 2;
        c = d;
        d = e;
        e = f;
        int v0 = g;
        f = v0;
        t = (t ^ (t << 1)) ^ v0 ^ (v0 << 4);
        g = t;
        h += 362437;
        return t + h;
    }

    @Override
    public int nextInt() {
        return c();
    }

    @Override
    public int nextBits(int bitCount) {
        return RandomKt.takeUpperBits(c(), bitCount);
    }
}
