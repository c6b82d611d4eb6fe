/*
 * RxJava function that turns map items into map models one for one, keeping order and copying
 * imageUri into imageUrl.
 */
package com.bradara.staff.feature.services.maps.mvp.presenter

import com.bradara.staff.feature.services.maps.api.model.MapItem
import com.bradara.staff.feature.services.maps.mvp.model.MapModel
import io.reactivex.functions.Function

class MapModelMapper : Function<List<MapItem>, List<MapModel>> {
    override fun apply(t: List<MapItem>) =
            t.map { item -> MapModel(item.venueName, item.locationName, item.imageUri) }
}
