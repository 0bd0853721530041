/*
 * Holds the MODEL, FIRMWARE and SN elements of the header's DEVICE, all optional. Model and
 * firmware start at 1 and the serial number starts empty.
 */
package com.torrodex.coach.linkdata.parser

import org.simpleframework.xml.Element

class ActivityImportHeaderDevice {
    /**
     * Device model
     */
    @field:Element(name = "MODEL", required = false)
    var model = 1

    /**
     * Device firmware
     */
    @field:Element(name = "FIRMWARE", required = false)
    var firmware = 1

    /**
     * Device serial number
     */
    @field:Element(name = "SN", required = false)
    var serialNumber = ""
}
