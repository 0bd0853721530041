/*
 * Holds one page of catalog items with its paging data and defines value equality by hand over
 * those two fields, hashing them with the usual factor of 31.
 */
package com.torrodex.coach.articles.catalog5

class CatalogSnapshotContainer(
    val paging: Paging,
    val programSnapshots: List<CatalogItem>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogSnapshotContainer) return false

        if (paging != other.paging) return false
        // List equality depends on order and uses CatalogItem.equals, which that class does not
        // override, so items match only when they are the same instances.
        if (programSnapshots != other.programSnapshots) return false

        return true
    }

    override fun hashCode(): Int {
        var result = paging.hashCode()
        result = 31 * result + programSnapshots.hashCode()
        return result
    }

    override fun toString(): String {
        return "CoachingCatalogSnapshotContainer(paging=$paging, programSnapshots=$programSnapshots)"
    }
}
