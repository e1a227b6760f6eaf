// Stand-in for cn.finalteam.galleryfinal.CoreConfig (GalleryFinal image picker; not served).
// Holds what the stand-in picker uses of what GalleryFinal.init is given: the context the picker
// shows in and the function config. The image loader and theme are not used by the plain dialog.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private Context context;
    private FunctionConfig functionConfig;

    public Context getContext() {
        return context;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {
        private final CoreConfig config = new CoreConfig();

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            config.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            config.functionConfig = functionConfig;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimcation) {
            return this;
        }

        public CoreConfig build() {
            return config;
        }
    }
}
