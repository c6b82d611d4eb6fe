package com.bradara.staff.feature.services.venues.mvp.presenter

/**
 * Interfaccia che fornisce le stringhe necessarie alla vista dei venue di tipo my
 */
interface MyVenuesResourceManager {

    /**
     * Restituisce il testo da mostrare quando non ci sono venue
     */
    val emptyText: String
}
