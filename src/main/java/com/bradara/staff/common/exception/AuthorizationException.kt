/*
 * Throwable subclass that carries only the fixed message "AuthException" and no other data.
 */
package com.bradara.staff.common.exception

class AuthorizationException : Throwable("AuthException")
