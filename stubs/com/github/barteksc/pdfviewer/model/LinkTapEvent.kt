// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.model.LinkTapEvent (not served by Maven Central): a tapped link, to a web address or to a page.
package com.github.barteksc.pdfviewer.model

class LinkTapEvent(val link: Link) {
    class Link(val uri: String?, val pageIndex: Int?)
}
