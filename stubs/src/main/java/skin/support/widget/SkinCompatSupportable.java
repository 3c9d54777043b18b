// Stand-in for skin-support's (Android-skin-support, not served here) SkinCompatSupportable: a view
// that re-reads its resources when the skin changes.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
