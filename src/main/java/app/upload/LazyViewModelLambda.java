/*
 * Supplies lazily evaluated values for three unrelated jobs, chosen by the mode fixed at
 * construction: view-model creation extras, a view-model factory, or a scan of installed apps'
 * cache sizes. The first two modes read the same lazily resolved view model store owner, passed as
 * argument, and fall back when that owner offers no defaults of its own. The third mode takes a
 * MediaAnalyzer as owner and a set of package names to skip. Nothing is cached here, so each
 * invoke call recomputes its result from scratch.
 */
package app.upload;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.layout.SortComparator;
import app.scan.MediaAnalyzer;

import com.rallerel.app.model.JunkCategory;
import com.rallerel.app.model.JunkItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LazyViewModelLambda extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke; 0 and 1 are fixed, and any other value runs the cache scan.
     */
    public final int mode;
    /**
     * Mode 0 expects a Function0 or null, mode 1 a Fragment, and other modes a MediaAnalyzer; a
     * wrong type fails with ClassCastException only when invoke runs, not at construction.
     */
    public final Object owner;
    /**
     * Modes 0 and 1 expect a Lazy that yields a ViewModelStoreOwner; other modes expect a Set of
     * package names.
     */
    public final Object argument;

    public LazyViewModelLambda(Object owner, int mode, Object argument) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        StorageStatsManager manager = null;
        HasDefaultViewModelProviderFactory provider = null;
        Object argument = this.argument;
        Object owner = this.owner;
        // 0: creation extras, 1: view model factory, otherwise: app cache scan
        switch (mode) {
            case 0:
                {
                    // A caller-supplied extras producer takes precedence when it returns non-null;
                    // with a null owner, as the fragment passes, this step is skipped and the
                    // store owner decides.
                    Function0 selectionCallback = (Function0) owner;
                    CreationExtras result;
                    if (selectionCallback != null) {
                        result = (CreationExtras) selectionCallback.invoke();
                        if (result != null) {
                            return result;
                        }
                    }
                    // The argument is resolved on every call. If the value does not implement
                    // HasDefaultViewModelProviderFactory, the fixed fallback CreationExtras.Empty is
                    // returned.
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        provider = (HasDefaultViewModelProviderFactory) value;
                    }
                    if (provider != null) {
                        result = provider.getDefaultViewModelCreationExtras();
                    } else {
                        result = CreationExtras.Empty.INSTANCE;
                    }
                    return result;
                }
            case 1:
                {
                    ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) argument).getValue();
                    if (value instanceof HasDefaultViewModelProviderFactory) {
                        provider = (HasDefaultViewModelProviderFactory) value;
                    }
                    ViewModelProvider.Factory defaultViewModelProviderFactory;
                    if (provider != null) {
                        defaultViewModelProviderFactory = provider.getDefaultViewModelProviderFactory();
                        if (defaultViewModelProviderFactory != null) {
                            return defaultViewModelProviderFactory;
                        }
                    }
                    // Reached when the store owner has no default factory or returns null; the
                    // fragment owner's own default factory is used instead, and a null there makes
                    // the check below throw.
                    defaultViewModelProviderFactory = ((Fragment) owner)
                            .getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                    return defaultViewModelProviderFactory;
                }
            default:
                {
                    MediaAnalyzer analyzer = (MediaAnalyzer) owner;
                    Set whitelist = (Set) argument;
                    // Throws NullPointerException when no analyzer was given, before any scanning
                    // work starts.
                    analyzer.getClass();
                    Intrinsics.checkNotNullParameter(whitelist, "whitelist");
                    ArrayList list = new ArrayList<>();
                    Context context = analyzer.getContext();
                    PackageManager packageManager = context.getPackageManager();
                    // StorageStatsManager exists only from API 26 (O); below that the scan is
                    // skipped and an empty list is returned.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Object systemService = context.getSystemService(Context.STORAGE_STATS_SERVICE);
                        if (systemService instanceof StorageStatsManager) {
                            manager = (StorageStatsManager) systemService;
                        }
                        if (manager == null) {
                            return list;
                        }
                        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
                        Intrinsics.checkNotNullExpressionValue(installedApplications, "getInstalledApplications(...)");
                        for (ApplicationInfo info : installedApplications) {
                            // Whitelisted package names are skipped without querying their stats
                            // at all.
                            if (!whitelist.contains(info.packageName)) {
                                try {
                                    // Stats are read for the app's UID on the volume it is
                                    // installed on; any failure, such as a missing usage-stats
                                    // permission or an unknown volume, is swallowed by the catch
                                    // below and skips only that app.
                                    StorageStats stats = manager.queryStatsForUid(info.storageUuid, info.uid);
                                    Intrinsics.checkNotNullExpressionValue(stats, "queryStatsForUid(...)");
                                    // 102400 is 100 × 1024, and the test is strict: a cache of
                                    // exactly 102400 bytes is left out, while 102401 bytes is
                                    // listed.
                                    long cacheBytes = stats.getCacheBytes();
                                    // only caches larger than 100 KiB are listed
                                    if (cacheBytes > 102400L) {
                                        String appLabel = info.loadLabel(packageManager).toString();
                                        String filePath = info.packageName;
                                        Intrinsics.checkNotNullExpressionValue(filePath, "packageName");
                                        JunkCategory category = JunkCategory.APP_CACHE;
                                        String packageName = info.packageName;
                                        // The package name fills both the path and the package
                                        // fields; the leading 0L and the two trailing flags are
                                        // the same for every entry.
                                        list.add(new JunkItem(0L, appLabel, filePath, cacheBytes, category, packageName,
                                                true, true));
                                    }
                                } catch (Exception e) {}
                            }
                        }
                    }
                    // sortedWith returns a new sorted list rather than sorting in place, so list
                    // itself keeps the order in which apps were visited.
                    return CollectionsKt.sortedWith(list, new SortComparator(5));
                }
        }
    }
}
