/*
 * Dispatches clicks on the profile settings entries, with one listener class for five entries
 * picked by an action code given at construction. Code 0 manages the PC binding, 1 edits the
 * nickname, 2 shows the version and offers an update check, and 3 shows the privacy policy. Any
 * other code opens a link. Codes 0 and 2 open AlertDialogs whose buttons are
 * SettingsDialogClickListener instances, and the code passed to each one selects the matching
 * branch there. Code 1 hands its input field to NicknameDialogListener. Codes 0 and 1 need the
 * fragment's prefs to be set already and throw if they are not.
 */
package app.upload;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.junk.ViewClickAction;
import com.rallerel.app.R;
import com.rallerel.app.util.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick: values 0 to 3 have their own case, and every other
     * value, negative ones included, falls to default.
     */
    public final int action;
    public final ProfileFragment fragment;

    public SettingsClickListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ProfileFragment fragment = this.fragment;
        switch (action) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    PreferenceManager manager = fragment.prefs;
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // A PC counts as bound only when the stored ID is non-null and non-empty, so
                    // an empty ID takes the "is the client installed" path instead.
                    String boundPcId = manager.getBoundPcId();
                    if (boundPcId != null && boundPcId.length() != 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                        builder.setTitle(fragment.getString(R.string.title_unbind_confirm));
                        // The bound ID is formatted into the confirmation message so the user sees
                        // which PC will be unbound.
                        builder.setMessage(fragment.getString(R.string.msg_unbind_confirm, boundPcId));
                        // SettingsDialogClickListener has no case for 3, so this code lands in its
                        // default branch, which clears the stored binding.
                        builder.setPositiveButton(fragment.getString(R.string.btn_disconnect), new SettingsDialogClickListener(fragment, 3));
                        // A null listener means Cancel only closes the dialog, leaving the binding
                        // untouched.
                        builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                        builder.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                        builder.setTitle(fragment.getString(R.string.title_has_pc_installed));
                        // Codes 0 and 1 of SettingsDialogClickListener handle the "not installed" and
                        // "installed, scan" answers.
                        builder.setNegativeButton(fragment.getString(R.string.btn_not_installed), new SettingsDialogClickListener(fragment, 0));
                        builder.setPositiveButton(fragment.getString(R.string.btn_installed_scan), new SettingsDialogClickListener(fragment, 1));
                        builder.show();
                    }
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    PreferenceManager manager = fragment.prefs;
                    if (manager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // A null nickname is replaced by the placeholder label, which then becomes the
                    // field's starting text.
                    String nickname = manager.getNickname();
                    if (nickname == null) {
                        nickname = fragment.getString(R.string.label_no_nickname);
                        Intrinsics.checkNotNullExpressionValue(nickname, "getString(...)");
                    }
                    PreferenceManager userIdManager = fragment.prefs;
                    if (userIdManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // A null user ID becomes the unbound label, and that value serves both as the
                    // hint and as the header fallback in NicknameDialogListener.
                    String userId = userIdManager.getUserId();
                    if (userId == null) {
                        userId = fragment.getString(R.string.label_unbound);
                        Intrinsics.checkNotNullExpressionValue(userId, "getString(...)");
                    }
                    EditText nicknameInput = new EditText(fragment.requireContext());
                    nicknameInput.setText(nickname);
                    nicknameInput.setHint(userId);
                    nicknameInput.setSingleLine();
                    FrameLayout layout = new FrameLayout(fragment.requireContext());
                    // Converts 16 dp to pixels by screen density. At density 2.75 this gives 44 px
                    // on the sides and 22 px on top.
                    int padding = (int) (16 * layout.getResources().getDisplayMetrics().density);
                    layout.setPadding(padding, padding / 2, padding, 0);
                    layout.addView(nicknameInput);
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle(fragment.getString(R.string.title_set_nickname));
                    builder.setView(layout);
                    // Only the confirm button saves. Cancel has no listener, so the typed text is
                    // discarded.
                    builder.setPositiveButton(fragment.getString(R.string.confirm), new NicknameDialogListener(nicknameInput, fragment, userId));
                    builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                    builder.show();
                    return;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // This default is shown if looking up the package info throws
                    // NameNotFoundException, because the empty catch leaves it unchanged.
                    String versionName = "1.0.0";
                    try {
                        versionName = fragment.requireContext().getPackageManager().getPackageInfo(fragment.requireContext().getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle(fragment.getString(R.string.title_version_check));
                    builder.setMessage(fragment.getString(R.string.msg_check_update, versionName));
                    // Confirming runs branch 2 of SettingsDialogClickListener, which looks for an
                    // app store page for this package.
                    builder.setPositiveButton(fragment.getString(R.string.btn_check_update), new SettingsDialogClickListener(fragment, 2));
                    builder.setNegativeButton(fragment.getString(R.string.cancel), null);
                    builder.show();
                    return;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The inflater is cached in a fragment field. The first use fills it through
                    // onGetLayoutInflater, and later clicks reuse it.
                    LayoutInflater inflater = fragment.layoutInflater;
                    if (inflater == null) {
                        inflater = fragment.onGetLayoutInflater(null);
                        fragment.layoutInflater = inflater;
                    }
                    // Inflated without a parent, because the dialog supplies the container through
                    // setView.
                    View dialogView = inflater.inflate(R.layout.dialog_privacy_policy, null);
                    TextView contentText = (TextView) dialogView.findViewById(R.id.tv_privacy_content);
                    View closeButton = dialogView.findViewById(R.id.btn_close);
                    // The policy text is a fixed literal set in code, not loaded from string
                    // resources.
                    contentText.setText("最后更新日期：2026年7月28日\n\n欢迎您使用蓝电清理（以下简称\"本应用\"）。本应用由示例企业（以下简称\"我们\"）开发和运营。\n\n一、信息收集与使用\n我们仅收集为您提供服务所必需的最少信息：\n- 设备信息：设备型号、操作系统版本，用于适配不同设备以提供稳定的清理服务。\n- 存储信息：为执行垃圾清理和文件管理功能，我们需要读取存储空间信息，但我们不会收集您的文件内容。\n- 用户标识：随机生成的用户 ID，用于绑定电脑客户端功能，不涉及您的真实身份信息。\n\n二、权限说明\n本应用在运行中可能需要以下权限：\n- 存储权限：用于扫描和清理缓存垃圾、管理文件。\n- 使用情况访问权限：用于分析应用缓存数据，提升清理效率。\n- 无障碍服务权限：仅在您主动开启后，用于自动清理应用缓存，我们不会通过该权限收集任何个人信息。\n您可以随时在系统设置中关闭以上权限，关闭后部分功能可能无法正常使用。\n\n三、数据共享与披露\n我们承诺：\n- 不会向任何第三方出售您的个人信息。\n- 不会将您的个人信息用于本隐私政策未载明的其他用途。\n- 仅在以下情形下可能共享信息：a) 获得您的明确同意；b) 法律法规要求；c) 保护我们或他人的合法权益。\n\n四、数据存储与安全\n我们采取业界通行的安全技术和措施保护您的数据安全，包括但不限于数据传输加密、访问控制机制等。\n\n五、第三方服务\n本应用可能集成第三方广告SDK（如穿山甲广告SDK），这些第三方服务商可能会收集您的设备标识信息用于广告投放。\n\n六、儿童隐私\n本应用不面向12周岁以下的儿童。若您是监护人，发现您的儿童使用了本应用，请联系我们，我们将尽快删除相关数据。\n\n七、隐私政策更新\n我们可能会适时更新本隐私政策。重大变更时，我们会在应用内弹窗或通过其他显著方式通知您。\n\n八、联系我们\n如您对本隐私政策有任何疑问或建议，请通过以下方式联系我们：\n公司名称：示例企业\n联系邮箱：privacy@company.example");
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                    builder.setView(dialogView);
                    // create() is used instead of builder.show() because the close button's
                    // listener needs the Dialog instance before the dialog appears.
                    Dialog dialog = builder.create();
                    closeButton.setOnClickListener(new ViewClickAction(1, dialog));
                    dialog.show();
                    // These window changes come after show(), and each is guarded because
                    // getWindow() may return null.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    Window sizedWindow = dialog.getWindow();
                    if (sizedWindow != null) {
                        // Width is 85% of the screen width, so 1080 px gives 918. The height wraps
                        // the content.
                        sizedWindow.setLayout((int) (fragment.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // The link comes from a string resource. If starting the activity throws, for
                    // example when no app can handle the URI, a short fixed toast appears instead
                    // of a crash.
                    String url = fragment.getString(R.string.url_icp);
                    Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
                    try {
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Toast.makeText(fragment.requireContext(), "无法打开链接", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
        }
    }
}
