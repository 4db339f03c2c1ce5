/*
 * Empty subclass that inherits all of FileProvider's behaviour unchanged.
 */
package com.cylarix.easyImage;

import androidx.core.content.FileProvider;

public class ExtendedFileProvider extends FileProvider {
}
