// Stand-in for cn.finalteam.galleryfinal.FunctionConfig (GalleryFinal image picker; not served).
// Written from FeedbackActivity's calls. Only the preselected pictures change what the stand-in
// picker does (the limit comes with openGalleryMuti); camera, edit, crop, rotate and preview are
// accepted and ignored.
package cn.finalteam.galleryfinal;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class FunctionConfig {
    private List<PhotoInfo> selected;

    public List<PhotoInfo> getSelected() {
        return selected;
    }

    public static class Builder {
        private List<PhotoInfo> selected;

        public Builder setMutiSelectMaxSize(int maxSize) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selected) {
            this.selected = selected;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            FunctionConfig config = new FunctionConfig();
            config.selected = selected;
            return config;
        }
    }
}
