/*
 * Wraps a native PDF renderer. Each public method passes the handle that runDisposing supplies to
 * a private external function of the same name. All page and output state therefore lives on the
 * native side, and the class keeps no fields of its own. ctor and dtor are native overrides of
 * SelfDisposable: ctor returns the Long handle and dtor takes it back. Pages can be given as NV21
 * bytes, JPEG bytes, an image path or a Bitmap. Output goes to a file path or a stream, and
 * endRender may also return bytes.
 */
package io.gallero.pdf

import android.graphics.Bitmap
import io.gallero.core.SelfDisposable
import io.gallero.pdf.model.PdfConfig
import java.io.OutputStream

class PdfRenderer : SelfDisposable() {
    external override fun ctor(): Long

    external override fun dtor(nativeImplPtr: Long)

    /**
     * NV21 bytes carry no dimensions of their own, so width and height travel alongside the
     * buffer, and orientation is forwarded unchanged.
     */
    fun addPage(nv21: ByteArray?, width: Int, height: Int, orientation: Int) {
        runDisposing { nativeImplPtr: Long -> addPage(nativeImplPtr, nv21, width, height, orientation) }
    }

    fun addPageJPEG(jpeg: ByteArray?, orientation: Int) {
        runDisposing { nativeImplPtr: Long -> addPageJPEG(nativeImplPtr, jpeg, orientation) }
    }

    fun addPageImagePath(imagePath: String) {
        runDisposing { nativeImplPtr: Long -> addPageImagePath(nativeImplPtr, imagePath) }
    }

    fun addPageBitmap(bitmap: Bitmap?, orientation: Int) {
        runDisposing { nativeImplPtr: Long -> addPageBitmap(nativeImplPtr, bitmap, orientation) }
    }

    fun beginRenderToFilePath(pdfFilePath: String, pdfConfig: PdfConfig) {
        runDisposing { nativeImplPtr: Long -> beginRenderToFilePath(nativeImplPtr, pdfFilePath, pdfConfig) }
    }

    /**
     * Begins rendering without a file path; the native renderer gets null as the path.
     */
    fun beginRenderToFilePath(pdfConfig: PdfConfig) {
        runDisposing { nativeImplPtr: Long -> beginRenderToFilePath(nativeImplPtr, null, pdfConfig) }
    }

    fun beginRender(stream: OutputStream, pdfConfig: PdfConfig) {
        runDisposing { nativeImplPtr: Long -> beginRender(nativeImplPtr, stream, pdfConfig) }
    }

    /**
     * Finishes rendering and returns the bytes produced by the native renderer, if any.
     */
    fun endRender(): ByteArray? = runDisposing { nativeImplPtr: Long -> endRender(nativeImplPtr) }

    /**
     * Each private external takes the handle as its first argument, and the public wrappers above
     * are their only callers here.
     */
    private external fun addPage(nativeImpl: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int)

    private external fun addPageJPEG(nativeImpl: Long, jpeg: ByteArray?, orientation: Int)

    private external fun addPageImagePath(nativeImpl: Long, imagePath: String)

    private external fun addPageBitmap(nativeImpl: Long, bitmap: Bitmap?, orientation: Int)

    private external fun beginRenderToFilePath(nativeImpl: Long, pdfFilePath: String?, pdfConfig: PdfConfig)

    private external fun beginRender(nativeImpl: Long, stream: OutputStream, pdfConfig: PdfConfig)

    private external fun endRender(nativeImpl: Long): ByteArray?
}
