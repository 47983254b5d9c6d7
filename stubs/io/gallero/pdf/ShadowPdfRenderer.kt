/*
 * begin opens a fresh PDDocument and copies the config's attributes into its information; NV21 and
 * Bitmap pages are re-encoded as JPEG, each image gets its own page of width*72/dpi by
 * height*72/dpi points with the given rotation, and endRender saves to the path, else to the
 * stream, else returns the bytes.
 */
package io.gallero.pdf

// Stand-in for the native PDF renderer: Robolectric runs it in place of PdfRenderer's external
// methods, and it writes the PDF with PDFBox.

import android.graphics.Bitmap
import android.graphics.Color
import io.gallero.pdf.model.PdfConfig
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    private var document = PDDocument()
    private lateinit var config: PdfConfig
    private var path: String? = null
    private var stream: OutputStream? = null

    @Implementation
    fun ctor(): Long = 1

    @Implementation
    fun dtor(nativeImpl: Long) = document.close()

    @Implementation
    fun addPage(nativeImpl: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int) {
        val argb = IntArray(width * height) { i ->
            val luma = nv21!![i].toInt() and 255
            val chroma = width * height + i / width / 2 * width + (i % width and -2)
            val v = (nv21[chroma].toInt() and 255) - 128
            val u = (nv21[chroma + 1].toInt() and 255) - 128
            Color.rgb(clamp(luma + 1.402 * v), clamp(luma - 0.344 * u - 0.714 * v), clamp(luma + 1.772 * u))
        }
        addPageBitmap(nativeImpl, Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888), orientation)
    }

    @Implementation
    fun addPageJPEG(nativeImpl: Long, jpeg: ByteArray?, orientation: Int) = add(JPEGFactory.createFromByteArray(document, jpeg), orientation)

    @Implementation
    fun addPageImagePath(nativeImpl: Long, imagePath: String) = add(PDImageXObject.createFromFile(imagePath, document), 0)

    @Implementation
    fun addPageBitmap(nativeImpl: Long, bitmap: Bitmap?, orientation: Int) {
        val jpeg = ByteArrayOutputStream()
        bitmap!!.compress(Bitmap.CompressFormat.JPEG, config.jpegQuality, jpeg)
        addPageJPEG(nativeImpl, jpeg.toByteArray(), orientation)
    }

    @Implementation
    fun beginRenderToFilePath(nativeImpl: Long, pdfFilePath: String?, pdfConfig: PdfConfig) = begin(pdfFilePath, null, pdfConfig)

    @Implementation
    fun beginRender(nativeImpl: Long, stream: OutputStream, pdfConfig: PdfConfig) = begin(null, stream, pdfConfig)

    @Implementation
    fun endRender(nativeImpl: Long): ByteArray? = document.use {
        val bytes = ByteArrayOutputStream()
        path?.let(it::save) ?: it.save(stream ?: bytes)
        bytes.toByteArray().takeIf { path == null && stream == null }
    }

    private fun begin(path: String?, stream: OutputStream?, pdfConfig: PdfConfig) {
        document = PDDocument()
        config = pdfConfig
        this.path = path
        this.stream = stream
        val attributes = pdfConfig.pdfAttributes
        document.documentInformation.apply {
            author = attributes.author
            creator = attributes.creator
            title = attributes.title
            subject = attributes.subject
            keywords = attributes.keywords
        }
    }

    private fun add(image: PDImageXObject, orientation: Int) {
        val page = PDPage(PDRectangle(image.width * 72f / config.dpi, image.height * 72f / config.dpi))
        page.rotation = orientation
        document.addPage(page)
        PDPageContentStream(document, page).use { it.drawImage(image, 0f, 0f, page.mediaBox.width, page.mediaBox.height) }
    }

    private fun clamp(value: Double) = value.toInt().coerceIn(0, 255)
}
