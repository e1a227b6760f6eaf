// Stand-in for cn.finalteam.galleryfinal.ThemeConfig (GalleryFinal image picker; not served).
// The app only builds the default theme.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
