// Stand-in for Firebase Firestore, which no registry serves here: a query over the in-memory
// documents of one collection (order, cursor, limit).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val orderField: String? = null,
    private val direction: Direction = Direction.ASCENDING,
    private val after: DocumentSnapshot? = null,
    private val limit: Long = Long.MAX_VALUE
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun orderBy(field: String, direction: Direction): Query = Query(firestore, path, field, direction, after, limit)

    fun startAfter(snapshot: DocumentSnapshot): Query = Query(firestore, path, orderField, direction, snapshot, limit)

    fun limit(limit: Long): Query = Query(firestore, path, orderField, direction, after, limit)

    @Suppress("UNCHECKED_CAST")
    fun get(): Task<QuerySnapshot> = synchronized(firestore) {
        var docs = firestore.collections[path].orEmpty().map { (id, data) -> DocumentSnapshot(id, data) }
        if (orderField != null) {
            // A document lacking the field sorts first as null; Firestore drops it.
            val byField = compareBy<DocumentSnapshot> { it.data?.get(orderField) as Comparable<Any>? }
            docs = docs.sortedWith(if (direction == Direction.ASCENDING) byField else byField.reversed())
        }
        // The cursor is matched by document id, not field values as in Firestore; an unknown id
        // skips nothing.
        if (after != null) docs = docs.drop(docs.indexOfFirst { it.id == after.id } + 1)
        Tasks.forResult(QuerySnapshot(docs.take(minOf(limit, Int.MAX_VALUE.toLong()).toInt())))
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, path, documentPath)
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {
    /** Replaces the whole document with the given map (or the given object's map form). */
    fun set(data: Any): Task<Void> = synchronized(firestore) {
        @Suppress("UNCHECKED_CAST")
        val map = (data as Map<String, Any?>).toMap()
        firestore.collections.getOrPut(collectionPath) { linkedMapOf() }[id] = map
        Tasks.forResult(null)
    }
}

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?)

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun size(): Int = documents.size
}
