/*
 * Nullable VIP record, Serializable so GolfVIP can read it back from the intent's "vip" extra.
 */
package com.ixritra.adventuregolf.golfapp1

import java.io.Serializable

data  class VIP (
    var objectId: String? = null,
    var privelege:String? = null,
    var image:String? = null,
    var message: String? = null,
    var first_name:String? = null,
    var surname:String? = null,
    var email:String? = null): Serializable {}
