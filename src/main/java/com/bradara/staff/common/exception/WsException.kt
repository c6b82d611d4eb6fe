/*
 * Throwable holding a numeric code, a message text and an endpoint, with the fixed message
 * "WsException".
 */
package com.bradara.staff.common.exception

class WsException(val code: Int, val wsMessage : String, val endPoint : String) : Throwable("WsException")
