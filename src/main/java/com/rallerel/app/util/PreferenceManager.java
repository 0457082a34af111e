package com.rallerel.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's settings in one SharedPreferences file. Several instances may read the same file at
 * once; writes use apply().
 */
public final class PreferenceManager {
    private static final String FILE = "rallerel_prefs";

    private final SharedPreferences sp;
    private final String packageName;

    public PreferenceManager(Context context) {
        this.sp = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        this.packageName = context.getPackageName();
    }

    /** Null until ProfileFragment creates the 9-digit id. */
    public String getUserId() {
        return sp.getString("user_id", null);
    }

    public void setUserId(String userId) {
        sp.edit().putString("user_id", userId).apply();
    }

    /** Null when never set; "" after the user cleared it. */
    public String getNickname() {
        return sp.getString("nickname", null);
    }

    public void setNickname(String nickname) {
        sp.edit().putString("nickname", nickname).apply();
    }

    /** Null or "" means no PC is bound. */
    public String getBoundPcId() {
        return sp.getString("bound_pc_id", null);
    }

    public void setBoundPcId(String pcId) {
        sp.edit().putString("bound_pc_id", pcId).apply();
    }

    /** Forgets the bound PC with its address, token and last known reachability. */
    public void clearBoundPcId() {
        sp.edit().remove("bound_pc_id").remove("pc_ip").remove("pc_bind_token").putBoolean("pc_online", false).apply();
    }

    public String getPcIp() {
        return sp.getString("pc_ip", null);
    }

    public void setPcIp(String ip) {
        sp.edit().putString("pc_ip", ip).apply();
    }

    public String getPcBindToken() {
        return sp.getString("pc_bind_token", null);
    }

    public void setPcBindToken(String token) {
        sp.edit().putString("pc_bind_token", token).apply();
    }

    public boolean isPcOnline() {
        return sp.getBoolean("pc_online", false);
    }

    public void setPcOnline(boolean online) {
        sp.edit().putBoolean("pc_online", online).apply();
    }

    public boolean isAutoDeleteAfterUploadEnabled() {
        return sp.getBoolean("auto_delete_after_upload", false);
    }

    public void setAutoDeleteAfterUpload(boolean enabled) {
        sp.edit().putBoolean("auto_delete_after_upload", enabled).apply();
    }

    /** Epoch ms of the last clean; 0 = never. */
    public long getLastCleanTime() {
        return sp.getLong("last_clean_time", 0L);
    }

    public void setLastCleanTime(long time) {
        sp.edit().putLong("last_clean_time", time).apply();
    }

    public long getLastFreedBytes() {
        return sp.getLong("last_freed_bytes", 0L);
    }

    public void setLastFreedBytes(long bytes) {
        sp.edit().putLong("last_freed_bytes", bytes).apply();
    }

    public long getTotalFreedBytes() {
        return sp.getLong("total_freed_bytes", 0L);
    }

    public void addToTotalFreed(long bytes) {
        sp.edit().putLong("total_freed_bytes", getTotalFreedBytes() + bytes).apply();
    }

    public long getLastScanTime() {
        return sp.getLong("last_scan_time", 0L);
    }

    public void setLastScanTime(long time) {
        sp.edit().putLong("last_scan_time", time).apply();
    }

    /** Package names the app-cache scan skips; by default only this app. */
    public Set<String> getWhitelist() {
        return new HashSet<>(sp.getStringSet("whitelist", Collections.singleton(packageName)));
    }

    /** Absolute paths of extra folders for the upload list. */
    public Set<String> getCustomUploadDirs() {
        return new HashSet<>(sp.getStringSet("custom_upload_dirs", Collections.<String>emptySet()));
    }
}
