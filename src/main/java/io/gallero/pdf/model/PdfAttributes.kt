/*
 * Holds document metadata strings as a Parcelable value.
 */
package io.gallero.pdf.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PdfAttributes(
    val author: String,
    val creator: String,
    val title: String,
    val subject: String,
    val keywords: String
    ) : Parcelable {

    companion object {
        /**
         * Fills all five fields with empty strings; PdfConfig.defaultConfig uses it.
         */
        fun defaultAttributes(): PdfAttributes {
            return PdfAttributes("", "", "", "", "")
        }
    }
}
