// Shim: kotlin.NoWhenBranchMatchedException under the obfuscated name androidx.fragment.app.NoWhenBranchMatchedException.
package androidx.fragment.app;

public class NoWhenBranchMatchedException extends kotlin.NoWhenBranchMatchedException {
}
