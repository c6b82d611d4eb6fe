/*
 * Text-only form of a transfer; its departure string makes it a Transport, and the related
 * transport and status are optional.
 */
package com.bradara.staff.feature.transport.mvp.models

data class TransferModel(val from: String,
                         override val departure: String,
                         val relatedTransport: String? = null,
                         val status: String? = null,
                         val to: String) : Transport
