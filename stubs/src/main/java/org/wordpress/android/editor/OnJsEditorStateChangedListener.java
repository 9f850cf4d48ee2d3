// Stand-in for the WordPress editor's OnJsEditorStateChangedListener (as the app's fork of it has it):
// what a page's script reports through JsCallbackReceiver.
package org.wordpress.android.editor;

public interface OnJsEditorStateChangedListener {
    /** An image in the page was tapped: its url and all image urls of the page. */
    void onImagePreview(String sourceUrl, String[] imageUrls);

    /** A goods link in the page was tapped: the goods id. */
    void onShoppingClick(String goodsId);
}
