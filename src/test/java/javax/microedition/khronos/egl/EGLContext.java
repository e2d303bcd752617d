package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * The device's GPU, which Robolectric has none of (the framework's class loads a native library):
 * asking for EGL fails as on a device whose driver is missing, so callers such as the image
 * cropper's texture-size check take their no-GPU fallback. Found ahead of android-all on the
 * test class path.
 */
public abstract class EGLContext {
    public static EGL getEGL() {
        throw new UnsupportedOperationException("no GPU");
    }

    public abstract GL getGL();
}
