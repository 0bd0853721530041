/*
 * Serializes a Model as the text returned by its toString.
 */
package com.torrodex.coach.articles.serialization

import com.torrodex.coach.articles.model.Model
import com.torrodex.coach.articles.serializer.Serializer

class ModelSerializer : Serializer<Model> {
    override fun serialize(model: Model) = model.toString()
}
