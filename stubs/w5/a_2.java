// Shim: kotlin.coroutines.intrinsics.CoroutineSingletons under the obfuscated name w5.a_2.
package w5;

public enum a_2 {
    COROUTINE_SUSPENDED
}
