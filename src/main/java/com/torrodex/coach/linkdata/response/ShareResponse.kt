/*
 * Binds the SHARE element of a RESPONSE to ShareData, leaving META to the base class.
 */
package com.torrodex.coach.linkdata.response

import org.simpleframework.xml.Element

/**
 * <RESPONSE>
 *   <META>...</META>
 *   <SHARE>
 *     <TOKEN>...</TOKEN>
 *   </SHARE>
 * </RESPONSE>
 */
open class ShareResponse: LinkDataResponse() {
    /**
     * Required, so a response without SHARE fails to deserialize.
     */
    @field:Element(name = "SHARE", required = true)
    var shareData: ShareData? = null
}
