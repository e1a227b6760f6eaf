/*
 * Keeps the running Application in a static field so any code can reach a Context. At startup it
 * sets up the shared image loader with default settings and then the local database.
 */
package com.raldazo.mitu.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.raldazo.mitu.util.LiteOrmDBUtil;

/**
 * 全局 Application：提供全局 Context，初始化图片加载和本地数据库。
 */
public class App extends Application {

    /**
     * Assigned only in onCreate, so both getters return null until the framework has called it.
     */
    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    public static Context getsContext() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // 适配器通过 ImageLoader.getInstance().displayImage 加载图片
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        // Runs after sInstance is assigned, so code reached from it already sees a non-null
        // getInstance().
        LiteOrmDBUtil.init(this);
    }
}
