/*
 * Lets the user open a keyword search in one of three known map apps. It first checks which of
 * those packages are installed. If none is installed it shows a toast; otherwise it opens a
 * MapPopupWindow at the bottom of the activity that offers only the installed apps. Tapping an
 * app's button starts that app through a URI intent carrying the keyword. Each call replaces the
 * popup kept in the static mapPopup field.
 */
package com.dorrafen.psa.tool.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dorrafen.eworkpad.R;

import java.util.LinkedList;
import java.util.List;

public class MapNavigator {

    /**选择地址的窗口*/
    private static MapPopupWindow mapPopup;

    /**各个地图的包名*/
    private static String[] mapPackages = { "com.autonavi.minimap", // 高德地图
            "com.baidu.BaiduMap", // 百度地图
            "com.tencent.map" // 腾讯地图
    };
    /**
     * The indexes follow mapPackages order: 0 Gaode, 1 Baidu, 2 Tencent. Each installed subset is
     * turned into the three visibility flags, passed to showMapPopup in the order Gaode, Baidu,
     * Tencent.
     */
    public static void showMapChooser(final Activity activity, final String keyword) {
        List<String> mapPackageNameList = getInstalledMapPackages(activity);
        // getInstalledMapPackages never returns null, so in practice the empty list is what
        // triggers the toast.
        if (mapPackageNameList == null || mapPackageNameList.isEmpty()) {
            Toast.makeText(activity,"请下载百度或高德或者腾讯地图客户端",Toast.LENGTH_SHORT).show();
        }else {
            // Subsets are tested from largest to smallest, so a pair or single branch is reached
            // only when the larger sets did not match.
            if (mapPackageNameList.contains(mapPackages[0]) && mapPackageNameList.contains(mapPackages[1]) && mapPackageNameList.contains(mapPackages[2])){  // 三个地图都安装了

                showMapPopup(activity, true, true, true, keyword);
            }   else if (mapPackageNameList.contains(mapPackages[0]) && mapPackageNameList.contains(mapPackages[1])){  // 高德和百度
                showMapPopup(activity, true, true, false, keyword);
            }   else if (mapPackageNameList.contains(mapPackages[1]) && mapPackageNameList.contains(mapPackages[2])){  // 百度和腾讯
                showMapPopup(activity, false, true, true, keyword);
            }   else if (mapPackageNameList.contains(mapPackages[0]) && mapPackageNameList.contains(mapPackages[2])){  // 高德和腾讯
                showMapPopup(activity, true, false, true, keyword);
            }   else if (mapPackageNameList.contains(mapPackages[0]) ){  // 高德地图
                showMapPopup(activity, true, false, false, keyword);
            }   else if (mapPackageNameList.contains(mapPackages[1]) ){  // 百度地图
                showMapPopup(activity, false, true, false, keyword);
            }   else if (mapPackageNameList.contains(mapPackages[2]) ){  // 腾讯地图
                showMapPopup(activity, false, false, true, keyword);
            }
        }

    }

    /**
     * Only buttons whose flag is true get a click listener. The listener below matches the clicked
     * view's id, so the cancel button matches no branch and the popup is just dismissed.
     */
    public static void showMapPopup(final Activity activity, boolean gaodevisible, boolean baiduvisible, boolean tencentvisible, final String keyword) {

        /**底部弹出窗口*/
        mapPopup = new MapPopupWindow(activity, new MapPopupWindow.OnMapSelectListener() {
            @Override
            public void onMapSelected(View view) {

                if (view.getId() == R.id.btn_select_baidu){ // 百度地图

                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/geocoder?src=com.example.externalmaputils&address="+keyword));
                    activity.startActivity(intent);
                } else if (view.getId() == R.id.btn_select_gaode){ // 高德地图

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://keywordNavi?sourceApplication="+"企无限"+"&keyword="+keyword+"&style=2"));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Pinning the package means only the Gaode app can handle this intent.
                    intent.setPackage("com.autonavi.minimap");
                    activity.startActivity(intent);
                } else if (view.getId() == R.id.btn_select_tencent){ // 腾讯地图

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("qqmap://map/search?keyword="+keyword+"&region=&referer="+"YOUR_TENCENT_MAP_KEY"));
                    activity.startActivity(intent);
                }
            }
        },gaodevisible,baiduvisible,tencentvisible);

        // The decor view's height minus the bottom of its visible frame is the part covered at the
        // bottom, such as a navigation bar. That amount is used as the y offset so the popup sits
        // above it. Example: height 1920 and visible bottom 1800 give an offset of 120.
        Rect dialogBounds = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(dialogBounds);
        int windowHeight = activity.getWindow().getDecorView().getHeight();//取得窗口属性
        mapPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0,windowHeight - dialogBounds.bottom);//设置layout在PopupWindow中显示的位置
    }


    /**
     * 查看包名，判断手机是否安装地图
     * @return 如果安装的话，返回包名，如果没有安装，返回空
     */
    private static String resolveInstalledPackage(Context context, String addr) {
        // Scans the full installed-package list on every call, once for each candidate name.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (PackageInfo packageInfo : packageInfos) {
            if (addr.equals(packageInfo.packageName)) {
                // The argument itself is returned when found, so a non-null result simply means
                // the package is installed.
                return addr;
            }
        }

        return null;
    }

    /**
     * 查询手机内的地图应用
     * @return 返回查找到的地图应用包名
     */
    private static List<String> getInstalledMapPackages(Context context) {

        // Keeps the order of mapPackages, and absent packages are skipped.
        List<String> packageNameList = new LinkedList<String>();
        for (String addr : mapPackages) {
            String packageName = resolveInstalledPackage(context, addr);
            if (packageName != null) {
                packageNameList.add(packageName);
            }
        }
        return packageNameList;
    }

}
