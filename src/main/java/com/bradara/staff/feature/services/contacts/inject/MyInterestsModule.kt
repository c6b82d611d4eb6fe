/*
 * Binds MyInterestsResourceManager to its Android implementation, built from the graph's Context,
 * once per fragment scope.
 */
package com.bradara.staff.feature.services.contacts.inject

import android.content.Context

import com.bradara.staff.common.inject.FragmentScope
import com.bradara.staff.feature.services.interests.resourcemanager.AndroidMyInterestsResourceManager
import com.bradara.staff.feature.services.interests.resourcemanager.MyInterestsResourceManager

import dagger.Module
import dagger.Provides

@Module
class MyInterestsModule {

    @FragmentScope
    @Provides
    fun provideMyInterestsResourceManager(context: Context): MyInterestsResourceManager = AndroidMyInterestsResourceManager(context)

}
