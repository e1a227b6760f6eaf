// Stand-in for cn.finalteam.galleryfinal.FunctionConfig (GalleryFinal image picker; not served).
// Written from FeedbackActivity's calls. Only the selection limit and the preselected pictures
// change what the stand-in picker does; camera, edit, crop, rotate and preview are recorded only.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class FunctionConfig {
    private int maxSize;
    private List<PhotoInfo> selected;

    public int getMaxSize() {
        return maxSize;
    }

    public List<PhotoInfo> getSelected() {
        return selected;
    }

    public static class Builder {
        private int maxSize;
        private boolean enableCamera, enableEdit, enableCrop, enableRotate, cropSquare, enablePreview;
        private List<PhotoInfo> selected;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            this.enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            this.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            this.enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            this.enableRotate = enable;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selected) {
            this.selected = selected == null ? null : new ArrayList<PhotoInfo>(selected);
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            this.cropSquare = cropSquare;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            this.enablePreview = enable;
            return this;
        }

        public FunctionConfig build() {
            FunctionConfig config = new FunctionConfig();
            config.maxSize = maxSize;
            config.selected = selected;
            return config;
        }
    }
}
