/*
 * Performs the action behind a settings dialog button, chosen by the code given at construction.
 * Code 0 opens a download page, and code 1 starts the QR scan screen. Code 2 looks for this app's
 * store page: first in a store picked from the device manufacturer, then in the Play Store app,
 * then in any handler of the market scheme, and finally on the Play web page. Any other code
 * clears the PC binding and its token, refreshes the PC status and confirms with a toast.
 * SettingsClickListener passes 0, 1, 2 and 3, and 3 reaches the default branch.
 */
package app.upload;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.rallerel.app.R;
import com.rallerel.app.ui.scan.QrScanActivity;
import com.rallerel.app.util.PreferenceManager;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    public SettingsDialogClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        // Stays null when no manufacturer rule matches, and a null value skips the vendor-store
        // attempt entirely.
        String url = null;
        ProfileFragment fragment = this.fragment;
        switch (action) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://download.example/")));
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // An explicit intent, so it always targets this app's scan activity.
                    fragment.startActivity(new Intent(fragment.requireContext(), QrScanActivity.class));
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    String packageName = fragment.requireContext().getPackageName();
                    PackageManager packageManager = fragment.requireContext().getPackageManager();
                    String manufacturer = Build.MANUFACTURER;
                    Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
                    // Lowercasing with Locale.ROOT keeps matching independent of the device
                    // language, for example in Turkish, where "I" would otherwise lowercase
                    // differently.
                    String lowerManufacturer = manufacturer.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerManufacturer, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    String scheme;
                    if (!StringsKt.contains(lowerManufacturer, "huawei", false) && !StringsKt.contains(lowerManufacturer, "honor", false)) {
                        if (!StringsKt.contains(lowerManufacturer, "xiaomi", false) && !StringsKt.contains(lowerManufacturer, "redmi", false)) {
                            if (StringsKt.contains(lowerManufacturer, "oppo", false) || StringsKt.contains(lowerManufacturer, "oneplus", false)
                                    || StringsKt.contains(lowerManufacturer, "realme", false)) {
                                // These three brands share the generic market scheme, not a
                                // vendor-specific one.
                                url = "market://details?id=" + packageName;
                            } else if (!StringsKt.contains(lowerManufacturer, "vivo", false) && !StringsKt.contains(lowerManufacturer, "iqoo", false)) {
                                // A manufacturer matching none of the brand names reaches here
                                // with no Samsung or Meizu match and leaves url null.
                                if (StringsKt.contains(lowerManufacturer, "samsung", false)) {
                                    scheme = "samsungapps://ProductDetail/";
                                    url = scheme + packageName;
                                } else if (StringsKt.contains(lowerManufacturer, "meizu", false)) {
                                    scheme = "mstore://details?id=";
                                    url = scheme + packageName;
                                }
                            } else {
                                scheme = "vivomarket://details?id=";
                                url = scheme + packageName;
                            }
                        } else {
                            scheme = "mimarket://details?id=";
                            url = scheme + packageName;
                        }
                    } else {
                        scheme = "appmarket://details?id=";
                        url = scheme + packageName;
                    }
                    // The vendor URI is launched only if some activity resolves it. Otherwise, or
                    // if it throws, control falls through to the generic attempts below.
                    if (url != null) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (intent.resolveActivity(packageManager) != null) {
                                fragment.startActivity(intent);
                                return;
                            }
                        } catch (Exception e) {
                            
                        }
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + packageName));
                        // Pinning the package limits this attempt to the Play Store app.
                        intent.setPackage("com.android.vending");
                        if (intent.resolveActivity(packageManager) != null) {
                            fragment.startActivity(intent);
                            return;
                        }
                    } catch (Exception e) {
                        
                    }
                    // Same URI without a package, so any installed app handling the market scheme
                    // can open it.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + packageName));
                        if (intent.resolveActivity(packageManager) != null) {
                            fragment.startActivity(intent);
                            return;
                        }
                    } catch (Exception e) {
                        
                    }
                    // Last resort, with no resolve check. A failure is swallowed, so the click
                    // then does nothing visible.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                        
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Both the PC ID and the token are cleared before refreshPcStatus, so the
                    // refreshed status no longer shows a bound PC.
                    PreferenceManager manager = fragment.prefs;
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    manager.clearBoundPcId();
                    PreferenceManager tokenManager = fragment.prefs;
                    if (tokenManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    tokenManager.setPcBindToken("");
                    fragment.refreshPcStatus();
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.toast_disconnected), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
