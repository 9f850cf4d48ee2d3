// Stand-in for the WordPress editor's SimpleJsEditorStateChangedListener: an OnJsEditorStateChangedListener
// that ignores every callback, for callers to override the ones they want.
package org.wordpress.android.editor;

public class SimpleJsEditorStateChangedListener implements OnJsEditorStateChangedListener {
    @Override
    public void onImagePreview(String sourceUrl, String[] imageUrls) {
    }

    @Override
    public void onShoppingClick(String goodsId) {
    }
}
