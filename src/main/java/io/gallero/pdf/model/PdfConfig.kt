/*
 * Bundles metadata, page layout, JPEG quality and resampling into one Parcelable value that
 * PdfRenderer hands to the native side when rendering begins.
 */
package io.gallero.pdf.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PdfConfig(
        val pdfAttributes: PdfAttributes,
        val pageSize: PageSize,
        val pageDirection: PageDirection,
        val pageFit: PageFit,
        val dpi: Int,
        val jpegQuality: Int,
        val resamplingMethod: ResamplingMethod
    ) : Parcelable {

    companion object {
        /**
         * A PDF point is 1/72 inch, so 72 dpi maps one pixel to one point.
         */
        const val DEFAULT_PDF_DPI = 72
        const val DEFAULT_JPEG_QUALITY = 80

        /**
         * JvmStatic lets Java call PdfConfig.defaultConfig() directly.
         */
        @JvmStatic
        fun defaultConfig(): PdfConfig =
            PdfConfig(
                PdfAttributes.defaultAttributes(),
                PageSize.CUSTOM,
                PageDirection.AUTO,
                PageFit.FIT_IN,
                DEFAULT_PDF_DPI,
                DEFAULT_JPEG_QUALITY,
                ResamplingMethod.NONE
        )
    }
}
