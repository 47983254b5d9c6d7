/*
 * Drives PdfRenderer through whole render sessions under Robolectric and reads each result back
 * with PDFBox to check metadata, page sizes and rotations. Each session is a begin call, some page
 * additions, then endRender, which the tests expect to return the PDF bytes only when neither a
 * file path nor a stream was given. One renderer is reused for two sessions in a row, so begin
 * must start a fresh document each time.
 */
package io.gallero.pdf

import android.graphics.Bitmap
import android.os.Parcel
import io.gallero.pdf.model.PdfAttributes
import io.gallero.pdf.model.PdfConfig
import java.io.ByteArrayOutputStream
import java.io.File
import org.apache.pdfbox.Loader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdfRendererTest {
    private val renderer = PdfRenderer()
    private val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
    private val file = File.createTempFile("page", ".jpg")
    /**
     * Round-trips the config through a Parcel, so the renderer gets what PdfConfig's Parcelable
     * code reads back; dpi 144 turns each 40-pixel side into 40 * 72 / 144 = 20 points.
     */
    private val config = Parcel.obtain().run {
        writeParcelable(PdfConfig.defaultConfig().copy(PdfAttributes("a", "c", "Title", "s", "k"), dpi = 144), 0)
        setDataPosition(0)
        readParcelable(javaClass.classLoader, PdfConfig::class.java)!!
    }

    @Test
    fun rendersEachKindOfPageToMemory() {
        val jpeg = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg)
        file.writeBytes(jpeg.toByteArray())
        renderer.beginRenderToFilePath(config)
        // NV21 needs width*height luma bytes plus half as many interleaved chroma bytes, 800 + 400
        // = 1200 for 40x20.
        renderer.addPage(ByteArray(40 * 20 * 3 / 2), 40, 20, 90)
        renderer.addPageJPEG(jpeg.toByteArray(), 180)
        renderer.addPageImagePath(file.path)
        renderer.addPageBitmap(bitmap, 270)
        val pdf = Loader.loadPDF(renderer.endRender())
        assertEquals("Title", pdf.documentInformation.title)
        assertEquals(listOf(20f, 20f, 20f, 20f), pdf.pages.map { it.mediaBox.width })
        // The image-path page takes no orientation, so its rotation is expected to be 0.
        assertEquals(listOf(90, 180, 0, 270), pdf.pages.map { it.rotation })
    }

    @Test
    fun rendersToFileAndStream() {
        val stream = ByteArrayOutputStream()
        renderer.beginRenderToFilePath(file.path, config)
        renderer.addPageBitmap(bitmap, 0)
        assertNull(renderer.endRender())
        renderer.beginRender(stream, config)
        renderer.addPageBitmap(bitmap, 0)
        assertNull(renderer.endRender())
        assertEquals(1, Loader.loadPDF(file).numberOfPages)
        assertEquals(1, Loader.loadPDF(stream.toByteArray()).numberOfPages)
    }
}
