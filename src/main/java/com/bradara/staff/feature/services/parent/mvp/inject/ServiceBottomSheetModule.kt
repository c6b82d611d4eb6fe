/*
 * Dagger module for the bottom-sheet component; it declares no bindings.
 */
package com.bradara.staff.feature.services.parent.mvp.inject

import dagger.Module

@Module
class ServiceBottomSheetModule
