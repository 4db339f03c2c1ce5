package com.cylarix.easyImage;

/**
 * Dummy implementation of {@link EasyImage.Callbacks} with empty methods of interface
 */
public abstract class DefaultCallback implements EasyImage.Callbacks {

    /**
     * Subclasses need to override only the callbacks they use; cancel and error are ignored here.
     */
    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
        // Do nothing by default
    }

    @Override
    public void onImagePickerError(Exception ex, EasyImage.ImageSource source, int type) {
        // Do nothing by default
    }
}
