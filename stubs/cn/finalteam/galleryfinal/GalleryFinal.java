// Stand-in for cn.finalteam.galleryfinal.GalleryFinal (GalleryFinal image picker; not served).
// Written from FeedbackActivity's calls: init keeps the config, and openGalleryMuti lists the
// pictures in the device's pictures folder in a multi-choice dialog, lets the user check up to
// the maximum, and hands the chosen paths (in the order they were checked) to the callback.
package cn.finalteam.galleryfinal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Unlike the GalleryFinal library, which opens its own photo-grid activity, this stub shows a
 * plain AlertDialog of file names from the public pictures folder, so the image loader and theme
 * given to init play no part in picking; an empty or unreadable folder goes to onHanlderFailure
 * before any dialog opens.
 */
public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig sCoreConfig;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    public static void openGalleryMuti(final int requestCode, final int maxSize,
                                       final OnHanlderResultCallback callback) {
        final Context context = sCoreConfig.getContext();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        final List<File> pictures = new ArrayList<File>();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isFile() && isPicture(f.getName())) {
                    pictures.add(f);
                }
            }
        }
        if (pictures.isEmpty()) {
            callback.onHanlderFailure(requestCode, "没有图片");
            return;
        }

        String[] names = new String[pictures.size()];
        final boolean[] checked = new boolean[pictures.size()];
        // Indexes of the checked pictures in the order they were checked.
        final List<Integer> order = new ArrayList<Integer>();
        List<PhotoInfo> preselected = sCoreConfig.getFunctionConfig().getSelected();
        if (preselected != null) {
            for (PhotoInfo p : preselected) {
                for (int i = 0; i < pictures.size(); i++) {
                    if (!checked[i] && order.size() < maxSize
                            && pictures.get(i).getAbsolutePath().equals(p.getPhotoPath())) {
                        checked[i] = true;
                        order.add(i);
                    }
                }
            }
        }
        for (int i = 0; i < names.length; i++) {
            names[i] = pictures.get(i).getName();
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("选择图片（最多" + maxSize + "张）")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            if (order.size() >= maxSize) {
                                checked[which] = false;
                                ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                                Toast.makeText(context, "最多选择" + maxSize + "张图片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            checked[which] = true;
                            order.add(which);
                        } else {
                            checked[which] = false;
                            order.remove(Integer.valueOf(which));
                        }
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<PhotoInfo> result = new ArrayList<PhotoInfo>();
                        for (Integer i : order) {
                            PhotoInfo info = new PhotoInfo();
                            info.setPhotoPath(pictures.get(i).getAbsolutePath());
                            result.add(info);
                        }
                        callback.onHanlderSuccess(requestCode, result);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        // The list marks preselected rows only as their views are built; mark them now so that
        // the first tap on one of them unchecks it.
        for (Integer i : order) {
            dialog.getListView().setItemChecked(i, true);
        }
    }

    private static boolean isPicture(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif")
                || n.endsWith(".bmp") || n.endsWith(".webp");
    }
}
