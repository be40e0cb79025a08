/*
 * A mutable user record whose every field is a nullable string, null by default.
 */
package com.lorrolia.moneyreels.model

class User {
    var id: String? = null
    var name: String? = null
    var email: String? = null
    var image: String? = null
    var loginType: String? = null
    var externalUserID: String? = null
    var externalAuthToken: String? = null
}
