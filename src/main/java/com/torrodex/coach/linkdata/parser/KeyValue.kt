/*
 * Binds one element: its id attribute gives dataType and its text body gives value.
 */
package com.torrodex.coach.linkdata.parser

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Text

class KeyValue {

    @field:Attribute(name = "id")
    var dataType: Int? = null

    @field:Text
    var value: Int? = null
}
