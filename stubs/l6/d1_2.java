// Shim: kotlinx.coroutines.Job under the obfuscated name l6.d1_2, a holder of the real Job.
package l6;

import kotlinx.coroutines.Job;

public final class d1_2 {
    public final Job job;

    public d1_2(Job job) {
        this.job = job;
    }
}
