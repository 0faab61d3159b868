/*
 * Parses and writes the response of PersonQuery. Data holds a nullable getPerson. GetPerson first
 * reads __typename, then rewinds and hands the very same JSON object to
 * PersonFragmentImpl_ResponseAdapter, so the type name and the person fields come from one object.
 * toJson writes __typename and then lets the fragment adapter add its fields to that object.
 */
package com.vallavel.alliance.content.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.vallavel.alliance.content.fragment.PersonFragmentImpl_ResponseAdapter

public object PersonQuery_ResponseAdapter {
  public object Data : Adapter<com.vallavel.alliance.content.PersonQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("getPerson")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.PersonQuery.Data {
      var getPerson: com.vallavel.alliance.content.PersonQuery.GetPerson? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering via obj(true) keeps the whole getPerson object available for the rewind in
          // GetPerson.fromJson. nullable() maps JSON null to a null getPerson.
          0 -> getPerson = GetPerson.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.vallavel.alliance.content.PersonQuery.Data(
        getPerson = getPerson
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.PersonQuery.Data,
    ) {
      writer.name("getPerson")
      GetPerson.obj(true).nullable().toJson(writer, customScalarAdapters, value.getPerson)

    }
  }

  public object GetPerson : Adapter<com.vallavel.alliance.content.PersonQuery.GetPerson> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.vallavel.alliance.content.PersonQuery.GetPerson {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This loop only looks for __typename; the fragment adapter reads the person fields in a
          // second pass.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has already walked this object, and rewinding lets the fragment adapter
      // read it again from its first field.
      reader.rewind()
      val personFragment = PersonFragmentImpl_ResponseAdapter.PersonFragment.fromJson(reader, customScalarAdapters)

      // __typename!! makes a missing __typename fail here.
      return com.vallavel.alliance.content.PersonQuery.GetPerson(
        __typename = __typename!!,
        personFragment = personFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.vallavel.alliance.content.PersonQuery.GetPerson,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adds its fields to the object already holding __typename, so no new object is
      // opened.
      PersonFragmentImpl_ResponseAdapter.PersonFragment.toJson(writer, customScalarAdapters, value.personFragment)
    }
  }
}
