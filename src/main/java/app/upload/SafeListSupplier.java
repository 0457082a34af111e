package app.upload;

import androidx.lifecycle.ViewModelStoreOwner;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * index 0 returns the supplier's value cast to ViewModelStoreOwner. Any other index returns it as
 * a List, giving CollectionsKt.emptyList() when the supplier throws SSLPeerUnverifiedException.
 */
public final class SafeListSupplier extends Lambda implements Function0 {
    public final int index;
    public final Function0 supplier;

    public SafeListSupplier(Function0 supplier, int index) {
        super(0);
        this.index = index;
        this.supplier = supplier;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return (ViewModelStoreOwner)this.supplier.invoke();
            default:
                try {
                    // lets javac accept catching the checked exception thrown through invoke()
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    return (List)this.supplier.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // Only SSLPeerUnverifiedException is caught; other exceptions pass through.
                    return CollectionsKt.emptyList();
                }
        }
    }
}
