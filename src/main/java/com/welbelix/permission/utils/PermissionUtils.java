/*
 * Static helpers that check the running Android version, two special grants (installing unknown
 * apps and drawing over other apps), and which permissions the app declares in its manifest. The
 * manifest helpers read requestedPermissions from PackageManager and record the grant state of
 * each entry. The existence checks build on the all-permissions list and match names by exact
 * string equality.
 */
package com.welbelix.permission.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.welbelix.permission.entity.MkManifest;
import com.welbelix.permission.entity.MkPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限判断工具类
 */

public class PermissionUtils {

    /**
     * 判断当前手机是否支持运行时权限
     */
    public static boolean isOverMarshmallow() {
        // Runtime permissions exist from API 23 (M), so this is true on that level and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 判断手机系统版本是否大于等于8.0
     *
     * @return 是返回true，反之则false
     */
    public static boolean isOverOreo() {
        // True on API 26 (O) and above.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    /**
     * 特殊处理
     * 判断8.0权限，是否有允许安装未知应用程序
     *
     * @param mContext 上下文
     * @return true为有允许，反之为没有允许的权限
     */
    public static boolean isHasInstallPermission(Context mContext) {
        int targetSdkVersion = mContext.getApplicationInfo().targetSdkVersion;
        // Both the device and the app's targetSdkVersion must be at O or higher; otherwise the
        // check does not apply and true is returned, e.g. an app targeting 25 on an API 28 device
        // gets true.
        if (isOverOreo() && targetSdkVersion >= Build.VERSION_CODES.O) {
            return mContext.getPackageManager().canRequestPackageInstalls();
        }
        return true;
    }

    /**
     * 判断6.0权限，是否有允许显示在其它应用的上层
     *
     * @param mContext 上下文
     * @return true为有允许，反之为没有允许的权限
     */
    public static boolean isHasOverlaysPermission(Context mContext) {
        int targetSdkVersion = mContext.getApplicationInfo().targetSdkVersion;
        // Same rule with M: an app targeting 22 on an API 28 device is reported as allowed without
        // calling canDrawOverlays.
        if (isOverMarshmallow() && targetSdkVersion >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(mContext);
        }
        return true;
    }

    /**
     * 得到清单文件中的危险权限
     *
     * @param mContext 上下文
     */
    public static List<MkPermission> getManifestDangerousPermission(Context mContext) {
        return getManifestPermission(mContext, false);
    }

    /**
     * 得到清单文件中的所有权限
     *
     * @param mContext 上下文
     */
    public static List<MkPermission> getManifestAllPermission(Context mContext) {
        return getManifestPermission(mContext, true);
    }

    /**
     * 得到清单文件中的权限
     *
     * @param mContext             上下文
     * @param allPermissions true表示获取清单文件中的所有权限，false表示只获取清单文件中的危险权限
     */
    private static List<MkPermission> getManifestPermission(Context mContext, boolean allPermissions) {
        // When allPermissions is true, every requested permission is returned. When false,
        // only those with a non-empty group in MkManifest.permissionGroup are returned.
        List<MkPermission> permissionList = new ArrayList<>();
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // Null when the manifest declares no permissions, which gives an empty list.
            String[] pers = info.requestedPermissions; // 注册的权限
            if (pers != null) {
                for (int i = 0; i < pers.length; i++) {
                    String p = pers[i];
                    boolean granted = pm.checkPermission(p, mContext.getPackageName()) ==
                            PackageManager.PERMISSION_GRANTED;
                    if (allPermissions) {
                        // The stored index is the position in requestedPermissions, so in the
                        // dangerous-only list the indices can skip numbers, e.g. 0, 2, 5.
                        permissionList.add(new MkPermission(p, i, granted));
                    } else {
                        if (!TextUtils.isEmpty(
                                MkManifest.permissionGroup.get(p))) {
                            permissionList.add(new MkPermission(p, i, granted));
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup fails before anything is collected, so the error is logged and an empty
            // list is returned.
            LogUtil.e(e.getMessage(), e);
        }
        return permissionList;
    }

    /**
     * 判断单个权限是否在清单文件中注册了
     *
     * @param permission 权限
     */
    public static boolean permissionIsExistsManifestFile(Context mContext, String permission) {
        Boolean[] registered = permissionIsExistsManifestFile(mContext, new String[]{permission});
        // The array version returns an empty array only if it fails before allocating its result;
        // this method reads that case as not registered.
        if (registered.length <= 0) {
            return false;
        }
        return registered[0];
    }

    /**
     * 判断多个权限是否在清单文件中注册了
     *
     * @param context     上下文
     * @param permissions 多个权限
     */
    public static Boolean[] permissionIsExistsManifestFile(Context context, String[] permissions) {
        // Stays empty for null or empty input, and also if anything throws before the result array
        // is allocated.
        Boolean[] registered = new Boolean[0];
        try {
            if (permissions != null && permissions.length > 0) {
                List<MkPermission> permissionList = PermissionUtils.getManifestAllPermission(context);
                // Once allocated, every slot starts false, so an exception part-way leaves the
                // names not yet checked as false rather than null.
                registered = new Boolean[permissions.length];
                //初始化数据
                for (int i = 0; i < permissions.length; i++) {
                    registered[i] = false;
                }
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    for (int j = 0; j < permissionList.size(); j++) {
                        // Exact, case-sensitive match against each declared name; the whole
                        // manifest list is scanned again for every requested permission, and break
                        // stops at the first hit.
                        if (permission.equals(permissionList.get(j).getPermissionDec())) {
                            registered[i] = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
        return registered;
    }
}
