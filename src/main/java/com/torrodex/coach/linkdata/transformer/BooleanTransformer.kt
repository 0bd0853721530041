/*
 * Maps Boolean to "1"/"0" for Simple XML; only exactly "1" reads as true, so null or any other
 * text reads as false.
 */
package com.torrodex.coach.linkdata.transformer

import org.simpleframework.xml.transform.Transform

class BooleanTransformer : Transform<Boolean> {
    override fun read(value: String?): Boolean {
        return value == "1"
    }

    override fun write(value: Boolean?): String {
        return if (value == true) "1" else "0"
    }
}
