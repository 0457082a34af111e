// Shim: kotlinx.coroutines.JobKt (Job.cancel()) under the obfuscated name l6.v_2.
package l6;

public final class v_2 {
    public static void c(d1_2 job) {
        job.job.cancel(null);
    }
}
