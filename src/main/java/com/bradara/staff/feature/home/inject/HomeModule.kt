/*
 * Supplies the home screen's tagging plan, made by TaggingPlanFactory from the activity given to
 * the constructor. ViewScope makes it one instance per HomeComponent, and the module keeps the
 * activity referenced for as long as the component lives.
 */
package com.bradara.staff.feature.home.inject

import android.app.Activity

import com.bradara.staff.common.inject.ViewScope
import com.bradara.staff.standardtaggingplan.common.StandardTaggingPlan
import com.bradara.staff.standardtaggingplan.factory.TaggingPlanFactory

import dagger.Module
import dagger.Provides

/**
 * Holds the home activity so view-scoped bindings can be built from it.
 */
@Module
class HomeModule(private val activity: Activity) {
    @Provides
    @ViewScope
    fun provideStandardTaggingPlan(factory: TaggingPlanFactory): StandardTaggingPlan {
        return factory.create(activity)
    }
}
