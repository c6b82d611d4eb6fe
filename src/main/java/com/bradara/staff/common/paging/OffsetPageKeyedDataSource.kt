/*
 * Base data source whose Paging page keys are OffsetKey values.
 */
package com.bradara.staff.common.paging

import androidx.paging.PageKeyedDataSource

abstract class OffsetPageKeyedDataSource<Value : Any> : PageKeyedDataSource<OffsetKey, Value>()
